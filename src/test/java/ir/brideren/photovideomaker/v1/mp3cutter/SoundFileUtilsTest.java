/*
 * Tests SoundFileUtils against a real MP3 made with the ffmpeg command line. ffmpeg and ffprobe
 * must be on the PATH for these tests and for MainSongEditTest, which reuses makeMp3 and duration.
 * run starts a process with stderr merged into stdout and reads all its output. If the exit code
 * is not 0, it fails with that output as the message.
 */
package ir.brideren.photovideomaker.v1.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoundFileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    static double duration(File file) throws Exception {
        // csv=p=0 prints only the duration number, so the trimmed output parses as a double.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()));
    }

    /** ffmpeg's MP3: an ID3v2 tag, an Info frame, 2.5 s of tone, then 2.5 s of silence. */
    File makeMp3() throws Exception {
        File mp3 = new File(folder.getRoot(), "tone.mp3");
        // Mono at 64 kbit/s. The tone in the first half gives non-zero frame gains, and the padded
        // silence gives zeros near the end.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2.5,apad=whole_dur=5",
                "-ac", "1", "-b:a", "64k", mp3.getPath());
        return mp3;
    }

    @Test
    public void readsTheFramesAfterTheTagAndTheInfoFrame() throws Exception {
        File mp3 = makeMp3();
        SoundFileUtils sound = SoundFileUtils.create(mp3.getPath(), fraction -> true);
        assertEquals(44100, sound.getSampleRate());
        assertEquals(1152, sound.getSamplesPerFrame());
        // 5 s at 44100 Hz is 191.4 frames of 1152 samples; the encoder adds its delay and padding.
        assertEquals(193, sound.getNumFrames(), 2);
        // The first frame follows the ID3v2 tag, and the Info frame is not counted as sound.
        assertTrue(sound.getSeekableFrameOffset(0) > 10);
        // An index past the last frame yields -1.
        assertEquals(-1, sound.getSeekableFrameOffset(sound.getNumFrames() + 1));
        int[] gains = sound.getFrameGains();
        assertTrue(gains[40] > 0);
        assertEquals(0, gains[sound.getNumFrames() - 20]);
    }

    @Test
    public void otherExtensionsAreNotRead() throws Exception {
        File wav = folder.newFile("sound.wav");
        assertNull(SoundFileUtils.create(wav.getPath(), fraction -> true));
    }

    @Test
    public void aFalseFromTheCallbackStopsReading() throws Exception {
        // A callback that returns false stops the read early, here after 64 frames.
        SoundFileUtils sound = SoundFileUtils.create(makeMp3().getPath(), fraction -> false);
        assertEquals(64, sound.getNumFrames());
    }
}
