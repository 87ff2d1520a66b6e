package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's list (the library is not served): a vertical
 * LinearLayout around a ListView whose first row (position 0, as the app's click listeners expect)
 * is the refresh header. Pulling the list down from its top by more than PULL_DISTANCE pixels shows
 * the header's label (the sub-header label) and calls the OnRefreshListener; onRefreshComplete
 * hides it again.
 */
public class PullToRefreshListView extends LinearLayout {
	private static final int PULL_DISTANCE = 100;

	private final TextView header;
	private final ListView listView;
	private final int touchSlop;
	private PullToRefreshBase.OnRefreshListener listener;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		// The label sits in a holder row, which shrinks to nothing while the label is hidden.
		LinearLayout headerRow = new LinearLayout(context);
		headerRow.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listView = new ListView(context);
		listView.addHeaderView(headerRow, null, false);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setSubHeaderLabel(String label) {
		header.setText(label);
	}

	public void setTextColor(int color) {
		header.setTextColor(color);
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	/** The hidden header row has no height, so the list may lay out from the first row after it. */
	private boolean isAtTop() {
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() <= 1 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = !refreshing && isAtTop() ? event.getY() : -1;
		}
		return downY >= 0 && event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (downY < 0 || refreshing) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				header.setVisibility(event.getY() - downY > touchSlop ? VISIBLE : GONE);
				break;
			case MotionEvent.ACTION_UP:
				if (event.getY() - downY > PULL_DISTANCE) {
					refreshing = true;
					header.setVisibility(VISIBLE);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					header.setVisibility(GONE);
				}
				downY = -1;
				break;
			case MotionEvent.ACTION_CANCEL:
				header.setVisibility(GONE);
				downY = -1;
				break;
		}
		return true;
	}
}
