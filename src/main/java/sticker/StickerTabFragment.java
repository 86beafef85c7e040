/*
 * Hosts the sticker tabs: a ViewPager backed by StickerPagerAdapter and a TabLayout showing its
 * page titles in the slabo font. Chosen stickers come back from the pager as Bitmaps and are
 * passed to listener, which a caller must set; while it is null, taps decode nothing.
 */
package sticker;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import host.HostCallback;

import ir.brideren.photovideomaker.R;

public class StickerTabFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public BitmapCallback listener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_image_sticker, viewGroup, false);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tablayoutSticker);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpagerSticker);
        FragmentManager manager = getChildFragmentManager();
        // Nested pages need the child fragment manager; deliverBitmap reads the owner of this
        // HostCallback, built from this fragment, to reach listener.
        this.viewPager.setAdapter(new StickerPagerAdapter(manager, new HostCallback(this, 3)));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // apply the custom font to every tab title
        ViewGroup tabStrip = (ViewGroup) this.tabLayout.getChildAt(0);
        // Runs after setupWithViewPager because the tab views and their TextViews exist only then;
        // the font is loaded again for each TextView found.
        int childCount = tabStrip.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            int tabChildCount = tabView.getChildCount();
            for (int i2 = 0; i2 < tabChildCount; i2++) {
                View childAt = tabView.getChildAt(i2);
                if (childAt instanceof TextView) {
                    ((TextView) childAt).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/slabo.ttf"));
                }
            }
        }
        return inflate;
    }

    /**
     * Receives sticker Bitmaps; StickerPagerAdapter calls onBitmapSelected with the decoded,
     * possibly null, image.
     */
    public interface BitmapCallback {
        void onBitmapSelected(Bitmap bitmap);

        void onBitmapReady(Bitmap bitmap);
    }
}
