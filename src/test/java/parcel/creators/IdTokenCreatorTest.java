/*
 * Builds a parcel in the safe-parcel layout by hand and checks that IdTokenCreator reads the id
 * token back from it.
 */
package parcel.creators;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdTokenCreatorTest {

  @Test
  public void readsBothFieldsAndSkipsAnUnknownOne() {
    Parcel parcel = Parcel.obtain();
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // Field 3 carries a long that IdToken does not know; the reader must skip it by its stored
    // size.
    SafeParcelWriter.writeLong(parcel, 3, 42L);
    // Fields are written in reverse id order, so the creator must dispatch on each field's id
    // rather than on position.
    SafeParcelWriter.writeString(parcel, 2, "eyJhbGciOi.token", false);
    SafeParcelWriter.writeString(parcel, 1, "https://accounts.google.com", false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
    // Rewinds so that createFromParcel starts at the object header.
    parcel.setDataPosition(0);

    IdToken token = (IdToken) new IdTokenCreator().createFromParcel(parcel);

    // Field 1 lands in the account type and field 2 in the id token.
    assertEquals("https://accounts.google.com", token.getAccountType());
    assertEquals("eyJhbGciOi.token", token.getIdToken());
    parcel.recycle();
  }
}
