// Stand-in for mobile-ffmpeg's FFmpeg (FFmpeg built for Android, which no Maven Central package serves): it hands the
// same arguments to this machine's ffmpeg program, reports the time encoded (from -progress) to Config's statistics
// callback while it runs, and returns its exit code.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    public static final AtomicLong executionIdCounter = new AtomicLong(3000);

    /**
     * Package-private here, unlike the library's public synchronous execute, so only this package,
     * such as AsyncFFmpegExecuteTask, can call it.
     */
    static int execute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        Process process = null;
        try {
            process = new ProcessBuilder(command).start();
            Thread errorReader = new Thread(new OutputReader(new BufferedReader(new InputStreamReader(process.getErrorStream())), output));
            errorReader.start();
            BufferedReader progress = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = progress.readLine()) != null) {
                StatisticsCallback callback = Config.statisticsCallback;
                if (callback != null && line.startsWith("out_time_us=")) {
                    try {
                        long micros = Long.parseLong(line.substring("out_time_us=".length()).trim());
                        if (micros >= 0) {
                            // Only the encoded time is filled in, e.g. out_time_us=2500000 gives
                            // 2500 ms; the library's statistics also carry frame, size, bitrate
                            // and speed.
                            callback.apply(new Statistics((int) (micros / 1000)));
                        }
                    } catch (NumberFormatException notYetKnown) {
                        // ffmpeg writes N/A until the first frame is out
                    }
                }
            }
            int rc = process.waitFor();
            errorReader.join();
            return rc;
        } catch (IOException e) {
            output.append(e);
            return 1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return 255;
        } finally {
            synchronized (output) {
                Config.lastCommandOutput = output.toString();
            }
        }
    }

    static final class OutputReader implements Runnable {
        private final BufferedReader reader;
        private final StringBuilder output;

        OutputReader(BufferedReader reader, StringBuilder output) {
            this.reader = reader;
            this.output = output;
        }

        @Override
        public void run() {
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    synchronized (output) {
                        output.append(line).append('\n');
                    }
                }
            } catch (IOException ignored) {
                // the process ended
            }
        }
    }
}
