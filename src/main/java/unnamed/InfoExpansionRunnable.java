/*
 * Switches an info layout's title and subtitle between two ellipsized lines and up to 100 lines.
 * The layout's expanded flag, read and written through static accessors, holds the current state.
 */
package unnamed;

import android.text.TextUtils;

import com.meldario.paycloud.views.components.UniversalInfoLayout;

public class InfoExpansionRunnable implements Runnable {
    
    final UniversalInfoLayout layout;

    public InfoExpansionRunnable(UniversalInfoLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public void run() {
        
        // True means the text is expanded now, so this run shrinks it, and each branch stores the
        // opposite state so the next run reverses it.
        if (UniversalInfoLayout.readExpanded(this.layout)) {
            
            // shrink the offer text description
            this.layout.titleText.setMaxLines(2);
            this.layout.titleText.setEllipsize(TextUtils.TruncateAt.END);

            this.layout.subtitleText.setMaxLines(2);
            this.layout.subtitleText.setEllipsize(TextUtils.TruncateAt.END);
            
            UniversalInfoLayout.assignExpanded(this.layout, false);
        } else {
            
            // expand the offer text description
            this.layout.titleText.setMaxLines(100);
            // With ellipsize cleared, expanded text is cut only past 100 lines, and then without
            // an ellipsis.
            this.layout.titleText.setEllipsize(null);

            this.layout.subtitleText.setMaxLines(100);
            this.layout.subtitleText.setEllipsize(null);
            
            UniversalInfoLayout.assignExpanded(this.layout, true);
        }
    }
}
