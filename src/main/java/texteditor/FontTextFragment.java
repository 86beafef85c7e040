/*
 * Shows the available fonts as a five-column grid. The list comes from the shared
 * ConfigValues.fonts field and feeds a FontAdapter whose selection callback wraps this fragment.
 */
package texteditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.FontAdapter;

import callbacks.ColorCallback;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;

import java.util.ArrayList;

import listeners.FontPickerCallback;

public class FontTextFragment extends Fragment implements FontAdapter.FontSelectionListener {
    public ColorCallback editor;
    public ArrayList fonts;
    public RecyclerView fontList;

    @Override
    public final void onFontSelected(String str) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_font, container, false);
        // The field refers to the same list object as ConfigValues.fonts, so changes made through
        // either are seen by both.
        fonts = ConfigValues.fonts;
        fontList = (RecyclerView) view.findViewById(R.id.recycler_font);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        fontList.setLayoutManager(gridLayoutManager);
        FontAdapter fontAdapter = new FontAdapter(getActivity(), new FontPickerCallback(this), fonts);

        fontList.setAdapter(fontAdapter);
        return view;
    }
}
