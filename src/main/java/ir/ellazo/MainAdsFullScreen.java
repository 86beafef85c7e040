/*
 * Lists the shared ad items in a one-column vertical RecyclerView with a back button, or closes at
 * once with a toast when there are no items.
 */
package ir.ellazo;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsMoreAdapter;
import app.ads.DismissOrFinishListener;
import app.ads.SharedAdItems;

import ir.brideren.photovideomaker.R;

public class MainAdsFullScreen extends AppCompatActivity {

    public RecyclerView adsRecyclerView;
    public static final int DEFAULT_FLAG =
            0;
    @Override
    public final void onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list_ads_more);

        // The screen is only built when SharedAdItems already holds items.
        if (SharedAdItems.items.size() > 0) {
            this.adsRecyclerView = (RecyclerView) findViewById(R.id.gridViewAds);

            AdsMoreAdapter adapter = new  AdsMoreAdapter(this);

            // Span count 1 with orientation 1, which is RecyclerView.VERTICAL, not reversed.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1, 1, false);
            this.adsRecyclerView.setLayoutManager(layoutManager);
            this.adsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            this.adsRecyclerView.setAdapter(adapter);
            // The back button gets DismissOrFinishListener with mode 0.
            findViewById(R.id.btnBackPhoto).setOnClickListener(new DismissOrFinishListener(this, 0));
        } else {
            // The toast uses this activity as its context and is still shown after finish is
            // called.
            finish();
            Toast.makeText(this, "Server is Busy!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
