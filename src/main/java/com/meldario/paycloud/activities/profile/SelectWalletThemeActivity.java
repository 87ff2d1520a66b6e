/*
 * Shows the available wallet themes in a horizontal gallery for a logged-in user and pre-selects
 * the one Theme currently reports. A tap on a gallery item is handled by
 * SelectWalletThemeItemClickListener, which is given this activity.
 */
package com.meldario.paycloud.activities.profile;

import android.os.Bundle;
import android.widget.Gallery;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter.WalletTheme;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.SelectWalletThemeItemClickListener;

public class SelectWalletThemeActivity extends LoggedInActivity
{
	// Local UI Elements
	public Gallery gallery;
	
	// Local Classes
	WalletBackgroundsAdapter themeAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_theme_activity);
		
		// Initialize UI Elements
		gallery = (Gallery)findViewById(R.id.gallery1);
		
		themeAdapter = new WalletBackgroundsAdapter(this);
		// The adapter is set before setSelection below, because selection indices refer to the
		// adapter's items.
		gallery.setAdapter(themeAdapter);
				
		// Find the selected theme
		WalletTheme[] themes = WalletBackgroundsAdapter.getThemes();
		
		for (int i = 0; i < themes.length; i++)
		{
			WalletTheme theme = themes[i];
			// Themes are compared by reference. When nothing matches, setSelection is never
			// called. The loop does not break, so if several entries matched, the last index would
			// win.
			if (Theme.getWalletTheme() == theme)
				gallery.setSelection(i, true);
		}
		
		// Handle theme selection
		gallery.setOnItemClickListener(new SelectWalletThemeItemClickListener(this));
	}
}
