/*
 * Holds the layout, style and validation settings of one form control as public fields. setData
 * fills them from a positional string array in a fixed column order. A null or empty column leaves
 * its default in place, such as width 50 or font size 20. Parsing stops early for arrays of 6 or 9
 * elements. The font size is rounded by removeDotAtFontSize, then PROP.COMM_TXT_SIZE is added to
 * it.
 */
package blue.tenmin.backend.prop;

import android.annotation.SuppressLint;
import android.util.Log;

import blue.tenmin.helper.PROP;

@SuppressLint("DefaultLocale")
public class CONTROL {

	public String CONTROL_ID = "",CONTROL_TAG="";
	public int WIDTH = 50;
	public String LOCATION = "",TEXT="",ITEMS="";
	public String BG_COLOR = "";
	public String FONT_NAME = "";
	public int FONT_SIZE =20;
	public String FG_COLOR = "";
	public boolean IS_BOLD = false, IS_UNDERLINE = false, IS_ITALIC = false;
	public int HEIGHT = 0, BORDER = 0;
	public String DefultValue = "";
	public String PhoneValidate = "";
	
	public boolean IS_VALIDATE = false;
	public String ERROR_MSG ="";
	public int MAX_LENGTH = 0;
	public String DYN_QUERY = "", DYN_URL = "", DYN_ON_OFF_KEY = "";
	public String HELP_DESC = "";
	public boolean IS_Value=false;
	public String DYN_Length="";

	/**
	 * Returns true only when the array has neither 6 nor 9 elements and every index it reads
	 * exists and parses. That means at least 16 elements, or at least 22 for text-type tags. Any
	 * exception, such as a short array or a non-numeric number column, is caught and gives false,
	 * and fields already set before the failure keep their new values.
	 */
	public boolean setData(String[] data) {
		boolean res = false;
		try {
			if (data[0] != null) {
				CONTROL_ID = data[0].trim();
			}
			if (data[1] != null && data[1].length() > 0)
				WIDTH = Integer.parseInt(data[1].trim());
			if (data[2] != null)
				LOCATION = data[2].trim();

			if (data[3] != null)
				CONTROL_TAG = data[3].trim().toLowerCase();
			if (data[4] != null)
				TEXT = data[4].trim();
			if (data[5] != null)
				ITEMS = data[5].trim();
			System.out.println(CONTROL_TAG + " data.length :" + data.length);
			if (data.length != 6) {
				if (data[6] != null)
					BG_COLOR = data[6].trim();
				if (data[7] != null)
					FONT_NAME = data[7].trim();
				if (data.length != 9) {

					if (data[8] != null && data[8].length() > 0) {
						
						// For "12.75" the fraction 75 rounds up to 13. For "12.5" the fraction is
						// read as the integer 5, so the result is 11, before PROP.COMM_TXT_SIZE is
						// added.
						FONT_SIZE = Integer.parseInt(removeDotAtFontSize(data[8].trim()))+PROP.COMM_TXT_SIZE;
					}
					if (data[9] != null)
						FG_COLOR = data[9].trim();
					
					if (data[10] != null
							&& data[10].trim().toUpperCase().startsWith("T"))
						IS_BOLD = true;
					if (data[11] != null
							&& data[11].trim().toUpperCase().startsWith("T"))
						IS_UNDERLINE = true;
					if (data[12] != null && data[12].trim().toUpperCase().startsWith("T"))
						IS_ITALIC = true;
					if (data[13] != null && data[13].length() > 0)
						HEIGHT = Integer.parseInt(data[13].trim());
					// A column starting with T or F, checked before trimming, is treated as a flag
					// and leaves BORDER at 0.
					if (data[14] != null && data[14].length() > 0
							&& !data[14].startsWith("T")
							&& !data[14].startsWith("F"))
						BORDER = Integer.parseInt(data[14].trim());
					if (data[15] != null && data[15].length() > 0)
						DefultValue = data[15].trim();
					if (data.length > 17) {
						if (data[16] != null) {
							HELP_DESC = data[16];
							if (data[16].trim().startsWith("N")) {
								IS_VALIDATE = true;
								if (data[17] != null)
									ERROR_MSG = data[17].trim();
							}
						}

						// Index 18 counts as a length only when it is non-blank, does not start
						// with the control id and the tag is not numarictextbox. Arrays with more
						// than 20 elements also reuse it below as DYN_QUERY.
						if (data.length > 18 && data[18] != null
								&& data[18].trim().length() > 0
								&& !data[18].trim().startsWith(CONTROL_ID)
								&& !data[3].equalsIgnoreCase("numarictextbox")) {
							MAX_LENGTH = Integer.parseInt(data[18].trim());
						}
					}
					if (data.length > 20) {
						if (data[18]!= null)
							DYN_QUERY = data[18].trim();
						if (data[19] != null)
							DYN_URL = data[19].trim();
						if (data[20] != null)
							DYN_ON_OFF_KEY = data[20].trim();
					}

					// The tag is matched against the raw data[3], not the trimmed and lower-cased
					// CONTROL_TAG.
					if (data[3].equalsIgnoreCase("numarictextbox")||data[3].equalsIgnoreCase("phonenumber")||data[3].equalsIgnoreCase("email")||data[3].equalsIgnoreCase("txtbox")||data[3].equalsIgnoreCase("textarea")) {
						if (data[21] != null) {
							if (data[21].toString().trim()
									.equalsIgnoreCase("Value")) {
								IS_Value = true;
								MAX_LENGTH = data[18].trim().length();
								
							} else {
								IS_Value = false;
								DYN_Length = data[22].trim();
								if(data[22].trim().length()!=0){
								// For numarictextbox the digits after the first comma are used, so
								// "10,2" gives 2. With no comma, indexOf returns -1 and the whole
								// string is parsed.
								if(data[3].equalsIgnoreCase("numarictextbox"))
								MAX_LENGTH = Integer.parseInt(data[22].trim().substring(data[22].trim().indexOf(",")+1));
								else
									MAX_LENGTH = Integer.parseInt(data[22]
											.trim());
								}
								System.out.println("MAX_LENGTH..."+MAX_LENGTH);
							}

						}
						
						if (data[3].equalsIgnoreCase("numarictextbox")) {
							PhoneValidate = data[23].trim();
						}
						
					}

					if (PROP.valide) {
						showValues();
					}
					res = true;
				}
			}
		} catch (Exception e) {
			Log.e("VIEW_DATA", "CONTROL_ID :" + CONTROL_ID);
			e.printStackTrace();
		}
		return res;
	}

	public String getTEXT() {
		return TEXT;
	}

	public void setTEXT(String tEXT) {
		TEXT = tEXT;
	}

	private void showValues() {

	}

	// Turns a decimal font size into a whole number: up when the fraction is above 50, otherwise down by one
	public String removeDotAtFontSize(String fontSize) {
		if (fontSize.contains(".")) {
			String s[] = fontSize.split("\\.");
			int a=0,b=0;
			if (s[0] != null && s[0].length() > 0)
				a = Integer.parseInt(s[0]);
			if (s.length > 1) {
				if (s[1] != null && s[1].length() > 0)
					b = Integer.parseInt(s[1]);
			}
			if(b>50){
		     a+=1;
			}else{
			a-=1;	
			}
			fontSize = a + "";
		}
		return fontSize;
	}
}
