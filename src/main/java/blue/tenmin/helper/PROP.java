/*
 * Serves as the app-wide store of shared constants and mutable static state: spinner texts, form
 * status tags, activity request and result codes, GPS strings paired with image path lists, layout
 * defaults, and SOAP call settings. Most fields are public, static and non-final, so a value set
 * by one screen is seen by every other for the life of the process. Two lookup maps are filled by
 * static initializers when the class first loads. setLoginDetails copies schema, organization and
 * user type from a login result into the shared fields.
 */
package blue.tenmin.helper;

import blue.tenmin.backend.prop.FORM_TABLE;
import blue.tenmin.backend.prop.USER_TABLE;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class PROP 
{
	public static final String Exception="Exception"; 
	/**
	 * Marker strings used to report that no forms or no data lists are available.
	 */
	public static final String NO_FORMS = "IFNA"; 	
	public static final String NO_DATALIST = "DLNA"; 
 	/**
 	 * Texts shown as the first spinner entry; SoapService adds the select or no-data text
 	 * depending on whether any rows came back.
 	 */
 	public static final String F_SPN_SELECT = "-- Select --";	
	public static final String F_SPN_NO_DATA = "-- No data --";
	public static final String F_SPN_NOT_SELECT="Not selected";
	public static final double COMM_SCALLING_RATIO_HEIGHT=15.5f;
	/**
	 * A one-entry array whose only element is the no-data text, so a spinner can show something
	 * when there is nothing to list.
	 */
	public static final String F_SPN_DUMMY_VALUE[]={F_SPN_NO_DATA};	
	/**
	 * Not assigned in this class, so it holds null until some other code sets it.
	 */
	public static Map<String,String> LANGUAGE_MAP;
	/**
	 * Empty until setLoginDetails fills it from the login result.
	 */
	public static String SCHEMA_NAME = "";
	public static String ORGANIZATION = "";
	public static String USER_TYPE = "";
	public static final String DSGN_ON="DSGN_ON";
	public static final String DSGN_BY="DSGN_BY";
	public static final String TITLE="TITLE";
	public static final String SAVE_STATUS="SAVE_STATUS";
	public static final String SENT_STATUS="SENT_STATUS";
	

	/**
	 * Starts equal to APP_TYPE_MOBILE and can be switched to APP_TYPE_TABLET at run time.
	 */
	public static String APP_TYPE = "mobile";
	public static String APP_TYPE_TABLET = "tab";
	public static String APP_TYPE_MOBILE = "mobile";
	public static final String FORM_STATUS="FORM_STATUS"; 
	public static final String NEW_FORM="NEW"; 
	public static final String UPDATED_FORM="UPDATED"; 
	public static final String OLD_FORM="OLD"; 
	/**
	 * Codes for activity requests and results; each value is distinct, so a returned code
	 * identifies a single case.
	 */
	public static final int CAM_CODE=1234; 
	public static final int RES_REFRESH=1122; 
	public static final int RES_LOGOUT=1133; 
	public static final int RES_FINISH=2233; 
	public static final int RES_NOTHING=3344; 
	public static final int GPS_CODE=2345; 
	/**
	 * Shared, mutable lists; whatever one screen adds stays visible to the others until it is
	 * cleared.
	 */
	public static Vector<String> VecPageNames = new Vector<String>();
	public static Vector<String> VecPageNames1 = new Vector<String>();
	
	public static Vector<String> VecPackageNames = new Vector<String>();
	public static String mtype="None";
	/**
	 * Each capture mode keeps a GPS string beside a list of image paths: single, two-point,
	 * multi-point, four-point, polygon and the two Vt points.
	 */
	public static String SinglepointGps="";
	public static Vector<String> SinglepointImagePathVec = new Vector<String>();
	public static String Twopoint1stGps="";
	public static Vector<String> Twopoint1stImagePathVec = new Vector<String>();
	public static String Twopoint2ndGps="";
	public static Vector<String> Twopoint2ndImagePathVec = new Vector<String>();
	public static String multipointsGps="";
	public static Vector<String> multipointsImagePathVec = new Vector<String>();
	public static String fourpoint1stGps="";
	public static Vector<String> fourpoint1stImagePathVec = new Vector<String>();
	public static String fourpoint2ndGps="";
	public static Vector<String> fourpoint2ndImagePathVec = new Vector<String>();
	public static String fourpoint3rdGps="";
	public static Vector<String> fourpoint3rdImagePathVec = new Vector<String>();
	public static String fourpoint4thGps="";
	public static Vector<String> fourpoint4thImagePathVec = new Vector<String>();
	public static String polypointsGps="";
	public static Vector<String> polypointsImagePathVec = new Vector<String>();
	public static String Vtpoint1stGps="";
	public static Vector<String> Vtpoint1stImagePathVec = new Vector<String>();
	public static String Vtpoint2ndGps="";
	public static Vector<String> Vtpoint2ndImagePathVec = new Vector<String>();
	public static String NormalImagePath="";
	public static String ORG_Name="";
	public static String UserLocations="";
	public static String UserFixLocation="";
	public static int lblColor;
	
	
	public static boolean track = true;
	public static boolean valide = true;
	public static boolean isReal = true;
	/**user Data with seperator*/
	public static String DATA = "";
	/**user String with Format*/
	public static String STRINGFORMAT = "";
	/**user Saved Data with seperator*/
	public static String SAVED_DATA = "";
	/**user image Name*/
	public static String USER_IMG = "";
	public static String LANG_DATA ="";
	/**Key String*/
	public static String KEY_STRING ="";
	public static int COMM_TXT_SIZE=3;
	
	public static double common_X_POS=0;
	public static double common_Y_POS=0;
	public static float common_Img_Y_POS=100;
	public static int COMM_EXTRA_WIDTH=50;
	public static int COMM_CB_HEIGHT=30;
	public static int DEFAULT_WIDTH=50;
	public static int DEFAULT_TEXT_SIZE=20;
	public static String DEFAULT_TV_TEXT="Label";
	public static String IMGKEY = "'IMG'";
	public static boolean CameraFlag = false;
	/** User Table object */
	public static USER_TABLE USER = new USER_TABLE();
	public static int width=0,height=0;
	/**HashMap for original Format String*/
	public static HashMap<String,String> ORG_STRING_FORMAT = new HashMap<String,String>();
	public static FORM_TABLE FT = new FORM_TABLE();
	/**
	 * The reference is final but the map is not, so entries can still be added; the static block
	 * below puts the GCBM entry in at class load.
	 */
	public static final Map<String, String[]> MAP_GC_SCHEMA = new HashMap<String, String[]>();	
	public static String[] soapDynSpnKey = { "Query","DataSourceName" };
	public static String soapNameSpace = "http://tempuri.org/";
	public static String soapDynSpnMethodName = "MobileBackEnd_RetriveQueryData";
	 public static String DEF_COLUMN_TYPE ="text";
	 
	static 
	{		
		/*---------GCBM--------*/
		MAP_GC_SCHEMA.put("GCBM", new String[]
				{
						"SSSS","SASA",""
				});
	};	
	
	/**
	 * Filled with two fixed entries by the static block below when the class loads.
	 */
	public static final Map<String, String> MAP_GC_VONAME = new HashMap<String, String>();	
	
	static
	{
		MAP_GC_VONAME.put("GCDE3", "010301010070101");
		MAP_GC_VONAME.put("GCDE4", "010101010010102");
	};
	
	public PROP()
	{
		
	}
	/**
	 * Copies the first three entries, trimmed, into SCHEMA_NAME, ORGANIZATION and USER_TYPE; for
	 * example {" S1 ","Org","Admin"} gives "S1", "Org", "Admin". A null array leaves the old
	 * values as they were. The array needs at least three non-null entries, or indexing or trim
	 * throws.
	 */
	public static void setLoginDetails(String[] data)
	{
		if(data != null)
		{
			SCHEMA_NAME = data[0].trim();
			ORGANIZATION = data[1].trim();
			USER_TYPE = data[2].trim();
		}
	}
	
}
