/*
 * Receives the Bitmap that ArtworkManager's callback loads hand to the downloader.
 */
package com.meldario.paycloud.modules;

import android.graphics.Bitmap;

public interface ArtworkDownloadCallback {

    public void onArtworkDownloaded(Bitmap artwork);
}
