/*
 * Holds one face-detection response in plain fields with getters and setters: a status part (cache
 * flag, error code and message, log id, timestamp) and a result with a face count and a list of
 * per-face records. Each face record nests small beans for angle, emotion, expression, eyes, face
 * shape and type, gender, glasses, location, quality with occlusion, and race. FaceActivity
 * receives an instance from FaceDetector, passes it to the scan view and view model, and treats
 * any non-null instance as a result without reading error_code. No setter checks or clamps its
 * input, and unset primitive fields read as 0, so an absent value cannot be told apart from a real
 * zero.
 */
package com.drameria.yee.home.ui.face.score.baidu.bean;

import java.util.List;

public class BaiduInfo {

    /**
     * 缓存标识，1表示命中缓存
     */
    private int cached;

    /**
     * Stored as given; nothing in this class compares it to a success value, so callers must read
     * it themselves before trusting result.
     */
    private int error_code;
    private String error_msg;
    private long log_id;
    /**
     * Stays null until setResult is called, so getResult can return null even when the rest of the
     * response is filled in.
     */
    private ResultBean result;
    private long timestamp;

    public int getCached() {
        return cached;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLog_id() {
        return log_id;
    }

    public ResultBean getResult() {
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCached(final int cached) {
        this.cached = cached;
    }

    public void setError_code(final int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(final String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(final long log_id) {
        this.log_id = log_id;
    }

    public void setResult(final ResultBean result) {
        this.result = result;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * face_num and face_list are set separately, and nothing keeps face_num equal to
     * face_list.size(); a response with face_num 2 can carry a list of one, or a null list.
     */
    public static class ResultBean {
        private List<FaceListBean> face_list;
        private int face_num;

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public int getFace_num() {
            return face_num;
        }

        public void setFace_list(final List<FaceListBean> face_list) {
            this.face_list = face_list;
        }

        public void setFace_num(final int face_num) {
            this.face_num = face_num;
        }

        /**
         * One detected face. Every nested bean may be null if it was never set, so callers should
         * check before dereferencing, for example getAngle().getYaw().
         */
        public static class FaceListBean {
            private int age;

            /**
             * 人脸旋转角度参数;roll为三维旋转之平面旋转角，yaw为三维旋转之左右旋转角，pitch为三维旋转之俯仰角
             */
            private AngleBean angle;

            /**
             * 人脸的美丑打分，范围0-100，越大表示越美；若对美丑不敏感，建议加上 其他阈值 一起判断
             */
            private double beauty;

            private EmotionBean emotion;
            private ExpressionBean expression;
            private EyeStatusBean eye_status;
            /**
             * A plain double with no range check; an unset value reads 0.0.
             */
            private double face_probability;
            private FaceShapeBean face_shape;
            /**
             * Kept as an opaque string; nothing here reads or checks it.
             */
            private String face_token;
            private FaceTypeBean face_type;
            private GenderBean gender;
            private GlassesBean glasses;
            private LocationBean location;
            private QualityBean quality;
            private RaceBean race;

            public int getAge() {
                return age;
            }

            public AngleBean getAngle() {
                return angle;
            }

            public double getBeauty() {
                return beauty;
            }

            public EmotionBean getEmotion() {
                return emotion;
            }

            public ExpressionBean getExpression() {
                return expression;
            }

            public EyeStatusBean getEye_status() {
                return eye_status;
            }

            public double getFace_probability() {
                return face_probability;
            }

            public FaceShapeBean getFace_shape() {
                return face_shape;
            }

            public String getFace_token() {
                return face_token;
            }

            public FaceTypeBean getFace_type() {
                return face_type;
            }

            public GenderBean getGender() {
                return gender;
            }

            public GlassesBean getGlasses() {
                return glasses;
            }

            public LocationBean getLocation() {
                return location;
            }

            public QualityBean getQuality() {
                return quality;
            }

            public RaceBean getRace() {
                return race;
            }

            public void setAge(final int age) {
                this.age = age;
            }

            public void setAngle(final AngleBean angle) {
                this.angle = angle;
            }

            public void setBeauty(final double beauty) {
                this.beauty = beauty;
            }

            public void setEmotion(final EmotionBean emotion) {
                this.emotion = emotion;
            }

            public void setExpression(final ExpressionBean expression) {
                this.expression = expression;
            }

            public void setEye_status(final EyeStatusBean eye_status) {
                this.eye_status = eye_status;
            }

            public void setFace_probability(final double face_probability) {
                this.face_probability = face_probability;
            }

            public void setFace_shape(final FaceShapeBean face_shape) {
                this.face_shape = face_shape;
            }

            public void setFace_token(final String face_token) {
                this.face_token = face_token;
            }

            public void setFace_type(final FaceTypeBean face_type) {
                this.face_type = face_type;
            }

            public void setGender(final GenderBean gender) {
                this.gender = gender;
            }

            public void setGlasses(final GlassesBean glasses) {
                this.glasses = glasses;
            }

            public void setLocation(final LocationBean location) {
                this.location = location;
            }

            public void setQuality(final QualityBean quality) {
                this.quality = quality;
            }

            public void setRace(final RaceBean race) {
                this.race = race;
            }

            /**
             * Pairs a probability with a type string. The type is not checked against the listed
             * values, so any other string is stored as is.
             */
            public static class FaceTypeBean {
                /**
                 * 真实人脸/卡通人脸probability|阈值
                 */
                private double probability;
                /**
                 * 真实人脸/卡通人脸type；human:真实人脸cartoon：卡通人脸
                 */
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(final double probability) {
                    this.probability = probability;
                }

                public void setType(final String type) {
                    this.type = type;
                }
            }

            /**
             * Holds the most likely emotion only, as a single probability with its type string;
             * there is no score per emotion.
             */
            public static class EmotionBean {
                /**
                 * probability	表情置信度	概率	0-1
                 *
                 * <p>type笑笑表情：angry:愤怒 disgust:厌恶 fear:恐惧 happy:高兴 sad:伤心 surprise:惊讶
                 * neutral:无表情 pouty:撅嘴 grimace:鬼脸</p>
                 */
                private double probability;
                /**
                 * Free text; a value outside the listed set is kept unchanged.
                 */
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(final double probability) {
                    this.probability = probability;
                }

                public void setType(final String type) {
                    this.type = type;
                }
            }

            /**
             * Holds one value per eye. The existing field comment describes the left eye, and
             * right_eye is read the same way.
             */
            public static class EyeStatusBean {
                /**
                 * 睁闭眼阈值：左眼状态;1为睁眼，0为闭眼，阈值为0.5。
                 */
                private double left_eye;
                private double right_eye;

                public double getLeft_eye() {
                    return left_eye;
                }

                /**
                 * Computed, not stored: the mean of both eyes. Left 1.0 and right 0.0 give 0.5,
                 * left 0.9 and right 0.7 give 0.8, and an unset bean gives 0.0.
                 */
                public double getProbability() {
                    return (left_eye + right_eye) / 2;
                }

                public double getRight_eye() {
                    return right_eye;
                }

                public void setLeft_eye(final double left_eye) {
                    this.left_eye = left_eye;
                }

                public void setRight_eye(final double right_eye) {
                    this.right_eye = right_eye;
                }
            }

            /**
             * Groups image quality figures with different scales: blur and completeness lie in 0
             * to 1, illumination in 0 to 255. The values must be scaled before they are compared
             * with each other.
             */
            public static class QualityBean {

                /**
                 * 人脸模糊	浮点型	自然人脸检测采用该字段。维度：[0~1]
                 */
                private double blur;

                /**
                 * 人脸完整度	浮点型	卡通人脸检测采用该字段。维度：[0~1]（超出部分用0来代替）
                 */
                private double completeness;

                /**
                 * 照明	浮点型	维度：[0~255]
                 */
                private double illumination;

                /**
                 * 人脸各部分遮挡的概率，范围[0~1]，0表示完整，1表示不完整
                 */
                private OcclusionBean occlusion;

                public double getBlur() {
                    return blur;
                }

                public double getCompleteness() {
                    return completeness;
                }

                public double getIllumination() {
                    return illumination;
                }

                /**
                 * May be null when no occlusion data was set; nothing here builds a default.
                 */
                public OcclusionBean getOcclusion() {
                    return occlusion;
                }

                public void setBlur(final double blur) {
                    this.blur = blur;
                }

                public void setCompleteness(final double completeness) {
                    this.completeness = completeness;
                }

                public void setIllumination(final double illumination) {
                    this.illumination = illumination;
                }

                public void setOcclusion(final OcclusionBean occlusion) {
                    this.occlusion = occlusion;
                }

                /**
                 * Seven separate per-part values; this class does not combine them into an overall
                 * figure, so any total or maximum is left to the caller.
                 */
                public static class OcclusionBean {

                    /**
                     * 左脸遮挡
                     */
                    private double left_cheek;

                    /**
                     * 右脸遮挡
                     */
                    private double right_cheek;

                    /**
                     * 鼻子遮挡
                     */
                    private double nose;

                    /**
                     * 嘴巴遮挡
                     */
                    private double mouth;

                    /**
                     * 脸颊轮廓遮挡
                     */
                    private double chin_contour;

                    /**
                     * 左眼遮挡
                     */
                    private double left_eye;

                    /**
                     * 右眼遮挡
                     */
                    private double right_eye;

                    /**
                     * Each getter returns its stored field directly; out-of-range input given to a
                     * setter comes back unchanged.
                     */
                    public double getChin_contour() {
                        return chin_contour;
                    }

                    public double getLeft_cheek() {
                        return left_cheek;
                    }

                    public double getLeft_eye() {
                        return left_eye;
                    }

                    public double getMouth() {
                        return mouth;
                    }

                    public double getNose() {
                        return nose;
                    }

                    public double getRight_cheek() {
                        return right_cheek;
                    }

                    public double getRight_eye() {
                        return right_eye;
                    }

                    public void setChin_contour(final double chin_contour) {
                        this.chin_contour = chin_contour;
                    }

                    public void setLeft_cheek(final double left_cheek) {
                        this.left_cheek = left_cheek;
                    }

                    public void setLeft_eye(final double left_eye) {
                        this.left_eye = left_eye;
                    }

                    public void setMouth(final double mouth) {
                        this.mouth = mouth;
                    }

                    public void setNose(final double nose) {
                        this.nose = nose;
                    }

                    public void setRight_cheek(final double right_cheek) {
                        this.right_cheek = right_cheek;
                    }

                    public void setRight_eye(final double right_eye) {
                        this.right_eye = right_eye;
                    }
                }
            }

            /**
             * probability	人种置信度	概率	0-1
             *
             * <p>type	人种	字符串</p>
             *
             * <p>yellow:黄种人 white:白种人 black:黑种人 arabs:阿拉伯人</p>
             */
            public static class RaceBean {
                /**
                 * Confidence of the race type in the class comment; an unset value reads 0.0.
                 */
                private double probability;
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(final double probability) {
                    this.probability = probability;
                }

                public void setType(final String type) {
                    this.type = type;
                }
            }

            /**
             * probability	眼镜置信度	概率	0-1
             * <p>
             * type	眼镜	字符串	none：无眼镜，common：普通眼镜，sun：墨镜
             */
            public static class GlassesBean {
                /**
                 * Confidence that goes with type; the two are set independently, so one can be
                 * filled while the other is still unset.
                 */
                private double probability;
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(final double probability) {
                    this.probability = probability;
                }

                public void setType(final String type) {
                    this.type = type;
                }
            }

            /**
             * probability性别置信度	概率	0-1
             *
             * <p>type性别	字符串	male:男 female:女</p>
             */
            public static class GenderBean {
                /**
                 * Set independently of type, like the other probability and type pairs.
                 */
                private double probability;
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(final double probability) {
                    this.probability = probability;
                }

                public void setType(final String type) {
                    this.type = type;
                }
            }

            public static class FaceShapeBean {
                /**
                 * Confidence for the face shape type; this class never checks it against a
                 * threshold.
                 */
                private double probability;
                /**
                 * 脸型：square: 正方形 triangle:三角形 oval: 椭圆 heart: 心形 round: 圆形
                 */
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(final double probability) {
                    this.probability = probability;
                }

                public void setType(final String type) {
                    this.type = type;
                }
            }

            /**
             * The existing threshold is not applied here; type is stored whatever probability
             * says, so callers that want the 0.5 cut must compare getProbability themselves.
             */
            public static class ExpressionBean {

                /**
                 * 表情置信概率，阈值0.5
                 */
                private double probability;

                /**
                 * 表情：none:不笑；smile:微笑；laugh:大笑
                 */
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(final double probability) {
                    this.probability = probability;
                }

                public void setType(final String type) {
                    this.type = type;
                }
            }

            /**
             * All three angles are stored without wrapping or clamping, so a roll of 200 stays 200
             * and is not turned into -160.
             */
            public static class AngleBean {

                /**
                 * 三维旋转之俯仰角度[-90(图像上方),90(图像下方)]
                 */
                private double pitch;

                /**
                 * 平面内旋转角[-180(逆时针),180(顺时针)]
                 */
                private double roll;

                /**
                 * 三维旋转之左右旋转角[-90(左转),90(右转)]
                 */
                private double yaw;

                public double getPitch() {
                    return pitch;
                }

                public double getRoll() {
                    return roll;
                }

                public double getYaw() {
                    return yaw;
                }

                public void setPitch(final double pitch) {
                    this.pitch = pitch;
                }

                public void setRoll(final double roll) {
                    this.roll = roll;
                }

                public void setYaw(final double yaw) {
                    this.yaw = yaw;
                }
            }

            /**
             * Describes the face box. left and top are stored separately from width and height,
             * and nothing here derives a right or bottom edge or applies rotation to the box.
             */
            public static class LocationBean {
                /**
                 * 人脸框高度
                 */
                private double height;
                /**
                 * Has no documented unit here; use it together with top, width and height from the
                 * same response.
                 */
                private double left;
                /**
                 * 人脸框的旋转角度
                 */
                private double rotation;
                /**
                 * Pairs with left to give the box's starting corner; it is neither checked nor
                 * adjusted.
                 */
                private double top;
                /**
                 * 人脸框宽度
                 */
                private double width;

                public double getHeight() {
                    return height;
                }

                public double getLeft() {
                    return left;
                }

                /**
                 * Stored as received; callers drawing the box must apply this rotation themselves.
                 */
                public double getRotation() {
                    return rotation;
                }

                public double getTop() {
                    return top;
                }

                public double getWidth() {
                    return width;
                }

                public void setHeight(final double height) {
                    this.height = height;
                }

                public void setLeft(final double left) {
                    this.left = left;
                }

                public void setRotation(final double rotation) {
                    this.rotation = rotation;
                }

                public void setTop(final double top) {
                    this.top = top;
                }

                /**
                 * Like every setter in this file, it accepts negative or oversized values without
                 * complaint.
                 */
                public void setWidth(final double width) {
                    this.width = width;
                }
            }
        }
    }
}
