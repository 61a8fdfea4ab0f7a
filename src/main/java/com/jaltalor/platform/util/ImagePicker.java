/*
 * Starts the camera or an image picker for an activity and turns the matching result into a call
 * of onImageSelected, which a subclass overrides. Both starts check permissions first and throw
 * PermissionException before anything is launched. The camera path keeps the Uri it created in
 * photoUri, because the capture result is written to that Uri. The album path reads the Uri from
 * the Intent that comes back.
 */
package com.jaltalor.platform.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jaltalor.platform.utils.permission.Permission;
import com.jaltalor.platform.utils.permission.PermissionException;
import com.jaltalor.platform.utils.permission.PermissionHandler;

/**
 * Gets an image from the camera or the album for an activity, which passes its results back
 * through handleActivityResult; the image arrives in onImageSelected.
 */
public class ImagePicker {
    /**
     * Request codes that handleActivityResult matches; a result with any other code is ignored.
     */
    private static final int REQUEST_CAMERA = 0x701;
    private static final int REQUEST_ALBUM = 0x702;
    private final Activity activity;
    private Uri photoUri;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void takePhoto() throws PermissionException {
        PermissionHandler.check(activity, new Permission[]{Permission.CAMERA, Permission.STORAGE});
        // Creates an empty MediaStore entry for the camera to write into and keeps its Uri for the
        // result.
        photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromAlbum() throws PermissionException {
        PermissionHandler.check(activity, new Permission[]{Permission.STORAGE});
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns early, so onImageSelected is never called for it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only takePhoto sets photoUri, so a camera result arriving without an earlier takePhoto
        // on this instance is dropped.
        if (requestCode == REQUEST_CAMERA && photoUri != null) {
            onImageSelected(photoUri);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            onImageSelected(data.getData());
        }
    }

    /**
     * Empty here; a subclass overrides it to receive the chosen image's Uri.
     */
    public void onImageSelected(Uri uri) {
    }
}
