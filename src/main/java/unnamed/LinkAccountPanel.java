/*
 * Shows the card-linking section: a titled description row above a LinkAccountFormView. When
 * balancesState is 0, the panel is left empty and its activity and context fields stay null.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.LinkAccountView;
import com.meldario.paycloud.views.components.CustomTextRow;

public class LinkAccountPanel extends LinearLayout {

	final LinkAccountView accountView;

	LoggedInActivity activity;
	
	Context context;
	
	public LinkAccountPanel(LinkAccountView accountView, LoggedInActivity loggedInActivity, int balancesState, PaycloudBalance balance)
	{
		super(loggedInActivity.getBaseContext());
		this.accountView = accountView;

		super.setOrientation(LinearLayout.VERTICAL);
		// Any non-zero balancesState builds the content; the activity and context fields are set
		// only here, before the form that uses them is built.
		if (balancesState != 0) {
			context = loggedInActivity.getBaseContext();
			activity = loggedInActivity;
			
			CustomTextRow linkDescription = new CustomTextRow(context);
			linkDescription.populate(0,
					loggedInActivity.getString(R.string.about_link_title),
					"",
					loggedInActivity.getString(R.string.about_link_description));
			this.addView(linkDescription);
			
			LinkAccountFormView linkAccountForm = new LinkAccountFormView(accountView, activity, context);
			this.addView(linkAccountForm);
		}
	}
}
