/*
 * A read-only holder for one shared face score: every field is private and has only a getter, so a
 * new instance holds null strings and a score of 0.
 */
package com.common.bmob.moment;

/**
 * One moment of the circle: a shared face score, as the backend keeps it. scoreInfo is the
 * BaiduInfo JSON of the analysis; createdAt reads "yyyy-MM-dd HH:mm:ss".
 */
public final class MomentInfo {
    private String objectId;
    private String userId;
    private String userNick;
    private String userAvatar;
    private String imageName;
    private double score;
    /**
     * The analysis is kept as raw JSON text, and turning it back into a BaiduInfo is left to the
     * caller.
     */
    private String scoreInfo;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getImageName() {
        return imageName;
    }

    public double getScore() {
        return score;
    }

    public String getScoreInfo() {
        return scoreInfo;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
