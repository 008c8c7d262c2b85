/*
 * Lists the three circle list tabs, each pairing a numeric type code from 1 to 3 with the title
 * text shown for that tab.
 */
package com.drameria.yee.home.ui.face.circle.bean;

/**
 * 圈子常量
 */
public enum CircleConstants {
    TYPE_NEWEST_LIST(1, "最新"),   // 最新
    TYPE_SCORE_LIST(2, "月榜"),    // 月榜
    TYPE_MINE_LIST(3, "我的");     // 我的

    private final int type;
    private final String title;

    CircleConstants(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public final int getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }
}
