/*
 * Returns a file Uri's own path. Otherwise it queries the content resolver and takes the first
 * non-null value of the _data column and then the display name, falling back to the Uri's last
 * path segment.
 */
package audio;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

// The file path behind a picked Uri, or at least a name ending in the file's own name.
public class UriPathResolver {
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // _data is tried first because it can hold a full path, while the display name
                    // is only a name such as song.mp3.
                    for (String column : new String[]{"_data", OpenableColumns.DISPLAY_NAME}) {
                        int index = cursor.getColumnIndex(column);
                        if (index >= 0 && cursor.getString(index) != null) {
                            return cursor.getString(index);
                        }
                    }
                }
            } finally {
                // Closing in finally releases the cursor whichever way the method returns.
                cursor.close();
            }
        }
        // Reached when the query gives no cursor, no row, or neither column; the result can be
        // null.
        return uri.getLastPathSegment();
    }
}
