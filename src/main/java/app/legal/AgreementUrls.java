/*
 * Picks the agreement and privacy page URLs by comparing AppConfig's app name with one fixed name:
 * a match gets the plain pages, and any other name gets the "_second" pages.
 */
package app.legal;

import android.text.TextUtils;

import config.AppConfig;

public final class AgreementUrls {

    public static final AgreementUrls instance = new AgreementUrls();

    public final String agreementUrl() {
        String appName = AppConfig.appName();
        // A null app name compares unequal here, so it also gets the second page.
        return TextUtils.equals(appName, "魔镜测脸型") ?
                "https://pages.example/show/agreement.html" :
                "https://pages.example/show/agreement_second.html";
    }

    public final String privacyUrl() {
        String appName = AppConfig.appName();
        return TextUtils.equals(appName, "魔镜测脸型") ?
                "https://pages.example/show/private.html" :
                "https://pages.example/show/private_second.html";
    }
}
