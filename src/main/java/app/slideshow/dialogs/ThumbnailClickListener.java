/*
 * Handles a tap on a strip row from SlideshowAdapter. An image row opens a dialog with a spinner
 * of delays, preselects the image's current delay and hands the Done button to
 * DelayPickerClickListener. A theme row records the row as the app's currentImage, shows the
 * single-theme panel and halts playback.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectImageForVideo;

import java.util.ArrayList;

public final class ThumbnailClickListener implements View.OnClickListener
{
    public final SlideshowAdapter this$0;
    public final ObjectImageForVideo val$item;
    public final int val$position;

    public ThumbnailClickListener(final SlideshowAdapter adapter, final ObjectImageForVideo val$item, final int val$position) {
        this.this$0 = adapter;
        this.val$item = val$item;
        this.val$position = val$position;
    }

    @Override
    public void onClick(final View view) {
        final SlideshowAdapter this$0 = this.this$0;
        final ObjectImageForVideo val$item = this.val$item;
        final int val$position = this.val$position;
        switch (val$item.type) {
            case IMAGE: {
                final Dialog dialog = new Dialog(this$0.activity);
                dialog.setContentView(R.layout.dialog_select_time_delay_of_img);
                // Clears the default window background so that only the dialog layout is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                final ArrayList<String> list = new ArrayList<String>();
                // Each entry has a leading tab and a trailing s. Both are stripped before parsing,
                // here and in DelayPickerClickListener.
                list.add("\t0.1s");
                list.add("\t0.5s");
                list.add("\t1.0s");
                list.add("\t1.5s");
                list.add("\t2.0s");
                list.add("\t3.0s");
                list.add("\t4.0s");
                list.add("\t5.0s");
                list.add("\t6.0s");
                list.add("\t7.0s");
                list.add("\t8.0s");
                list.add("\t9.0s");
                list.add("\t10.0s");
                list.add("\t11.0s");
                list.add("\t12.0s");
                list.add("\t13.0s");
                list.add("\t14.0s");
                list.add("\t15.0s");
                final Spinner spinner = (Spinner)dialog.findViewById(R.id.spinnder);
                spinner.setAdapter(new ArrayAdapter(this$0.activity, android.R.layout.simple_spinner_dropdown_item, list));
                // Uses the same rounding as the row label, so an image showing 1.5s matches the
                // "\t1.5s" entry.
                final float seconds = (float)(Math.round(this$0.items.get(val$position).image.duration / MyApplication.frameDuration * 10.0f) / 10.0);
                // Checks every entry without stopping. If the current delay is not listed, such as
                // 2.5s, no selection is made and the spinner keeps its first entry.
                for (int i = 0; i < list.size(); ++i) {
                    if (Float.parseFloat(list.get(i).replaceAll("\\s+", "").replace("s", "")) == seconds) {
                        spinner.setSelection(i);
                    }
                }
                final int imageIndex = this$0.items.get(val$position).index;
                ((TextView)dialog.findViewById(R.id.tvDone)).setOnClickListener(new DelayPickerClickListener(this$0, spinner, val$position, dialog));
                dialog.show();
                break;
            }

            case THEME: {
                // Records the tapped theme row in the app object before the panel is shown.
                this$0.app.currentImage = val$item;
                this$0.activity.singleThemePanel.setVisibility(View.VISIBLE);
                final PreviewActivity activity = this$0.activity;
                // Playback is halted in three steps: the playback controller is paused, the
                // progress updater, which may be null, is flagged as stopped, and the activity's
                // player is paused.
                activity.playbackController.pause();
                final PreviewActivity.ProgressUpdater progressUpdater = activity.progressUpdater;
                if (progressUpdater != null) {
                    progressUpdater.stopped = true;
                }
                activity.pausePlayer();
                break;
            }

            default:
                break;
        }
    }
}
