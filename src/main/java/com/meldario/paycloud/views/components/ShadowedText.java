/*
 * Draws shadowed text by stacking two TextViews in a RelativeLayout: a black copy beneath and a
 * white copy on top. Each setter writes to both views so they stay aligned.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShadowedText extends RelativeLayout {
    Context context;

    public TextView shadowText;

    public TextView foregroundText;

    public ShadowedText(Context context) {
        super(context);
        this.context = context;

        foregroundText = new TextView(this.context);
        shadowText = new TextView(this.context);

        foregroundText.setId(0);
        shadowText.setId(1);

        // Top-left padding of one pixel offsets the shadow one pixel down and right of the
        // foreground.
        shadowText.setPadding(1,1,0,0);

        // Child order sets drawing order, so the shadow must be added before the foreground.
        addView(shadowText);
        addView(foregroundText);

        foregroundText.setTextColor(Color.WHITE);
        shadowText.setTextColor(Color.BLACK);
    }

    public void setText(String text) {
        foregroundText.setText(text);
        shadowText.setText(text);
    }

    public void setTextSize(float size) {
        foregroundText.setTextSize(size);
        shadowText.setTextSize(size);
    }

    public void setTypeface(Typeface face) {
        foregroundText.setTypeface(face);
        shadowText.setTypeface(face);
    }
}
