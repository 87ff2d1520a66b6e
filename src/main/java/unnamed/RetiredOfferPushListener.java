/*
 * Listens for both the user-confirm and the lapsed redeem operations of one retired offer and
 * sends either completion to one shared check, which writes to the app database only when the
 * operation reports no error.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.api.listeners.PromoRedeemLapsedListener;
import com.meldario.paycloud.modules.api.listeners.PromoRedeemUserConfirmListener;
import com.meldario.paycloud.modules.api.objects.RetiredOffer;
import com.meldario.paycloud.modules.api.operations.PaycloudApiOperation;
import com.meldario.paycloud.modules.api.operations.PromoRedeemLapsedOperation;
import com.meldario.paycloud.modules.api.operations.PromoRedeemUserConfirmOperation;

/**
 * Marks a retired offer as pushed once the server has taken it, so it is sent only once.
 */
public class RetiredOfferPushListener implements PromoRedeemUserConfirmListener, PromoRedeemLapsedListener
{
	/**
	 * The offer both callbacks act on, fixed at construction.
	 */
	final RetiredOffer offer;

	public RetiredOfferPushListener(RetiredOffer offer)
	{
		this.offer = offer;
	}

	@Override
	public void onPromoRedeemUserConfirmCompleted(PromoRedeemUserConfirmOperation operation)
	{
		markPushed(operation);
	}

	@Override
	public void onPromoRedeemLapsedCompleted(PromoRedeemLapsedOperation operation)
	{
		markPushed(operation);
	}

	/**
	 * On error nothing is written, so the stored offer keeps its unpushed state.
	 */
	private void markPushed(PaycloudApiOperation operation)
	{
		if (!operation.hasError()) {
			PaycloudApplication.getInstance().infoManager.getDatabase().markOfferPushed(offer);
		}
	}
}
