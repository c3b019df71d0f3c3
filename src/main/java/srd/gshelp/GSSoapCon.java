/*
 * Sends SOAP 1.1 requests through ksoap2 to either a .NET-style or a Java-style endpoint, and
 * leaves the results in public fields instead of returning them. Each connect overload checks its
 * arguments, asks GSHelper whether the network is reachable, and then hands off to callJavaService
 * (a string into serviceResponse) or callService (a string, a list into soapRes, or a SoapObject
 * into soapObj, chosen by the response type). Every failure sets errorMessage and goes through
 * addException, which clears serviceResponse and soapRes. One overload runs the request on a new
 * thread behind a ProgressDialog and returns at once; the other blocks. Both create gsHelper
 * first, and the private helpers depend on it already existing.
 */
package srd.gshelp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Creates the connection object by inclusion of ksoap2 jar.
 * This class initiates connections and request with SOAP protocol.
 */
public class GSSoapCon {

    /**
     * Kept only so that each connect can build a fresh GSHelper from it.
     */
    private Activity _activity;

    // Method types
    public final String HIT_FOR_LIST = "HIT_FOR_LIST";
    public final String HIT_FOR_STRING = "HIT_FOR_STRING";
    public final String HIT_FOR_OBJECT = "HIT_FOR_OBJECT";
    public boolean responseStatus = false;
    public final String JAVA_SERVICE = "JAVA";
    public final String DOTNET_SERVICE = "DOTNET";
    public final String NAME_SPACE = "http://tempuri.org/";

    public final String TITLE_PLEASEWAIT = "Please wait...";

    /**
     * Call to web service on a background thread
     * @param URL The url of the connection to call.
     * @param METHOD_NAME Name of the method to call.
     * @param NAMESPACE Namespace to initiate request.
     * @param SOAP_ACTION Action name to perform.
     * @param KEY Array of Keys to send in request
     * @param VALUE Array of respective values.
     * @param RESPONSE_TYPE Type of the response
     * @param SERVICE_TYPE Service call is java based or .net based.
     * @param progDailog ProgressDialog while executing task.
     * @param title Title of the ProgressDialog
     * @param messsage Message of the ProgressDialog
     */

    public void connect(final String URL, final String METHOD_NAME,
                        final String NAMESPACE, final String SOAP_ACTION,
                        final String[] KEY, final String[] VALUE,
                        final String RESPONSE_TYPE, final String SERVICE_TYPE,
                        final ProgressDialog progDailog, String title, String messsage) {

        // gsHelper is rebuilt before anything else because showMsg and the exception handlers
        // below call it. The three result fields are cleared so that a result from an earlier call
        // is never read as this call's result.
        gsHelper = new GSHelper(_activity);
        soapRes = null;
        serviceResponse = null;
        soapObj = null;

        Log.i(pageTag, "*** Soap Service request received ***");
        // This message stays in place whenever a validation check below returns early.
        errorMessage = "Invalid input data";

        // data validity check
        if (URL == null) {
            showMsg("URL is null");
            return;
        } else if (METHOD_NAME == null) {
            showMsg("METHOD_NAME is null");
            return ;
        } else if (NAMESPACE == null) {
            showMsg("NAMESPACE is null");
            return ;
        } else if (RESPONSE_TYPE == null) {
            showMsg("RESPONSE_TYPE is null");
            return ;
        } else if (RESPONSE_TYPE.equals(HIT_FOR_STRING)
                || RESPONSE_TYPE.equals(HIT_FOR_LIST)
                || RESPONSE_TYPE.equals(HIT_FOR_OBJECT)) {
        } else {
            showMsg("Invalid RESPONSE_TYPE");
            return ;
        }

        if (SERVICE_TYPE == null) {
            showMsg("SERVICE_TYPE is null");
            return ;
        } else if (SERVICE_TYPE.equals(JAVA_SERVICE)
                || SERVICE_TYPE.equals(DOTNET_SERVICE)) {
        } else {
            // An unrecognised SERVICE_TYPE returns quietly, without the toast that the other
            // checks show.
            return ;
        }

        // The helper returns "OK" when a connection is available; any other string is kept as the
        // error text.
        errorMessage = gsHelper.isConnectingToInternet(pageTag);

        // check for connection
        if (!errorMessage.equals("OK")) {
            addException();
            return ;
        }

        Log.i(pageTag, "Input data is passed.");

        Log.i(pageTag, "URL :" + URL);
        Log.i(pageTag, "METHOD_NAME :" + METHOD_NAME);
        Log.i(pageTag, "NAMESPACE :" + NAMESPACE);

        // A null message or title is replaced with a default before the dialog is shown.
        if (messsage == null) {
            messsage = "Connecting...";
        }

        if (title == null) {
            title = "Message";
        }

        progDailog.setTitle(title);
        progDailog.setMessage(messsage);
        progDailog.show();
        Log.i(pageTag, "*** Preparing Connection ***");

        // The method returns as soon as this thread starts. serviceResponse, soapRes and soapObj
        // are filled in only when the thread finishes, and the dialog being dismissed marks that
        // point.
        new Thread() {

            public void run() {
                try {
                    if (SERVICE_TYPE.equalsIgnoreCase(JAVA_SERVICE)) {
                        // Only the Java path stores into serviceResponse here. The .NET path fills
                        // serviceResponse (string) or soapObj (object) as side effects, and its
                        // return value becomes soapRes.
                        serviceResponse = callJavaService(URL, METHOD_NAME,
                                NAMESPACE, SOAP_ACTION, KEY, VALUE);

                    } else if (SERVICE_TYPE.equals(DOTNET_SERVICE)) {
                        soapRes = callService(URL, METHOD_NAME, NAMESPACE, KEY,
                                VALUE, RESPONSE_TYPE);

                    } else {
                        Log.e(pageTag, "Invalid RESPONSE_TYPE");
                    }

                } catch (Exception e) {
                    errorMessage = e.toString();
                    addException();
                    progDailog.dismiss();
                }
                progDailog.dismiss();

            }
        }.start();

    }

    /**
     * Call to web service
     * @param URL The url of the connection to call.
     * @param METHOD_NAME Name of the method to call.
     * @param NAMESPACE Namespace to initiate request.
     * @param SOAP_ACTION Action name to perform.
     * @param KEY Array of Keys to send in request
     * @param VALUE Array of respective values.
     * @param RESPONSE_TYPE Type of the response
     * @param SERVICE_TYPE Service call is java based or .net based.
     * @return true if success otherwise false.
     */
    public boolean connect(final String URL, final String METHOD_NAME,
                           final String NAMESPACE, final String SOAP_ACTION,
                           final String[] KEY, final String[] VALUE,
                           final String RESPONSE_TYPE, final String SERVICE_TYPE) {

        // Blocking version of the call with the same validation. It resets responseStatus as well
        // as the result fields.
        gsHelper = new GSHelper(_activity);
        soapRes = null;
        serviceResponse = null;
        soapObj = null;
        responseStatus = false;

        Log.i(pageTag, "*** Soap Service request received ***");
        errorMessage = "Invalid input data";

        // data validity check
        if (URL == null) {
            showMsg("URL is null");
            return false;
        } else if (METHOD_NAME == null) {
            showMsg("METHOD_NAME is null");
            return false;
        } else if (NAMESPACE == null) {
            showMsg("NAMESPACE is null");
            return false;
        } else if (RESPONSE_TYPE == null) {
            showMsg("RESPONSE_TYPE is null");
            return false;
        } else if (RESPONSE_TYPE.equals(HIT_FOR_STRING)
                || RESPONSE_TYPE.equals(HIT_FOR_LIST)
                || RESPONSE_TYPE.equals(HIT_FOR_OBJECT)) {
        } else {
            showMsg("Invalid RESPONSE_TYPE");
            return false;
        }

        if (SERVICE_TYPE == null) {
            showMsg("SERVICE_TYPE is null");
            return false;
        } else if (SERVICE_TYPE.equals(JAVA_SERVICE)
                || SERVICE_TYPE.equals(DOTNET_SERVICE)) {
        } else {
            return false;
        }

        errorMessage = gsHelper.isConnectingToInternet(pageTag);

        // check for connection
        if (errorMessage.equals("OK")) {
        } else {
            addException();
            return false;
        }

        Log.i(pageTag, "Input data is passed.");

        Log.i(pageTag, "URL :" + URL);
        Log.i(pageTag, "METHOD_NAME :" + METHOD_NAME);
        Log.i(pageTag, "NAMESPACE :" + NAMESPACE);

        Log.i(pageTag, "*** Preparing Connection ***");

        try {
            // The helpers catch their own exceptions and return null, so this catch only sees
            // errors that escape them.
            if (SERVICE_TYPE.equalsIgnoreCase(JAVA_SERVICE)) {
                serviceResponse = callJavaService(URL, METHOD_NAME, NAMESPACE,
                        SOAP_ACTION, KEY, VALUE);

            } else if (SERVICE_TYPE.equals(DOTNET_SERVICE)) {
                soapRes = callService(URL, METHOD_NAME, NAMESPACE, KEY, VALUE,
                        RESPONSE_TYPE);

            } else {
                Log.e(pageTag, "Invalid RESPONSE_TYPE");
                return false;
            }
        } catch (Exception e) {
            errorMessage = e.toString();
            addException();
            return false;
        }
        // True means the request was dispatched. To learn the real outcome, check serviceResponse,
        // soapRes or soapObj together with errorMessage.
        return true;

    }

    // Process the request in .net service
    private ArrayList<String> callService(final String URL,
                                          final String METHOD_NAME, final String NAMESPACE,
                                          final String[] KEY, final String[] VALUE, final String CODE) {

        String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        SoapObject request = null;

        try {
            // A NoClassDefFoundError here means the ksoap2 classes are not on the classpath, so
            // the jar hint is reported instead of a stack trace.
            request = new SoapObject(NAMESPACE, METHOD_NAME);
        } catch (NoClassDefFoundError e) {
            errorMessage = jarErrorMsg;
            addException();
            return null;
        }

        // Parameters are added only when both arrays are non-null and the same length. With KEY of
        // length 2 and VALUE of length 1, the request goes out with no parameters at all.
        if ((KEY == null) || (VALUE == null) || (KEY.length != VALUE.length)) {
        } else {
            Log.i(pageTag, "*** KEY , VALUE PAIRS ***");
            for (int i = 0; i < KEY.length; i++) {
                Log.i(pageTag, "KEY[" + i + "] :" + KEY[i]);
                Log.i(pageTag, "VALUE[" + i + "] :" + VALUE[i]);
                request.addProperty(KEY[i], VALUE[i]);
            }
        }

        SoapObject resString = null;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // Sets ksoap2's .NET serialization mode for the outgoing envelope.
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            // The field is set to a fresh empty list before the call. For HIT_FOR_STRING and
            // HIT_FOR_OBJECT it stays empty, and that empty list is what gets returned.
            soapRes = new ArrayList<>();
            Log.i(pageTag, "*** Connection Established ***");
            androidHttpTransport.call(SOAP_ACTION, envelope);

            if (CODE.equalsIgnoreCase(HIT_FOR_STRING)) {
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                serviceResponse = result.toString();
                Log.i(pageTag, "Service Response : " + soapRes.size());
            } else if (CODE.equalsIgnoreCase(HIT_FOR_LIST)) {
                // Walks a fixed nesting: response, then its child at index 1, then that child's
                // child at index 0, whose children are the rows. Each row contributes the string
                // of its first property, so three rows give a list of three strings. A different
                // shape throws ClassCastException, which the generic catch turns into a null
                // result.
                resString = (SoapObject) envelope.getResponse();
                resString = (SoapObject) resString.getProperty(1);

                resString = (SoapObject) resString.getProperty(0);

                for (int i = 0; i < resString.getPropertyCount(); i++) {
                    SoapObject obj = (SoapObject) resString.getProperty(i);
                    soapRes.add(obj.getProperty(0).toString());
                }
                Log.i(pageTag, "Total Objects Received : " + soapRes.size());

            } else if (CODE.equals(HIT_FOR_OBJECT)) {
                // A null response is only logged; soapObj is left null.
                soapObj = (SoapObject) envelope.getResponse();
                if (soapObj == null)
                    Log.i("soapObj", "Response is null");
                else
                    Log.i("soapObj", soapObj.toString());
            }

            Log.i(pageTag, "*** Connection Completed ***");
        } catch (SocketException se) {
            // checkException may return null. In that case the raw exception text is used as the
            // message instead.
            errorMessage = gsHelper.checkException(se);

            if (errorMessage == null) {
                errorMessage = se.toString();
                addException();
            } else {
                addException();
            }
            // Returning null on failure makes connect store null into soapRes.
            soapRes = null;
        } catch (Exception e) {
            errorMessage = e.toString();
            addException();
            soapRes = null;
        }

        return soapRes;
    }

    // Process the request in java service
    private String callJavaService(String URL, String METHOD_NAME,
                                   String NAMESPACE, String SOAP_ACTION, String[] KEY, String[] VALUE) {

        // Cleared first, so any early return leaves no stale string behind.
        serviceResponse = null;

        SoapObject request = null;
        try {
            // Same missing-jar guard as the .NET path.
            request = new SoapObject(NAMESPACE, METHOD_NAME);
        } catch (NoClassDefFoundError e) {
            errorMessage = jarErrorMsg;
            addException();
            return null;
        }

        if ((KEY == null) || (VALUE == null) || (KEY.length != VALUE.length)) {
        } else {
            Log.i(pageTag, "*** KEY , VALUE PAIRS ***");
            for (int i = 0; i < KEY.length; i++) {
                Log.i(pageTag, "KEY[" + i + "] :" + KEY[i]);
                Log.i(pageTag, "VALUE[" + i + "] :" + VALUE[i]);
                request.addProperty(KEY[i], VALUE[i]);
            }
        }

        SoapPrimitive resString = null;
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Unlike the .NET path, dotNet is not set, and the caller's SOAP_ACTION is used as given.
        soapEnvelope.setOutputSoapObject(request);

        AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
                URL);

        // With ksoap2's debug flag set, the transport keeps the raw request and response text.
        androidHttpTransport.debug = true;

        try {
            Log.i(pageTag, "*** Connection Established ***");

            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            // Expects a simple value. A complex response fails the cast, and a null response fails
            // at toString; both end in the generic catch and return null.
            resString = (SoapPrimitive) soapEnvelope.getResponse();
            Log.i(pageTag, "*** Connection Completed ***");

            serviceResponse = resString.toString();
            Log.i(pageTag, "Response Received : " + serviceResponse);

        } catch (SocketException se) {
            errorMessage = gsHelper.checkException(se);

            if (errorMessage == null) {
                errorMessage = se.toString();
                addException();
            } else {
                addException();
            }
            return null;
        } catch (IOException ie) {

            errorMessage = ie.toString();
            addException();
            return null;
        } catch (XmlPullParserException pe) {
            errorMessage = pe.toString();
            addException();
            return null;
        } catch (Exception e) {
            errorMessage = e.toString();
            addException();
            return null;
        }
        return serviceResponse;

    }

    /**
     * Error message while failure of connection
     */
    public String errorMessage = "";
    /**
     * Filled by the Java path and by the .NET HIT_FOR_STRING path. It is null after any failure
     * routed through addException.
     */
    public String serviceResponse = "";

    /**
     * Shared failure step. It clears the string and list results so that callers see null, and it
     * logs whatever errorMessage currently holds.
     */
    private void addException() {
        serviceResponse = null;
        soapRes = null;

        Log.e(pageTag, "*** Connection Exception ***");
        Log.e(pageTag, errorMessage);
    }

    /**
     * Depends on gsHelper, which both connect overloads create before any validation message is
     * shown.
     */
    private void showMsg(String msg) {
        Log.e(pageTag, msg);
        gsHelper.showLongToast(msg);
    }

    /**
     * Created anew in every connect call; the constructor does not create it.
     */
    private GSHelper gsHelper;

    /**
     * Only stores the activity. Nothing else is set up until connect runs.
     */
    public GSSoapCon(Activity activity) {
        _activity = activity;
    }

    /**
     * Set only by HIT_FOR_OBJECT calls; cleared at the start of each connect but not by
     * addException.
     */
    public SoapObject soapObj = null;
    /**
     * The list result of the .NET path. It is an empty list for the non-list response types and
     * null after a failure.
     */
    public ArrayList<String> soapRes = null;

    /**
     * Page Tag for identification
     */
    private final String pageTag = "GSSoapCon";
    /**
     * Reported when the SoapObject class cannot be loaded, in place of the error itself.
     */
    private String jarErrorMsg = "No compatable Soap Jar was found in your project.\n\n"
            + "Please add \"ksoap2-android-assembly-2.4-jar-with-dependencies\" jar.\n\n"
            + "If you already added to your project then," + " Tick in Order and Export.";

}
