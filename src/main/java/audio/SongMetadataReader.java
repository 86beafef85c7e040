/*
 * The constructor does all the work. It sets the title from the file name first, then replaces it
 * with the title tag if one is present. A failure is printed and leaves whatever was already set.
 */
package audio;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import java.io.File;

// Title and artist of a sound file from its own tags; the title falls back to the file name.
public class SongMetadataReader {
    public String title;
    public String artist;

    public SongMetadataReader(Activity activity, String path) {
        String name = new File(path).getName();
        // For example, "song.mp3" gives "song" and "a.b.mp3" gives "a.b". ".hidden" keeps its full
        // name because its only dot is at index 0.
        title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String tagTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            if (tagTitle != null && tagTitle.length() > 0) {
                title = tagTitle;
            }
            // artist stays null when the file has no artist tag or reading the file fails.
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Releasing in finally frees the retriever's native resources even after a
                // failure.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
