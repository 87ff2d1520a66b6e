/*
 * Click handler on the Zoosh screen that marks the activity completed and stops its transmit.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.zoosh.ZooshActivity;

public class ZooshStartClickListener implements View.OnClickListener {
    final ZooshActivity activity;

    public ZooshStartClickListener(ZooshActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The completed flag is set before stop, so the later progress callback sees it and skips
        // setting an OK result.
        ZooshActivity.setCompleted(this.activity, true);
        ZooshActivity.getTransmit(this.activity).stop(true);
    }

}
