package blue.tenmin.properties;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import blue.tenmin.backend.prop.CONTROL;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.helper.PROP;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/*** 
 * 10Min Plus class to include Spinner Tag* 
 */
public class BlockSPN {
	public int STYLE=Typeface.NORMAL;
	public Typeface FONT_NAME = null;
	public Vector<String> vec=new Vector<String>();

	/**
	 * Always yields a spinner with the single "-- No data --" entry. vec is a field, and each call
	 * on the same instance replaces it with a new list.
	 */
	public Spinner add(Context ctx,CONTROL data) {

		Spinner spn = new Spinner(ctx);

		// L_SPN_VAL is a shared static list. It is reset here so that index 0 lines up with the
		// placeholder in vec.
		GSLocHelper.L_SPN_VAL.clear();

		try{
			try{
				GSLocHelper.L_SPN_VAL.add("-- No data --");
				vec = new Vector<String>();
				vec.addElement("-- No data --");
				System.out.println("vec==="+vec);
				ArrayAdapter<String> adp =
						new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item,vec);


				adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spn.setAdapter(adp);


				if (data.FONT_NAME==null) {
				}


				if(PROP.track) {
					System.out.println("Spinner : Data :"+data.CONTROL_ID);
				}


			} catch(Exception e) {
				Log.e("Exp at 10Min ADD :",data.CONTROL_ID+"\n"+e.toString());
			}
		} catch(Throwable e) {
		} // end of try

		return spn;
	}//add method

	/**
	 * Method to read the Text files from raw folder
	 * 
	 * @param context : Main interface to get access to application info
	 * @param res : Integer type values which path has to be taken from R.class
	 * @return : Entire File contents as a single string
	 */
	public static String readTxt(Context context,int res) {
		// Reads one byte at a time until -1. After an IOException, the bytes read so far are still
		// returned.
		InputStream inputStream = context.getResources().
				openRawResource(res);
		ByteArrayOutputStream byteArrayOutputStream = 
				new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Bytes are decoded with the platform default charset.
		return byteArrayOutputStream.toString();
	}
}
