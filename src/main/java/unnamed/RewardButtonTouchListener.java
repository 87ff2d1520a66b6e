/*
 * Swaps a reward row button's background by touch action. On action 1 it also calls the holder's
 * runOnUi to toggle the row.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.views.cardview.components.adapters.RewardRowsAdapter;

public class RewardButtonTouchListener implements android.view.View.OnTouchListener
{
	final RewardRowsAdapter adapter;

	public RewardButtonTouchListener(RewardRowsAdapter adapter, RewardRowViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case 0:
			v.setBackgroundResource(0x7f0a000c);
			break;

		case 1:
			v.setBackgroundResource(0x7f0a000d);
			holder.runOnUi();
			break;

		case 2:
			break;

		// This action returns false; every other action returns true.
		case 3:
			v.setBackgroundResource(0x7f0a000d);
			return false;
		}
		return true;
	}

	private RewardRowViewHolder holder;
}
