/*
 * Holds the description of one paid order and its payment time in ms, readable only through
 * getters.
 */
package com.drameria.yee.common.bean;

/**
 * One paid VIP order of the user, as the backend lists it (api/bills): desc is
 * "<title>-<days>天", time the moment it was paid, in ms.
 */
public final class MineBillInfo {
    private String desc;
    private long time;

    public String getDesc() {
        return desc;
    }

    public long getTime() {
        return time;
    }
}
