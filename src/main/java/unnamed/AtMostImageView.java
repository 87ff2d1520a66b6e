/*
 * Image view whose measured size never goes past the icon width and height held by its info
 * layout, whatever limits its parent passes in.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.meldario.paycloud.views.components.UniversalInfoLayout;

public class AtMostImageView extends ImageView {
    
    final UniversalInfoLayout layout;
    
    public AtMostImageView(UniversalInfoLayout layout, Context context) {
        super(context);
        
        this.layout = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        // AT_MOST lets a smaller drawable measure smaller, and the layout's size fields are read
        // again on each measure pass.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(this.layout.iconWidth, MeasureSpec.AT_MOST), 
                MeasureSpec.makeMeasureSpec(this.layout.iconHeight, MeasureSpec.AT_MOST));
    }

}
