/*
 * Touch handler for a social offer pill: it shows the pressed background on touch down, puts the
 * normal one back on release or cancel, and switches the offer's expansion on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;

public class OfferTouchListener implements View.OnTouchListener {

    private SocialOfferViewHolder viewHolder;
    final SocialOffersAdapter adapter;

    public OfferTouchListener(SocialOffersAdapter adapter,
			SocialOfferViewHolder socialOfferViewHolder) {

    	this.adapter = adapter;
        this.viewHolder = socialOfferViewHolder;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.social_offer_pressed);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.drawable.social_offer_pill);

                // The toggle runs on ACTION_UP and not on down, so a cancelled gesture never
                // expands the row.
                viewHolder.toggleExpansion();
                break;
            case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundResource(R.drawable.social_offer_pill);
                    // Cancel returns false, while every other action, moves included, returns true
                    // and so consumes the touch stream.
                    return false;
            }
            return true;
    }

}
