/*
 * Shows a horizontal row of the stickers that ContainsDataValue.filterContaining returns for
 * presetDataFolders entry 11, and passes a tapped sticker's file path to the StickerPagerAdapter
 * that created this fragment, which turns it into a Bitmap.
 */
package sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import java.util.ArrayList;

import listener.StickerPathListener;
import model.StickerItem;

public class ChristmasStickerFragment extends Fragment implements StickerAdapter.StickerClickListener {

    public StickerPathListener listener;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_recyclerview, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerSticker);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // presetDataFolders needs an entry at index 11 when the view is created; it is read again
        // on every onCreateView.
        ArrayList<StickerItem> filterContaining = ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(11));
        RecyclerView recycler = this.recyclerView;
        recycler.setAdapter(new StickerAdapter(filterContaining, getActivity(), this));
        return inflate;
    }

    @Override
    public void onStickerClick(String path) {
        // listener is assigned by StickerPagerAdapter and cast back to it, so it must be that
        // adapter; taps before it is set are ignored.
        if (listener != null) {
            ((StickerPagerAdapter) listener).deliverBitmap(path);
        }
    }
}
