package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.modules.api.listeners.UpdateUserListener;
import com.meldario.paycloud.modules.api.operations.UpdateUserOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class UpdateUserResultListener implements UpdateUserListener
{
	final ProfileActivity		activity;
	final PinCallback           callback;
	
	public UpdateUserResultListener(ProfileActivity activity, PinCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onUpdateUserCompleted(UpdateUserOperation resp)
	{
		// The manager's dialog is dismissed on both the error and success paths.
		this.activity.dialogManager.hide();
		
		if(resp.hasError())
		{
			ErrorLookup.showError(this.activity.activity, resp.getErrorMessage());
		}
		else
		{
			// The cache is cleared only after success, and the user is asked for again so the
			// screen's user listener shows the saved values. Failures show an error and skip the
			// callback.
			PaycloudApplication.getInstance().getApiCache().clear();
			PaycloudApplication.getInstance().getApiCache().requestUser();
			
			// Null when the birthday listener sends its update.
			if(this.callback != null)
			{
				this.callback.onSuccess();
			}
		}
	}
}
