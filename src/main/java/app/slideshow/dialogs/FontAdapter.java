/*
 * Shows a list row for each font file path, with the row's text view using the typeface loaded
 * from that path. getCount reads fontPaths rather than the ArrayAdapter's own storage. getView
 * inflates a fresh row on each call and applies the typeface for its position. A path that fails
 * to load leaves the row with the layout's default typeface.
 */
package app.slideshow.dialogs;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.brideren.photovideomaker.R;

import java.util.ArrayList;

public final class FontAdapter extends ArrayAdapter<String> {
    public Activity activity;
    public ArrayList<String> fontPaths;

    public FontAdapter(Activity activity, ArrayList<String> fontPaths) {
        super(activity, R.layout.item_slideshow_creator_fonts);
        this.activity = activity;
        this.fontPaths = fontPaths;
    }

    @Override
    public final int getCount() {
        // The super constructor receives no list, so the count must come from fontPaths.
        return this.fontPaths.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = this.activity.getLayoutInflater().inflate(R.layout.item_slideshow_creator_fonts, null, true);
        TextView textView = itemView.findViewById(R.id.text_item);
        String fontPath = this.fontPaths.get(i);
        try {
            // Loads the font file again every time a row is drawn; an error is only logged.
            Typeface typeface = Typeface.createFromFile(fontPath);
            textView.setTypeface(typeface, Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }
}
