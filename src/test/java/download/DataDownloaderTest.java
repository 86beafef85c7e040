/*
 * Tests DataDownloader against a local HTTP server that serves a zip built from the stubs/datapack
 * folder. The server sends the first half and signals firstHalfSent. It then waits on release, for
 * up to five seconds, before sending the rest, so a test can act while a download is in the
 * middle. Before each test, setUp points DataDownloader.dataUrl at that server and seeds
 * MyApplication.imageList with one item; tearDown stops the server. Background work is awaited
 * with waitFor, which polls a condition while idling the main looper.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.media.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class DataDownloaderTest {
    private HttpServer server;
    private byte[] pack;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh latch. Only the first
     * request in a test releases waiters.
     */
    private final CountDownLatch firstHalfSent = new CountDownLatch(1);
    /**
     * Null lets the server send both halves at once. A test sets it to hold back the second half
     * until the test counts it down.
     */
    private CountDownLatch release;
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        pack = zipPack(Paths.get("stubs/datapack"));
        // Port 0 takes any free port; the actual port is read back into dataUrl below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length is the full pack size, so the client knows the total even though
            // the body arrives in two writes.
            exchange.sendResponseHeaders(200, pack.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pack, 0, pack.length / 2);
                out.flush();
                firstHalfSent.countDown();
                if (release != null) {
                    // The five-second cap lets the handler finish and the server stop even if a
                    // test never counts the latch down.
                    release.await(5, TimeUnit.SECONDS);
                }
                // Offsets for an odd size: with 101 bytes, the first write sends 101/2 = 50 and
                // this one sends 101 - 50 = 51. No byte is lost or repeated.
                out.write(pack, pack.length / 2, pack.length - pack.length / 2);
            } catch (IOException | InterruptedException ignored) {
            }
        });
        server.start();
        // The context at / matches any path, so only the host and port matter for which response
        // is served.
        DataDownloader.dataUrl = "http://127.0.0.1:" + server.getAddress().getPort()
                + "//AdminPanelV4//dataphotoeditor//datasource.zip";
        // The list is static, so it is cleared and given a single ImageItem for every test.
        MyApplication.imageList.clear();
        MyApplication.imageList.add(new ImageItem());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** J24: on Wi-Fi the pack downloads from the data server with its progress shown, unzips into datasource/datasource and the photo editor opens. */
    @Test
    public void downloadsUnzipsAndOpensThePhotoEditor() throws InterruptedException {
        // Reports a connected Wi-Fi network, the state under which this test expects the download
        // to go ahead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        release = new CountDownLatch(1);
        DataDownloader downloader = new DataDownloader(activity);
        downloader.showDownloadDialog(0, "v3");
        // Returns once the download is under way and held at half its bytes. The pause after that
        // keeps it held for over a second before the rest is released.
        assertTrue(firstHalfSent.await(5, TimeUnit.SECONDS));
        Thread.sleep(1100);
        release.countDown();

        // The editor opens only after the download and the unzip, so the test polls until it
        // appears instead of checking once.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v3", started.getStringExtra("class"));
        File data = new File(MyApplication.dataDir, "datasource");
        // The zip entries are named relative to stubs/datapack, so they begin with datasource/.
        // Unzipping into dataDir/datasource therefore gives the doubled datasource/datasource
        // path.
        assertTrue(new File(data, "datasource/Overlays/Love/1.png").isFile());
        // The downloaded zip itself is expected to be gone once it is unpacked.
        assertFalse(new File(data, "datasource.zip").exists());
        assertEquals(61, ContainsDataValue.dataFolders.size());
        // The assertion accepts only 50 to 99, so a bar left at 100 after the transfer would fail
        // it.
        assertTrue(downloader.progressBar.getProgress() >= 50 && downloader.progressBar.getProgress() < 100);
    }

    /** J24: with the pack already unpacked, the preview's label request opens the label editor for its result. */
    @Test
    public void anUnpackedPackOpensTheLabelEditorForThePreviewsRequest() throws IOException {
        // Puts the pack where the first test's unzip leaves it, so the downloader finds it already
        // unpacked.
        FileUtils.copyDirectory(new File("stubs/datapack/datasource"), new File(MyApplication.dataDir, "datasource/datasource"));
        new DataDownloader(activity).showDownloadDialog(104, "label");

        // Started for a result: the request code passed in, 104, must come back with the started
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddLabelForVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(104, started.requestCode);
    }

    /** J24: cancel stops the download: the dialog closes, nothing is left in the data folder and no editor opens. */
    @Test
    public void cancelLeavesNoPackBehind() throws InterruptedException {
        release = new CountDownLatch(1);
        DataDownloader downloader = new DataDownloader(activity);
        downloader.showDownloadDialog(0, "v3");
        File data = new File(MyApplication.dataDir, "datasource");
        assertTrue(firstHalfSent.await(5, TimeUnit.SECONDS));
        // A non-empty data folder shows the partial download is being written there before cancel
        // is pressed.
        assertTrue(waitFor(() -> data.list() != null && data.list().length > 0));

        downloader.dialog.findViewById(R.id.ll_cancel_download).performClick();
        // Release comes after cancel, so the second half is sent only after the download has been
        // told to stop.
        release.countDown();

        // Polls until cancel has removed everything written so far.
        assertTrue(waitFor(() -> data.list().length == 0));
        assertFalse(downloader.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Polls every 10 ms for up to 10 seconds, idling the main looper each time so work posted to
     * it runs. A final idle lets anything queued by the last step run before the asserts. Returns
     * false on timeout or interruption.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return true;
    }

    /**
     * Zips the regular files under root/datasource, with entry names relative to root. For
     * example, stubs/datapack/datasource/Overlays/Love/1.png becomes the entry
     * datasource/Overlays/Love/1.png. Sorting fixes the entry order whatever order the walk gives,
     * and directories get no entries of their own.
     */
    static byte[] zipPack(Path root) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(root.resolve("datasource"))) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(root.relativize(file).toString()));
                zip.write(Files.readAllBytes(file));
            }
        }
        // Read after the try block has closed the ZipOutputStream, which writes the archive's
        // central directory. Reading earlier would give an incomplete zip.
        return bytes.toByteArray();
    }
}
