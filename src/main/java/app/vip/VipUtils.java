/*
 * Derives VIP membership from start and end times stored in Prefs, and rebuilds those times from a
 * list of purchase bills. updateFromBills parses each bill's day count from its description, adds
 * the time each bill still has left onto now, stores a count from matching PayConfig amounts, and
 * posts the resulting isVip() on VipStatusBus.
 */
package app.vip;

import android.text.TextUtils;

import com.drameria.yee.common.bean.MineBillInfo;

import java.util.List;

import pay.PayConfig;
import prefs.Prefs;
import time.Clock;
import util.DateUtils;
import util.NumberFormatter;

public class VipUtils {
    public static long getEndTime() {
        return Prefs.getLong("sp_key_vip_end_time", 0);
    }

    public static long getStartTime() {
        return Prefs.getLong("sp_key_vip_start_time", 0);
    }

    public static String getExpireText() {
        long now = Clock.INSTANCE.currentTimeMillis();
        // An end time later than now plus PayConfig's limit, read as days, is shown as permanent;
        // any other end time is shown as a formatted expiry date.
        long lifetimeMillis = PayConfig.INSTANCE.getLimit() * 24L * 60 * 60 * 1000L;
        long vipTime = getEndTime();
        if (vipTime > now + lifetimeMillis) {
            return "永久会员";
        } else {
            return DateUtils.formatDate(vipTime) + "到期";
        }
    }

    public static boolean isVip() {
        if (VipFlag.INSTANCE.getEnabled()) {
            return true;
        }
        long now = Clock.INSTANCE.currentTimeMillis();
        long vipTime = getEndTime();
        // An end time of 0 means none was stored; otherwise the user is VIP until that instant,
        // and an end time equal to now is not VIP.
        if (vipTime > 0) return !(vipTime <= now);
        return false;
    }

    public static boolean isExpired() {
        if (isVip()) return false;
        // Expired means the user is not VIP now but an end time was stored at some point.
        return getEndTime() > 0;
    }

    public static void updateFromBills(List<MineBillInfo> billInfos) {
        // A null or empty list leaves the stored times untouched and only re-posts the current
        // status.
        if (billInfos == null || billInfos.size() <= 0) {
            VipStatusBus.INSTANCE.post(isVip());
            return;
        }
        final long now = Clock.INSTANCE.currentTimeMillis();
        long addTime = 0;
        long addCount = 0;
        for (final MineBillInfo billInfo : billInfos) {
            if (billInfo == null) continue;
            final String desc = billInfo.getDesc();
            final long startTime = billInfo.getTime();
            if (TextUtils.isEmpty(desc) || startTime == 0) continue;
            long days = 0;
            final String[] descSplit = desc.split("-");
            if (descSplit.length > 0) {
                // Takes the text after the last '-', removes 天, and parses it; for example,
                // "x-30天" gives 30.
                days = NumberFormatter.toLong(descSplit[descSplit.length - 1].replace("天", ""));
            }
            if (days <= 0) continue;
            // When a bill's days equal a PayConfig amount, the id at the same index is added to
            // the count; unmatched day counts still add time.
            if (days == PayConfig.INSTANCE.getAmounts()[0]) {
                addCount = addCount + PayConfig.INSTANCE.getIds()[0];
            } else if (days == PayConfig.INSTANCE.getAmounts()[1]) {
                addCount = addCount + PayConfig.INSTANCE.getIds()[1];
            } else if (days == PayConfig.INSTANCE.getAmounts()[2]) {
                addCount = addCount + PayConfig.INSTANCE.getIds()[2];
            }

            // Each bill's remaining time is added separately, so overlapping purchases stack; for
            // example, at day 10 a 30-day bill started on day 0 adds 20 days.
            final long toAddTime = startTime + DateUtils.daysToMillis(days);
            final long remainTime = toAddTime - now;
            if (remainTime > 0) {
                addTime = addTime + remainTime;
            }
        }

        //update count
        if (addCount > 0) {
            setMaxCount(addCount);
        }

        //update time
        setEndTime(now + addTime);

        try {
            // The start time comes from the last bill in list order.
            setStartTime(billInfos.get(billInfos.size() - 1).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        VipStatusBus.INSTANCE.post(isVip());
    }

    public static void setMaxCount(long count) {
        Prefs.putLong("sp_key_vip_count_max", count);
    }

    public static void setEndTime(long time) {
        Prefs.putLong("sp_key_vip_end_time", time);
    }

    public static void setStartTime(long time) {
        Prefs.putLong("sp_key_vip_start_time", time);
    }
}
