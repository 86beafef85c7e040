/*
 * Dialog button handler whose action code, fixed at construction, picks one of two behaviours. It
 * either opens this app's page in system settings, or opens the album chosen from a list dialog in
 * the image picker screen.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.syroza.selectdata.activity.PickImageForSlideshowActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public DialogClickListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Activity activity = this.activity;
        switch (action) {
            case 0:
                // Action 0 cancels the dialog first, then opens this package's details screen in
                // system settings, with the result returning to the activity under request code
                // 101.
                dialogInterface.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 101);
                return;
            default:
                // Any other action assumes the activity is the image picker and that which is the
                // tapped row index into its albums list; another activity type throws
                // ClassCastException here.
                final PickImageForSlideshowActivity pickImageForSlideshowActivity = (PickImageForSlideshowActivity) activity;
                pickImageForSlideshowActivity.showAlbum(pickImageForSlideshowActivity.albums.get(which).albumPath);
                pickImageForSlideshowActivity.sortDialog.dismiss();
                return;
        }
    }
}
