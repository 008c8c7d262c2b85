/*
 * Extends BaiduInfo with four string fields for a circle post: avatar, content, image and user
 * name. Each has a plain getter and setter with no checks, so any value, null included, is stored
 * and returned as given.
 */
package com.drameria.yee.home.ui.face.circle.bean;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

/**
 * <pre>
 *     desc  : 圈子的属性
 * </pre>
 */
public class CircleInfo extends BaiduInfo {
    private String ivAvatar; //头像

    public String getIvAvatar() {
        return ivAvatar;
    }

    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar = ivAvatar;
    }

    private String content; //内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String ivImage; //图片

    public String getIvImage() {
        return ivImage;
    }

    public void setIvImage(String ivImage) {
        this.ivImage = ivImage;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
