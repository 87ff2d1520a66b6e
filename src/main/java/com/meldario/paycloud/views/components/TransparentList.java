/*
 * A vertical LinearLayout holding one TableLayout whose first child is the bottom-divider image;
 * because the table is public, anything added to it later comes after the divider.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.meldario.paycloud.R;

public class TransparentList extends LinearLayout {

    private Context context;

    public TableLayout table;

    public TransparentList(Context context) {
        super(context);
        this.context = context;

        this.setOrientation(LinearLayout.VERTICAL);

        ImageView lipImage = new ImageView(this.context);
        lipImage.setImageResource(R.drawable.img_divider_bottom);

        // The divider fills the table's width and wraps its own height.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);

        table = new TableLayout(context);


        table.addView(lipImage,layoutParams);

        this.addView(table);
    }
}
