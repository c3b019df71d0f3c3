/*
 * Defines the tag strings that name each kind of form control, such as labels, text boxes, combo
 * boxes and buttons, as constants to compare against the tag column of a control's data.
 */
package blue.tenmin.backend.prop;

public class ITEM_KEYS {
	public static final String LABEL = "lbl";
	public static final String SPINNER = "combobox";
	public static final String TBOX_TEXT = "txtbox";
	/**
	 * Spelled exactly as the tag that CONTROL.setData compares against for numeric text boxes.
	 */
	public static final String TBOX_NUMR = "numarictextbox";
	public static final String TBOX_Phone="phonenumber";
	public static final String TBOX_Email="email";
	public static final String TBOX_AREA = "textarea";
	public static final String CHECK_GROUP = "checklist";
	public static final String CHECKBOX = "checkbox";
	public static final String RADIOBOX = "radio";
	public static final String HEADER = "header";
	public static final String TBOX_PWD = "password";
	public static final String FORM = "form";
	public static final String CALENDAR = "calender";
	public static final String RADIO_GROUP = "radiobuttonlist";
	public static final String BTN_SUBMIT = "sub";
	public static final String BTN_HELP = "help";
	public static final String BTN_GPS = "gps";
	public static final String BTN_CAMERA = "camera";
	/**
	 * The combo box keys from here on are mixed case, unlike the lower-case keys above. CONTROL
	 * lower-cases CONTROL_TAG, so only a case-insensitive comparison against that field matches
	 * these keys.
	 */
	public static final String DistSPINNER = "DistComboBox";
	public static final String BlockSPINNER = "BlockComboBox";
	public static final String CustomeSPINNER = "CustomeComboBox";
	public static final String VillageSPINNER = "VillageComboBox";
	public static final String GPSPINNER = "GPComboBox";
	public static final String MuniSPINNER = "MuniComboBox";
	public static final String WardSPINNER = "WardComboBox";
	public static final String HabSPINNER = "HabComboBox";

}
