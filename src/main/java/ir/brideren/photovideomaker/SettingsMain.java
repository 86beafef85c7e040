/*
 * Shows the settings screen and wires its buttons. Rate, feedback, policy and share each get a
 * listener object built from this activity and 0, and back closes the screen.
 */
package ir.brideren.photovideomaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.EmojiClickListener;
import app.dialogs.PackClickListener;
import app.dialogs.PolicyClickListener;
import app.dialogs.StickerClickListener;

public class SettingsMain extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.btnRate).setOnClickListener(new EmojiClickListener(this, 0));
        findViewById(R.id.btnFeedback).setOnClickListener(new PackClickListener(this, 0));
        findViewById(R.id.btnPolicy).setOnClickListener(new PolicyClickListener(this, 0));
        findViewById(R.id.btnShare).setOnClickListener(new StickerClickListener(this, 0));
        // finish ends this activity, so the one beneath it on the back stack shows again.
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());
    }
}
