// Stand-in for ExoPlayer's database provider (ExoPlayer is not served by Maven Central): the app makes one for
// its SimpleCache, whose stand-in keeps no index, so nothing is stored in it.
package com.google.android.exoplayer2.database;

import android.content.Context;

public class StandaloneDatabaseProvider {
    public StandaloneDatabaseProvider(Context context) {
    }
}
