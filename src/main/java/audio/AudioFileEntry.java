/*
 * A sound file's path, names, length in a long and Uri, plus a fromUri flag.
 */
package audio;

import android.net.Uri;

public class AudioFileEntry {
    public String path;
    public String name;
    public String title;
    public long duration;
    public Uri uri;
    public boolean fromUri;
}
