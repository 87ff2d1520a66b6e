package com.meldario.paycloud;

/**
 * Fixed values shared by the screens.
 */
public class PaycloudConstants {

	/** The Facebook permissions asked for; sign-up reads the user's email and birthday. */
	public static String[] permissions = { "email", "user_birthday" };
}
