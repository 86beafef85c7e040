package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

// Cancel of the "grant them?" question: the permissions stay refused and the screen closes.
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
