/*
 * Builds the row shown for a program: an optional offer row, an enroll button and an underlined
 * link text. The enroll button's EnrollClickListener and the link's OpenLinkCardListener keep a
 * reference to this row and use its activity, programView and dialogManager, so the row holds the
 * state that the enrollment callbacks share. With a null program, only the dialog manager is made
 * and the row stays empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.ProgramView;
import com.meldario.paycloud.views.components.DialogManager;
import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.components.listeners.RowTouchListeners;
import com.meldario.paycloud.views.theme.Theme;

public class ProgramRowLayout extends LinearLayout {

	// View handling
	LoggedInActivity activity;
	Context context;
	final ProgramView programView;
	
	// Dialog Manager
	DialogManager dialogManager =  null;
	
	public ProgramRowLayout(ProgramView programView, LoggedInActivity activity, Program program, PaycloudBalance balance)
	{
		super(activity.getBaseContext());
		this.programView = programView;

		super.setOrientation(LinearLayout.VERTICAL);
        // The dialog manager is created before the program check, so it exists even for an empty
        // row.
        dialogManager = new DialogManager(activity);
		
		if (program != null) {

			// context and activity are set only when there is a program, and the listeners that
			// read them exist only in that case too.
			context = activity.getBaseContext();
			this.activity = activity;
				
			// Buttons
			Button enrollButton = new Button(new ContextThemeWrapper(context, R.style.ThemeButton), null, 0);
			enrollButton.setGravity(Gravity.CENTER);
			enrollButton.setBackgroundResource(Theme.getDrawableResource(this.activity, 18));
			enrollButton.setTypeface(Typeface.DEFAULT_BOLD);
			enrollButton.setText(R.string.enroll_text);
			// This text size is in raw pixels taken from a dimension resource, while the link text
			// below gives 18 in scaled pixels.
			enrollButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.button_text_size));
			enrollButton.setTextColor(Theme.getColor(this.activity, 8));
			enrollButton.setOnClickListener(new EnrollClickListener(this, programView));
			
			TextView linkButton = new TextView(context);
			SpannableString spanString = new SpannableString(activity.getString(R.string.link_button_text));
			// The underline span covers the whole string, from 0 to its length.
			spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
			linkButton.setText(spanString);
			linkButton.setTextSize(18);
			linkButton.setTextColor(Theme.getColor(this.activity, 1));
			linkButton.setPadding(0, 15, 0, 5);
			linkButton.setGravity(Gravity.CENTER_HORIZONTAL);
			linkButton.setOnClickListener(new OpenLinkCardListener(this, programView));
			
			// The offer row is added only for a non-empty title, and it comes before the buttons
			// because views are laid out in the order they are added.
			if (program.offerTitle != null && program.offerTitle.length() > 0) {
				UniversalInfoLayout redeem = new UniversalInfoLayout(activity);
				redeem.setTouchable(false);
				redeem.setShowSeparators(true);
				redeem.setTexts(program.offerTitle, program.offerDescription,"", "");
				redeem.setRightDrawable(null);
				redeem.setLeftDrawable(R.drawable.icon_lock);
				redeem.setLeftPlacement(36, 36, 20, 20, 10, 20);
				redeem.setExpanded(false);
				
				redeem.setOnTouchListener(RowTouchListeners.touchListener);
				this.addView(redeem);
			}
			
			LayoutParams params2 = new LayoutParams(
					LayoutParams.FILL_PARENT,
					activity.getResources().getDimensionPixelSize(R.dimen.about_button_height));
			
			params2.setMargins(10, 10, 10, 10);
			this.addView(enrollButton, params2);	
			this.addView(linkButton, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}
}
