/*
 * Sends one SOAP 1.1 request with ksoap2 and flattens the reply into a list of strings. CODE picks
 * the parse path: a single primitive result, a dynamic-spinner load that also fills
 * GSLocHelper.L_SPN_VAL, or a plain list. Any failure, including a null CODE, returns a list
 * holding only PROP.Exception, so callers check for that marker.
 */
package blue.tenmin.helper;

import android.util.Log;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapService
{	
	/**
	 * Blocking network call, so it must run off the UI thread; it returns a new list on every
	 * call.
	 */
	public ArrayList<String> call(String URL,String METHOD_NAME,String NAMESPACE,String[] KEY,String[] VALUE,String CODE)
	{
		Log.e("Soap Service","==== Soap Service Call Details ====");
		System.out.println("URL :"+URL);
		System.out.println("METHOD_NAME :"+METHOD_NAME);
		System.out.println("NAMESPACE :"+NAMESPACE);
		
		
		// The action is the namespace joined to the method name, for example NAME_SPACE followed
		// by "FetchTableData".
		String SOAP_ACTION = NAMESPACE+METHOD_NAME;
		ArrayList<String> soapRes ;
		
		SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
		
		// Parameters are added only when both arrays are non-null and equal in length; otherwise
		// the request is sent with no parameters.
		if(KEY != null && VALUE != null && KEY.length==VALUE.length)
		{
			for (int i = 0; i < KEY.length; i++) 
			{
				System.out.println("KEY["+i+"] :"+KEY[i]);
				System.out.println("VALUE["+i+"] :"+VALUE[i]);
				request.addProperty(KEY[i],VALUE[i]);
			}
		}
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// dotNet makes ksoap2 format the request the way ASP.NET services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		
		try
		{ 	
			soapRes = new ArrayList<String>();
			System.out.println("==== Soap Service Started ====");
			androidHttpTransport.call(SOAP_ACTION, envelope);
			
			SoapObject response = null;
			if(CODE.equalsIgnoreCase(WS_PROP.HIT_FOR_STRING))
			{
				SoapPrimitive resString =  (SoapPrimitive)envelope.getResponse();
				String result = resString.toString();
				soapRes.add(result); 
				 
			}
			else
			{
				response =(SoapObject)envelope.getResponse();
			}
			
			System.out.println("==== Soap Service Received ====");
			
			// sort out to array list
			if(!CODE.equalsIgnoreCase(WS_PROP.HIT_FOR_STRING))
			{
				// Takes the second property of the response and then its first child, where the
				// data rows sit.
				SoapObject  con = (SoapObject)response.getProperty(1);
				con = (SoapObject)con.getProperty(0);
				
				// to load dynamic spinner
				if(CODE.equals(WS_PROP.HIT_FOR_DYN_SPN_LOAD))
				{
					GSLocHelper.L_SPN_VAL.clear();
					GSLocHelper.L_SPN_VAL.add(PROP.F_SPN_NOT_SELECT);
					if((con.getPropertyCount())!= 0)
						soapRes.add(PROP.F_SPN_SELECT);
					else
						soapRes.add(PROP.F_SPN_NO_DATA);
				}
				for (int i = 0; i < con.getPropertyCount(); i++) 
				{
					System.out.println(((SoapObject) con.getProperty(i)).toString());
					
					// to load dynamic spinner
					if(CODE.equals(WS_PROP.HIT_FOR_DYN_SPN_LOAD))
					{
						GSLocHelper.L_SPN_VAL.add(((SoapObject) con.getProperty(i)).getProperty(0).toString()); 
						soapRes.add(((SoapObject) con.getProperty(i)).getProperty(1).toString());
					}
					else
					soapRes.add(((SoapObject) con.getProperty(i)).getProperty(0).toString());
				}
			
			}
			
			System.out.println("==== Total Objects Received : "+soapRes.size()+" ====");
			Log.e("Soap Service","==== Soap Service Completed ====");
		} 
		catch (Exception e)
		{
			System.out.println("==== Soap Service Exception ====");
			// The partial list is discarded, so callers get only the exception marker and never
			// half a result.
			soapRes = new ArrayList<String>();
			soapRes.add(PROP.Exception);
			e.printStackTrace();
		}
		return soapRes;
	}
}
