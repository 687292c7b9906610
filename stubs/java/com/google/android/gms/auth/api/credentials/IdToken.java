/*
 * Stand-in for Google Play services' IdToken (play-services-auth, not served here): an ID token
 * string and the account type it was issued for.
 */
package com.google.android.gms.auth.api.credentials;

public final class IdToken {
  private final String accountType;
  private final String idToken;

  public IdToken(String accountType, String idToken) {
    this.accountType = accountType;
    this.idToken = idToken;
  }

  public String getAccountType() {
    return accountType;
  }

  public String getIdToken() {
    return idToken;
  }
}
