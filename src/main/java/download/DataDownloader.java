/*
 * Makes sure a zipped data pack is unpacked under MyApplication.dataDir before an editor screen
 * opens. showDownloadDialog stores the target position and className, builds a progress dialog and
 * calls startDownload, which either gathers an existing datasource/datasource folder or queues the
 * zip at dataUrl. DownloadListener drives the progress bar and, on success, unzip extracts the
 * pack, gathers its files into the shared ContainsDataValue.dataFolders list and calls
 * onFileReady, which opens the editor or, below 50 files, deletes the folder and downloads again.
 */
package download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.coolerfall.download.Priority;

import app.sticker.ActionClickListener;
import app.ads.AdsManager;
import app.ads.AdsPrefs;
import appstate.AppStateChecker;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;
import ir.syroza.selectdata.model.ConstantValues;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;

import util.ToastHelper;

public final class DataDownloader {
    public Activity activity;
    public MyApplication app;
    public AdsManager adHelper;
    public String className;
    /**
     * Source of the zip; startDownload queues it only for an http or https scheme.
     */
    public static String dataUrl = "http://127.0.0.1:8000//AdminPanelV4//dataphotoeditor//datasource.zip";
    public DownloadManager downloadManager;
    public Dialog dialog;
    /**
     * Id from DownloadManager.add, 0 until a request is queued; CancelClickListener finds the
     * request by it.
     */
    public int downloadId = 0;
    public ProgressBar progressBar;
    public int position;
    public TextView statusText;

    /**
     * Starts loading an interstitial as soon as the downloader is built, before any dialog exists.
     */
    public DataDownloader(Activity activity) {
        this.activity = activity;
        this.app = MyApplication.instance;
        AdsManager adsAdmobHelper = new AdsManager(this.activity);
        this.adHelper = adsAdmobHelper;
        adsAdmobHelper.loadAppnextInterstitial();
    }

    public final void onFileReady(File extractedFolder) {
        // too few files means the extracted data is incomplete: delete it and download again
        if (ContainsDataValue.dataFolders.size() < 50) {
            deleteRecursively(extractedFolder);
            // Once the folder is deleted, startDownload takes its download branch.
            startDownload();
            return;
        }

        openEditor();
    }

    public final void openEditor() {
        // Matched case-insensitively; position doubles as the request code for the result.
        if (className.equalsIgnoreCase("label")) {
            Intent intent = new Intent(activity, AddLabelForVideoActivity.class);
            activity.startActivityForResult(intent, position);
        } else {
            Intent intent = new Intent(activity, EditPhotoActivity.class);
            intent.putExtra("POSITION", position);
            intent.putExtra("class", className);
            int position = this.position;
            // The photo editor opens only when position indexes into MyApplication.imageList: with
            // 3 images, position 3 opens nothing.
            if (position < MyApplication.imageList.size()) {
                this.activity.startActivity(intent);
            }
        }
    }

    /**
     * Walks dir depth-first and appends each accepted file's absolute path to the static
     * dataFolders list; it never clears the list, so both callers clear it first.
     */
    public final void collectDataFiles(File dir) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                collectDataFiles(file);
            } else if (isValidMediaFile(file)) {
                ContainsDataValue.dataFolders.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * A regular file passes only if its name does not start with a dot, its length is non-zero and
     * its name ends with one of ConstantValues.extensions, compared case-sensitively; anything
     * that is not a regular file returns true.
     */
    private boolean isValidMediaFile(File file) {

        if (file.isFile()) {
            String s = file.getName();
            if (!s.startsWith(".") && file.length() != 0) {

                for (int i = 0; i < ConstantValues.extensions.size(); i++) {
                    if (s.endsWith(ConstantValues.extensions.get(i))) {
                        return true;
                    }
                }

            }
            return false;
        }
        return true;
    }


    /**
     * Fields are set and the dialog built before startDownload runs, because startDownload reads
     * dialog and DownloadListener writes to progressBar and statusText.
     */
    public final void showDownloadDialog(int position, String className) {
        this.position = position;
        this.className = className;
        this.dialog = new Dialog(this.activity);
        this.dialog.setCancelable(false);
        // Window features must be requested before setContentView adds content.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_download_file);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setCanceledOnTouchOutside(false);
        FrameLayout adContainer = (FrameLayout) this.dialog.findViewById(R.id.fl_adplaceholder);
        try {
            // The placeholder is collapsed unless ads are enabled and AdsPrefs.isAdsShown holds;
            // an exception from ad code is only printed, so the dialog is still built.
            if (!AppStateChecker.isAdsDisabled(this.adHelper.activity)) {
                if (AdsPrefs.isAdsShown(this.adHelper.activity)) {
                    this.adHelper.loadNativeAd(this.activity, adContainer);
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) this.dialog.findViewById(R.id.tv_title)).setText(this.activity.getString(R.string.str_first_time_to_use));
        this.statusText = (TextView) this.dialog.findViewById(R.id.tvDownloading);
        this.statusText.setText(this.activity.getString(R.string.str_first_time_to_use_sub));
        this.progressBar = (ProgressBar) this.dialog.findViewById(R.id.progress_download_video);
        this.progressBar.setProgress(0);
        ((CardView) this.dialog.findViewById(R.id.ll_cancel_download)).setOnClickListener(new CancelClickListener(this));
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        startDownload();
    }

    /**
     * Children go first because File.delete removes only empty directories; delete results are not
     * checked.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public final void startDownload() {
        // A manager with a 3-thread pool is built only while a dialog exists but is hidden, as on
        // the first call from showDownloadDialog; a restart from onFileReady with the dialog up
        // reuses the current manager.
        if (this.dialog != null && !this.dialog.isShowing()) {
            DownloadManager.Builder managerBuilder = new DownloadManager.Builder();
            managerBuilder.context = this.activity;
            managerBuilder.downloader = new OkHttpDownloader(new OkHttpClient.Builder().build());
            managerBuilder.threadPoolSize = 3;
            this.downloadManager = new DownloadManager(managerBuilder);
        }
        File dataDirectory = new File(MyApplication.dataDir, "datasource");
        File extractedDataFolder = new File(MyApplication.dataDir, "datasource/datasource");
        // Existing extracted data skips the network: the list is rebuilt from disk and onFileReady
        // judges it.
        if (extractedDataFolder.exists()) {
            ContainsDataValue.dataFolders.clear();
            collectDataFiles(extractedDataFolder);
            onFileReady(extractedDataFolder);
        } else {
            Context context = this.activity;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // Offline, only a toast appears and the dialog is not shown.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                dataDirectory.mkdirs();
                String zipPath = dataDirectory.getAbsolutePath() + "/datasource.zip";
                try {
                    if (!this.dialog.isShowing()) {
                        this.dialog.show();
                    }
                    DownloadManager manager = this.downloadManager;
                    DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
                    Uri parse = Uri.parse(dataUrl);
                    // A null uri, a scheme other than http or https, or a directory destination
                    // each throws into the catch below, and nothing is queued.
                    if (parse != null) {
                        requestBuilder.uri = parse;
                        String scheme = parse.getScheme();
                        if ("http".equals(scheme) || "https".equals(scheme)) {
                            // Settings passed as-is to the library: 5 retries, retry interval
                            // 2000, progress interval 1000, high priority.
                            requestBuilder.retryTime = 5;
                            requestBuilder.retryInterval = 2000;
                            requestBuilder.progressInterval = 1000;
                            requestBuilder.priority = Priority.HIGH;
                            requestBuilder.allowedNetworkTypes = 1;
                            if (!new File(zipPath).isDirectory()) {
                                requestBuilder.destinationFilePath = zipPath;
                                requestBuilder.downloadCallback = new DownloadListener();
                                // The id is kept for CancelClickListener; returning here skips the
                                // throws below.
                                this.downloadId = manager.add(new DownloadRequest(requestBuilder));
                                return;
                            }
                            throw new IllegalArgumentException("destinationFilePath cannot be a directory");
                        }
                        throw new IllegalArgumentException("url should start with http or https");
                    }
                    throw new NullPointerException("uri == null");
                } catch (Exception e) {
                }
            } else {
                ToastHelper.show(this.activity, "Please Connect to Internet to Download Data!");
            }
        }
    }

    public final class DownloadListener extends DownloadCallback {

        /**
         * Shows the failure text and removes any partly extracted folder; the dialog stays open
         * with its cancel card.
         */
        @Override
        public void onFailure(String str) {
            Toast.makeText(DataDownloader.this.activity, "Download Failed: " + str, Toast.LENGTH_SHORT).show();
            try {
                deleteRecursively(new File(MyApplication.dataDir, "datasource/datasource"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(long downloaded, long total) {
            // Integer percent: 512 of 2048 gives 25. Exactly 100 is not drawn, so the bar keeps
            // its last lower value until unzip hides it.
            long percent = (downloaded * 100) / total;
            if (percent != 100) {
                progressBar.setProgress((int) percent);
                statusText.setText(activity.getString(R.string.str_first_time_to_use_sub) + " (" + percent + "%)");
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onSuccess(String str) {
            // str is used as the zip's path; an IOException from extraction goes to onFailure,
            // which deletes the partial folder.
            try {
                File file = new File(MyApplication.dataDir, "datasource/datasource");
                if (!file.exists()) {
                    file.mkdirs();
                }
                unzip(DataDownloader.this, new File(str), file);
            } catch (IOException e) {
                e.printStackTrace();
                onFailure(e.toString());
            }
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onStart() {
        }
    }

    /**
     * Entries resolve against outputDir's parent: for outputDir dataDir/datasource/datasource, an
     * entry datasource/a.png lands at dataDir/datasource/datasource/a.png. Afterwards the dialog,
     * if shown, turns to its done state, the zip is deleted and dataFolders is rebuilt from
     * outputDir before onFileReady.
     */
    public static void unzip(DataDownloader dataDownloader, File zipFile, File outputDir) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[8192];
            String basePath = outputDir.getParentFile().getCanonicalPath();
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                File entryFile = new File(outputDir.getParentFile(), nextEntry.getName());
                // refuse entries that would be written outside the extraction folder
                String entryPath = entryFile.getCanonicalPath();
                // With base dataDir/datasource, an entry ../x.png resolves outside it and aborts
                // the whole extraction; the equals test admits the base folder itself.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                    throw new IOException("Zip entry outside of target directory: " + nextEntry.getName());
                }
                File entryDir = nextEntry.isDirectory() ? entryFile : entryFile.getParentFile();
                // File entries need their parent folder, which may come without its own directory
                // entry.
                if (!entryDir.isDirectory() && !entryDir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + entryDir.getAbsolutePath());
                } else if (!nextEntry.isDirectory()) {
                    FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                    try {
                        while (true) {
                            // -1 marks the end of the current entry, not of the zip; finally
                            // closes the file even if a write fails.
                            int read = zipInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                }
            }
            // The cancel card is given an ActionClickListener in place of CancelClickListener.
            if (dataDownloader.dialog.isShowing()) {
                CardView cardView = (CardView) dataDownloader.dialog.findViewById(R.id.ll_cancel_download);
                dataDownloader.dialog.findViewById(R.id.progress_download_video).setVisibility(View.INVISIBLE);
                ((TextView) dataDownloader.dialog.findViewById(R.id.tvDownloading)).setText("Download completed!");
                ((TextView) dataDownloader.dialog.findViewById(R.id.tvCancel)).setText("Done");
                cardView.setCardBackgroundColor(-12742913);
                cardView.setOnClickListener(new ActionClickListener(dataDownloader, 3));
            }
            outputDir.getAbsolutePath();
            // Reached only after every entry is written; a thrown IOException leaves the zip on
            // disk.
            zipFile.delete();
            // Cleared first because collectDataFiles only appends.
            ContainsDataValue.dataFolders.clear();
            dataDownloader.collectDataFiles(outputDir);
            dataDownloader.onFileReady(outputDir);
        } finally {
            zipInputStream.close();
        }
    }
}
