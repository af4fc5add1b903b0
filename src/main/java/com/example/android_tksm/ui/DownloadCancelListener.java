package com.example.android_tksm.ui;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final UIDownload download;

    DownloadCancelListener(UIDownload download) {
        this.download = download;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog when no task reference is held stops no task.
        if(this.download.downloadTask != null) {
            this.download.downloadTask.cancel();
        }
        // A cancelled download reports nothing more, so the screen may start another.
        this.download.downloading = false;
    }
}
