/*
 * Collects the SOAP endpoints, method names, parameter key arrays and response-mode codes used
 * with SoapService. URLs are built by adding the application path and a service path to a base IP.
 */
package blue.tenmin.helper;

public class WS_PROP 
{
	
/**
 * Read once at class load from the "tenmin.server" system property, with a fixed default; it must
 * end with "/".
 */
public static final String IP = System.getProperty("tenmin.server", "http://203.0.113.10/");
public final static String NAME_SPACE = "http://tempuri.org/";
public static final String SOAP_URL = "/DynamicDataList.asmx";
public static final String SUBMIT_URL = "/MobileBackend.asmx";
public static final String SOAP_LANG_URL = "/ISB.asmx";

/**
 * For example, getURL(SOAP_URL) gives IP followed by
 * "TENMINPLUS_Application/DynamicDataList.asmx".
 */
public static  String getURL(String URL)
{	
	return IP+"TENMINPLUS_Application"+URL;
	}


/**Language service URL*/
public static  String getLangURL(String URL)
{	

	// Builds the same form of URL as getURL.
	return IP+"TENMINPLUS_Application"+URL;
	}

	
public final static String GF_METHOD = "GetDistributedPages";
public final static String GF_METHOD_Package = "GetDistributedPackages";
public final static String LANG_METHOD="TranslateGoogle";
public final static String[] GF_KEY = {"empid","orgid","type"};
/**
 * Non-final, so its entries can be overwritten with real values that line up by index with GF_KEY.
 */
public static String[] GF_VALUES = {"empid","orgid","type"};

public final static String GT_METHOD = "FetchTableData";
public final static String[] GT_KEY = {"userid","DataListName"};

public final static String DS_METHOD = "DesignMobileString";
public final static String[] DS_KEY = {"userid","PageName"};

public final static String SUB_METHOD = "SubmitData";
public final static String[] SUB_KEY = {"formdata"};
public final static String[] SUB_KEY1 = {"formdata","ImagePath1","ImagePath2","ImagePath3","ImagePath4","ImagePath5","ImagePath6","ImagePath7","ImagePath8","ImagePath9","ImagePath10","GPS"};
public final static String[] LANG_KEY = {"lmsg"};

/**
 * Passed to SoapService as CODE to choose how the reply is parsed.
 */
public final static String HIT_FOR_STRING = "HIT_FOR_STRING";
public final static String HIT_FOR_DYN_SPN_LOAD = "HIT_FOR_DYN_SPN_LOAD";
public final static String HIT_FOR_LIST = "HIT_FOR_LIST";
	
public WS_PROP()
{
	
}		
}
