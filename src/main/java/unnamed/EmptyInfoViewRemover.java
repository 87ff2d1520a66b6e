/*
 * Removes from the layout's content area each of the four text views that exists but shows no
 * text, so empty rows take no space. Views that hold text stay attached.
 */
package unnamed;

import com.meldario.paycloud.views.components.UniversalInfoLayout;

public class EmptyInfoViewRemover implements Runnable {
	final UniversalInfoLayout layout;

	public EmptyInfoViewRemover(UniversalInfoLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		// A null view is skipped, so this can run before some of the views have been created.
		if ((layout.footerText != null) && (layout.footerText.getText().toString().length() == 0)) {
			UniversalInfoLayout.readContentLayout(layout).removeView(layout.footerText);
		}
		if ((layout.detailText != null) && (layout.detailText.getText().toString().length() == 0)) {
			UniversalInfoLayout.readContentLayout(layout).removeView(layout.detailText);
		}
		if ((layout.titleText != null) && (layout.titleText != null) && (layout.titleText.getText().length() == 0)) {
			UniversalInfoLayout.readContentLayout(layout).removeView(layout.titleText);
		}
		if ((layout.subtitleText != null) && (layout.subtitleText != null) && (layout.subtitleText.getText().length() == 0)) {
			UniversalInfoLayout.readContentLayout(layout).removeView(layout.subtitleText);
		}
	}
}
