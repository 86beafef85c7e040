/*
 * Click handler on the home screen that opens the folder list screen. It builds the intent from
 * the home activity's context field and starts it directly, with no extras and no permission
 * request.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.syroza.selectdata.activity.ViewAllFolderActivity;

public final class OpenFolderListClickListener implements View.OnClickListener {
    public final MainHomeApplication app;

    public OpenFolderListClickListener(MainHomeApplication mainHomeApplication) {
        this.app = mainHomeApplication;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.app.context, ViewAllFolderActivity.class);
        this.app.startActivity(intent);
    }
}
