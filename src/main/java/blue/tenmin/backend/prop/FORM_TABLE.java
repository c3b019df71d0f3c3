/*
 * Stores one form record as public string fields with getters and setters. setDataFormList fills
 * nine of them from a positional array, while UID and FORM_DATA are set only through their own
 * setters.
 */
package blue.tenmin.backend.prop;

public class FORM_TABLE {

	public String UID = "";
	public String FORM_ID = "";
	public String CREATED_BY = "";
	public String CREATED_ON = "";
	public String FORM_DATA = "";
	public String VERSION = "";
	public String DATA_LISTS = "";
	public String SAVE_DATE = "";
	public String SENT_DATE = "";
	public String STATUS = "";
	public String TypeofForm="";

	/**
	 * Reads indexes 0 to 8 in this order: FORM_ID, VERSION, CREATED_BY, CREATED_ON, DATA_LISTS,
	 * SAVE_DATE, SENT_DATE, STATUS, then the form type. An array shorter than nine elements throws
	 * ArrayIndexOutOfBoundsException, and null entries are stored as null because no check is
	 * made.
	 */
	public void setDataFormList(String[] sent_form_data_lists) {
		setFORM_ID(sent_form_data_lists[0]);
		setVERSION(sent_form_data_lists[1]);
		setCREATED_BY(sent_form_data_lists[2]);
		setCREATED_ON(sent_form_data_lists[3]);
		setDATA_LISTS(sent_form_data_lists[4]);
		setSAVE_DATE(sent_form_data_lists[5]);
		setSENT_DATE(sent_form_data_lists[6]);
		setSTATUS(sent_form_data_lists[7]);
		setTypeOfForm(sent_form_data_lists[8]);
	}

	public String getUID() {
		return UID;
	}

	public void setUID(String uID) {
		UID = uID;
	}

	public String getFORM_ID() {
		return FORM_ID;
	}
	
	public String getSTATUS() {
		return STATUS;
	}
	
	public String getTypeofForm() {
		return TypeofForm;
	}

	
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	
	/**
	 * The setter is spelled setTypeOfForm while its getter is getTypeofForm, so searches by one
	 * name miss the other.
	 */
	public void setTypeOfForm(String Type) {
		TypeofForm = Type;
	}

	public void setFORM_ID(String fORM_ID) {
		FORM_ID = fORM_ID;
	}

	public String getCREATED_BY() {
		return CREATED_BY;
	}

	public void setCREATED_BY(String cREATED_BY) {
		CREATED_BY = cREATED_BY;
	}

	public String getCREATED_ON() {
		return CREATED_ON;
	}

	public void setCREATED_ON(String cREATED_ON) {
		CREATED_ON = cREATED_ON;
	}

	public String getFORM_DATA() {
		return FORM_DATA;
	}

	public void setFORM_DATA(String fORM_DATA) {
		FORM_DATA = fORM_DATA;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public String getDATA_LISTS() {
		return DATA_LISTS;
	}

	public void setDATA_LISTS(String dATA_LISTS) {
		DATA_LISTS = dATA_LISTS;
	}

	public String getSAVE_DATE() {
		return SAVE_DATE;
	}

	public void setSAVE_DATE(String sAVE_DATE) {
		SAVE_DATE = sAVE_DATE;
	}

	public String getSENT_DATE() {
		return SENT_DATE;
	}

	public void setSENT_DATE(String sENT_DATE) {
		SENT_DATE = sENT_DATE;
	}
}
