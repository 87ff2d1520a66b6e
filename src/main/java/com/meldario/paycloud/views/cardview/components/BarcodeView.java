/*
 * Draws a Code128 barcode for its scan code as alternating bars, starting with black, scaled to
 * the measured width and centred. The view is always measured at a fixed height, which is also the
 * height the bars are drawn at.
 */
package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meldario.paycloud.modules.barcode.Code128;

public class BarcodeView extends View {

	private int barcodeHeight = 200;



	public BarcodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarcodeView(Context context) {
		super(context);
	}


	public BarcodeView(Context context, String scanCode) {
		super(context);
		this.scanCode = scanCode;
	}

	public BarcodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public void setBarcodeHeight(int barcodeHeight) {
		this.barcodeHeight = barcodeHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is taken from the parent's spec whatever its mode, while the height is always
		// barcodeHeight pixels, 200 unless set.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(barcodeHeight, MeasureSpec.EXACTLY));
	}

	private String scanCode;

	public void setScanCode(String scanCode)
	{
		this.scanCode = scanCode;
		invalidate();
	}


	@Override
	public void onDraw(Canvas canvas) {
		if(this.scanCode != null)
		{
			final int[] barcode = new Code128(this.scanCode).encode();

			// h first holds the total width of the encoded bars in modules, then holds the pixels
			// left over after scaling.
			int h = 0;
			for(int i : barcode) h = h + i;

			// scale up a bit
			final int scale = h == 0 ? 0 : getMeasuredWidth()/h;

			// Example: 100 modules across 350 pixels gives scale 350/100 = 3, leaving 50 pixels,
			// so drawing starts at 25. If the width is smaller than the module count, the scale is
			// 0 and every bar has zero width.
			h = getMeasuredWidth() - (h*scale);

			final Paint paint1 = new Paint();
			paint1.setColor(Color.BLACK);

			final Paint paint2 = new Paint();
			paint2.setColor(Color.WHITE);

			boolean colorFlag = true;
			int w = h / 2;
			for(int i : barcode)
			{
				final int bw = i*scale;
				canvas.drawRect(w, 0, w+bw, barcodeHeight, colorFlag ? paint1 : paint2);
				w = w + bw;
				colorFlag = !colorFlag;
			}
		}
	}
}
