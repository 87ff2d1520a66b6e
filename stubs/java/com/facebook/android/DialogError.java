package com.facebook.android;

/** Stand-in for the old Facebook SDK's error from the login dialog (see Facebook). */
public class DialogError extends Exception {
}
