/*
 * Lists SocialSource entries behind a text filter. setItems stores the full list and reruns filter
 * with the last query. filter builds the visible list and notifies the view. getCount, getItem and
 * getView read only that filtered list. Rows reuse an inflated view whose FriendsViewHolder is
 * kept in the view's tag.
 */
package com.meldario.paycloud.views.cardview.components.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.objects.SocialSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FriendsViewHolder;

public class FriendsAdapter extends BaseAdapter {

	private Activity activity;
	private List items = new ArrayList();
	private List filteredItems;
	private String filterText;
	
	public FriendsAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Returns zero until setItems or filter has run, because filteredItems starts out null.
		return filteredItems == null ? 0 : filteredItems.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FriendsViewHolder holder;
		
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.friends_list_item_2, parent, false);
			holder = new FriendsViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendsViewHolder) convertView.getTag();
		}

		SocialSource source = (SocialSource) filteredItems.get(position);
		
		// Clearing the image when there is no URL stops a recycled row from showing the previous
		// source's artwork.
		if (source.getUrl() != null) {
			ArtworkManager am = new ArtworkManager();
			am.loadArtwork(source.getUrl(), holder.image);
		} else {
			holder.image.setImageDrawable(null);
		}
		
		holder.titleText.setText(source.toDisplayString());
		
		if (source.getEntries() != null) {
			holder.subtitleText.setText(source.getEntries().size() + " Offers");
		} else {
			holder.subtitleText.setText("");
		}
		
		return convertView;
	}
	
	public void filter(String text) {
		filterText = text;
		
		// An empty or null query shows the items list itself rather than a copy.
		if (filterText == null || filterText.length() == 0) {
			filteredItems = items;
		} else {
			filteredItems = new ArrayList();
			Iterator i = items.iterator();
			while (i.hasNext()) {
				SocialSource s = (SocialSource) i.next();
				
				// quote makes the query literal, so "a.b" matches only those three characters, and
				// with CASE_INSENSITIVE "abc" matches inside "xABCx".
				Pattern p = Pattern.compile(Pattern.quote(filterText), Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(s.toDisplayString());
				if (m.find()) {
					filteredItems.add(s);
				}
				
			}
		}
		notifyDataSetChanged();
	}
	
	public void setItems(List items) {
		this.items = items;
		filter(filterText);
	}
}
