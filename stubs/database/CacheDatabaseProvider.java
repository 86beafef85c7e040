// Stand-in for ExoPlayer's database provider (ExoPlayer is not served by Maven Central): the app makes one for
// its SimpleCache, whose stand-in keeps no index, so nothing is stored in it.
package database;

import android.content.Context;

public final class CacheDatabaseProvider {
    public CacheDatabaseProvider(Context context) {
    }
}
