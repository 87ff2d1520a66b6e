/*
 * Toggles the combined search screen between its two views: 1 minus the attached index maps 0 to 1
 * and 1 to 0.
 */
package unnamed;

import com.meldario.paycloud.views.search.SearchViewCombined;

public class SearchModeToggleRunnable implements Runnable {
	final SearchViewCombined searchView;

	public SearchModeToggleRunnable(SearchViewCombined combined) {
		this.searchView = combined;
	}

	@Override
	public void run() {
		this.searchView.switchView(1 - this.searchView.getListAttached());
	}
}
