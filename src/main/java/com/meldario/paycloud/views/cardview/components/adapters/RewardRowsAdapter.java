/*
 * Binds PaycloudBalance rows into a list, with one placeholder row when there are none. Each bound
 * row loads the brand icon and sets the title and text. It then dresses its accessory according to
 * accessoryType: a redeem or details button, a right arrow, or nothing. The button and row
 * listeners are created anew on each bind, and each receives this adapter.
 */
package com.meldario.paycloud.views.cardview.components.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.theme.Theme;

import java.util.List;

import unnamed.RewardButtonTouchListener;
import unnamed.RewardInfoClickListener;
import unnamed.RewardRowViewHolder;
import unnamed.RewardTransactionClickListener;

public class RewardRowsAdapter extends BaseAdapter {

    private Activity activity;
    private Account account;
    private Program program;
    private List balances;
    private RewardRowAccessoryViewType accessoryType;

    // accessors used by the row's listeners
    public static Program getProgram(RewardRowsAdapter adapter) {
        return adapter.program;
    }

    public static Account getAccount(RewardRowsAdapter adapter) {
        return adapter.account;
    }

    public static Activity getActivity(RewardRowsAdapter adapter) {
        return adapter.activity;
    }

    public RewardRowsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {

        return this.balances == null || this.balances.size() == 0 ? 1 : this.balances.size();

    }

    @Override
    public Object getItem(int position) {

        // For the placeholder row the item is the Integer 1, not a balance, so callers must check
        // the type before casting.
        return this.balances == null || this.balances.size() == 0 ? (Integer) 1 :
                this.balances.get(position);

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RewardRowViewHolder holder;

        if (convertView == null) {

            convertView = activity.getLayoutInflater().inflate(R.layout.gallery_list_reward_item, parent, false);
            holder = new RewardRowViewHolder(this, convertView);
            convertView.setTag(holder);

        } else {

            holder = (RewardRowViewHolder) convertView.getTag();

        }

        if (this.balances == null || this.balances.size() == 0) {

            // The placeholder hides both accessories and shows the no-rewards strings in place of
            // a balance.
            holder.actionButton.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
            holder.titleText.setText(R.string.empty_no_rewards_title);
            holder.subtitleText.setText(R.string.empty_no_rewards_sub);

        } else {

            PaycloudBalance balance = (PaycloudBalance) this.balances.get(position);

            if (balance == null) {

                // DO NOTHING

            } else {

                // A new ArtworkManager is made for each bind, and the artwork is keyed by the
                // balance's program_id and brandIcon.
                ArtworkManager am = new ArtworkManager();
                am.loadArtwork(balance.program_id, balance.brandIcon, holder.image);

                holder.titleText.setText(balance.valueName);
                holder.subtitleText.setText(balance.text);

                // accessoryType has no default and must be set through setAccessoryViewType before
                // any balance row is bound, since a switch on a null enum throws
                // NullPointerException.
                switch (accessoryType) {

                    case REDEEM_BUTTON:

                        holder.arrowImage.setVisibility(View.GONE);
                        holder.actionButton.setVisibility(View.VISIBLE);

                        // Pending balances get a Redeem button that starts a transaction, green
                        // when enabled and a theme drawable otherwise. All other balances get a
                        // Details button with that theme drawable and an info listener.
                        if (balance.pending) {

                            if (balance.enabled) {

                                holder.actionButton.setBackgroundResource(R.drawable.gallery_buy_green);

                            } else {

                                holder.actionButton.setBackgroundResource(Theme.getDrawableResource(
                                        this.activity,
                                        24));

                            }

                            holder.actionButton.setOnClickListener(new RewardTransactionClickListener(this, balance));
                            holder.actionButton.setText(R.string.redeem);

                        } else {

                            holder.actionButton.setOnClickListener(new RewardInfoClickListener(this, balance));
                            holder.actionButton.setBackgroundResource(Theme.getDrawableResource(this.activity, 24));
                            holder.actionButton.setText(R.string.details);

                        }

                        // The row's touch listener is set only in this mode, and the other modes
                        // clear it so a recycled row does not keep one.
                        convertView.setOnTouchListener(new RewardButtonTouchListener(this, holder));

                        break;

                    case BLUE_ARROW_RIGHT:

                        holder.actionButton.setVisibility(View.GONE);
                        holder.arrowImage.setVisibility(View.VISIBLE);
                        convertView.setOnTouchListener(null);

                        break;

                    case NONE:
                    default:

                        holder.actionButton.setVisibility(View.GONE);
                        holder.arrowImage.setVisibility(View.GONE);
                        convertView.setOnTouchListener(null);

                        break;

                }

            }

        }

        return convertView;

    }

    public List getBalances() {
        return balances;
    }

    public void setBalances(List balances) {
        // Setting null or an empty list shows the placeholder row.
        this.balances = balances;
        this.notifyDataSetChanged();
    }

    public void setAccessoryViewType(RewardRowAccessoryViewType type) {

        // Takes effect on the next bind and does not notify the view, so rows already drawn keep
        // their accessory.
        this.accessoryType = type;

    }

    /**
     * REDEEM_BUTTON shows only the button, BLUE_ARROW_RIGHT shows only the arrow, and NONE hides
     * both.
     */
    public static enum RewardRowAccessoryViewType {
        NONE, REDEEM_BUTTON, BLUE_ARROW_RIGHT
    }

}
