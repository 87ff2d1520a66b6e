/*
 * Rebuilds an InfoOfferView so that it holds an AboutFormController for the view's program, with a
 * fixed id and ordering turned off, followed by a solid divider separator.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.components.AboutFormController;
import com.meldario.paycloud.views.cardview.components.InfoOfferView;
import com.meldario.paycloud.views.components.Separator;

public class InfoOfferViewPopulator implements Runnable{

	final InfoOfferView view;
	
	public InfoOfferViewPopulator(InfoOfferView iov){
		this.view = iov;
	}
	
	public void run() {
		view.removeAllViews();
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		AboutFormController cv = new AboutFormController(view.activity,
				view.getProgramId());

		// A fixed id lets the controller be looked up with findViewById within this view.
		cv.setId(2432);
		cv.setOrdering(false); //this is an InfoOfferView
		view.addView(cv);

		view.addView(new Separator(view.context,
				R.drawable.img_divider_solid));
	}

}
