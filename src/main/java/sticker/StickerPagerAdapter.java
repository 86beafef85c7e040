/*
 * Serves five sticker fragments to a ViewPager and relays a tapped sticker back to the tab screen.
 * The constructor points each fragment's listener at this adapter, so a fragment's onStickerClick
 * ends in deliverBitmap, which decodes the file and hands the Bitmap to the StickerTabFragment
 * reached through host.
 */
package sticker;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import host.HostCallback;

import listener.StickerPathListener;

public final class StickerPagerAdapter extends FragmentPagerAdapter implements StickerPathListener {
    public Fragment[] fragments;
    public PagerHostListener host;

    public interface PagerHostListener {
    }

    public StickerPagerAdapter(FragmentManager fragmentManager, PagerHostListener hostListener) {
        // Only the visible page's fragment is moved to the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        LightStickerFragment lightFragment = new LightStickerFragment();
        lightFragment.listener = StickerPagerAdapter.this;

        HeartStickerFragment heartFragment = new HeartStickerFragment();
        heartFragment.listener = StickerPagerAdapter.this;

        ChristmasStickerFragment christmasFragment = new ChristmasStickerFragment();
        christmasFragment.listener = StickerPagerAdapter.this;

        FlowersStickerFragment flowers = new FlowersStickerFragment();
        flowers.listener = StickerPagerAdapter.this;

        FireworkStickerFragment fragment = new FireworkStickerFragment();
        fragment.listener = StickerPagerAdapter.this;
        // Array order fixes page order and must match getPageTitle: 0 Heart, 1 Light, 2 Christmas,
        // 3 Flowers, 4 Firework.
        this.fragments = new Fragment[]{

                heartFragment, lightFragment, christmasFragment, flowers, fragment};

        this.host = hostListener;
    }

    public void deliverBitmap(String str) {
        // host must be a HostCallback whose owner is a StickerTabFragment, or the casts throw; the
        // file is decoded only when that fragment has a listener, and a file BitmapFactory cannot
        // decode yields null.
        StickerTabFragment tabFragment = ((StickerTabFragment) ((HostCallback) host).owner);
        if (tabFragment.listener != null) {
            tabFragment.listener.onBitmapSelected(BitmapFactory.decodeFile(str));
        }

    }

    @Override
    public int getCount() {
        return this.fragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the prebuilt instances; the pager asks for an item only when no fragment for
        // that page is already in the fragment manager.
        return this.fragments[i];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position outside 0 to 4 gets an empty title.
        if (position == 0) {
            return "Heart";
        }
        if (position != 1) {
            return position == 2 ? "Christmas" : position == 3 ? "Flowers" : position == 4 ? "Firework" : "";
        }
            return "Light";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
