package com.bradetro.appe;

/**
 * Push registration needs Google's messaging service, which cannot be had here, so regId stays ""
 * and SplashActivity sends an empty DeviceID.
 */
public class GCMActivity
{
	public static String regId = "";
}
