/*
 * Saves downloaded image bytes to the program image cache and then closes the buffer, as one unit
 * of background work.
 */
package unnamed;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.components.ProgramImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ImageWriteRunnable implements Runnable {
	
	final int programId;
	final String imageUrl;
	final ByteArrayOutputStream buffer;

	public ImageWriteRunnable(int programId, String imageUrl, ByteArrayOutputStream buffer) {
		this.programId = programId;
		this.imageUrl = imageUrl;
		this.buffer = buffer;
	}
	
	@Override
	public void run() {
		// Runs before the null check, so saveToCache gets the buffer even when it is null.
		ProgramImageDownloader.saveToCache(this.programId, this.imageUrl, this.buffer);
		
		// close the stream
		if (this.buffer != null) {
			try {
				// Closing a ByteArrayOutputStream leaves its bytes in place, and an IOException
				// here is only logged.
				this.buffer.flush();
				this.buffer.close();					
			} catch (IOException e) {
				LoggingManager.logException("Error closing the bitmap bytebuffer", e);
			}
		}
	}
}
