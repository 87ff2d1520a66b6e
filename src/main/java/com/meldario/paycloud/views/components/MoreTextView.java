/*
 * A TextView that checks after each measure whether its last line was ellipsized. If so, it
 * replaces the text with a shortened HTML version ending in a colored More marker. The full text
 * is remembered apart from the shortened text set here, so setMaxLines can restore the full text
 * before the next truncation.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A custom text view that has a more option for long lines of text
 *
 */
public class MoreTextView extends TextView
{
	private String fullText = null;
	private String shownText = null;

	public MoreTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MoreTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MoreTextView(Context context)
	{
		super(context);
	}

	@Override
	public void setMaxLines(int maxlines)
	{
		super.setMaxLines(maxlines);
		if(fullText!=null)
		{
			// Restoring the full text lets the next measure truncate it again for the new line
			// limit, or show all of it.
			this.setText(fullText);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The full text is captured whenever the shown text is not the truncated text set here.
		String current = getText().toString();
		// If the text now differs from the truncated text set here, it was changed from outside
		// and becomes the new full text.
		if(fullText==null || !current.equals(shownText))
		{
			fullText = current;
		}

		Layout layout = getLayout();

		if(layout!=null)
		{
			int lines = layout.getLineCount();
			if(lines > 0)
			{
				int ellipsisCount = layout.getEllipsisCount(lines - 1);
				
				if(ellipsisCount > 0)
				{
					int start = layout.getLineStart(lines-1); 

					int ellipsisStart = layout.getEllipsisStart(lines-1); 
					if(ellipsisStart>8){
						// The cut point is the last line's start plus its ellipsis start, minus 8
						// characters to make room for the marker. For example, a last line
						// starting at 120 with the ellipsis at 30 keeps the first 142 characters
						// of fullText. A last line with 8 or fewer visible characters is left
						// unchanged.
						setText(Html.fromHtml(fullText.substring(0,start+ellipsisStart-8)+"...  <font color='#23a8df'>More</font>"));
						shownText = getText().toString();
					}
				}
			}
		}
	}
}
