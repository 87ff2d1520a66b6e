/*
 * Image view measured as a horizontal divider: it takes the full width its parent offers and an
 * exact height of four pixels.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ThinDividerImageView extends ImageView {
    
    final ViewGroup layout;
    
    public ThinDividerImageView(ViewGroup layout, Context context) {
        super(context);
        
        this.layout = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        
        // The parent's modes are dropped, so the divider fills the offered width even when the
        // parent passed AT_MOST.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 
                MeasureSpec.makeMeasureSpec(4,     MeasureSpec.EXACTLY));
    }
}
