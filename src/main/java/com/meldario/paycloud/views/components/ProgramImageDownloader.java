/*
 * Loads program artwork bitmaps through three tiers. The first is a static map of soft references
 * keyed by cache file, the second a per-program directory under the app's files dir, and the last
 * an HTTP GET. displayImage and displayImageWithCallback check the memory and disk tiers on the
 * calling thread. On a miss they attach an ImageLoadTask to the ImageView through a
 * TaskPlaceholderDrawable and run it, and shouldStartDownload reads that placeholder back to skip
 * duplicate downloads or cancel stale ones. downloadBitmap buffers the response body, hands the
 * bytes to a background ImageWriteRunnable for the disk tier, and decodes the same bytes.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.ArtworkDownloadCallback;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.FullySkippingInputStream;
import unnamed.ImageLoadTask;
import unnamed.ImageLruCache;
import unnamed.ImageWriteRunnable;
import unnamed.MovedRedirectHandler;
import unnamed.TaskPlaceholderDrawable;

public class ProgramImageDownloader {
    /**
     * Four permits, reachable only through getSemaphore; nothing in this class acquires or
     * releases them.
     */
    private Semaphore downloadSemaphore = new Semaphore(4);

    /**
     * These static wrappers expose the private semaphore, task lookup, cache write and download to
     * other classes.
     */
    public static Semaphore getSemaphore(ProgramImageDownloader downloader) {
        return downloader.downloadSemaphore;
    }

    public static ImageLoadTask getDownloadTask(ImageView imageView) {
        return getAttachedTask(imageView);
    }

    public static void saveToCache(int programID, String url, ByteArrayOutputStream baos) {
        writeToCache(programID, url, baos);
    }

    public static Bitmap fetchBitmap(int programID, String url) {
        return downloadBitmap(programID, url);
    }

    private final HashMap recentFiles = new ImageLruCache(this, 5, 0.75f, true);

    /**
     * Values are read back as SoftReference<Bitmap> keyed by the File from getCacheFile, so the
     * garbage collector may clear entries. The map is static and shared by every instance.
     */
    private static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(5);

    /**
     * Drops each file of filesDir/<programID> from bitmapCache before deleting it, then deletes
     * the directory. Returns false if the directory did not exist or was not removed.
     */
    public static boolean clearCachedFiles(int programID) {
        Context context = PaycloudApplication.getInstance().getApplicationContext();
        File directory = new File(context.getFilesDir() + File.separator + String.valueOf(programID));
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File file : files) {
                bitmapCache.remove(file);
                file.delete();
            }
        }
        return directory.delete();
    }

    /**
     * Blocking lookup: the memory or disk cache first, then a network download performed on the
     * calling thread.
     */
    public Bitmap getBitmap(int program_id, String program_summary_image_url){
        File file = getCacheFile(program_id, program_summary_image_url);
        Bitmap bitmap = readCachedBitmap(file);

        if (bitmap == null) {
            bitmap = downloadBitmap(program_id, program_summary_image_url);
        }

        return bitmap;
    }

    /**
     * Acts only when the view shows a BitmapDrawable that holds a bitmap. The cache entry is
     * removed before recycling, and the view is cleared so it never draws the recycled bitmap.
     */
    public void recycleImage(int program_id, String url, ImageView imageView){
        if (url != null && imageView != null && imageView.getDrawable() != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if(bitmapDrawable.getBitmap()!=null) {
                    bitmapCache.remove(getCacheFile(program_id, url));
                    bitmapDrawable.getBitmap().recycle();
                    imageView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * A null URL leaves the view untouched. On a hit, shouldStartDownload still runs so a task
     * attached for a different URL is cancelled before the bitmap replaces its placeholder.
     */
    public void displayImage(int program_id, String url, ImageView imageView) {
        if (url != null) {
            File file = getCacheFile(program_id, url);
            Bitmap bitmap = readCachedBitmap(file);
        
            if (bitmap == null) {
                startDownload(program_id, url, imageView, file);
            } else {
                shouldStartDownload(url,imageView);
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * There is no null-URL check here: a null URL gives a null cache file, which misses, and
     * startDownloadWithCallback then clears the view. On a hit the callback runs synchronously on
     * the calling thread.
     */
    public void displayImageWithCallback(int program_id, String url, ImageView imageView, ArtworkDownloadCallback callback) {
        File file = getCacheFile(program_id, url);
        Bitmap bitmap = readCachedBitmap(file);

        if (bitmap == null) {
            startDownloadWithCallback(program_id, url, imageView, file, callback);

        } else {
            shouldStartDownload(url,imageView);
            imageView.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onArtworkDownloaded(bitmap);
            }
        }
    }

    private void startDownload(int program_id, String url, ImageView imageView, File file) {
        if (url == null) {
            imageView.setImageDrawable(null);
        } else {
            // The placeholder drawable ties the task to the view so later calls can find it
            // through getAttachedTask. The task receives the program id as a string plus the URL.
            if (ProgramImageDownloader.shouldStartDownload(url, imageView)) {
                ImageLoadTask task = new ImageLoadTask(this, imageView);
                Drawable taskDrawable = new TaskPlaceholderDrawable(task);
                imageView.setImageDrawable(taskDrawable);
                task.execute(String.valueOf(program_id), url);
            }
        }
    }

    private void startDownloadWithCallback(int program_id, String url, ImageView imageView, File file, ArtworkDownloadCallback callback) {
        if (url == null) {
            imageView.setImageDrawable(null);
        } else {
            if (ProgramImageDownloader.shouldStartDownload(url, imageView)) {
                ImageLoadTask task = new ImageLoadTask(this, imageView);
                // The callback is set before execute so it is in place before the task can finish.
                task.setCallback(callback);
                Drawable taskDrawable = new TaskPlaceholderDrawable(task);
                imageView.setImageDrawable(taskDrawable);
                task.execute(String.valueOf(program_id), url);
            }
        }
    }

    /**
     * Returns false when the view already has a task for this URL, so no duplicate starts. A task
     * for another URL, or with none recorded, is cancelled with interruption. Example: with a view
     * loading "a", a request for "b" cancels it and returns true, while a request for "a" returns
     * false.
     */
    private static boolean shouldStartDownload(String url, ImageView imageView) {
        boolean shouldStart = true;
        ImageLoadTask task = getAttachedTask(imageView);
        if (task != null) {
            String bitmapUrl = ImageLoadTask.getUrl(task);
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                task.cancel(true);
            } else {
                shouldStart = false;
            }
        }
        return shouldStart;
    }

    /**
     * A task is found only while the view's drawable is still the placeholder; once a bitmap is
     * set this returns null.
     */
    private static ImageLoadTask getAttachedTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof TaskPlaceholderDrawable) {
                TaskPlaceholderDrawable downloadedDrawable = (TaskPlaceholderDrawable) drawable;
                return downloadedDrawable.getTask();
            }
        }
        return null;
    }

    private static Bitmap downloadBitmap(int program_id, String url) {
        Bitmap bitmap = null;

        // A null or empty URL decodes a zero-length array, which BitmapFactory cannot decode, so
        // the result is null.
        if (url == null || url.length() == 0) {
            return BitmapFactory.decodeByteArray(new byte[0], 0, 0);
        }

        // A new client is made per call, and the finally block shuts down its connection manager.
        final DefaultHttpClient client = new DefaultHttpClient();
        client.setRedirectHandler(new MovedRedirectHandler());

        final HttpGet getRequest = new HttpGet(url);

        try {
            HttpResponse response = client.execute(getRequest);


            final int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 logs and returns null; the outer finally still shuts the
            // client down.
            if (statusCode != HttpStatus.SC_OK) {
                LoggingManager.logTrace("Error " + statusCode + " while retrieving bitmap from " + url);
                return null;
            }

            final  HttpEntity entity = response.getEntity();
            if (entity != null) {
                FullySkippingInputStream inputStream = null;
                try {
                    inputStream = new FullySkippingInputStream(entity.getContent());

                    // Convert input stream to ByteArrayOutputStream for write to cache asynchronously.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Decoding from this buffer rather than the stream leaves the bytes available
                    // for the cache write as well.
                    byte[] buffer = new byte[4096];
                    int bytesInBuffer;

                    while ((bytesInBuffer = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, bytesInBuffer);
                    }

                    // Write ByteArrayOutputStream to cache in non-blocking thread.
                    Thread writeToCacheThread = new Thread(new ImageWriteRunnable(program_id, url, baos));
                    // The writer thread runs alongside the decode below. Both read the same
                    // ByteArrayOutputStream, whose methods are synchronized.
                    writeToCacheThread.start();

                    // decodeByteArray returns null when the bytes are not a decodable image.
                    bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);

                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Consuming the entity releases the underlying connection even if reading
                    // failed.
                    entity.consumeContent();
                }
            }
        } catch (UnknownHostException ioe) {
            // An unknown host is only logged at debug level without aborting; the other failures
            // abort the request first.
            LoggingManager.logDebug("Can't reach URL: " + url);
        } catch (IOException e) {
            getRequest.abort();
            LoggingManager.logException("I/O error while retrieving bitmap from " + url, e);
        } catch (IllegalStateException e) {
            getRequest.abort();
            LoggingManager.logError("Incorrect URL: " + url);
        } catch (Exception e) {
            getRequest.abort();
            LoggingManager.logException("Error while retrieving bitmap from " + url, e);
        } finally {
            client.getConnectionManager().shutdown();
        }
        return bitmap;
    }

    /**
     * Writes to the same path readCachedBitmap reads, truncating any existing file. A null buffer
     * writes nothing, and any failure is only logged, so the file may be missing or partial.
     */
    private static void writeToCache(int programID, String url, ByteArrayOutputStream baos) {
        if (baos != null) {
            File file = getCacheFile(programID, url);

            try {
                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file);

                try {
                    baos.writeTo(fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            } catch (Exception e) {
                LoggingManager.logException("Error while adding bitmap byte array to cache", e);
            }
        }
    }

    /**
     * Memory is checked first, skipping cleared or recycled references, then the disk file is
     * decoded. A bitmap decoded here is not added to bitmapCache. Returns null for a null file, a
     * missing file, a read error or undecodable contents.
     */
    public static Bitmap readCachedBitmap(File file) {
        Bitmap bitmap = null;

        if (file == null) {
            return null;
        }

        if (bitmapCache.containsKey(file)) {
            SoftReference<Bitmap> softReference = (SoftReference<Bitmap>) bitmapCache.get(file);
            bitmap = softReference.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }

        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(fileInputStream);
                } finally {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                }
            } catch (IOException ioe) {
                LoggingManager.logException("Error while retrieving bitmap from cache", ioe);
                bitmap = null;
            }
        } else {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * The path is filesDir/<programID>/<URL after stripNonAlphanumeric>, so URLs that strip to the
     * same string share one file. The program directory is created as a side effect, even for pure
     * lookups.
     */
    private static final File getCacheFile(int programID, String url) {
        if (url == null) {
            return null;
        }

        Context context = PaycloudApplication.getInstance().getApplicationContext();
        String filename = PaycloudFormatLibrary.stripNonAlphanumeric(url);

        File directory = new File(context.getFilesDir() + File.separator + String.valueOf(programID));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, filename);
    }
}
