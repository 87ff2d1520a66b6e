/*
 * Bitmap memory cache keyed by string, holding soft references so the collector may free the
 * bitmaps when memory runs low.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meldario.paycloud.views.components.ProgramImageDownloader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Memory cache that holds at most ten entries, dropping the eldest one.
 */
@SuppressWarnings("serial")
public class ImageLruCache extends LinkedHashMap<String, SoftReference<Bitmap>> {
	
	final ProgramImageDownloader downloader;
	
	public ImageLruCache(ProgramImageDownloader downloader, int initialCapacity, float loadFactor,
			boolean accessOrder) {
		
		// With accessOrder true, reads move an entry to the end, so the eldest is the least
		// recently used; with false it is the first inserted.
		super(initialCapacity, loadFactor, accessOrder);
		
		this.downloader = downloader;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
		
		boolean flag = false;
		// Checked after each put: an eleventh entry makes size 11 and evicts the eldest, which
		// brings the size back to 10.
		if (this.size() > 10) {
			flag = true;
		}
		return flag;
	}
}
