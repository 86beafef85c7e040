/*
 * Rebuilds a ConnectionResult from a SafeParcelable-encoded parcel. It reads tagged fields in
 * whatever order they appear until it reaches the object's end position.
 */
package app.certificate;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // r is the parcel position where this object's payload ends, and the loop below stops
        // there.
        int r = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        String str = null;
        // Fields missing from the parcel keep these defaults: 0 for both ints, and null for the
        // intent and the string.
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header give the field id. The whole header is passed on so
            // the reader can find the field's size.
            char c = (char) readInt;
            if (c == 1) {
                i2 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, r);
        // Field 1 becomes the first constructor argument and field 2 the second, the reverse of
        // the order the locals are declared in.
        return new ConnectionResult(i2, i, pendingIntent, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
