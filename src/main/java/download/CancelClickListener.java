package download;

import android.view.View;

import com.coolerfall.download.DownloadManager;

import ir.brideren.photovideomaker.MyApplication;

import java.io.File;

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
        if (manager != null) {
            manager.cancel(id);
        }
        try {
            File file = new File(MyApplication.dataDir, "datasource/datasource");
            this.downloader.deleteRecursively(file);
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    public CancelClickListener(DataDownloader dataDownloader) {
        this.downloader = dataDownloader;
    }
}
