/*
 * Stand-in for the ML platform's country-code lookup (in a real device from the SIM, the network
 * or the locale): answers with the country of the context's locale. The boolean (whether the
 * network's country may be asked) is ignored here.
 */
package com.huawei.hms.ml.common.utils;

import android.content.Context;

import java.util.Locale;

public class CountryCodeBean {
  private final String countryCode;

  public CountryCodeBean(Context context, boolean enableNetwork) {
    Locale locale = context != null
        ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
    countryCode = locale.getCountry().toUpperCase(Locale.ROOT);
  }

  public String getCountryCode() {
    return countryCode;
  }
}
