/*
 * Holds one user's login and profile strings, filled from a positional array by setData.
 */
package blue.tenmin.backend.prop;

public class USER_TABLE {
	
	public String UID = "";
	public String PASSWORD = "";
	public String USER_NAME = "";
	public String DESIGNATION = "";
	public String USER_IMG_URL = "";
	public String USER_IMG_PATH = "";
	public String LAST_FORMS_SYNC = "";
	public String ORG_NAME = "";

	/**
	 * Trims and copies indexes 0 to 8, except index 4, which only gates USER_IMG_URL: the URL from
	 * index 5 is taken only when both 4 and 5 are non-null. Arrays shorter than nine elements
	 * throw.
	 */
	public void setData(String[] data) {
		if (data[0] != null)
			UID = data[0].trim();
		if (data[1] != null)
			PASSWORD = data[1].trim();
		if (data[2] != null)
			USER_NAME = data[2].trim();
		if (data[3] != null)
			DESIGNATION = data[3].trim();
		if (data[4] != null && data[5] != null)
			USER_IMG_URL = data[5].trim();
		if (data[6] != null)
			USER_IMG_PATH = data[6].trim();
		if (data[7] != null)
			LAST_FORMS_SYNC = data[7].trim();
		if (data[8] != null)
			ORG_NAME = data[8].trim();
	}
}
