/*
 * Stand-in for the platform's country-code lookup (network, SIM, then locale in the platform):
 * here the country of the context's locale, else of the default locale.
 */
package com.huawei.hms.ml.grs;

import android.content.Context;

import java.util.Locale;

public final class CountryCodeHelper {
    private static final CountryCodeHelper INSTANCE = new CountryCodeHelper();

    private String countryCode = "";

    private CountryCodeHelper() {
    }

    public static CountryCodeHelper getInstance() {
        return INSTANCE;
    }

    public CountryCodeHelper prepare(Context context, boolean forceRefresh) {
        Locale locale = context != null
                ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        countryCode = locale.getCountry().toUpperCase(Locale.ROOT);
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
