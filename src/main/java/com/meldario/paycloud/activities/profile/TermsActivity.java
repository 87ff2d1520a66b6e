/*
 * Displays the static terms layout to a logged-in user. The layout is inflated with no parent view
 * and then set as the whole content.
 */
package com.meldario.paycloud.activities.profile;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;

public class TermsActivity extends LoggedInActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        LayoutInflater inflater = getLayoutInflater();
        		
        setContentView(inflater.inflate(R.layout.terms_activity, null));
	}
}
