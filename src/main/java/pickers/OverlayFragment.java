/*
 * Builds a scrolling row of nine text buttons, one for each data folder from 2 to 10, each
 * labelled with the folder name after its first '/'. A click calls openSheet with that folder
 * index, and openSheet maps the index to one ToolClickCallback method. Folder 10 reaches
 * applyTextFragment through the default branch.
 */
package pickers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import callbacks.ToolClickCallback;

import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

// One button per overlay folder of the data pack (folders 2 to 10); each opens that folder's sheet.
public class OverlayFragment extends Fragment {
    public ToolClickCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scroll = new HorizontalScrollView(getActivity());
        LinearLayout row = new LinearLayout(getActivity());
        // Covers 2 to 10 inclusive, so presetDataFolders needs at least 11 entries or get throws.
        for (int folder = 2; folder <= 10; folder++) {
            String name = ContainsDataValue.presetDataFolders.get(folder);
            TextView button = new TextView(getActivity());
            // "Stickers/Hearts" becomes "Hearts", and "x/y/z" becomes "y/z". A name with no '/'
            // gives indexOf -1, so substring(0) keeps the whole name.
            button.setText(name.substring(name.indexOf('/') + 1));
            button.setPadding(24, 24, 24, 24);
            button.setTextColor(Color.WHITE);
            // The lambda needs an effectively final copy, because the loop variable changes.
            int sheet = folder;
            button.setOnClickListener(v -> openSheet(sheet));
            row.addView(button);
        }
        scroll.addView(row);
        return scroll;
    }

    private void openSheet(int folder) {
        // Checked at click time, so a listener set after the view is built still works; before
        // then, clicks do nothing.
        if (listener == null) {
            return;
        }
        switch (folder) {
            case 2:
                listener.applyFontFragment();
                break;
            case 3:
                listener.applyTunesFragment();
                break;
            case 4:
                listener.applyShadowFragment();
                break;
            case 5:
                listener.applyHighlightFragment();
                break;
            case 6:
                listener.applySpacingFragment();
                break;
            case 7:
                listener.applyEmojiFragment();
                break;
            case 8:
                listener.applyStickerFragment();
                break;
            case 9:
                listener.applyEmojiSheet();
                break;
            // Reached by folder 10, the only index in the loop without its own case.
            default:
                listener.applyTextFragment();
                break;
        }
    }
}
