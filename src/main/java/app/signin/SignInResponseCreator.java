/*
 * Parcel creator that rebuilds a zak from a safe-parcel stream. It loops over tagged fields until
 * the object's end offset, collecting a version code, a ConnectionResult and a zav, then passes
 * them to the constructor; it also builds arrays of zak.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        zav response = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; for example, header 0x00100002 gives
            // 2, the ConnectionResult.
            int fieldId = ((char) header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                response = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
            }
        }
        // Throws unless reading ends exactly at the declared end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(versionCode, connectionResult, response);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
