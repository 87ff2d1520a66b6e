/*
 * Confirm button of the sign-out alert: it dismisses the alert, then asks the application to sign
 * out with the owning listener's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.PaycloudApplication;

class SignOutConfirmListener implements DialogInterface.OnClickListener
{
	final SignOutClickListener owner;
	
	SignOutConfirmListener(SignOutClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
		PaycloudApplication.getInstance().signOut(this.owner.activity);
	}
}
