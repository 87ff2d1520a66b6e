package com.meldario.paycloud.views.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.LoggingManager;

import unnamed.AlertDialogRunnable;
import unnamed.DialogDismissListener;
import unnamed.DialogShowRunnable;
import unnamed.ProgressDialogRunnable;
import unnamed.ProgressDismissRunnable;

/**
 * Shows one dialog at a time for an activity. The busy flag is set before each show or hide is
 * posted to the UI thread. The UI thread never waits for it: what it posts runs at once, and what
 * other threads posted runs only after it returns.
 */
public class DialogManager
{

	public DialogManager(Activity activity){
		this.activity = activity;		
	}

	public void showWithResources(int titleResId, int messageResId)
	{
		show(activity.getString(titleResId), activity.getString(messageResId));

	}

	public void showWithTitleRes(int titleResId, String message)
	{
		show(activity.getString(titleResId), message);
	}

	public void show(String title, String message){
		this.showInternal(title, message, false);
	}

	public void showSticky(String title, String message){
		this.showInternal(title, message, true);
	}

	public void showWithCallback(String title, String message, final Runnable callback){
		// Unlike showInternal, titles are compared ignoring case here. An identical dialog that is
		// already showing is not shown again.
		if(dialog==null || !dialog.isShowing()
				|| !title.equalsIgnoreCase(currentTitle) || !message.equalsIgnoreCase(currentMessage))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(message);
			builder.setTitle(title);
			builder.setNegativeButton(R.string.ok, new DialogDismissListener(this, callback));
			currentTitle = title;
			currentMessage = message;
			activity.runOnUiThread(new DialogShowRunnable(this, builder));
		}
	}

	Object lock = new Object();

	private void showInternal(String title, String message, boolean sticky)
	{
		// Null title and message become empty strings so the equals checks below can run.
		if(title==null)
		{
			title = "";
		}

		if(message==null)
		{
			message = "";
		}

		if(dialog==null || !dialog.isShowing()
				|| !title.equals(currentTitle) || !message.equals(currentMessage))
		{
			this.hide();

			// Polls in 40 ms steps until busy is false, then claims busy before posting the
			// dialog.
			synchronized(lock)
			{
				while(busy && Looper.myLooper() != Looper.getMainLooper())
				{
					try
					{
						Thread.sleep(40);
					}
					catch(Exception e)
					{

					}
				}

				busy = true;
			}


			if(activity!=null){
				activity.runOnUiThread(new AlertDialogRunnable(this, message, title, sticky));
			}
			else
			{
				// Nothing was posted without an activity, so busy is released at once.
				busy=false;
			}
		}
	}

	public void showStickyWithResources(int titleResId, int messageResId)
	{
		showPersistent(activity.getString(titleResId), activity.getString(messageResId));
	}

	/**
	 * Uses the same guard as showInternal but posts a progress dialog.
	 */
	public void showPersistent(String title, String message)
	{
		if(title==null)
		{
			title = "";
		}

		if(message==null)
		{
			message = "";
		}

		if(dialog==null || !dialog.isShowing()
				|| !title.equals(currentTitle) || !message.equals(currentMessage))
		{
			this.hide();
			synchronized(lock)
			{
				while(busy && Looper.myLooper() != Looper.getMainLooper())
				{
					try
					{
						Thread.sleep(40);
					}
					catch(Exception e)
					{

					}
				}

				busy = true;
			}


			if(activity!=null){
				activity.runOnUiThread(new ProgressDialogRunnable(this, title, message));
			}
			else
			{
				busy=false;
			}
		}
	}

	/**
	 * Synchronized, so only one hide at a time waits for and claims busy. Without a dialog or
	 * activity, busy is released immediately.
	 */
	public synchronized  void hide(){
		while(busy && Looper.myLooper() != Looper.getMainLooper())
		{
			try
			{
				Thread.sleep(40);
			}
			catch(Exception e)
			{

			}
		}
		busy = true;
		LoggingManager.logDebug("attempting to hide the dialog" + dialog + activity);
		if(dialog!=null && activity!=null){
			activity.runOnUiThread(new ProgressDismissRunnable(this));
		}
		else{
			busy=false;
		}
	}

	public Activity activity;
	public Dialog dialog; 
	public String currentTitle = "";
	public String currentMessage = "";
	public AlertDialog.Builder builder;
	public volatile boolean busy = false;


}
