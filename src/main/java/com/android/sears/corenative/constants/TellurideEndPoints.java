/*
 * Two member-messaging query endpoints: one built from a private base, one given whole. Both
 * fields are non-final.
 */
package com.android.sears.corenative.constants;

public class TellurideEndPoints {

	private static final String TEL_API_BASE = "https://api.shop.example/tellurideAS/";
	public static String MEMBER_MESSAGING = TEL_API_BASE + "MemberMessaging?";
	public static String L4_MEMBER_MESSAGING = "https://test-app.internal.example:8543/tellurideAS/MemberMessaging?";
}
