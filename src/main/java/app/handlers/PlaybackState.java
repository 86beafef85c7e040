/*
 * Static holder for playback values shared across the handlers; PlaybackCompletionListener writes
 * lastCompletionMillis when a player finishes.
 */
package app.handlers;

public final class PlaybackState {
    public static long lastTimestamp = 0;

    /**
     * Milliseconds since the epoch from System.currentTimeMillis, or 0 until the first completion.
     */
    public static long lastCompletionMillis = 0;

    // Bytes of an MP3 frame with a LAME encoder tag, padded with zeros.
    public static byte[] mp3TestFrame = new byte[] {
        -1, -5, 16, -60, 0, 3, -127, -12, 1, 38, 96, 0, 64, 32, 89, -128,
        35, 72, 0, 9, 116, 0, 1, 18, 3, -1, -1, -1, -1, -2, -97, 99,
        -65, -47, 122, 63, 93, 1, -1, -1, -1, -1, -2, -115, -83, 108, 49, 66,
        -61, 2, -57, 12, 9, -122, -125, -88, 122, 58, 104, 76, 65, 77, 69, 51,
        46, 57, 56, 46, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0
    };

}
