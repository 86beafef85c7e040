/*
 * RecyclerView adapter that lists the app's stickers as label rows, followed by one extra row
 * holding only an "add label" button. reloadItems copies app.stickerList into items; each bound
 * row gets listeners that carry its position. Row size is derived from the screen width.
 */
package app.slideshow.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ScreenMetrics;
import app.handlers.RewindClickListener;
import app.models.LabelItem;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBar;

import java.util.ArrayList;

public final class LabelAdapter extends RecyclerView.Adapter {
	public PreviewActivity activity;
	public LayoutInflater inflater;
	public MyApplication app = MyApplication.instance;
	/**
	 * Holds the stickers followed by one blank placeholder, so the size is always the sticker
	 * count plus one.
	 */
	public ArrayList<LabelItem> items;

	public final class LabelViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout rootLayout;
		public ImageView thumbImage; // ivThumb
		public ImageView deleteButton; //btnDelete
		public TextView titleText; //tvTitleLabel
		public TextView addLabelButton; //btnAddLabel
		public RangeBar rangeBar; //rangebar1

		public LabelViewHolder(View view) {
			super(view);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rootViewData);
			thumbImage = (ImageView) view.findViewById(R.id.ivThumb);
			deleteButton = (ImageView) view.findViewById(R.id.btnDelete);
			titleText = (TextView) view.findViewById(R.id.tvTitleLabel);
			addLabelButton = (TextView) view.findViewById(R.id.btnAddLabel);
			rangeBar = (RangeBar) view.findViewById(R.id.rangebar1);

			// The add button starts hidden; onBindViewHolder decides per position whether it
			// shows.
			addLabelButton.setVisibility(View.GONE);
		}
	}

	public LabelAdapter(final PreviewActivity previewActivity) {
		activity = previewActivity;
		inflater = LayoutInflater.from(previewActivity);
		// Items must exist before the RecyclerView asks getItemCount, so they are loaded here.
		reloadItems();
	}

	/**
	 * Builds a fresh list on each call. Stickers added to the app afterwards appear only after
	 * this runs again.
	 */
	public final void reloadItems() {
		items = new ArrayList<LabelItem>();
		items.clear();
		if (app.stickerList.size() > 0) {
			for (int i = 0; i < app.stickerList.size(); ++i) {
				items.add(app.stickerList.get(i));
			}
		}
		// Trailing item that shows the "add label" button
		LabelItem createDefaultItem = new LabelItem();
		items.add(createDefaultItem);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
		LabelItem item = items.get(position);

		labelViewHolder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// The last position is always the placeholder. Its data row is hidden and only the add
		// button is wired, using RewindClickListener with argument 1.
		if (position == items.size() - 1) {
			labelViewHolder.rootLayout.setVisibility(View.GONE);
			labelViewHolder.addLabelButton.setVisibility(View.VISIBLE);
			labelViewHolder.addLabelButton.setOnClickListener(new RewindClickListener(this, 1));
		} else {
			// Both visibilities are set on every bind because a recycled holder may previously
			// have shown the placeholder.
			labelViewHolder.rootLayout.setVisibility(View.VISIBLE);
			labelViewHolder.addLabelButton.setVisibility(View.GONE);
			// Titles follow the list position, so "Label 0" is the first sticker.
			labelViewHolder.titleText.setText("Label " + position);
			labelViewHolder.thumbImage.setImageBitmap(item.thumbnail);

			labelViewHolder.rootLayout.setOnClickListener(new PositionClickListener(this, position));

			labelViewHolder.deleteButton.setOnClickListener(new DeleteLabelClickListener(this, position));

			// The range bar is restyled on every bind so recycled holders look the same.
			labelViewHolder.rangeBar.setBarColor(-1);
			labelViewHolder.rangeBar.setTickColor(0);
			labelViewHolder.rangeBar.setPinTextColor(-244664);
			labelViewHolder.rangeBar.setPinColor(-1);
			labelViewHolder.rangeBar.setConnectingLineColor(-1);
			labelViewHolder.rangeBar.setSelectorColor(-1);
			labelViewHolder.rangeBar.setSelectorBoundaryColor(-1);
			labelViewHolder.rangeBar.setTemporaryPins(false);

			// The end pin is clamped to the truncated total duration. For example, a duration of
			// 30.7 gives 30; endFrame 45 becomes 30 and endFrame 12 stays 12. startFrame is passed
			// unchanged.
			int maxVideoLength = (int) app.getTotalDuration();
			int endIndex = 0;
			if (item.endFrame < maxVideoLength) {
				endIndex = item.endFrame;
			} else {
				endIndex = maxVideoLength;
			}

			labelViewHolder.rangeBar.setTickEnd(maxVideoLength);
			labelViewHolder.rangeBar.setTickStart(0);
			labelViewHolder.rangeBar.setRangePinsByValue(item.startFrame, endIndex);

			// The change listener is bound to the position at bind time, like the click and delete
			// listeners above.
			labelViewHolder.rangeBar.setOnRangeBarChangeListener(
					new RangeChangeListener(this, position));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View view = inflater.inflate(R.layout.item_labels, viewGroup, false);
		// Rows are a sixth-and-a-half of the screen width. For width 1080 this gives 166, a margin
		// of 166/20 = 8 and a height of 166*5/4 = 207.
		int tempWidth = (int) (((float) ScreenMetrics.width) / 6.5f);
		int margin = tempWidth / 20;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (tempWidth * 5) / 4);
		params.setMargins(margin, margin, margin, margin);
		view.setLayoutParams(params);
		return new LabelViewHolder(view);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}
}
