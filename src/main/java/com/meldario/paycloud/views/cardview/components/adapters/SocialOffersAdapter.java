/*
 * Lists PaycloudBalance offers behind a text filter, with per-row actions. setItems stores the
 * full list and reruns filter with the last query. filter builds filteredItems and notifies the
 * view, and getView binds only filtered entries. Each bind stores the offer on its
 * SocialOfferViewHolder and gives fresh snag and touch listeners this adapter. The static
 * accessors expose the activity, application, dialog manager and session id the adapter holds.
 */
package com.meldario.paycloud.views.cardview.components.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.components.DialogManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.OfferTouchListener;
import unnamed.SnagOfferClickListener;
import unnamed.SocialOfferViewHolder;

public class SocialOffersAdapter extends BaseAdapter {

    private Activity activity;
    private List items;
    private List filteredItems;
    private String filterText;
    private String accountId;
    private boolean actionsEnabled = true;
    private boolean showBadge = false;
    private DialogManager dialogManager;
    private PaycloudApplication application;

    // accessors used by the row's listeners
    public static Activity getActivity(SocialOffersAdapter adapter) {
        return adapter.activity;
    }

    public static PaycloudApplication getApplication(SocialOffersAdapter adapter) {
        return adapter.application;
    }

    public static DialogManager getDialogManager(SocialOffersAdapter adapter) {
        return adapter.dialogManager;
    }

    public static String getAccountId(SocialOffersAdapter adapter) {
        return adapter.accountId;
    }

    public SocialOffersAdapter(Activity activity) {

        this.activity = activity;
        this.application = PaycloudApplication.getInstance();
        // The session id is read once, when the adapter is built.
        this.accountId = this.application.infoManager.getSessionId();
        this.dialogManager = new DialogManager(this.activity);

    }

    @Override
    public int getCount() {

        // Returns zero until setItems or filter has run. items also starts out null, so calling
        // filter with a non-empty query needs setItems first.
        return this.filteredItems == null ? 0 : this.filteredItems.size();

    }

    @Override
    public Object getItem(int position) {

        return this.filteredItems.get(position);

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SocialOfferViewHolder holder;

        if (convertView == null) {

            convertView = this.activity.getLayoutInflater().inflate(R.layout.social_offers_list_item, parent, false);
            holder = new SocialOfferViewHolder(this, convertView);
            convertView.setTag(holder);

        } else {

            holder = (SocialOfferViewHolder) convertView.getTag();

        }

        PaycloudBalance f = (PaycloudBalance) this.filteredItems.get(position);
        // holder.offer is replaced on every bind, so anything reading the holder later gets the
        // offer now shown, not one from an earlier use of the recycled view.
        holder.offer = f;

        ArtworkManager am = new ArtworkManager();
        am.loadArtwork(f.program_id, f.brandIcon, holder.logoView);

        holder.titleView.setText(f.valueName);
        holder.descriptionView.setText(f.text);

        // Badge and snag-button visibility are set both ways on each bind, because a recycled row
        // may carry either state.
        if (this.showBadge) {

            holder.iconView.setVisibility(View.VISIBLE);

        } else {

            holder.iconView.setVisibility(View.GONE);

        }

        if (this.actionsEnabled == false) {

            holder.snagButton.setVisibility(View.GONE);

        } else {

            holder.snagButton.setVisibility(View.VISIBLE);
            // A new listener bound to this offer replaces the one from the view's previous use.
            holder.snagButton.setOnClickListener(new SnagOfferClickListener(this, f));

        }

        convertView.setOnTouchListener(new OfferTouchListener(this, holder));

        return convertView;

    }

    public void filter(String text) {
        filterText = text;

        if (filterText == null || filterText.length() == 0) {

            // An empty or null query shows the items list itself, not a copy.
            filteredItems = items;

        } else {

            filteredItems = new ArrayList();
            Iterator i = items.iterator();

            while (i.hasNext()) {

                PaycloudBalance s = (PaycloudBalance) i.next();
                // quote treats the query literally, so "50%+" matches those exact characters,
                // ignoring case.
                Pattern p = Pattern.compile(Pattern.quote(filterText), Pattern.CASE_INSENSITIVE);
                // The text is matched across valueName, text and label joined with spaces, so a
                // query can span two fields. A null field joins in as the text "null".
                Matcher m = p.matcher(s.valueName + " " + s.text + " " + s.label);

                if (m.find()) {

                    filteredItems.add(s);

                }

            }

        }

        this.notifyDataSetChanged();
    }

    public void setItems(List items) {

        this.items = items;
        // Reapplies the current query to the new list, so a search stays in force across a
        // refresh.
        filter(this.filterText);

    }

    /**
     * Neither this setter nor setShowBadge notifies the view, so the new value shows only when
     * rows are next bound.
     */
    public void setActionsEnabled(boolean enabled) {

        this.actionsEnabled = enabled;

    }

    public void setShowBadge(boolean show) {

        this.showBadge = show;

    }

}
