/*
 * Backs the slideshow editor's list of text overlays and holds the routines that turn one
 * overlay's frame range into per-frame animation data. The entries live in the shared
 * MyApplication.musicList. refreshItems copies them into textFrames and appends an "Add Text"
 * placeholder. onBindViewHolder draws that last row as the add button and each earlier row as an
 * editable overlay. Each generate method reads musicList at the given index, builds lists from the
 * item's startFrame to endFrame, stores them on that item and sets animationType to a code from 1
 * to 7 naming the filled lists. drawTextFrame renders one item onto a caller's canvas.
 */
package app.slideshow.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ScreenMetrics;
import app.slideshow.model.KeyframeItem;
import app.slideshow.model.TextFrameItem;
import app.sticker.RangeBarClickListener;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import java.util.ArrayList;
import java.util.Random;

public final class TextEditorAdapter extends RecyclerView.Adapter {

    /**
     * Holds the musicList entries in the same order plus the placeholder as the final element, so
     * any index below the last matches the same index in musicList.
     */
    public ArrayList<TextFrameItem> textFrames = new ArrayList<>();
    public int totalFrames;
    public LayoutInflater inflater;
    public Activity activity;
    public MyApplication app;

    public TextEditorAdapter(Activity activity, int totalFrames) {
        this.totalFrames = totalFrames;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.app = MyApplication.instance;
    }

    /**
     * Rebuilds textFrames from musicList. Call it after musicList changes, because binding and the
     * row listeners rely on positions matching between the two lists and on the placeholder being
     * last.
     */
    public final void refreshItems() {

        textFrames.clear();
        for (int i = 0; i < MyApplication.musicList.size(); i++) {
            textFrames.add(MyApplication.musicList.get(i));
        }

        // Placeholder entry shown as the "add text" button
        TextFrameItem dummyObject = new TextFrameItem();
        dummyObject.text = "Add Text";
        textFrames.add(dummyObject);

        notifyDataSetChanged();
    }

    /**
     * Rebinds the current rows without rebuilding textFrames, so it shows edits to existing items
     * but not added or removed ones.
     */
    public final void refreshState() {
        notifyDataSetChanged();
    }

    public final void refreshAdapter() {
        refreshItems();
    }

    /**
     * Builds a fade-in, a hold and a fade-out for both the text and the shadow color. It needs at
     * least 30 frames between startFrame and endFrame; a shorter item only gets a toast and is
     * left unchanged. Each list ends with duration + 1 entries: 15 fading in, duration - 29 at
     * full color and 15 fading out. For duration 30 that is 15 + 1 + 15 = 31.
     */
    public final void generateGradientColors(int position) {

        ArrayList<Integer> list_colors;
        ArrayList<Integer> list_altcolors;

        int startFrame = MyApplication.musicList.get(position).startFrame;
        int duration = MyApplication.musicList.get(position).endFrame - startFrame;

        if (duration >= 30) {
            list_colors = new ArrayList<>();
            int _color = MyApplication.musicList.get(position).textColor;
            // Keeps only the RGB bits as six hex digits; the alpha is supplied per frame below.
            String colorString = String.format("#%06X", _color & 0xFFFFFF);

            list_altcolors = new ArrayList<>();
            int _altcolor = MyApplication.musicList.get(position).shadowColor;
            String altcolorString = String.format("#%06X", _altcolor & 0xFFFFFF);

            String transparency;
            for (int i = 0; i < 15; ++i) {

                switch (i) {
                    case 0:
                        transparency = "#0";
                        break;
                    case 1:
                        transparency = "#1";
                        break;
                    case 2:
                        transparency = "#2";
                        break;
                    case 3:
                        transparency = "#3";
                        break;
                    case 4:
                        transparency = "#4";
                        break;
                    case 5:
                        transparency = "#5";
                        break;
                    case 6:
                        transparency = "#6";
                        break;
                    case 7:
                        transparency = "#7";
                        break;
                    case 8:
                        transparency = "#8";
                        break;
                    case 9:
                        transparency = "#9";
                        break;
                    case 10:
                        transparency = "#A";
                        break;
                    case 11:
                        transparency = "#B";
                        break;
                    case 12:
                        transparency = "#C";
                        break;
                    case 13:
                        transparency = "#D";
                        break;
                    case 14:
                        transparency = "#E";
                        break;
                    default:
                        transparency = "#f";
                        break;
                }

                // Replacing "#" with the step digit and "F" puts an alpha byte in front. For step
                // 2 and "#FF0000" this parses "#2FFF0000", alpha 0x2F, so alpha climbs from 0x0F
                // to 0xEF across the 15 steps.
                int newColor = Color.parseColor(colorString.replace("#", transparency + "F"));
                int newAltcolor = Color.parseColor(altcolorString.replace("#", transparency + "F"));

                list_colors.add(newColor);
                list_altcolors.add(newAltcolor);
            }

            // Full-strength frames. This loop adds duration - 29 entries; its indices only count
            // entries and are not frame positions.
            for (int i = 15; i <= duration - 15; ++i) {
                list_colors.add(_color);
                list_altcolors.add(_altcolor);
            }

            int counter = 0;
            for (int i = duration - 15; i < duration; ++i) {

                String transp = "#f";

                ++counter;
                // counter runs from 1 to 15, giving the digits E, D, C, B, A and then 15 - counter
                // from 9 down to 0. Alpha therefore falls from 0xEF to 0x0F, mirroring the
                // fade-in.
                switch (counter) {
                    case 1:
                        transp = "#E";
                        break;
                    case 2:
                        transp = "#D";
                        break;
                    case 3:
                        transp = "#C";
                        break;
                    case 4:
                        transp = "#B";
                        break;
                    case 5:
                        transp = "#A";
                        break;
                    default:
                        transp = "#" + (15 - counter);
                        break;
                }

                int newColor = Color.parseColor(colorString.replace("#", transp + "F"));
                int newAltcolor = Color.parseColor(altcolorString.replace("#", transp + "F"));

                list_colors.add(newColor);
                list_altcolors.add(newAltcolor);
            }

            MyApplication.musicList.get(position).colors = list_colors;
            MyApplication.musicList.get(position).shadowColors = list_altcolors;
            // Code 1 marks that colors and shadowColors hold per-frame values.
            MyApplication.musicList.get(position).animationType = 1;
        } else {
            Toast.makeText(activity, activity.getString(R.string.str_not_30_frame), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills colors and shadowColors with random opaque colors, duration + 1 entries each. The
     * first two frames use the initial pair; after that a new text and shadow color are drawn
     * every third frame, so frames 2 to 4 share one pair and frames 5 to 7 the next. If endFrame
     * is before startFrame the loop never runs and the item is left as it was.
     */
    public final void generateRandomColors(int position) {

        ArrayList<Integer> list = new ArrayList<>();
        ArrayList<Integer> alist = new ArrayList<>();

        int startFrame = MyApplication.musicList.get(position).startFrame;
        int duration = MyApplication.musicList.get(position).endFrame - startFrame;

        Random rnd = new Random();
        int a = 255;
        int r = rnd.nextInt(256);
        int g = rnd.nextInt(256);
        int b = rnd.nextInt(256);

        int c = Color.argb(a, r, g, b);

        a = 255;
        r = rnd.nextInt(256);
        g = rnd.nextInt(256);
        b = rnd.nextInt(256);

        int ac = Color.argb(a, r, g, b);

        int counter = 0;
        for (int i = 0; i <= duration; ++i) {
            ++counter;
            if (counter >= 3) {
                a = 255;
                r = rnd.nextInt(256);
                g = rnd.nextInt(256);
                b = rnd.nextInt(256);
                c = Color.argb(a, r, g, b);

                a = 255;
                r = rnd.nextInt(256);
                g = rnd.nextInt(256);
                b = rnd.nextInt(256);
                ac = Color.argb(a, r, g, b);

                counter = 0;
            }

            list.add(c);
            alist.add(ac);

            // Assigned inside the loop, so the item refers to the same growing lists from the
            // first frame on; the final state equals one assignment after the loop.
            MyApplication.musicList.get(position).colors = list;
            MyApplication.musicList.get(position).shadowColors = alist;
            MyApplication.musicList.get(position).animationType = 2;
        }

    }

    /**
     * Horizontal slide: x starts at 0 and moves 10 per frame whatever the item's current
     * positionX, while y stays at positionY. Duration 2 gives x values 0, 10 and 20.
     */
    public final void generateXKeyframes(int position) {

        int startFrame = MyApplication.musicList.get(position).startFrame;
        int duration = MyApplication.musicList.get(position).endFrame - startFrame;

        float textY = MyApplication.musicList.get(position).positionY;

        ArrayList<KeyframeItem> framesList = new ArrayList<>();

        for (int i = 0; i <= duration; ++i) {
            KeyframeItem item = new KeyframeItem();
            item.x = (i * 10);
            item.y = textY;
            framesList.add(item);
        }

        MyApplication.musicList.get(position).positions = framesList;
        MyApplication.musicList.get(position).animationType = 3;

    }

    /**
     * Vertical counterpart of generateXKeyframes: y runs 0, 10, 20, and so on whatever the item's
     * positionY, while x stays at positionX.
     */
    public final void generateYKeyframes(int position) {

        int startFrame = MyApplication.musicList.get(position).startFrame;
        int duration = MyApplication.musicList.get(position).endFrame - startFrame;

        float textX = MyApplication.musicList.get(position).positionX;

        ArrayList<KeyframeItem> framesList = new ArrayList<>();

        for (int i = 0; i <= duration; ++i) {
            KeyframeItem item = new KeyframeItem();
            item.x = textX;
            item.y = (i * 10);

            framesList.add(item);
        }

        MyApplication.musicList.get(position).positions = framesList;
        MyApplication.musicList.get(position).animationType = 4;

    }

    /**
     * Moves the text upward from where it sits: y starts at positionY and drops by 10 per frame.
     * positionY 500 gives 500, 490, 480, and long ranges reach negative values.
     */
    public final void generateYDescendingKeyframes(int position) {

        int startFrame = MyApplication.musicList.get(position).startFrame;
        int duration = MyApplication.musicList.get(position).endFrame - startFrame;

        float textX = MyApplication.musicList.get(position).positionX;
        float textY = MyApplication.musicList.get(position).positionY;

        ArrayList<KeyframeItem> framesList = new ArrayList<>();

        for (int i = 0; i <= duration; ++i) {
            KeyframeItem item = new KeyframeItem();
            item.x = textX;
            item.y = textY - (i * 10);

            framesList.add(item);
        }

        MyApplication.musicList.get(position).positions = framesList;
        MyApplication.musicList.get(position).animationType = 5;

    }

    /**
     * Growth is capped at 40 frames, or at the whole range if that is shorter. Both branches step
     * by 2 per frame, so size equals 2 × i up to the cap and then holds. Duration 50 gives 0, 2,
     * ..., 80 for frames 0 to 40 and 80 for frames 41 to 50.
     */
    public final void generateGrowingSizes(int position) {

        int startFrame = MyApplication.musicList.get(position).startFrame;
        int duration = MyApplication.musicList.get(position).endFrame - startFrame;

        ArrayList<Integer> list = new ArrayList<>();

        int size = 0;
        int growFrames = 40;

        if (duration < 40) {
            growFrames = duration;
        }

        for (int i = 0; i <= duration; ++i) {

            if (i <= growFrames) {
                if (i <= 12) {
                    size = i * 2;
                } else {
                    // Reading the previous entry is valid because the loop starts at 0, so entries
                    // for all earlier frames already exist.
                    size = list.get(list.size() - 1) + 2;
                }

            } else {
                size = list.get(list.size() - 1);
            }

            list.add(size);
        }

        MyApplication.musicList.get(position).textSizes = list;
        MyApplication.musicList.get(position).animationType = 6;

    }

    /**
     * Counts down from the item's current textSize by 2 per entry, clamped at 0, and the first
     * entry is already reduced. The loop runs from duration + 1 down to 0, producing duration + 2
     * entries. textSize 10 with duration 7 gives 8, 6, 4, 2, 0, 0, 0, 0, 0.
     */
    public final void generateShrinkingSizes(int position) {

        int startFrame = MyApplication.musicList.get(position).startFrame;
        int duration = MyApplication.musicList.get(position).endFrame - startFrame;

        ArrayList<Integer> fadeList = new ArrayList<>();

        int fade = MyApplication.musicList.get(position).textSize;

        int n = duration + 1;
        for (int i = n; i >= 0; --i) {
            if (fade <= 0) {
                fade = 0;
            } else {
                fade -= 2;
                if (fade <= 0) {
                    fade = 0;
                }
            }

            fadeList.add(fade);
        }

        MyApplication.musicList.get(position).textSizes = fadeList;
        MyApplication.musicList.get(position).animationType = 7;

    }

    /**
     * Redraws one musicList item. The CLEAR fill wipes earlier drawing so repeated calls do not
     * stack text. The paint then takes the item's font, color, size and shadow, and the text is
     * drawn at positionX, positionY. The bitmap is set on imageView afterward, so the preview
     * changes only if canvas draws into that bitmap.
     */
    public static void drawTextFrame(final int position, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // With no fontPath the paint keeps whatever typeface it already had.
        if (MyApplication.musicList.get(position).fontPath != null)
            paint.setTypeface(Typeface.createFromFile(MyApplication.musicList.get(position).fontPath));
        paint.setColor(MyApplication.musicList.get(position).textColor);
        // Stored sizes are multiplied by MyApplication.scaleFactor in TextSizeSeekListener, so
        // dividing here gives back the seek-bar value.
        paint.setTextSize(MyApplication.musicList.get(position).textSize / MyApplication.scaleFactor);
        paint.setShadowLayer(MyApplication.musicList.get(position).shadowRadius, MyApplication.musicList.get(position).shadowDx,
                MyApplication.musicList.get(position).shadowDy, MyApplication.musicList.get(position).shadowColor);
        canvas.drawText(MyApplication.musicList.get(position).text,
                MyApplication.musicList.get(position).positionX,
                MyApplication.musicList.get(position).positionY, paint);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TextViewHolder holder2 = (TextViewHolder) holder;

        // The last row is the placeholder added by refreshItems. It shows only the add button,
        // whose RangeBarClickListener is built with this adapter and 2.
        if (position == textFrames.size() - 1) {
            holder2.addTextButton.setVisibility(View.VISIBLE);
            holder2.contentContainer.setVisibility(View.GONE);
            holder2.addTextButton.setOnClickListener(new RangeBarClickListener(this, 2));
        } else {
            holder2.addTextButton.setVisibility(View.GONE);
            holder2.contentContainer.setVisibility(View.VISIBLE);

            TextFrameItem frame = textFrames.get(position);
            holder2.contentView.setText(frame.text);
            holder2.contentView.setTextColor(frame.textColor);
            // startFrame 10 and endFrame 40 show as "30f" and "10 -> 40".
            holder2.durationView.setText(frame.endFrame - frame.startFrame + "f");
            holder2.rangeView.setText(frame.startFrame + " -> " + frame.endFrame);

            // A null or unreadable fontPath throws here; the row then keeps its current typeface
            // and only a log line is written.
            try {
                Typeface tf = Typeface.createFromFile(frame.fontPath);
                holder2.contentView.setTypeface(tf, Typeface.NORMAL);
            } catch (Exception e) {
                Log.i("Typeface", "Null from TextFrameAdapter.java");
            }

            // Each listener captures this position, which indexes both textFrames and musicList.
            holder2.contentView.setOnClickListener(new TextEditClickListener(this, holder2, position));
            holder2.timeButton.setOnClickListener(new RangeBarDialogClickListener(this, position));
            holder2.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
            holder2.optionButton.setOnClickListener(new OpenTextEditorListener(this, position));
        }
    }

    /**
     * Rows fill the parent's width and take their height and margins from the screen width: 1080
     * px gives size 154, height 192 and 7 px margins.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        View inflate = inflater.inflate(R.layout.slideshow_creator_item_resize_text, view, false);

        int size = (int) (ScreenMetrics.width / 7f);
        int w = FrameLayout.LayoutParams.MATCH_PARENT;
        int h = size * 5 / 4;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.setMargins(size / 20, size / 20, size / 20, size / 20);
        inflate.setLayoutParams(params);

        TextViewHolder holder = new TextViewHolder(inflate);
        return holder;
    }

    /**
     * Includes the placeholder, so after refreshItems this is musicList's size plus one.
     */
    @Override
    public final int getItemCount() {
        return textFrames.size();
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView addTextButton;
        public TextView durationView;
        public TextView rangeView;
        public ImageView deleteButton;
        public ImageView optionButton;
        public ImageView timeButton;
        public RelativeLayout contentContainer;

        /**
         * The defaults hide the add button and show the content area; onBindViewHolder then
         * switches them for each row.
         */
        public TextViewHolder(View view) {
            super(view);

            contentView = view.findViewById(R.id.tvContent);
            addTextButton = view.findViewById(R.id.btnAddTextOnVideo);
            addTextButton.setVisibility(View.GONE);

            durationView = view.findViewById(R.id.tvTimeShow);
            rangeView = view.findViewById(R.id.tvTimeShowSpace);
            deleteButton = view.findViewById(R.id.buttonDeleteContent);
            optionButton = view.findViewById(R.id.buttonOption);
            timeButton = view.findViewById(R.id.buttonTextTime);
            contentContainer = view.findViewById(R.id.viewContent);
            contentContainer.setVisibility(View.VISIBLE);
        }
    }
}
