/*
 * An ImageView that stretches a bitmap resource to the full width its parent offers, at exactly
 * the bitmap's intrinsic height.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class Separator extends ImageView {

    int height = 1;

    public Separator(Context context, int resourceId) {
        super(context);
        // The resource must be a BitmapDrawable or this cast throws ClassCastException.
        BitmapDrawable resource = (BitmapDrawable)context.getResources().getDrawable(resourceId);
        height = resource.getIntrinsicHeight();
        this.setImageDrawable(resource);
        this.setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are forced to EXACTLY: the width takes the parent's offered size even
        // under WRAP_CONTENT, and the height is the stored bitmap height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    };
}
