/*
 * Pushes AppConfig's tier prices and discount prices into the shared PayConfig instance; each call
 * of load replaces both arrays with fresh copies.
 */
package pay;

import config.AppConfig;

/**
 * Fills PayConfig's tier prices from AppConfig. Copies are handed over, because PayConfig scales
 * the arrays it holds in place.
 */
public final class PriceLoader {
    public static final PriceLoader INSTANCE = new PriceLoader();

    public void load() {
        PayConfig.INSTANCE.setPrices(AppConfig.getPrices().clone());
        PayConfig.INSTANCE.setDiscountPrices(AppConfig.getDiscountPrices().clone());
    }
}
