/*
 * Callback for a save's outcome: the drawn bitmap, or the exception.
 */
package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import android.graphics.Bitmap;

public interface OnSaveResultListener {
    void onFailure(Exception e);

    void onSuccess(Bitmap bitmap);
}
