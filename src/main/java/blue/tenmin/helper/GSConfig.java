/*
 * Declares an empty class that has only a no-argument constructor and no state.
 */
package blue.tenmin.helper;

public class GSConfig 
{	
	public GSConfig()
	{
		
	}
	
}
