/*
 * Builds the styled report text for a face score: a ranking sentence, a rank fraction and a
 * four-line attribute summary, then colours and sizes parts of it with spans. The rank texts take
 * a user count from UserStats and map the parsed score to the share of users beaten. Span
 * positions are found by searching the built string for the inserted numbers or labels.
 * buildFaceSummary gathers age, beauty, gender and shape from FaceAttributes, and highlightAge or
 * highlightSections style its output. Styling failures are caught, so a text is still returned,
 * unstyled or partly styled.
 */
package face.report.format;

import util.NumberFormatter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

import app.AppHolder;
import theme.ReportColors;

public class FaceScoreFormatter {
    /**
     * Styles the range [start, end). The size span is skipped when relativeSize is 1. A colorId of
     * -1 means red; any other value is resolved as a color resource through AppHolder's context.
     * Exceptions are swallowed, so a bad range leaves the string unstyled.
     */
    public static void applySpan(SpannableString spannableString, int start, int end, int colorId, float relativeSize, boolean isBold) {
        try {
            if (relativeSize != 1) {
                spannableString.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //设置字体色
            if (colorId == -1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // getColor resolves the resource id against the application context held by
                // AppHolder. An unknown id throws, and the catch below drops every remaining span
                // for this call.
                spannableString.setSpan(new ForegroundColorSpan(AppHolder
                     .getContext().getResources().getColor(colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (isBold) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SpannableString buildScoreText(String text, boolean hasScore) {
        long count = UserStats.getUserCount();
        double v = NumberFormatter.parseDouble(text);
        // The expression simplifies to 0.3 + 0.007·v. For example, v = 80 gives 0.86 and a count
        // of 10000 gives order (10000 × 0.14) ≈ 1400 after truncation. Scores from about 98.6 up
        // are clamped to 0.99, and scores below about −42.9 are clamped to 0.
        double temp1 = (v + (100 - v) * 0.3) / 100;
        double temp2 = temp1 > 0.99 ? 0.99 : (temp1 < 0 ? 0d : temp1);
        long order = (long) (count * (1 - temp2));
        String percent = NumberFormatter.formatPercent(temp2);

        // With hasScore false, the count is still shown, but the rank and the percentage become
        // the placeholders "xx" and "?".
        String value = "截止当前一共有" + count + "位用户使用了测脸型功能，您的颜值分数在所有用户中排名第" + (hasScore ? order : "xx") + "名，超过了" + (hasScore ? percent : "?") + "%的用户 ";
        SpannableString ss = new SpannableString(value);
        try {
            // Without a score, the start is anchored at the "?" placeholder. The start - 3 pulls
            // in "超过了", and the + 1 takes in the "%" that follows the percent or the "?".
            int start = hasScore ? value.indexOf(percent) : value.lastIndexOf("?");
            int end = start + (hasScore ? percent.length() : 1) + 1;
            applySpan(ss, start - 3, end, -1, 1.4f, true);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return ss;
    }

    public static SpannableString buildRankText(String text) {
        long count = UserStats.getUserCount();
        double v = NumberFormatter.parseDouble(text);
        // Same score-to-share mapping as buildScoreText, so for a given score and user count both
        // texts show the same rank and percentage.
        double temp1 = (v + (100 - v) * 0.3) / 100;
        double temp2 = temp1 > 0.99 ? 0.99 : (temp1 < 0 ? 0d : temp1);
        long order = (long) (count * (1 - temp2));
        String percent = NumberFormatter.formatPercent(temp2);
        String value = "您的分数在所有用户中排名" + order + "/" + count + "名，超过了" + percent + "%的用户";
        SpannableString ss = new SpannableString(value);
        try {
            String s1 = String.valueOf(order);
            // The sentence prefix contains no digits, so the first match of the order's digits is
            // the rank itself.
            int start = value.indexOf(s1);
            applySpan(ss, start, start + s1.length(), -1, 1f, false);
            String s2 = "/" + count;
            int start1 = value.indexOf(s2);
            // Only the "/count" part takes the rank-total colour; the rank and the percentage are
            // red.
            applySpan(ss, start1, start1 + s2.length(), ReportColors.rankTotalColor, 1f, false);
            int start2 = value.indexOf(percent);
            applySpan(ss, start2, start2 + percent.length(), -1, 1f, false);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * When spaced is true, labels and values are separated by spaces; otherwise a full-width
     * colon is used. The label order 颜值, 年龄, 性别, 脸型 is relied on by highlightSections.
     */
    public static String buildFaceSummary(BaiduInfo bean, boolean spaced) {
        // Each FaceAttributes getter has its own fallback, so the summary always contains all four
        // lines, even for an empty result.
        int age = FaceAttributes.readAge(bean);
        String beauty = FaceAttributes.getBeautyText(bean);
        String shapeText = FaceAttributes.getFaceShapeName(bean);
        String gender = FaceAttributes.getGenderText(bean);

        StringBuilder stringBuilder = new StringBuilder();
        if (spaced) {
            stringBuilder.append("颜值 " + beauty + " 分");
            stringBuilder.append("\n");
            stringBuilder.append("年龄  " + age);
            stringBuilder.append("\n");
            stringBuilder.append("性别  " + gender);
            stringBuilder.append("\n");
            stringBuilder.append("脸型  " + shapeText);
        } else {
            stringBuilder.append("颜值：" + beauty + " 分");
            stringBuilder.append("\n");
            stringBuilder.append("年龄：" + age);
            stringBuilder.append("\n");
            stringBuilder.append("性别：" + gender);
            stringBuilder.append("\n");
            stringBuilder.append("脸型：" + shapeText);
        }
        return stringBuilder.toString();
    }

    public static SpannableString highlightAge(String summary, String ageValue) {
        SpannableString spannableString = new SpannableString(summary);
        try {
            int start = summary.indexOf("年龄");
            // Enlarges everything before 年龄, that is, the whole beauty line and its newline. If 年龄
            // is missing, start is −1, setSpan throws, and no span is applied.
            spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the first occurrence of ageValue is styled. If it is not found, the enlarged
            // first line stays but the red bold span is skipped.
            int start2 = summary.indexOf(ageValue);
            int end2 = start2 + ageValue.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    public static SpannableString highlightSections(String summary, String scoreValue) {
        SpannableString spannableString = new SpannableString(summary);
        try {
            int beautyStart = summary.indexOf("颜值");
            int ageStart = summary.indexOf("年龄");
            int genderStart = summary.indexOf("性别");
            int faceShapeStart = summary.indexOf("脸型");

            int color = ReportColors.summaryTextColor;
            // Each value range starts right after its two-character label and runs to the next
            // label. For example, in "颜值：80.2 分\n年龄…" the first range covers "：80.2 分\n". Only
            // this first range is enlarged (1.7) and bold.
            applySpan(spannableString, beautyStart + 2, ageStart, color, 1.7f, true);
            applySpan(spannableString, ageStart + 2, genderStart, color, 1f, false);
            applySpan(spannableString, genderStart + 2, faceShapeStart, color, 1f, false);
            // The shape range runs to the end of the string, because 脸型 is the last label
            // buildFaceSummary writes.
            applySpan(spannableString, faceShapeStart + 2, summary.length(), color, 1f, false);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return spannableString;
    }
}
