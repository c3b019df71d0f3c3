package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;

import blue.tenmin.helper.GSDBHelper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

public class NewFormActivity1 extends Activity implements  View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnLongClickListener ,ColorPicker.OnColorChangedListener {

    GSDBHelper dbh;SQLiteDatabase db;EditText[] et_label;
    Vector<String> VecControlesData = new Vector<String>();
    Dialog dialogbox1;public String URL = "";public String URL1 = "";
    Vector<String> VecCustControlName = new Vector<String>();
    Vector<String> VecCustControlstatus = new Vector<String>();
    int controldilogPos = 0;
    Vector<String> VecTextFilesUrls = new Vector<String>();
    int txtindex=0;
    public String textfileName = "";
    ProgressDialog progDailog;


    private class AsyncTaskRunner2 extends AsyncTask<String, String, String> {
        String resp = "";
        private Context context;

        public void setContext(Context contextf) {
            context = contextf;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(URL1);

                URLConnection conection = url.openConnection();
                conection.connect();
                // used to compute a 0-100% progress value
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + "/10MinPlus/" + textfileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Errors are only logged, and onPostExecute still runs after one.
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {

            // The control list reloads only once txtindex has reached the number of text file
            // URLs. Until then, control goes back to getTextFiles.
            if (txtindex == VecTextFilesUrls.size()) {
                progDailog.dismiss();
                // Both lists are emptied before the reload so their rows are not added twice.
                VecCustControlName.removeAllElements();
                VecCustControlstatus.removeAllElements();
                dbh = new GSDBHelper(NewFormActivity1.this, "TenMinPlus");
                db = dbh.getWritableDatabase();
                String strs1 = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE where " + "Control_Type" + " = 'Public'";
                Cursor c11 = db.rawQuery(strs1, null);
                while (c11.moveToNext()) {
                    VecCustControlName.add(c11.getString(0));
                    VecCustControlstatus.add(c11.getString(1));
                }
                c11.close();
                db.close();
                dialogbox1.dismiss();
                ControleDialog(NewFormActivity1.this, controldilogPos);

            } else {
                getTextFiles();
            }

        }

    }


    // Capitalizes the first letter of a label field and rewrites its control data entry
    private class MyEditText implements TextWatcher{
        String ets = "",st="";
        EditText et;
        public MyEditText(EditText et) {
            this.et=et;
        }
        public void afterTextChanged(Editable s) {
        }
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        }
        public void onTextChanged(CharSequence cs, int start, int before,int count) {
            for (int i = 0; i < et_label.length; i++) {
                if (et_label[i] == et) {
                    if (et_label[i].getText().length()>0) {
                        if (!Character.isDigit(et_label[i].getText().charAt(0))) {
                            st = et_label[i].getText().toString().substring(0, 1).toUpperCase();
                            ets = st + et_label[i].getText().toString().substring(1);
                            // Rewrites only when the first character was lowercase. setText fires
                            // this watcher again, and on that pass the letter is already
                            // uppercase, so the check stops it from rewriting over and over.
                            if (et_label[i].getText().toString().substring(0, 1).equals(st.toLowerCase())) {
                                et_label[i].setText(ets);
                                // setText moves the cursor to the start, so it is put back at the
                                // end of the text.
                                et_label[i].setSelection(et_label[i].getText().length());
                            }
                        }
                    }

                    // Each entry is "descriptor$rest". Only the descriptor is rebuilt, and the
                    // rest is joined back on unchanged below.
                    String str = VecControlesData.elementAt(i).toString();

                    String strA = str.substring(0, str.indexOf("$"));
                    str = str.substring(str.indexOf("$") + 1);
                    String lblString = null;

                        // Measuring first gives getMeasuredHeight a value to use in the
                        // descriptor.
                        et_label[i].measure(0, 0);
                        int[] EtLocation = new int[2];
                        et_label[i].getLocationInWindow(EtLocation);
                        int etxloc = EtLocation[0];
                        int etyloc = EtLocation[1];
                        // A plain "Label" entry has no descriptor yet, so one is built from its
                        // index, window position, current text, measured height and 1-based order.
                        if (strA.toString().trim().equals("Label")) {
                            lblString = "lbl" + i + "^140" + "^{X=" + etxloc + ",Y=" + etyloc + "}^lbl^" + cs + "^^" + "ffffff" + "^Microsoft Sans Serif^14^-16777216^False^False^False^" + et_label[i].getMeasuredHeight() + "^1^^" + (i + 1) + ",1";
                        } else {
                            // The existing descriptor needs at least 17 caret-separated fields.
                            // Field 4 becomes the typed text, and any field after index 16 is
                            // dropped. For example, "a^b^c^d^old^..." becomes "a^b^c^d^New^...".
                            String[] strB = strA.split("\\^");
                            lblString = strB[0] + "^" + strB[1] + "^" + strB[2] + "^" + strB[3] + "^" + cs + "^" + strB[5] + "^" + strB[6] + "^" + strB[7] + "^" + strB[8] + "^" + strB[9] + "^" + strB[10] + "^" + strB[11] + "^" + strB[12] + "^" + strB[13] + "^" + strB[14] + "^" + strB[15] + "^" + strB[16];
                            System.out.println("lblString----"+lblString);
                        }
                        VecControlesData.setElementAt(lblString + "$" + str, i);

                }
            }
        }
    }
}
