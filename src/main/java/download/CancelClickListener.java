/*
 * Handles a tap on the download dialog's cancel card: hides the DataDownloader's dialog, flags the
 * queued request whose downloadId equals the downloader's, then deletes the extracted
 * datasource/datasource folder so a later start downloads again.
 */
package download;

import android.view.View;

import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.d_2;

import ir.brideren.photovideomaker.MyApplication;

import java.io.File;
import java.util.Iterator;

public final class CancelClickListener implements View.OnClickListener {
    public final DataDownloader downloader;

    @Override
    public void onClick(View view) {
        DataDownloader dialogOwner = this.downloader;
        if (dialogOwner.dialog.isShowing()) {
            this.downloader.dialog.dismiss();
        }
        DataDownloader activeDownloader = this.downloader;
        DownloadManager manager = activeDownloader.downloadManager;
        int id = activeDownloader.downloadId;
        // With no manager nothing was ever queued, so only the dialog and folder cleanup run.
        if (manager != null) {
            d_2 queue = manager.d;
            // mark the running request with this id as cancelled
            synchronized (queue.a) {
                Iterator<DownloadRequest> it = queue.a.iterator();
                // Stops at the first matching request; with no match the queue is left as it was.
                while (true) {
                    if (it.hasNext()) {
                        DownloadRequest request = it.next();
                        if (request.downloadId == id) {
                            request.v = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        try {
            // Only the extracted folder is removed, not the zip beside it; a failure here is
            // printed, not thrown.
            File file = new File(MyApplication.dataDir, "datasource/datasource");
            this.downloader.deleteRecursively(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CancelClickListener(DataDownloader dataDownloader) {
        this.downloader = dataDownloader;
    }
}
