/*
 * Turns error codes into user-facing text and shows it in one shared alert dialog. lookupMessage
 * maps a code through the static ErrorMessages table. showError, showErrorWithAction, showMessage
 * and showErrorResource all end in showDialog, which builds the dialog and posts ShowErrorTask to
 * the UI thread to display it. The static dialog and lastMessage fields are shared by every caller
 * and let showDialog suppress repeats.
 */
package com.meldario.paycloud.modules.errors;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;

import unnamed.DismissClickListener;
import unnamed.DismissErrorTask;
import unnamed.ErrorMessages;
import unnamed.ShowErrorTask;

public class ErrorLookup {
	/**
	 * Static table shared by every caller; each value is cast to String when read.
	 */
	private static final HashMap errorMessages = new ErrorMessages();
	private static AlertDialog dialog;
	private static String lastMessage;

	public static AlertDialog getDialog() {
		return dialog;
	}
	
	public static AlertDialog setDialog(AlertDialog a) {
		dialog = a;

		return a;
	}

	public static String lookupMessage(String error) {
		String message = (String)errorMessages.get(error);
		if (message == null) {
			// An unknown code falls back to the generic entry; if that key is missing too, the
			// result is null.
			message = (String)errorMessages.get("REQUEST_COULD_NOT_BE_PROCESSED");
		}
		
		return message;
	}
	
	public static void showError(Activity activity, String error) {
		String message = lookupMessage(error);
		showDialog(activity, message, null); 
		
	}

	public static void showErrorWithAction(Activity activity, String error, Runnable task) {
		String message = lookupMessage(error);
		showDialog(activity, message, task); 
		
	}

	public static void showMessage(Activity activity, String message) {
		showDialog(activity, message, null);
	}

	public static void showErrorResource(Activity activity, int id) {
		String message = activity.getString(id);
		showMessage(activity, message);
	}
	
	public static void showDialog(Activity activity, String message, Runnable task) {
		// An open dialog is dismissed first when its text differs, case ignored; a repeat of
		// the same text leaves the open dialog in place and shows nothing new.
		if (dialog != null && dialog.isShowing()) {
			if (message.equalsIgnoreCase(lastMessage)) {
				return;
			}
			activity.runOnUiThread(new DismissErrorTask());
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// lastMessage is recorded before the show is posted, so a second call with the same text
		// returns early while that dialog is still showing.
		lastMessage = message;
		builder.setMessage(message);
		builder.setTitle("Error");
		// The OK button carries the optional task: showError passes null, showErrorWithAction
		// passes its Runnable.
		builder.setNegativeButton("OK", new DismissClickListener(task));

		activity.runOnUiThread(new ShowErrorTask(builder));
	}
}
