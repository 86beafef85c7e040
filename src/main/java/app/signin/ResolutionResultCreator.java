/*
 * Parcel creator that rebuilds a zai from a safe-parcel stream, reading tagged fields until the
 * object's end offset, and that also makes typed arrays of it.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class ResolutionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        zat request = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits; for example, header 0x00080002 gives id 2.
            int fieldId = ((char) header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                // Unknown ids are skipped rather than rejected, and fields never seen keep their
                // defaults, 0 and null.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                request = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
            }
        }
        // Fails unless reading stopped exactly at the declared end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zai(versionCode, request);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zai[size];
    }
}
