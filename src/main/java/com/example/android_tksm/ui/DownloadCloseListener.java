/*
 * Click handler that closes the UIDownload screen it was built with by finishing that activity.
 */
package com.example.android_tksm.ui;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {
    final UIDownload download;

    DownloadCloseListener(UIDownload download) {
        this.download = download;
    }

    @Override
    public void onClick(View v) {
        this.download.finish();
    }
}
