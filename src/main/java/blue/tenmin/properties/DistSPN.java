/*
 * Builds a district drop-down from the raw resource master_district. The resource holds
 * pipe-separated "id-name" entries. Ids go into GSLocHelper.L_SPN_VAL and labels into vec,
 * index-aligned behind a "Not selected"/"-- Select --" entry at position 0. Any parse error is
 * logged and the spinner is returned without an adapter.
 */
package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

import com.bradetro.appe.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class DistSPN 
{
	public int STYLE=0;
	public Typeface FONT_NAME=null;
	public Vector<String> vec=new Vector<String>();
	
	public Spinner add(Context ctx,CONTROL data)
	{
		Spinner spn=new Spinner(ctx);
		GSLocHelper.L_SPN_VAL.clear();
		try
		{
			try
			{
				
				
					// Example: "10-North|11-South" becomes ids "10", "11" and labels "North",
					// "South".
					String[] DistArr=readTxt(ctx, R.raw.master_district).trim().split("\\|");
					System.out.println("DistArr==="+DistArr);
					
					
					GSLocHelper.L_SPN_VAL.add("Not selected");
					vec.addElement("-- Select --");
					for(int i=0;i<DistArr.length;i++)
					{
						DistArr[i]=DistArr[i].trim();
						// Splits at the first '-'. An entry with no '-' makes substring(0,-1)
						// throw, which stops the loop.
						GSLocHelper.L_SPN_VAL.add(DistArr[i].substring(0,DistArr[i].indexOf("-")));
						vec.addElement(DistArr[i].trim().substring(DistArr[i].indexOf("-")+1));
					}
					
				    System.out.println("vec==="+vec);
					
					ArrayAdapter<String> adp=new ArrayAdapter<String>(ctx,android.R.layout.simple_spinner_item, vec);
					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spn.setAdapter(adp);
					
					if(data.FONT_NAME == null);
					
					if(PROP.track)
						System.out.println("Spinner : Data :"+data.CONTROL_ID);
				
			}
			catch(Exception e)
			{
				Log.e("Exp at 10Min ADD :",data.CONTROL_ID+"\n"+e.toString());
			}
			finally
			{}
		}
		catch(Throwable tr)
		{}
		return spn;
	}
	/**
	 * Copies the raw resource byte by byte, then decodes it with the platform default charset. On
	 * an IOException it returns the bytes read so far.
	 */
	public static String readTxt(Context ctx, int resid) 
	{
		  InputStream inputStream = ctx.getResources().openRawResource(resid);
		  ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		  int i;
		  try {
		   i = inputStream.read();
		   while (i != -1)
		   {
		    byteArrayOutputStream.write(i);
		    i = inputStream.read();
		   }
		   inputStream.close();
		  } catch (IOException e) 
		  {
		   e.printStackTrace();
		  }
		  return byteArrayOutputStream.toString();
		 }
}
