/*
 * A plain data holder that DialogHelper reads field by field.
 */
package com.comm.regular.bean;

/**
 * What a dialog shows: texts, and resource ids of its colours and backgrounds (0 keeps the
 * default). highLightText are parts of content that are marked and can be tapped.
 */
public class DialogBean {
    public int bigBackground;
    public int smallBackground;
    public int titleColor;
    public int contentColor;
    public int cancelColor;
    public int okColor;
    public int cancelBgColor;
    public int cancelNormalColor;
    public int okBgColor;
    public boolean isBlur;
    public String title;
    public String cancel;
    public String ok;
    public String content;
    /**
     * The order matters: in showDialog the first entry links to the policy and later ones link to
     * the agreement.
     */
    public String[] highLightText;
}
