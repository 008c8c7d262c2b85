/*
 * Copies the view ids used by the home screen layouts from R into static ints, keeping R's names.
 * An R.id value belongs to the name, not to one layout, so the same value serves every layout that
 * uses that name. For instance, avatar and label1 to label3 are the same ids that VipBinding looks
 * up. A lookup therefore finds the intended view only when it starts at the root of the right
 * layout.
 */
package homeres;

import com.ixvolia.mojinclx.R;

/**
 * Names the ids of the home screens' layouts in R.
 */
public final class ResIds {
    public static final int actionButton = R.id.actionButton;
    public static final int avatar = R.id.avatar;
    public static final int contentLayout = R.id.contentLayout;
    public static final int createTime = R.id.createTime;
    public static final int delete = R.id.delete;
    public static final int dividerView = R.id.dividerView;
    public static final int emptyErrorView = R.id.emptyErrorView;
    public static final int faceScanView = R.id.faceScanView;
    public static final int faceSummary = R.id.faceSummary;
    public static final int headView = R.id.headView;
    public static final int icon1 = R.id.icon1;
    public static final int icon2 = R.id.icon2;
    public static final int icon3 = R.id.icon3;
    public static final int icon4 = R.id.icon4;
    public static final int icon5 = R.id.icon5;
    public static final int image = R.id.image;
    public static final int indicator = R.id.indicator;
    public static final int infoText = R.id.infoText;
    public static final int itemLayout = R.id.itemLayout;
    public static final int jumpText = R.id.jumpText;
    public static final int label1 = R.id.label1;
    public static final int label2 = R.id.label2;
    public static final int label3 = R.id.label3;
    public static final int label4 = R.id.label4;
    public static final int label5 = R.id.label5;
    public static final int maskView = R.id.maskView;
    public static final int nickName = R.id.nickName;
    public static final int photo = R.id.photo;
    public static final int rank = R.id.rank;
    public static final int rechargeView = R.id.rechargeView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int resultTitleText = R.id.resultTitleText;
    public static final int resultView1 = R.id.resultView1;
    public static final int resultView2 = R.id.resultView2;
    public static final int resultView3 = R.id.resultView3;
    public static final int scannerBar = R.id.scannerBar;
    public static final int section1 = R.id.section1;
    public static final int section2 = R.id.section2;
    public static final int section3 = R.id.section3;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    /**
     * valueText1 to valueText20 are listed in text order, so valueText10 to valueText19 come
     * before valueText2. The order of the fields has no effect on their values.
     */
    public static final int valueText1 = R.id.valueText1;
    public static final int valueText10 = R.id.valueText10;
    public static final int valueText11 = R.id.valueText11;
    public static final int valueText12 = R.id.valueText12;
    public static final int valueText13 = R.id.valueText13;
    public static final int valueText14 = R.id.valueText14;
    public static final int valueText15 = R.id.valueText15;
    public static final int valueText16 = R.id.valueText16;
    public static final int valueText17 = R.id.valueText17;
    public static final int valueText18 = R.id.valueText18;
    public static final int valueText19 = R.id.valueText19;
    public static final int valueText2 = R.id.valueText2;
    public static final int valueText20 = R.id.valueText20;
    public static final int valueText3 = R.id.valueText3;
    public static final int valueText4 = R.id.valueText4;
    public static final int valueText5 = R.id.valueText5;
    public static final int valueText6 = R.id.valueText6;
    public static final int valueText7 = R.id.valueText7;
    public static final int valueText8 = R.id.valueText8;
    public static final int valueText9 = R.id.valueText9;
    public static final int viewPager = R.id.viewPager;
}
