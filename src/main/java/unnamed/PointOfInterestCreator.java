/*
 * Rebuilds a PointOfInterest from a parcel in the safe-parcel layout. Each field carries a header
 * with an id: ids 2, 3 and 4 fill the coordinates, name and place id, and any other id is skipped.
 * A field that never appears stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

public final class PointOfInterestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends.
        // The field loop must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng coordinates = null;
        String name = null;
        String placeId = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested checks send id 2 to LatLng.CREATOR, ids 3 and 4 to string reads, and
            // everything else to skipUnknownField, which moves past that field's data.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        placeId = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    name = SafeParcelReader.createString(parcel, header);
                }
            } else {
                coordinates = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            }
        }
        // Confirms that reading stopped exactly at the end position given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PointOfInterest(coordinates, name, placeId);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PointOfInterest[i];
    }
}
