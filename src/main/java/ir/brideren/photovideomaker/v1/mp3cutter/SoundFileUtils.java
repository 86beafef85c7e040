package ir.brideren.photovideomaker.v1.mp3cutter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads the MPEG audio Layer III frames of an MP3 file and writes a range of them to a new file
 * as they are, without decoding or encoding.
 */
public class SoundFileUtils {
    public interface SoundLoadCallback {
        /**
         * fraction runs from 0 to 1; returning false stops the work.
         */
        boolean onLoadProgress(double fraction);
    }

    // Bitrates in kbps by bitrate index, for MPEG-1 and for MPEG-2/2.5 Layer III.
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000};

    public SoundLoadCallback progressListener;
    public byte[] data;
    public int sampleRate;
    public int samplesPerFrame;
    public int numFrames;
    public int[] frameOffsets;
    public int[] frameLens;
    public int[] frameGains;

    public static SoundFileUtils create(String path, SoundLoadCallback callback) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        if (!path.toLowerCase().endsWith(".mp3")) {
            return null;
        }
        SoundFileUtils soundFile = new SoundFileUtils();
        soundFile.progressListener = callback;
        soundFile.readFile(file);
        return soundFile;
    }

    /**
     * Frame length in bytes of the Layer III header at pos, or 0 when there is none; sets
     * sampleRate and samplesPerFrame from a valid header.
     */
    public int parseHeader(int pos) {
        if (pos + 4 > data.length || (data[pos] & 0xFF) != 0xFF || (data[pos + 1] & 0xE0) != 0xE0) {
            return 0;
        }
        int version = (data[pos + 1] >> 3) & 3;
        int layer = (data[pos + 1] >> 1) & 3;
        int bitrateIndex = (data[pos + 2] >> 4) & 15;
        int rateIndex = (data[pos + 2] >> 2) & 3;
        int padding = (data[pos + 2] >> 1) & 1;
        // Version 1 is reserved and layer 1 means Layer III; free and bad bitrates are refused.
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        boolean mpeg1 = version == 3;
        int bitrate = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
        int rate = SAMPLE_RATES_V1[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
        sampleRate = rate;
        samplesPerFrame = mpeg1 ? 1152 : 576;
        return (mpeg1 ? 144 : 72) * bitrate / rate + padding;
    }

    /**
     * The global gain of the loudest granule and channel in the frame's side information; a
     * granule without coded values counts as silent.
     */
    public int frameGain(int pos) {
        boolean mpeg1 = ((data[pos + 1] >> 3) & 3) == 3;
        boolean mono = ((data[pos + 3] >> 6) & 3) == 3;
        int channels = mono ? 1 : 2;
        int bit = (pos + ((data[pos + 1] & 1) == 0 ? 6 : 4)) * 8;
        // main_data_begin, private bits and scfsi come before the granules.
        bit += mpeg1 ? (mono ? 18 : 20) : (mono ? 9 : 10);
        int granuleBits = mpeg1 ? 59 : 63;
        int gain = 0;
        for (int i = 0; i < (mpeg1 ? 2 : 1) * channels; i++) {
            int bigValues = readBits(bit + 12, 9);
            int globalGain = readBits(bit + 21, 8);
            if (bigValues > 0 && globalGain > gain) {
                gain = globalGain;
            }
            bit += granuleBits;
        }
        return gain;
    }

    public int readBits(int bit, int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bit++) {
            int index = bit >> 3;
            int b = index < data.length ? (data[index] >> (7 - (bit & 7))) & 1 : 0;
            value = (value << 1) | b;
        }
        return value;
    }

    public void readFile(File file) throws IOException {
        data = new byte[(int) file.length()];
        FileInputStream stream = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int n = stream.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            stream.close();
        }
        int pos = 0;
        // An ID3v2 tag: "ID3", version, flags, then a 28-bit size in four 7-bit bytes.
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((data[6] & 0x7F) << 21 | (data[7] & 0x7F) << 14 | (data[8] & 0x7F) << 7 | (data[9] & 0x7F));
            if ((data[5] & 0x10) != 0) {
                pos += 10;
            }
        }
        int capacity = Math.max(16, data.length / 96);
        frameOffsets = new int[capacity];
        frameLens = new int[capacity];
        frameGains = new int[capacity];
        numFrames = 0;
        while (pos < data.length) {
            int length = parseHeader(pos);
            if (length == 0 || pos + length > data.length) {
                pos++;
                continue;
            }
            // A Xing, Info or VBRI tag frame describes the whole file and holds no sound.
            if (numFrames == 0 && isTagFrame(pos, length)) {
                pos += length;
                continue;
            }
            if (numFrames == frameOffsets.length) {
                frameOffsets = java.util.Arrays.copyOf(frameOffsets, numFrames * 2);
                frameLens = java.util.Arrays.copyOf(frameLens, numFrames * 2);
                frameGains = java.util.Arrays.copyOf(frameGains, numFrames * 2);
            }
            frameOffsets[numFrames] = pos;
            frameLens[numFrames] = length;
            frameGains[numFrames] = frameGain(pos);
            numFrames++;
            pos += length;
            if (progressListener != null && numFrames % 64 == 0
                    && !progressListener.onLoadProgress((double) pos / data.length)) {
                break;
            }
        }
    }

    public boolean isTagFrame(int pos, int length) {
        String text = new String(data, pos, Math.min(length, 64), java.nio.charset.StandardCharsets.ISO_8859_1);
        return text.contains("Xing") || text.contains("Info") || text.contains("VBRI");
    }

    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        int first = Math.max(0, Math.min(startFrame, this.numFrames));
        int last = Math.max(first, Math.min(startFrame + numFrames, this.numFrames));
        FileOutputStream stream = new FileOutputStream(outputFile);
        try {
            for (int i = first; i < last; i++) {
                stream.write(data, frameOffsets[i], frameLens[i]);
                if (progressListener != null && (i - first) % 64 == 0) {
                    progressListener.onLoadProgress((double) (i - first) / (last - first));
                }
            }
        } finally {
            stream.close();
        }
    }

    /**
     * Byte offset of the frame in the file, the end of the last frame for numFrames, or -1.
     */
    public int getSeekableFrameOffset(int frame) {
        if (frame < 0 || frame > numFrames) {
            return -1;
        }
        if (frame == numFrames) {
            return numFrames == 0 ? -1 : frameOffsets[numFrames - 1] + frameLens[numFrames - 1];
        }
        return frameOffsets[frame];
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }
}
