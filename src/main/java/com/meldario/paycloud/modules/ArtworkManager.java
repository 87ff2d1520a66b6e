/*
 * Loads artwork into views through one shared ProgramImageDownloader and crops bitmaps to squares.
 * The loadArtwork overloads and loadArtworkDirect pass straight to the downloader, with
 * Integer.MAX_VALUE as the resize size when none is given. loadArtworkAsync instead runs an
 * ArtworkLoader, built with this manager, on a new thread.
 */
package com.meldario.paycloud.modules;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.meldario.paycloud.views.components.ProgramImageDownloader;

import unnamed.ArtworkLoader;

public class ArtworkManager {

    public ProgramImageDownloader downloader = new ProgramImageDownloader();

    /**
     * Starts a separate thread on every call.
     */
    public void loadArtworkAsync(int resizeSize, String imageUrl, View artwork, Activity activity) {
        ArtworkLoader loader = new ArtworkLoader(this, resizeSize, imageUrl, artwork, activity);
        new Thread(loader).start();
    }

    public void loadArtwork(String imageUrl, ImageView artwork) {
        loadArtwork(Integer.MAX_VALUE, imageUrl, artwork);
    }

    public void loadArtwork(int resizeSize, String imageUrl, ImageView artwork) {
        downloader.displayImage(resizeSize, imageUrl, artwork);
    }

    public void loadArtwork(String imageUrl, ImageView artwork, ArtworkDownloadCallback callback) {
        downloader.displayImageWithCallback(Integer.MAX_VALUE, imageUrl, artwork, callback);
    }

    public void loadArtwork(int resizeSize, String imageUrl, ImageView artwork, ArtworkDownloadCallback callback) {
        downloader.displayImageWithCallback(resizeSize, imageUrl, artwork, callback);
    }

    public void loadArtworkDirect(int resizeSize, String imageUrl, ImageView artwork) {
        downloader.recycleImage(resizeSize, imageUrl, artwork);
    }

    /**
     * Crops to the shorter side: a 100x200 portrait bitmap gives a 100-pixel square starting at
     * row 25, a quarter of the extra height, while a 300x200 landscape one is centred at x 50. A
     * null bitmap leaves the view unchanged.
     */
    public void setSquareArtwork(Bitmap bitmap, ImageView artworkView) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int xOffset = 0, yOffset = 0;
            int userSquareSize;

            if (height > width) {
                userSquareSize = width;

                yOffset = (height - width) / 4;
            } else {
                userSquareSize = height;
                xOffset = (width - height) / 2;
            }

            Bitmap userImageCropped = Bitmap.createBitmap(bitmap, xOffset, yOffset, userSquareSize, userSquareSize);

            artworkView.setImageDrawable(new BitmapDrawable(userImageCropped));

        }
    }
}
