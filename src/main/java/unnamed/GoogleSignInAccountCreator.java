/*
 * Rebuilds a GoogleSignInAccount from a safe-parcel stream. createFromParcel reads the object
 * header to learn where the object ends. It then loops over field headers, dispatching on each
 * field id to the matching reader and storing the value in a local, and calls the constructor once
 * the end is reached. newArray supplies typed arrays for the Parcelable.Creator contract.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object, and fields are read only up
        // to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, null or 0, and are passed as such to
        // the constructor.
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 12 map to fields; if an id repeats, the later value wins because each case
            // simply overwrites its local.
            switch(SafeParcelReader.getFieldId(header)) {
                case 1: {
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                }
                case 7: {
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 8: {
                    expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 9: {
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 10: {
                    grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                }
                case 11: {
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 12: {
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                }
                // Unknown ids are skipped by their encoded size, so a parcel written with extra
                // fields still reads.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Fails unless reading stopped exactly at end, which catches a field that ran past the
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order, 1 through 12.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
