/*
 * Holds a single compile-time string constant named for a messaging sender identifier.
 */
package blue.tenmin.helper;

public class BuildVars 
{
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
}
