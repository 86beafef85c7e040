/*
 * Opens a full-screen dialog for editing the frame range of one musicList entry. The editable
 * RangeBar shows the entry's start and end, clamped to the adapter's totalFrames, with text labels
 * that FrameRangeTextListener receives. Below it, every other entry is shown as a disabled
 * RangeBarLitle on the same scale. Only the Done button, through CloseDialogRefreshListener,
 * closes the dialog.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBar;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBarLitle;

public final class RangeBarDialogClickListener implements View.OnClickListener {
	public final TextEditorAdapter owner;
	public final int index;

	public RangeBarDialogClickListener(TextEditorAdapter parent, int position) {
		owner = parent;
		index = position;
	}

	@Override
	public final void onClick(View view) {
		TextEditorAdapter adapter = owner;
		int musicPosition = index;
		Dialog dialog = new Dialog(adapter.activity, android.R.style.Theme_Black_NoTitleBar);
		// The dialog cannot be cancelled, so the back key does nothing and Done is the only way
		// out.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.slideshow_creator_dialog_cuttom_rangerbar);
		LinearLayout rootLayout = dialog.findViewById(R.id.rootRangers);
		TextView currentMusicName = dialog.findViewById(R.id.tvContentSelect);
		String musicName = MyApplication.musicList.get(musicPosition).text;
		currentMusicName.setText(musicName);
		RangeBar rangeBar1 = dialog.findViewById(R.id.rangebar1);
		rangeBar1.setBarColor(Color.BLACK);
		rangeBar1.setTickColor(Color.TRANSPARENT);
		rangeBar1.setPinTextColor(Color.WHITE);
		rangeBar1.setPinColor(-16720385);
		rangeBar1.setConnectingLineColor(-2993085);
		rangeBar1.setSelectorColor(-2993085);
		rangeBar1.setSelectorBoundaryColor(13784131);
		// The editable bar spans 0 to totalFrames, and the pins are kept inside it below.
		rangeBar1.setTickEnd((float) adapter.totalFrames);

		int leftIndex;
		int rightIndex;
		rangeBar1.setTickStart(0);
		// Clamp the selected range to the available length
		if (MyApplication.musicList.get(musicPosition).startFrame > adapter.totalFrames) {
			// A start past the end of the scale resets the whole range. With totalFrames 100,
			// start 120 and end 150 become 0..100.
			leftIndex = 0;
			rightIndex = adapter.totalFrames;
		} else if (MyApplication.musicList.get(musicPosition).endFrame > adapter.totalFrames) {
			// Only the end is out of range here, so start 40 and end 150 become 40..100.
			leftIndex = MyApplication.musicList.get(musicPosition).startFrame;
			rightIndex = adapter.totalFrames;
		} else {
			// Both values fit and are used as stored. Start is never compared with end.
			leftIndex = MyApplication.musicList.get(musicPosition).startFrame;
			rightIndex = MyApplication.musicList.get(musicPosition).endFrame;
		}
		rangeBar1.setRangePinsByValue(leftIndex, rightIndex);
		TextView leftIndexValue = dialog.findViewById(R.id.leftIndexValue);
		TextView rightIndexValue = dialog.findViewById(R.id.rightIndexValue);
		// The values are inserted as strings into the formatted start and end titles.
		leftIndexValue.setText(
				String.format(adapter.activity.getString(R.string.str_title_start_frame),
						leftIndex + ""));
		rightIndexValue.setText(
				String.format(adapter.activity.getString(R.string.str_title_end_frame),
						rightIndex + ""));

		// The listener gets both labels and the entry position, so it can update them and the
		// entry as the pins move.
		rangeBar1.setOnRangeBarChangeListener(
				new FrameRangeTextListener(adapter, leftIndexValue, rightIndexValue, musicPosition));

		// Show the other entries' ranges read-only below the editable one
		for (int i = 0; i < MyApplication.musicList.size(); ++i) {
			// The entry being edited is skipped; every other entry gets a title line and a
			// read-only bar.
			if (i != musicPosition) {
				TextView tvTitleSong = new TextView(adapter.activity);
				tvTitleSong.setTextColor(-2013265920);
				tvTitleSong.setMaxLines(1);
				tvTitleSong.setEllipsize(TextUtils.TruncateAt.END);
				tvTitleSong.setPadding(10, 0, 10, 0);
				tvTitleSong.setText(MyApplication.musicList.get(i).text);
				RangeBarLitle rangeBar = new RangeBarLitle(adapter.activity);
				// Disabled, so these bars only display the other entries' ranges.
				rangeBar.setEnabled(false);
				rangeBar.setTickInterval(1.0f);
				rangeBar.setBarColor(-2013265920);
				rangeBar.setTickColor(Color.TRANSPARENT);
				rangeBar.setPinTextColor(-1996488705);
				rangeBar.setPinColor(-2013209089);
				rangeBar.setConnectingLineColor(-1999481789);
				rangeBar.setSelectorColor(-1999481789);
				rangeBar.setSelectorBoundaryColor(13784131);
				// They use the same totalFrames scale as the editable bar so the ranges line up,
				// but their values are not clamped.
				rangeBar.setTickEnd((float) adapter.totalFrames);
				rangeBar.setTickStart(0);
				rangeBar.setRangePinsByValue(MyApplication.musicList.get(i).startFrame, MyApplication.musicList.get(i).endFrame);
				rootLayout.addView(tvTitleSong);
				rootLayout.addView(rangeBar);
			}
		}

		// Done gets the adapter and the dialog so it can refresh state and close.
		dialog.findViewById(R.id.buttonDone).setOnClickListener(new CloseDialogRefreshListener(adapter, dialog));
		dialog.show();
	}
}
