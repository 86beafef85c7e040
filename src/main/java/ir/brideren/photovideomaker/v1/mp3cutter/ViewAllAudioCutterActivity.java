/*
 * Lists the names in MyApplication.savedCuts and opens an AudioPlayerDialog on the tapped entry's
 * path, with an ad banner below. The names are copied once here, but a tap looks up savedCuts by
 * position. The two line up only while savedCuts keeps the order and size it had when the screen
 * was built.
 */
package ir.brideren.photovideomaker.v1.mp3cutter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsManager;
import app.dialogs.EmojiClickListener;
import app.handlers.AudioPlayerDialog;
import app.ui.FontScaler;

import audio.AudioFileEntry;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import java.util.ArrayList;

public class ViewAllAudioCutterActivity extends AppCompatActivity {
    public AdsManager adsHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_audio_cutter);
        TextView titleBar = (TextView) findViewById(R.id.titleBar);
        FontScaler.scaleText(this, 1.4f, titleBar);
        findViewById(R.id.btnBack).setOnClickListener(new EmojiClickListener(this, 1));
        ArrayList<String> names = new ArrayList<>();
        for (AudioFileEntry entry : MyApplication.savedCuts) {
            names.add(entry.name);
        }
        ListView listAudio = (ListView) findViewById(R.id.listAudio);
        listAudio.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Row 2, for example, plays savedCuts.get(2).path as that list stands at the time of the
        // tap.
        listAudio.setOnItemClickListener((parent, view, position, id) ->
                new AudioPlayerDialog(this, MyApplication.savedCuts.get(position).path).showDialog());
        adsHelper = new AdsManager(this);
        adsHelper.showBanner((LinearLayout) findViewById(R.id.rootAdsView));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the ads that onCreate set up last, so this depends on onCreate having run to
        // its end.
        adsHelper.destroyAds();
    }
}
