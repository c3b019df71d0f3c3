/*
 * Holds a single string constant naming a submit button identifier.
 */
package blue.tenmin.helper;

public class TabProperties 
{
	public static final String BTN_SUBMIT = "subSubmit_sub";
	
	public TabProperties()
	{
		
	}
}
