/*
 * Builds the "All Offers" info row with fixed texts, a left icon, a themed right drawable, icon
 * placements and separators, and routes taps to an AllOffersClickHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meldario.paycloud.views.cardview.components.OffersRewardsFormController;
import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.theme.Theme;

public class AllOffersLayout extends UniversalInfoLayout
{
	final OffersRewardsFormController controller;
	Context context;
	Activity activity;

	public AllOffersLayout(OffersRewardsFormController controller, Activity activity)
	{
		super(activity);
		this.controller = controller;

		// Keeps both the base context and the activity; the theme lookup for the right drawable
		// uses the activity.
		context = activity.getBaseContext();
		this.activity = activity;

		setTexts("All Offers", "View all offers and rewards", "", "");
		setLeftDrawable(0x7f020043);
		setRightDrawable(Theme.getDrawableResource(this.activity, 25));
		setLeftPlacement(36, 36, 20, 10, 10, 10);
		setRightPlacement(24, 24, 0, 10, 20, 10);
		setShowSeparators(true);
		setRunnable(new AllOffersClickHandler(this, controller));
	}
}
