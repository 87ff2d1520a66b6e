package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's base (the library is not served): only the listener
 * type the app implements. The working view is PullToRefreshListView.
 */
public abstract class PullToRefreshBase {
	public interface OnRefreshListener {
		void onRefresh();
	}
}
