/*
 * Parcel creator that reads a string list and a single string from a safe-parcel stream, looping
 * over tagged fields until the end offset. It hands both to zag and also builds arrays of that
 * type.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class StringListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String value = null;
        ArrayList<String> arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits; for example, 0x00200001 gives 1, the
            // string list.
            int fieldId = ((char) header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless the position ends exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(arrayList, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
