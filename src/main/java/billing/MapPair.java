/*
 * Holds two objects, either two new HashMaps or a Context plus an ActivityListenerMap built around
 * this pair and a callback; getMap picks one of them by its flag.
 */
package billing;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import texteditor.ActivityListener;

public final class MapPair {
    public final Object primary;
    public final Object secondary;

    public MapPair() {
        this.primary = new HashMap<>();
        this.secondary = new HashMap<>();
    }

    public MapPair(Context context, ActivityListener callback) {
        this.primary = context;
        // this is passed before secondary is assigned, so during that constructor primary is set
        // but secondary is still null.
        this.secondary = new ActivityListenerMap(this, callback);
    }

    /**
     * true selects secondary and false selects primary; the choice is cast to Map, so primary must
     * be a Map whenever false is passed.
     */
    public final Map getMap(boolean flowing) {
        return flowing ? (Map) this.secondary : (Map) this.primary;
    }
}
