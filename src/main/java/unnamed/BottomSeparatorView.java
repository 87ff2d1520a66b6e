package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.meldario.paycloud.views.cardview.components.ProgressLayout;

public class BottomSeparatorView extends ImageView {
    
    final ProgressLayout layout;
    
    public BottomSeparatorView(ProgressLayout layout, Context context) {
        super(context);
        
        this.layout = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        
        // The parent's width is taken exactly, and the height is fixed at 5 pixels regardless of
        // drawable or layout params.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 
                MeasureSpec.makeMeasureSpec(5,     MeasureSpec.EXACTLY));
    }
}
