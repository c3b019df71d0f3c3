/*
 * Defines two mutable string tags naming the network-connection and missing-file exception kinds.
 */
package blue.tenmin.helper;

public class ConExecp 
{
	
	public static String NET_CON_EXCEP ="net.connectexception";
	public static String FILE_NOT_FOUND ="io.FileNotFoundException";
	
	public ConExecp()
	{
		
	}
	
}
