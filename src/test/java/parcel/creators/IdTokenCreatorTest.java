package parcel.creators;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.auth.api.credentials.IdToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdTokenCreatorTest {

  /** Writes a header with the size to follow, runs the writer, then fills the size in. */
  private static void sized(Parcel parcel, int id, Runnable writer) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    int start = parcel.dataPosition();
    writer.run();
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  @Test
  public void readsBothFieldsAndSkipsAnUnknownOne() {
    Parcel parcel = Parcel.obtain();
    sized(parcel, 0x4F45, () -> {
      sized(parcel, 3, () -> parcel.writeLong(42L));
      sized(parcel, 2, () -> parcel.writeString("eyJhbGciOi.token"));
      sized(parcel, 1, () -> parcel.writeString("https://accounts.google.com"));
    });
    parcel.setDataPosition(0);

    IdToken token = (IdToken) new IdTokenCreator().createFromParcel(parcel);

    assertEquals("https://accounts.google.com", token.getAccountType());
    assertEquals("eyJhbGciOi.token", token.getIdToken());
    parcel.recycle();
  }
}
