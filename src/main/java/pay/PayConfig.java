/*
 * Keeps payment settings in static fields shared by every caller. The static initializer copies
 * the app id, secret, names, amounts, titles, labels and ids from AppConfig and derives the pay
 * and price keys from the base name. getPrice loads the price and discount-price arrays on first
 * use, through PriceLoader and then AppConfig, and keeps their positive entries multiplied in
 * place by a negative factor derived from basePrice. It returns the requested entry with that
 * factor divided out. resolveChannel caches the install channel, and getChannelSuffix reads one
 * character from it.
 */
package pay;

import util.Logger;

import android.text.TextUtils;

import config.AppConfig;

import channel.ChannelUtil;

import kotlin.jvm.internal.Intrinsics;

import app.AppHolder;

public final class PayConfig {
    public static double basePrice;
    public static String cachedChannel;
    public static String channelName;
    public static String[] labels;
    public static int level;
    public static double[] prices;
    public static String[] titles;
    public static final String appId;
    public static final String secret;
    public static final PayConfig INSTANCE = new PayConfig();
    public static boolean enabled = true;
    public static int mode;
    public static int[] ids;
    public static int limit;
    public static String baseName;
    public static String payKey;
    public static String priceKey;
    public static int[] amounts;
    public static double[] discountPrices;
    public static double[] initialPrices;

    static {
        AppConfig config = AppConfig.INSTANCE;
        channelName = config.getChannel();
        appId = config.getAppId();
        secret = config.getSecret();
        baseName = config.getBaseName();
        // For example, baseName "demo" gives payKey "demo_pay" and priceKey "demo_price".
        payKey = baseName + "_pay";
        priceKey = baseName + "_price";
        basePrice = 8.88d;
        amounts = config.getAmounts();
        titles = config.getTitles();
        labels = config.getLabels();
        mode = 1;
        level = 1;
        ids = config.getIds();
        limit = 99999;
        // "test" marks the channel as not yet resolved; resolveChannel replaces it on first use.
        cachedChannel = "test";
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getSecret() {
        return secret;
    }

    public final int getLimit() {
        return limit;
    }

    public final String getBaseName() {
        return baseName;
    }

    public final String getPayKey() {
        return payKey;
    }

    public final String getPriceKey() {
        return priceKey;
    }

    public final int[] getIds() {
        return ids;
    }

    public final int[] getAmounts() {
        return amounts;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelSuffix() {
        String channel = resolveChannel();
        // A null or empty channel, or one with no underscore (including the "test" fallback),
        // yields "test".
        if (TextUtils.isEmpty(channel) || !channel.contains("_")) {
            return "test";
        }
        // Takes the single character right after the first underscore; for example, "store_a1"
        // gives "a".
        String substring = channel.substring(channel.indexOf("_") + 1, channel.indexOf("_") + 2);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring;
    }

    public final String resolveChannel() {
        // While the cache still holds "test", every call asks ChannelUtil again. An empty result
        // is reset to "test" below, so the lookup is retried on the next call.
        if (TextUtils.equals(cachedChannel, "test")) {
            cachedChannel = ChannelUtil.getChannel(AppHolder.getContext().getApplicationContext());
        }
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = "test";
        }
        String str = cachedChannel;
        return str == null ? "test" : str;
    }

    public final String[] getLabels() {
        return labels;
    }

    public final float getPrice(boolean initial, int index) {
        // If either array is missing, PriceLoader.load runs first; any array still null afterwards
        // is taken from AppConfig.
        if (prices == null || discountPrices == null) {
            PriceLoader.INSTANCE.load();
        }
        if (prices == null) {
            prices = AppConfig.INSTANCE.getPrices();
        }
        if (discountPrices == null) {
            discountPrices = AppConfig.INSTANCE.getDiscountPrices();
        }
        double[] current = prices;
        Intrinsics.checkNotNull(current);
        // The loop length comes from prices, so discountPrices must have at least as many entries.
        int count = current.length;
        if (initialPrices == null) {
            // This assigns the same array reference, so initialPrices also shows the in-place
            // scaling below. Later setPrices calls do not move it.
            initialPrices = prices;
        }
        // Positive (raw) entries are scaled once by the negative rate; the result divides it out again.
        double rate = getDiscountRate();
        for (int i = 0; i < count; i++) {
            double[] priceArray = prices;
            Intrinsics.checkNotNull(priceArray);
            if (priceArray[i] > 0.0d) {
                double[] scaledPrices = prices;
                Intrinsics.checkNotNull(scaledPrices);
                scaledPrices[i] = scaledPrices[i] * rate;
            }
            double[] discountArray = discountPrices;
            Intrinsics.checkNotNull(discountArray);
            if (discountArray[i] > 0.0d) {
                double[] scaledDiscounts = discountPrices;
                Intrinsics.checkNotNull(scaledDiscounts);
                double[] sourceDiscounts = discountPrices;
                Intrinsics.checkNotNull(sourceDiscounts);
                scaledDiscounts[i] = sourceDiscounts[i] * rate;
            }
        }
        double value;
        if (initial) {
            double[] snapshot = initialPrices;
            Intrinsics.checkNotNull(snapshot);
            // Logs the first entry of the initialPrices array, which is already scaled when it
            // aliases prices.
            Logger.log(">>>混淆值是：" + snapshot[0]);
            double[] priceArray = prices;
            Intrinsics.checkNotNull(priceArray);
            value = priceArray[index];
        } else {
            double[] discountArray = discountPrices;
            Intrinsics.checkNotNull(discountArray);
            value = discountArray[index];
        }
        // Using the rate from getDiscountRate, a raw 30.0 is stored as -2690.64 and returned as
        // -2690.64 / -89.688 = 30.0. A raw zero stays zero.
        return (float) (value / rate);
    }

    public final double getDiscountRate() {
        // With basePrice 8.88 this is -(8.88 * 10.1) = -89.688; the negative sign is what makes
        // scaled entries fail the > 0 test.
        return -(basePrice * 10.1d);
    }

    public final void setPrices(double[] values) {
        // New positive entries here are scaled on the next getPrice call.
        prices = values;
    }

    public final void setDiscountPrices(double[] values) {
        discountPrices = values;
    }
}
