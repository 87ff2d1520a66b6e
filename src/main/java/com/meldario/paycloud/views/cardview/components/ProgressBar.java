package com.meldario.paycloud.views.cardview.components;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldario.paycloud.views.theme.Theme;

import unnamed.ProgressBarLayoutUpdater;

/**
 * ProgressBar renders a horizontal bar from a track image and a fill image. Set the percent for a
 * partially filled bar.
 */
public class ProgressBar extends RelativeLayout {
    public ImageView trackImage;
    public ImageView fillImage;
    Activity activity;
    Context context;
    public int measuredWidth = 0;
    public float percent = 0;

    public ProgressBar(Activity context) {
        super(context);
        this.activity = context;
        this.context = activity.getBaseContext();
        this.percent = 0;
        buildViews();
    }

    public void buildViews() {
        this.removeAllViews();
        this.trackImage = new ImageView(this.context);
        this.fillImage = new ImageView(this.context);

        this.trackImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.fillImage.setScaleType(ImageView.ScaleType.FIT_XY);

        this.trackImage.setImageResource(Theme.getDrawableResource(activity, 23));
        this.fillImage.setImageResource(Theme.getDrawableResource(activity, 22));

        // Both images fill the width at a fixed height of 12 px. The fill is added after the
        // track, so it draws on top of it.
        this.addView(trackImage, RelativeLayout.LayoutParams.FILL_PARENT, 12);
        this.addView(fillImage, RelativeLayout.LayoutParams.FILL_PARENT, 12);

        this.fillImage.setPadding(0, 0, 0, 0);
        this.trackImage.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the spec is stored in the public field measuredWidth before the refresh
        // is queued. A refresh posted from here therefore sees the width of this measure pass.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        refreshOnUiThread();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void refreshOnUiThread() {
        // The update is posted through the Activity, so calls from any thread reach the views on
        // the UI thread.
        activity.runOnUiThread(new ProgressBarLayoutUpdater(this));
    }

    /**
     * The value is stored as given, with no clamping. ProgressLayout only calls this with progress /
     * goalSize after checking that the result lies in 0..1.
     */
    public void setPercent(float p) {
        this.percent = p;
        refreshOnUiThread();
    }
}
