/*
 * An ImageView that always stretches its image with FIT_XY and measures itself at a height one
 * quarter of the width it is offered.
 */
package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * custom ImageView to render a FIT_XY image at a constant 4:1 ratio of width to height
 */
public class WalletCardImageView extends ImageView {
	
	public WalletCardImageView(Context context) {
		super(context);
		initView();
	}
	
	public WalletCardImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public WalletCardImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		this.setScaleType(ScaleType.FIT_XY);
	}

	/**
	 * The width comes from the spec size whatever its mode, and integer division turns 401 px into
	 * 100 px of height. Both sizes are passed as EXACTLY, so the parent's height spec is ignored.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = width / 4;
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

}
