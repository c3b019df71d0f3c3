/*
 * Holds a spinner control's properties, which setData parses from one positional String array.
 * Each index maps to a fixed field, and a leading 'T' means true; validation fields are read only
 * past 17 entries and dynamic-data fields only past 20. Parsing runs inside one try block, so the
 * first bad number or missing index stops it, leaving earlier fields set and later ones at their
 * defaults. When PROP.valide is on, the parsed values are printed.
 */
package blue.tenmin.view.pojo;

import blue.tenmin.helper.PROP;

public class SPN_POJO {
	public String CONTROL_ID = "";
	public int WIDTH = 50;
	public String LOCATION = "";
	public String CONTROL_TAG = "";
	public String TEXT = "Label";
	public String ITEMS = "";
	public String BG_COLOR = "";
	public String FONT_NAME = "";
	public int FONT_SIZE = 20;
	public String FG_COLOR = "";
	public boolean IS_BOLD = false;
	public boolean IS_UNDERLINE = false;
	public boolean IS_ITALIC = false;
	public int HEIGHT = 0;
	public int BORDER = 0;
	public boolean IS_VALIDATE = false;
	public String ERROR_MSG = "";
	public int MAX_LENGTH = 0;

	public String DYN_QUERY = "";
	public String DYN_URL = "";
	public String DYN_DATA_SOURCE_NAME = "";
	public String DYN_ON_OFF_KEY = "";

	public void setData(String[] data) {

		/*
		 * CONTROL_ID; WIDTH; LOCATION; CONTROL_TAG; TEXT; ITEMS; BG_COLOR;
		 * FONT_NAME; FONT_SIZE; FG_COLOR; IS_BOLD; IS_UNDERLINE; IS_ITALIC;
		 * HEIGHT;
		 */
		try {
			if (data[0] != null)
				CONTROL_ID = data[0].trim();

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

			System.out.println(CONTROL_TAG + " data.length :"
					+ data.length);

			if (data[6] != null)
				BG_COLOR = data[6].trim();

			if (data[7] != null)
				FONT_NAME = data[7].trim();

			if (data[8] != null && data[8].length() > 0)
				FONT_SIZE = Integer.parseInt(removeDotAtFontSize(data[8].trim())) +PROP.COMM_TXT_SIZE;

			if (data[9] != null)
				FG_COLOR = data[9].trim();

			// Only a trimmed value beginning with uppercase T sets a flag; anything else keeps
			// false.
			if (data[10] != null && data[10].trim().startsWith("T"))
				IS_BOLD = true;

			if (data[11] != null && data[11].trim().startsWith("T"))
				IS_UNDERLINE = true;

			if (data[12] != null && data[12].trim().startsWith("T"))
				IS_ITALIC = true;

			if (data[13] != null && data[13].length() > 0)
				HEIGHT = Integer.parseInt(data[13].trim());

			// A border entry starting with T or F is skipped, leaving BORDER at 0.
			if (data[14] != null && data[14].length() > 0
					&& !data[14].startsWith("T") && !data[14].startsWith("F")) {
				BORDER = Integer.parseInt(data[14].trim());
			}

			if (data.length > 17) {

				// Validation is on only for a value beginning with Y, and ERROR_MSG is read only
				// in that case.
				if (data[16] != null && data[16].trim().startsWith("Y")) {
					IS_VALIDATE = true;

					if (data[17] != null)
						ERROR_MSG = data[17].trim();
				}

				// Index 18 counts as MAX_LENGTH only when it doesn't start with the control id.
				if (data.length > 18 && data[18] != null
						&& data[18].trim().length() > 0
						&& !data[18].trim().startsWith(CONTROL_ID)) {
					MAX_LENGTH = Integer.parseInt(data[18].trim());
				}
			}


			// 	this is for dynamic controls. 
			if( data.length > 20 ) {
				
				// With more than 20 entries, index 18 is also read as DYN_QUERY, so the same entry
				// may fill both fields.
				if(data[18]!=null)
					DYN_QUERY = data[18].trim();
				
				if(data[19]!=null)
					DYN_URL = data[19].trim();
				
				if(data[20]!=null) {
					// Index 20 has the form source-key; without a hyphen, [1] throws after
					// DYN_DATA_SOURCE_NAME is set, and DYN_ON_OFF_KEY stays empty.
					DYN_DATA_SOURCE_NAME = data[20].trim().split("\\-")[0].trim();
					DYN_ON_OFF_KEY = data[20].trim().split("\\-")[1].trim();
				}
			}
 
			
			if (PROP.valide)
				showValues();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void showValues() {

		System.out
				.println("//=================== VIEW DATA =====================");
		System.out.println("CONTROL_ID :" + CONTROL_ID);
		System.out.println("WIDTH :" + WIDTH);
		System.out.println("LOCATION :" + LOCATION);
		System.out.println("CONTROL_TAG :" + CONTROL_TAG);
		System.out.println("TEXT :" + TEXT);
		System.out.println("ITEMS :" + ITEMS);
		System.out.println("BG_COLOR :" + BG_COLOR);
		System.out.println("FONT_NAME :" + FONT_NAME);
		System.out.println("FONT_SIZE :" + FONT_SIZE);
		System.out.println("FG_COLOR :" + FG_COLOR);
		System.out.println("IS_BOLD :" + IS_BOLD);
		System.out.println("IS_UNDERLINE :" + IS_UNDERLINE);
		System.out.println("IS_ITALIC :" + IS_ITALIC);
		System.out.println("HEIGHT :" + HEIGHT);
		System.out.println("BORDER :" + BORDER);

		System.out.println("IS_VALIDATE :" + IS_VALIDATE);
		System.out.println("ERROR_MSG :" + ERROR_MSG);
		System.out.println("MAX_LENGTH :" + MAX_LENGTH);
		System.out.println("DYN_QUERY :" + DYN_QUERY);
		System.out.println("DYN_URL :" + DYN_URL);
		System.out.println("DYN_OF_ON_KEY :" + DYN_ON_OFF_KEY);

		System.out
				.println("=================== VIEW DATA =====================//");
	}

	/**
	 * Turns a decimal size string into an integer string using the digits after the dot: "12.75"
	 * gives 13 because 75 exceeds 50, while "12.30" gives 11. Strings without a dot come back
	 * unchanged.
	 */
	public String removeDotAtFontSize(String str) {
		if (str.contains(".")) {
			String[] arr = str.split("\\.");
			int val = 0;
			int num = 0;
			if(arr[0]!=null && arr[0].length()>0)
				val = Integer.parseInt(arr[0]);
			
			if(arr.length>1 && arr[1]!=null && arr[1].length()>0)
				num = Integer.parseInt(arr[1]);

			if (num > 50)
				val++;
			else
				val--;
			str = val + "";

		}
		return str;

	}

}
