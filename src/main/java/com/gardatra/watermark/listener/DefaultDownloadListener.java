/*
 * Implements every download callback as an empty method. A caller can subclass it and override
 * only the events it needs, such as progress or success.
 */
package com.gardatra.watermark.listener;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;

public class DefaultDownloadListener implements DownloadListener {
    @Override
    public void onWaited() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onDownloading(long progress, long total) {

    }

    @Override
    public void onDownloadSuccess() {

    }

    @Override
    public void onDownloadFailed(DownloadException e) {

    }

    @Override
    public void onRemoved() {

    }
}
