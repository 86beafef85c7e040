/*
 * Handles a tap on one effect cell. A tap on the already checked item does nothing. Otherwise
 * playback is stopped and paused, the application's selected zip path is set, and then either the
 * effect frames are cleared (position 0) or the zip is extracted through EffectUnzipper into
 * dataDir/datasourceEffect<folder>/<name>/<name>. MyApplication.isEffectLoading prevents a second
 * extraction while one is running; this class sets it back to false only on clear or on failure.
 */
package app.slideshow.dialogs;

import android.view.View;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import tasks.EffectUnzipper;
import model.EffectItem;
import util.ToastHelper;

import java.io.File;

public final class EffectClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final EffectAdapter.EffectHolder holder;
    public final EffectItem item;
    public final int position;

    public EffectClickListener(EffectAdapter effectAdapter, EffectAdapter.EffectHolder effectHolder, EffectItem effectItem, int i) {
        this.adapter = effectAdapter;
        this.holder = effectHolder;
        this.item = effectItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EffectAdapter effectAdapter = this.adapter;
        EffectAdapter.EffectHolder effectHolder = this.holder;
        EffectItem effectItem = this.item;
        int i = this.position;
        // The hidden check box, set during binding, shows whether this item is already the applied
        // effect.
        if (!effectHolder.checkBox.isChecked()) {
            effectAdapter.activity.playbackController.stop();
            PreviewActivity.ProgressUpdater progressUpdater = effectAdapter.activity.progressUpdater;
            if (progressUpdater != null) {
                progressUpdater.stopped = true;
            }
            effectAdapter.activity.pausePlayer();
            // Set before any loading, so the next rebind already shows this item as selected.
            effectAdapter.app.effectZipPath = effectItem.zipPath;
            // The first item removes the effect
            if (i == 0) {
                MyApplication.isEffectLoading = false;
                effectAdapter.app.effectFrames.clear();
                effectAdapter.activity.applyImageEffects(effectAdapter.app.effectFrames);
                // Rebinds all cells so the cleared selection is drawn.
                effectAdapter.notifyDataSetChanged();
            } else if (!MyApplication.isEffectLoading) {
                MyApplication.isEffectLoading = true;
                View effectLoaderView = effectAdapter.activity.effectLoaderView;
                if (effectLoaderView != null) {
                    effectLoaderView.setVisibility(View.VISIBLE);
                }
                PreviewActivity previewActivity = effectAdapter.activity;
                EffectUnzipper effectUnzipper = new EffectUnzipper(previewActivity, effectAdapter, effectAdapter.folder);
                String zipPath = effectItem.zipPath;
                // The name is the zip file name without .zip; for example, /a/b/fire.zip gives
                // fire and a target of datasourceEffect<folder>/fire/fire.
                String effectName = zipPath.substring(zipPath.lastIndexOf("/") + 1).replace(".zip", "");
                File dataDir = MyApplication.dataDir;
                String targetPath = "datasourceEffect" + effectUnzipper.folder + "/" + effectName + "/" + effectName;
                if (!(effectUnzipper.targetDir = new File(dataDir, targetPath)).exists()) {
                    effectUnzipper.targetDir.mkdirs();
                }
                try {
                    effectUnzipper.unzip(new File(zipPath), effectUnzipper.targetDir);
                } catch (Exception e) {
                    MyApplication.isEffectLoading = false;
                    if (effectLoaderView != null) {
                        effectLoaderView.setVisibility(View.GONE);
                    }
                    ToastHelper.show(previewActivity, "Error!");
                    e.printStackTrace();
                }
            }
        }
    }
}
