package examples;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.creators.IdTokenCreator;

/**
 * ./run id-token <account-type> <token>: writes an ID token as Play services sends it (a safe
 * parcel, field 1 the account type, field 2 the token) and reads it back with IdTokenCreator.
 */
@RunWith(RobolectricTestRunner.class)
public class IdToken {

  public static void main(String[] args) {
    Runner.run(IdToken.class, args);
  }

  @Test
  public void idToken() {
    Parcel parcel = Parcel.obtain();
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, Runner.args()[0], false);
    SafeParcelWriter.writeString(parcel, 2, Runner.args()[1], false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
    System.out.println("parcel: " + parcel.dataSize() + " bytes");
    parcel.setDataPosition(0);
    com.google.android.gms.auth.api.credentials.IdToken token =
        (com.google.android.gms.auth.api.credentials.IdToken) new IdTokenCreator().createFromParcel(parcel);
    parcel.recycle();
    System.out.println("account type: " + token.getAccountType());
    System.out.println("id token: " + token.getIdToken());
  }
}
