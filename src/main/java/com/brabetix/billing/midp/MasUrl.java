/*
 * Holds the billing configuration as public, non-final static fields: URLs, retry counts,
 * expiration limits and message text. Other code can reassign any of them at run time. Most start
 * as null or -1, and a few have fixed text or a count of one.
 */
package com.brabetix.billing.midp;

public class MasUrl
{
	public static String MAS_SUBSCRIPTION_BASE_BILLING_URL = null;
	public static String MAS_PRELOAD_APP_BASE_BILLING_URL = null;
	/**
	 * The retry counts and the expiration date default to -1, while the launch limit defaults to
	 * 1.
	 */
	public static int MAS_PRELOAD_APP_TRY_TIMES = -1;
	public static String MAS_OVERSTEP_DOWNLOAD_BY_TIMES_BILLING_URL = null;
	public static int MAS_OVERSTEP_DOWNLOAD_BY_TIMES_TRY_TIMES = -1;
	public static String OTA_NOTIFICATION_RECORD_STORE = null;
	public static String OTA_NOTIFICATION_URL = null;
	public static long MAS_EXPIRATION_DATE = -1L;
	public static int MAS_EXPIRATION_LAUNCHES = 1;
	public static String DISPLAY_MESSAGE = "This trial application has expired. Please download the full version";
	public static String MAS_PERMITRUN_URL = "http://mbox.monternet.com/4g/w?d=nokia3100&url=http%3A%2F%2Ff%2FMasCmd%3Fc%3DPermitRun%26key%3DYOUR_APP_KEY";
	public static String DEFAULT_CLIENT_TIMED_RESPONSE_MESSAGE = null;
	public static String MAS_CLIENT_TIMED_EXPIRATION_URL = null;
	public static String CLIENT_TIMED_DECLINE_BUTTON_LABEL = null;
	public static String CLIENT_TIMED_PURCHASE_BUTTON_LABEL = null;

	//base url to which to send the billing information
	public static String MAS_PACKET_BASE_BILLING_URL = null;
}
