package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full requested count unless the end of the stream is reached,
 * reading a single byte whenever the wrapped stream skips nothing.
 */
public class FullySkippingInputStream extends FilterInputStream {

	public FullySkippingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long byteCount) throws IOException {
		
		long totalSkipped = 0;
	    
		while (totalSkipped < byteCount) {
	      
			long skipped = in.skip(byteCount - totalSkipped);
			
			// When the wrapped stream skips nothing, a one-byte read tells EOF apart from a stall.
			// For example, skip(10) may give 3, then 0, and the read advances by one.
			if (skipped == 0) {
	      
				if (read() < 0) {
					break; // we reached EOF
	        	} else {
	        		skipped = 1; // we read one byte
	            }
			}
	      
	      totalSkipped += skipped;
		}
		// The result is below byteCount only at EOF, and it is 0 for a zero or negative count.
		return totalSkipped;
	}
}
