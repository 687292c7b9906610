/*
 * Rebuilds an IdToken from a safe-parcel payload. The object header gives the end offset, and
 * tagged fields are read until that offset: field 1 goes into accountType and field 2 into
 * idToken. Unknown field ids are skipped, so payloads with extra fields still decode. A field that
 * never appears leaves its value null, and a repeated field keeps its last value.
 */
package parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdTokenCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // validateObjectHeader returns the absolute offset where this object's fields stop, and
        // the loop never reads past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountType = null;
        String idToken = null;
        do
        {
            if(parcel.dataPosition()>=end)
            {
                // Checks that reading stopped exactly at end before the object is built.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IdToken(accountType, idToken);
            }
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header))
            {
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;

            case 1:
                accountType = SafeParcelReader.createString(parcel, header);
                break;

            case 2:
                idToken = SafeParcelReader.createString(parcel, header);
                break;
            }
        } while(true);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return (new IdToken[i]);
    }
}
