/*
 * Stand-in for the platform's country-code lookup: prepare reads the country of the context's
 * locale (of the default locale when it names none), getCountryCode hands it out.
 */
package com.huawei.hms.ml.grs;

import android.content.Context;

import java.util.Locale;

public final class CountryCodeHelper {
  private static final CountryCodeHelper INSTANCE = new CountryCodeHelper();

  private String countryCode = "";

  private CountryCodeHelper() {}

  public static CountryCodeHelper getInstance() {
    return INSTANCE;
  }

  public CountryCodeHelper prepare(Context context, boolean forceRefresh) {
    Locale locale = Locale.getDefault();
    if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
      locale = context.getResources().getConfiguration().getLocales().get(0);
    }
    countryCode = locale.getCountry();
    return this;
  }

  public String getCountryCode() {
    return countryCode;
  }
}
