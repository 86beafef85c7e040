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

    public FontAdapter(Activity activity2, ArrayList<String> arrayList) {
        super(activity2, R.layout.item_slideshow_creator_fonts);
        this.activity = activity2;
        this.fontPaths = arrayList;
    }

    @Override
    public final int getCount() {
        return this.fontPaths.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Activity activity2 = this.activity;
        View inflate = activity2.getLayoutInflater().inflate(R.layout.item_slideshow_creator_fonts, null, true);
        TextView textView = (TextView) inflate.findViewById(R.id.text_item);
        String str = this.fontPaths.get(i);
        try {
            Typeface createFromFile = Typeface.createFromFile(str);
            textView.setTypeface(createFromFile, Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }
}
