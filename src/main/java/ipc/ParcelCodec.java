/*
 * Writes and reads values of a binder request or reply in the form the services expect: a boolean
 * as an int 1 or 0, and a Parcelable as an int flag (0 for null, 1 otherwise) followed by the
 * object's own fields.
 */
package ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {

	private ParcelCodec() {
	}

	public static void writeBoolean(Parcel parcel, boolean value) {
		parcel.writeInt(value ? 1 : 0);
	}

	public static boolean readBoolean(Parcel parcel) {
		return parcel.readInt() != 0;
	}

	public static void writeParcelable(Parcel parcel, Parcelable value) {
		if (value == null) {
			parcel.writeInt(0);
			return;
		}
		parcel.writeInt(1);
		value.writeToParcel(parcel, 0);
	}

	public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
		return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
	}
}
