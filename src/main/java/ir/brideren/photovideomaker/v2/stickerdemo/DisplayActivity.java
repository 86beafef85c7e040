/*
 * Shows one image under a toolbar that has an up button. The image path comes from the "image"
 * intent extra, parsed as a URI. The options menu is inflated from a menu resource, and choosing
 * the home item goes back.
 */
package ir.brideren.photovideomaker.v2.stickerdemo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.brideren.photovideomaker.R;

public class DisplayActivity extends AppCompatActivity {

    public ImageView imageView;


    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The support action bar can be null, so the up arrow is enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        imageView = findViewById(R.id.iv_dis);
        // A missing or empty extra leaves the ImageView with whatever the layout sets.
        String imagePath = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(imagePath)) {
            imageView.setImageURI(Uri.parse(imagePath));
        }
    }


    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dislplay, menu);
        return true;
    }


    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        // The Home/Up button goes back.
        int id = item.getItemId();

        // Home goes back, but the item is still passed to super, and super's result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
