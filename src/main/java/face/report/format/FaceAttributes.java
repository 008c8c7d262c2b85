/*
 * Turns the first face of a BaiduInfo result into display values: Chinese labels, description
 * text, probabilities and a rescaled beauty score. Each reader walks result, then face_list index
 * 0, then one attribute inside a try, passes the attribute's type to the matching label method,
 * and on any exception (missing result, empty list, null type) falls back to a fixed default. The
 * attribute getters return two-slot Object arrays, with the label at index 0 and the probability
 * at index 1; the arrays are pre-filled, so both slots are set even when reading fails. The
 * methods share no state.
 */
package face.report.format;

import util.NumberFormatter;

import android.text.TextUtils;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

public class FaceAttributes {

 /**
  * An empty face_list throws inside get(0), and that exception also lands here, so a result
  * without faces reads as age 18.
  */
 public static int readAge(BaiduInfo baiduInfo) {
  try {
   return baiduInfo.getResult().getFace_list().get(0).getAge();
  } catch (Exception e) {
   e.printStackTrace();
   return 18;
  }
 }

 public static Object[] getFaceShapeInfo(BaiduInfo baiduInfo) {
  // The 0.8 probability survives only when reading fails; on success both slots are overwritten.
  Object[] result = new Object[]{"", 0.8d};
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.FaceShapeBean faceShape = faceListBean.getFace_shape();
   String type = faceShape.getType();
   result[0] = faceShapeDescription(type);
   result[1] = faceShape.getProbability();
  } catch (Exception e) {
   // The lookup for "error" matches no case, so on failure the label slot gets the square
   // description from the default branch.
   String type = "error";
   result[0] = faceShapeDescription(type);
   e.printStackTrace();
  }
  return result;
 }

 public static String faceShapeDescription(String type) {
  // Switching on a null String throws NullPointerException; each caller runs this inside its try,
  // so a null type ends in that caller's fallback.
  switch (type) {
   case "triangle":
    return "该脸型也称为正三角形脸，贵妃脸，该脸型额头较窄，两腮宽大，下颌线丰腴，带有角度，发际线呈圆形。这种脸型是额头比较窄，脸的最宽处是下颌，呈现上小下大的正三角形，在视觉上是最有稳定性的一种脸型。三角形脸能给人亲切、温和、不拘小节的感觉，同时也显得脸比较宽，而且缺少柔美感。\n" +
     "优点：给人以敦厚、安定、富态、威严的感觉\n" +
     "缺点：窄额头显得脸比较宽，缺少柔美感。";
   case "oval":
    return "椭圆形脸也称为鹅蛋脸、椭圆形脸，它是人们心目中的标准脸型，该种脸型的长宽比例为3:2，三庭五眼等分，从太阳穴至下巴呈优美的弧线状连接。椭圆形脸上部略圆，下巴略圆，线条流畅。化妆修饰重点：提升肤质气色，突出五官立体感。\n" +
     "标准脸形，无明显缺点。";
   case "heart":
    return "心形脸，是倒三角脸的一种，该脸型也称为锥子脸、瓜子脸，脸部轮廓特征接近T形，尤其下巴前翘明显，额头的宽度略小于颧骨，但大于下颌骨。该种脸型也是一种较为美好的脸型，三庭五眼比例接近标准脸型。如果眉弓上扬，发迹线有美人尖，则为地道的心形脸。脸部长宽的比例为3:2。典型特征是，宽额头，尖下巴。\n" +
     "优点：柔和秀气的古典美\n" +
     "缺点：易给人以过于柔弱的感觉。";
   case "round":
    return "圆形脸外轮廓呈圆形，长与宽比例接近1:1，脸部较有肉感，呈流线形，没有棱角，额头宽大、两腮饱满。圆形脸和方形脸一样，都是额头、颧骨、下颌的宽度基本相同，两者最大的区别就是圆形脸比较圆润丰满，有点像婴儿一样。圆形脸显得比较活泼、可爱、健康，很容易让人亲近。但也容易给人幼稚和不成熟的感觉。因此，成年的女性在化妆方面要注意遮掩或淡化过圆的脸，并在穿衣打扮时强调优雅与成熟。\n" +
     "优点：可爱、单纯、易于亲近\n" +
     "缺点：显得不够成熟、脸型缺乏立体感。";
   default:
    // "square" and any unknown type share the square description
    return "正方形脸是人群中常见的一种脸型。常呈现为腮骨与脸型类似宽度，下巴较短。方形脸，也就是额头、颧骨、下颌的宽度基本相同，感觉四四方方的。该脸型外轮廓呈正方形，宽与长的比例接近1：1，脸部棱角分明，额头宽大，棱角突出，国字形感觉明显。方形脸轮廓分明，极具现代感，给人意志坚定的印象，完美揉合了女性的柔美与坚强个性，表现出如索菲亚·罗兰的强劲吸引力。\n" +
     "优点：易给人以权威、信任感、值得信赖\n" +
     "缺点：不够柔和、脸型比较方正、给人比较古板难以亲近的感觉。";
  }
 }

 public static Object[] getEmotionInfo(BaiduInfo baiduInfo) {
  // The catch leaves these defaults in place, so a missing or null emotion yields the neutral
  // label at 0.5.
  Object[] result = new Object[]{"正常", 0.5d};
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.EmotionBean emotion = faceListBean.getEmotion();
   String type = emotion.getType();
   result[0] = emotionLabel(type);
   result[1] = emotion.getProbability();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return result;
 }

 public static String emotionLabel(String type) {
  switch (type) {
   case "angry":
    return "愤怒";
   case "disgust":
    return "厌恶";
   case "fear":
    return "恐惧";
   case "happy":
    return "高兴";
   case "sad":
    return "伤心";
   case "grimace":
    return "鬼脸";
   case "pouty":
    return "撅嘴";
   case "surprise":
    return "惊讶";
   default:
    return "正常";
  }
 }

 public static Object[] getExpressionInfo(BaiduInfo baiduInfo) {
  // The defaults apply only when reading fails. A type the switch does not know still maps to the
  // not-smiling label, not to this default.
  Object[] result = new Object[]{"微笑", 0.5d};
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.ExpressionBean expression = faceListBean.getExpression();
   String type = expression.getType();
   result[0] = expressionLabel(type);
   result[1] = expression.getProbability();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return result;
 }

 public static String expressionLabel(String type) {
  switch (type) {
   case "smile":
    return "微笑";
   case "laugh":
    return "大笑";
   default:
    return "未笑";
  }
 }

 public static Object[] getLeftEyeInfo(BaiduInfo baiduInfo) {
  // Only slot 1 is filled from the data. Slot 0 keeps the open-eye label whatever the probability
  // is.
  Object[] result = new Object[]{"睁开", 0.5d};
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.EyeStatusBean eyeStatusBean = faceListBean.getEye_status();
   result[1] = eyeStatusBean.getLeft_eye();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return result;
 }

 public static Object[] getRightEyeInfo(BaiduInfo baiduInfo) {
  Object[] result = new Object[]{"睁开", 0.5d};
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.EyeStatusBean eyeStatusBean = faceListBean.getEye_status();
   result[1] = eyeStatusBean.getRight_eye();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return result;
 }

 public static String getGenderText(BaiduInfo baiduInfo) {
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.GenderBean gender = faceListBean.getGender();
   String type = gender.getType();
   return genderLabel(type);
  } catch (Exception e) {
   e.printStackTrace();
  }
  // Reached only after an exception. An unrecognised type returns the unknown label from
  // genderLabel instead.
  return "男性";
 }

 public static String genderLabel(String type) {
  switch (type) {
   case "male":
    return "男性";
   case "female":
    return "女性";
   default:
    return "未知";
  }
 }


 public static Object[] getGlassesInfo(BaiduInfo baiduInfo) {
  Object[] result = new Object[]{"", 0.5d};
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.GlassesBean glasses = faceListBean.getGlasses();
   String type = glasses.getType();
   result[0] = glassesLabel(type);
   result[1] = glasses.getProbability();
  } catch (Exception e) {
   // On failure the label becomes the no-glasses label, so hasGlasses then reports false.
   String type = "none";
   result[0] = glassesLabel(type);
   e.printStackTrace();
  }
  return result;
 }

 public static String glassesLabel(String type) {
  switch (type) {
   case "sun":
    return "墨镜";
   case "none":
    return "未带";
   // Any type other than "sun" or "none" counts as ordinary glasses.
   default:
    return "普通";
  }
 }

 public static Object[] getRaceInfo(BaiduInfo baiduInfo) {
  Object[] result = new Object[]{"", 0.5d};
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = baiduInfo.getResult().getFace_list().get(0);
   BaiduInfo.ResultBean.FaceListBean.RaceBean race = faceListBean.getRace();
   String type = race.getType();
   result[0] = raceLabel(type);
   result[1] = race.getProbability();
  } catch (Exception e) {
   // "error" matches no case and falls to the default label.
   String race = "error";
   result[0] = raceLabel(race);
   e.printStackTrace();
  }
  return result;
 }

 public static String raceLabel(String type) {
  switch (type) {
   case "white":
    return "白种";
   case "black":
    return "黑种";
   default:
    return "黄种";
  }
 }

 public static String formatBeauty(double beauty) {
  double newBeauty;
  // low scores are stretched, higher ones are compressed towards 100
  if (beauty < 40) {
   newBeauty = 1.5 * beauty;
  } else {
   // Worked numbers: 30 gives 45, 39 gives 58.5 and 40 gives about 80.2, so the two branches do
   // not meet at 40. A score of 100 maps to about 100.
   newBeauty = 67 + 0.33f * beauty;
  }
  return NumberFormatter.format(newBeauty);
 }

 public static String getBeautyText(BaiduInfo bean) {
  // This fixed text is shown whenever reading the first face's beauty throws.
  String beautyText = "90.56";
  try {
   BaiduInfo.ResultBean.FaceListBean faceListBean = bean.getResult().getFace_list().get(0);
   beautyText = formatBeauty(faceListBean.getBeauty());
  } catch (Exception e) {
   e.printStackTrace();
  }
  return beautyText;
 }

 public static String getFaceShapeName(BaiduInfo bean) {
  String shapeText = "方形";
  try {
   // A null type throws inside the switch and keeps the 方形 fallback; an unknown non-null type is
   // returned unchanged.
   shapeText = faceShapeLabel(bean.getResult().getFace_list().get(0).getFace_shape().getType());
  } catch (Exception e) {
   e.printStackTrace();
  }
  return shapeText;
 }

 public static String faceShapeLabel(String type) {
  switch (type) {
   case "square":
    return "正方形";
   case "triangle":
    return "三角形";
   case "oval":
    return "椭圆";
   case "heart":
    return "心形";
   case "round":
    return "圆形";
   default:
    return type;
  }
 }

 public static boolean hasGlasses(String text) {
  // Everything except the exact no-glasses label counts as wearing glasses, including sunglasses
  // and any other text.
  return !TextUtils.equals(glassesLabel("none"), text);
 }
}
