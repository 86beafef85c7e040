package ir.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdItem;
import app.ads.SharedAdItems;
import ir.brideren.photovideomaker.R;

@RunWith(RobolectricTestRunner.class)
public class MainAdsFullScreenTest {

    /** J7: the house-ads screen lists the shared house ads and closes on back; with none it closes saying the server is busy. */
    @Test
    public void listsTheHouseAdsOrClosesWhenThereAreNone() {
        // Android creates the manifest's providers at start (Picasso's among them); Robolectric only when asked.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SharedAdItems.items.clear();
        MainAdsFullScreen empty = Robolectric.buildActivity(MainAdsFullScreen.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("Server is Busy!", ShadowToast.getTextOfLatestToast());

        SharedAdItems.items.add(new AdItem());
        SharedAdItems.items.add(new AdItem());
        MainAdsFullScreen screen = Robolectric.buildActivity(MainAdsFullScreen.class).setup().get();
        assertFalse(screen.isFinishing());
        RecyclerView list = screen.findViewById(R.id.gridViewAds);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(list.findViewHolderForAdapterPosition(1));
        screen.findViewById(R.id.btnBackPhoto).performClick();
        assertTrue(screen.isFinishing());
        SharedAdItems.items.clear();
    }
}
