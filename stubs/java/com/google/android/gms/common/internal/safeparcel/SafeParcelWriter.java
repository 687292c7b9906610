/*
 * Stand-in for Google Play services' SafeParcelWriter (play-services-basement, not served here),
 * the sending side of a safe parcel (see SafeParcelReader): an object header whose size is filled
 * in when the object is finished, and fields each behind a header with their id and size.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelWriter {
  private static final int OBJECT_HEADER = 0x4F45;

  private SafeParcelWriter() {}

  private static int beginVariableData(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  private static void finishVariableData(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static int beginObjectHeader(Parcel parcel) {
    return beginVariableData(parcel, OBJECT_HEADER);
  }

  public static void finishObjectHeader(Parcel parcel, int start) {
    finishVariableData(parcel, start);
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    if (value == null) {
      if (writeNull) {
        parcel.writeInt(id);
      }
      return;
    }
    int start = beginVariableData(parcel, id);
    parcel.writeString(value);
    finishVariableData(parcel, start);
  }

  public static void writeLong(Parcel parcel, int id, long value) {
    parcel.writeInt((8 << 16) | id);
    parcel.writeLong(value);
  }
}
