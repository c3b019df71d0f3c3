package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import java.util.Calendar;
import java.util.Vector;

/**
 * Activity that edits a form: it keeps the item rows of a list-type control and the state of the
 * table settings dialog. The fields below persist between dialog openings, so settings chosen once
 * are restored the next time.
 */
public class OpenFormActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
        View.OnLongClickListener, ColorPicker.OnColorChangedListener {
    /**
     * Each entry is split on '$' in Validate: part 0 is the label text, part 1 the control, and
     * "NA" in either part marks a value not yet set.
     */
    Vector<String> VecControlesData = new Vector<String>();//store control data in vector
    /**
     * Entries have the form "id - name", as built by GetItemsdata and split on '-' by setItems.
     */
    Vector<String> VecItemsData = new Vector<String>();//store control items
    CheckBox[] cb_add; 
    EditText[] et_Items;//to enter all items in combobox,checkboxlist,radio button list
    EditText[] et_Id;//to enter value for item
    EditText[] et_label;
    ImageView[] itemDelete;//to delete unwanted item
    ImageView[] itemRadio;//Radio button
    TableLayout tbl_items;//component for set items in controle 
    TableRow[] tr_Items;//component for set items in controle 
    /**
     * Snapshots every row before AddItems rebuilds the views, so typed text survives a rebuild.
     * Rows of controls other than ComboBox have an id field that is never shown, so their entry is
     * " - name".
     */
    public void GetItemsdata() {
        /*get all items data into vector*/
        VecItemsData.removeAllElements();
        for (int i = 0; i < items_count; i++) {
            VecItemsData.add(et_Id[i].getText().toString().trim() + " - "
                    + et_Items[i].getText().toString().trim());
        }
    }
    /**
     * Rebuilds all item rows from scratch, one per items_count, and refills them from
     * VecItemsData. VecItemsData must not hold more entries than items_count, or setItems indexes
     * past the new arrays.
     */
    public void AddItems(final String ControlTag) {
        /*Add items to controle*/
        tbl_items.removeAllViews();
        tr_Items = new TableRow[items_count];
        et_Items = new EditText[items_count];
        et_Id = new EditText[items_count];
        itemDelete = new ImageView[items_count];
        itemRadio = new ImageView[items_count];
        TableRow.LayoutParams trparams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        trparams.gravity = Gravity.CENTER;
        trparams.weight = 3;
        // Width 0 lets the weights share the row. In a ComboBox row, id 2 + name 2 + delete 0.5 =
        // 4.5, so each text field gets about 44% and the icon about 11%.
        TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT);
        lblparams.gravity = Gravity.CENTER;
        lblparams.weight = 2;
        TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT);
        imgparams.gravity = Gravity.CENTER_VERTICAL;
        imgparams.weight = .5f;
        for (int i = 0; i < items_count; i++) {
            tr_Items[i] = new TableRow(this);
            tr_Items[i].setLayoutParams(trparams);
            et_Items[i] = new EditText(this);
            et_Id[i] = new EditText(this);
            itemDelete[i] = new ImageView(this);
            itemRadio[i] = new ImageView(this);
            et_Items[i].setHint("Item Name");
            et_Items[i].setHintTextColor(Color.GRAY);
            et_Items[i].setTextColor(Color.BLACK);
            et_Items[i].setLayoutParams(lblparams);
            et_Items[i].setFilters(new InputFilter[] { new InputFilter() {
                @Override
                public CharSequence filter(CharSequence src, int start,
                        int end, Spanned dest, int dstart, int dend) {
                    // An empty source is a deletion; passing it through keeps backspace working.
                    if (src.equals("")) {
                        return src;
                    }
                    // The check runs on the whole inserted chunk, so pasted text with any other
                    // character is dropped entirely. Excluding '-' keeps the "id - name" split in
                    // setItems to exactly two parts.
                    if (src.toString().matches("[a-zA-Z0-9 ]+")) {                            
                        return src;
                    }
                    return "";
                }
            }, new InputFilter.LengthFilter(100) });

            et_Id[i].setHint("value");
            et_Id[i].setHintTextColor(Color.GRAY);
            et_Id[i].setTextColor(Color.BLACK);
            et_Id[i].setLayoutParams(lblparams);
            et_Id[i].setFilters(new InputFilter[] { new InputFilter() {
                @Override
                public CharSequence filter(CharSequence src, int start,
                        int end, Spanned dest, int dstart, int dend) {
                    if (src.equals("")) {
                        return src;
                    }
                    // Unlike the name, the value allows no spaces.
                    if (src.toString().matches("[a-zA-Z0-9]+")) {
                        return src;
                    }
                    return "";
                }
            }, new InputFilter.LengthFilter(100) });

            itemRadio[i].setImageResource(R.drawable.radio_button);
            itemRadio[i].setLayoutParams(imgparams);
            itemDelete[i].setImageResource(R.drawable.delete);
            itemDelete[i].setLayoutParams(imgparams);
            itemDelete[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is found by identity, because the row index is not stored
                    // on the view.
                    for (int j = 0; j < items_count; j++) {
                        if (v == itemDelete[j]) {
                            // The snapshot must be taken before removing index j, so the remaining
                            // rows keep their text in the new order.
                            GetItemsdata();
                            VecItemsData.removeElementAt(j);
                            items_count--;
                            // always keep at least one item row
                            if (items_count == 0) {
                                items_count++;
                            }
                            // The rebuild replaces itemDelete with new views, so v matches no
                            // later index in this loop.
                            AddItems(ControlTag);
                        }
                    }
                }
            });

            // Only ComboBox rows show the value field, and only RadioButtonList rows show the
            // radio icon; other controls get name and delete only.
            if (ControlTag.equals("ComboBox")) {
                tr_Items[i].addView(et_Id[i]);
            } else if (ControlTag.equals("RadioButtonList")) {
                tr_Items[i].addView(itemRadio[i]);
            }

            tr_Items[i].addView(et_Items[i]);
            tr_Items[i].addView(itemDelete[i]);
            tbl_items.addView(tr_Items[i]);
        }
        // Fresh rows stay blank when there is no snapshot, for example after the last row was
        // deleted and one empty row was put back.
        if (VecItemsData.size() > 0) {
            setItems(ControlTag);
        }
    }
    public void setItems(String ControlTag) {
        /*set values to items*/
        System.out.println("VecItemsData==" + VecItemsData);
        for (int i = 0; i < VecItemsData.size(); i++) {

            // Part 0 is the id and part 1 the name. The input filters keep '-' out of both, so the
            // split yields both parts even when the id is empty.
            String[] itemdta = VecItemsData.elementAt(i).toString()
                    .split("\\-");

            if (ControlTag.equals("ComboBox")) {
                et_Id[i].setText(itemdta[0].trim());
            }
            et_Items[i].setText(itemdta[1].trim());
        }
    }
    /**
     * Kept at one or more by the delete handler.
     */
    int items_count = 0;// number of item rows
    /**
     * Returns "dd/MM/yyyy h:m:s AM|PM". Month and day are padded to two digits; the hour, minute
     * and second are not. For example, 14:05:07 prints as "2:5:7 PM".
     */
    public String gettodaydate() {
        /*get today's date and time as text*/
        String mYear, mnth, day;
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, so January is 0 and becomes "01".
        mnth = (c.get(Calendar.MONTH) + 1) + "";
        day = c.get(Calendar.DAY_OF_MONTH) + "";
        if (mnth.length() == 1) {
            mnth = '0' + mnth;
        }
        if (day.length() == 1) {
            day = '0' + day;
        }
        int hr, mm, ss;
        String AMPM = "AM";
        Calendar timer = Calendar.getInstance();
        hr = timer.getTime().getHours();
        mm = timer.getTime().getMinutes();
        ss = timer.getTime().getSeconds();

        if (hr > 12) {
            AMPM = "PM";
            hr -= 12;
        }

        return day + "/" + mnth + "/" + mYear + " " + hr + ":" + mm + ":" + ss
                + " " + AMPM;
    }
    
    /**
     * Checks every control entry and shows one toast per failing entry, so several toasts can
     * appear. Returns false when there are no controls at all.
     */
    public boolean Validate() {
        /*validation for all controls*/
        boolean retflag = true;
        if (VecControlesData.size() > 0) {
            for (int i = 0; i < VecControlesData.size(); i++) {

                // Each entry must contain '$'. Without it, part 1 is missing and reading it
                // throws.
                String[] dataarr = VecControlesData.elementAt(i).split(
                        "\\$");
                if (dataarr[0].toString().trim().equalsIgnoreCase("NA")) {

                    retflag = false;
                    Toast.makeText(OpenFormActivity.this,
                            "Please Change Label Text", Toast.LENGTH_LONG)
                            .show();
                } else if (dataarr[1].toString().trim()
                        .equalsIgnoreCase("NA")) {
                    retflag = false;
                    Toast.makeText(OpenFormActivity.this,
                            "Please Add Control", Toast.LENGTH_LONG)
                            .show();
                } else if (dataarr[0].toString().trim()
                        .equalsIgnoreCase("Label")) {
                    // et_label must be indexed in step with VecControlesData.
                    et_label[i].setText("");
                }
            }

            return retflag;
        } else {
            return false;
        }
    }
    String formName = "";
    int chkcount = 0;
    Vector<String> tblSettingNames = new Vector<String>();
  
    RadioGroup rg_setting;
    RadioButton rb_already, rb_exception;
    EditText et_Message;
    String ExceptionMsg = "";
    ImageView iv_Ok;
    CheckBox cb_new_snp, cb_new_emp_Id, cb_new_tran_Date,
            cb_new_tran_month, cb_new_tran_year, cb_new_tran_Loc;

    /**
     * Handles only the dynamic cb_add boxes. The six fixed boxes have their own listeners with the
     * same counting rule.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        for (int i = 0; i < cb_add.length; i++) {
            if (v == cb_add[i]) {
                if (isChecked) {
                    chkcount = chkcount + 1;
                } else {
                    chkcount = chkcount - 1;
                }
                // chkcount counts every checked box in the dialog. The Ok icon and the radio
                // buttons are usable only while at least one is checked.
                if (chkcount > 0) {
                    iv_Ok.setVisibility(View.VISIBLE);
                    rb_already.setEnabled(true);
                    rb_exception.setEnabled(true);
                    if (rb_exception.isChecked())
                        et_Message.setEnabled(true);
                } else {
                    iv_Ok.setVisibility(View.GONE);
                    et_Message.setText("");
                    et_Message.setEnabled(false);
                    rb_already.setEnabled(false);
                    rb_exception.setEnabled(false);
                }
            }
        }
    }
    Vector<String> VecControleNames = new Vector<String>();
    /**
     * Shows the uniqueness-settings dialog. Checkbox names are collected into tblSettingNames, and
     * the exception message into ExceptionMsg, only when Ok is pressed.
     */
    public void TableSettings(Context ctx) {
        /*show table settings dialog*/
        LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final Dialog dialogbox = new Dialog(ctx);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.table_settings);
        ImageView iv_close = (ImageView) dialogbox.findViewById(R.id.iv_close);
        rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
        rb_already = (RadioButton) dialogbox.findViewById(R.id.rb_already);
        rb_exception = (RadioButton) dialogbox.findViewById(R.id.rb_exception);
        iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);
        iv_Ok.setVisibility(View.GONE);
        // This listener runs only after et_Message is assigned further down, since nothing checks
        // rb_exception before then.
        rb_exception
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked && chkcount > 0) {
                            iv_Ok.setVisibility(View.VISIBLE);
                            et_Message.setText("");
                            et_Message.setEnabled(true);
                        } else {
                            // Leaving the exception choice clears ExceptionMsg; an empty
                            // ExceptionMsg is what restores "already" on the next opening.
                            ExceptionMsg = "";
                            et_Message.setText("");
                            et_Message.setEnabled(false);
                        }

                    }
                });
        et_Message = (EditText) dialogbox.findViewById(R.id.et_Message);
        et_Message.setEnabled(false);
        LinearLayout ll_addcon = (LinearLayout) dialogbox
                .findViewById(R.id.ll_addcon);
        if (VecControleNames.size() > 0) {
            // The boxes are recreated on every opening, one per control name, in the same order.
            cb_add = new CheckBox[VecControleNames.size()];
            for (int i = 0; i < VecControleNames.size(); i++) {
                cb_add[i] = new CheckBox(this);
                cb_add[i].setText(VecControleNames.elementAt(i).toString());
                cb_add[i].setOnCheckedChangeListener(OpenFormActivity.this);
                ll_addcon.addView(cb_add[i]);
            }
        }

        cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
        /* combine name into userId_formName_ConstraintName */
        cb_new_snp.setText(PROP.USER.UID + "_" + formName + "_New_Sno");
        cb_new_snp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (isChecked) {
                    chkcount = chkcount + 1;
                } else {
                    chkcount = chkcount - 1;
                }
                if (chkcount > 0) {
                    iv_Ok.setVisibility(View.VISIBLE);
                    rb_already.setEnabled(true);
                    rb_exception.setEnabled(true);
                    if (rb_exception.isChecked())
                        et_Message.setEnabled(true);
                } else {
                    iv_Ok.setVisibility(View.GONE);
                    et_Message.setText("");
                    et_Message.setEnabled(false);
                    rb_already.setEnabled(false);
                    rb_exception.setEnabled(false);
                }   
            }       
        });
        
        cb_new_emp_Id = (CheckBox) dialogbox.findViewById(R.id.cb_new_emp_Id);
        cb_new_emp_Id.setText(PROP.USER.UID + "_" + formName + "_New_Emp_id");
        cb_new_emp_Id
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
                        if (chkcount > 0) {
                            iv_Ok.setVisibility(View.VISIBLE);
                            rb_already.setEnabled(true);
                            rb_exception.setEnabled(true);
                            if (rb_exception.isChecked())
                                et_Message.setEnabled(true);
                        } else {
                            iv_Ok.setVisibility(View.GONE);
                            et_Message.setText("");
                            et_Message.setEnabled(false);
                            rb_already.setEnabled(false);
                            rb_exception.setEnabled(false);
                        }

                    }
                });

        cb_new_tran_Date = (CheckBox) dialogbox
                .findViewById(R.id.cb_new_tran_Date);
        cb_new_tran_Date.setText("TransactionDate");
        cb_new_tran_Date
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
                        if (chkcount > 0) {
                            iv_Ok.setVisibility(View.VISIBLE);
                            rb_already.setEnabled(true);
                            rb_exception.setEnabled(true);
                            if (rb_exception.isChecked())
                                et_Message.setEnabled(true);
                        } else {
                            iv_Ok.setVisibility(View.GONE);
                            et_Message.setText("");
                            et_Message.setEnabled(false);
                            rb_already.setEnabled(false);
                            rb_exception.setEnabled(false);
                        }

                    }
                });

        cb_new_tran_month = (CheckBox) dialogbox
                .findViewById(R.id.cb_new_tran_month);
        cb_new_tran_month.setText("TransactionMonth");
        cb_new_tran_month
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
                        if (chkcount > 0) {
                            iv_Ok.setVisibility(View.VISIBLE);
                            rb_already.setEnabled(true);
                            rb_exception.setEnabled(true);
                            if (rb_exception.isChecked())
                                et_Message.setEnabled(true);
                        } else {
                            iv_Ok.setVisibility(View.GONE);
                            et_Message.setText("");
                            et_Message.setEnabled(false);
                            rb_already.setEnabled(false);
                            rb_exception.setEnabled(false);
                        }

                    }
                });

        cb_new_tran_year = (CheckBox) dialogbox
                .findViewById(R.id.cb_new_tran_year);
        cb_new_tran_year.setText("TransactionYear");
        cb_new_tran_year
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
                        if (chkcount > 0) {
                            iv_Ok.setVisibility(View.VISIBLE);
                            rb_already.setEnabled(true);
                            rb_exception.setEnabled(true);
                            if (rb_exception.isChecked())
                                et_Message.setEnabled(true);
                        } else {
                            iv_Ok.setVisibility(View.GONE);
                            et_Message.setText("");
                            et_Message.setEnabled(false);
                            rb_already.setEnabled(false);
                            rb_exception.setEnabled(false);
                        }

                    }
                });

        cb_new_tran_Loc = (CheckBox) dialogbox
                .findViewById(R.id.cb_new_tran_Loc);
        // This name has no form part, so the restore comparison must match it without formName.
        cb_new_tran_Loc.setText(PROP.USER.UID + "_New_EMPLOYEE_Location"); 
        cb_new_tran_Loc
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            chkcount = chkcount + 1;
                        } else {
                            chkcount = chkcount - 1;
                        }
                        if (chkcount > 0) {
                            iv_Ok.setVisibility(View.VISIBLE);
                            rb_already.setEnabled(true);
                            rb_exception.setEnabled(true);
                            if (rb_exception.isChecked())
                                et_Message.setEnabled(true);
                        } else {
                            iv_Ok.setVisibility(View.GONE);
                            et_Message.setText("");
                            et_Message.setEnabled(false);
                            rb_already.setEnabled(false);
                            rb_exception.setEnabled(false);
                        }

                    }
                });

        // Dismisses only once a radio button is chosen. It rebuilds tblSettingNames from scratch:
        // fixed boxes first, then the control boxes.
        iv_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((!rb_already.isChecked()) && (!rb_exception.isChecked())) {
                    Toast.makeText(getApplicationContext(),
                            "Please Select Type of Setting....",
                            Toast.LENGTH_SHORT).show();
                } else {
                    tblSettingNames.removeAllElements();
                    if (cb_new_snp.isChecked()) {
                        tblSettingNames.add(cb_new_snp.getText().toString());
                    }
                    if (cb_new_emp_Id.isChecked()) {
                        tblSettingNames
                                .add(cb_new_emp_Id.getText().toString());
                    }
                    if (cb_new_tran_Date.isChecked()) {
                        tblSettingNames.add(cb_new_tran_Date.getText()
                                .toString());
                    }
                    if (cb_new_tran_month.isChecked()) {
                        tblSettingNames.add(cb_new_tran_month.getText()
                                .toString());
                    }
                    if (cb_new_tran_year.isChecked()) {
                        tblSettingNames.add(cb_new_tran_year.getText()
                                .toString());
                    }
                    if (cb_new_tran_Loc.isChecked()) {
                        tblSettingNames
                                .add(cb_new_tran_Loc.getText().toString());
                    }
                    // cb_add is allocated only when there are control names, so its length is read
                    // only then.
                    if (VecControleNames.size() > 0) {
                        for (int i = 0; i < cb_add.length; i++) {
                            if (cb_add[i].isChecked()) {
                                tblSettingNames.add(cb_add[i].getText()
                                        .toString());
                            }
                        }
                    }
                    if (rb_exception.isChecked()) {
                        if (et_Message.getText().toString().trim().length() > 0) {
                            ExceptionMsg = et_Message.getText().toString();
                        } else {
                            // A blank message on the exception choice falls back to this default
                            // text.
                            ExceptionMsg = "Record Already Exists";
                        }
                    }
                    dialogbox.dismiss();
                }
            }
        });

        // restore previously chosen settings
        if (tblSettingNames.size() > 0) {
            for (int i = 0; i < tblSettingNames.size(); i++) {
                if (tblSettingNames.elementAt(i).equals(
                		PROP.USER.UID + "_" + formName + "_New_Sno")) {
                    cb_new_snp.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		PROP.USER.UID + "_" + formName + "_New_Emp_id")) {
                    cb_new_emp_Id.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		"TransactionDate")) {
                    cb_new_tran_Date.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		"TransactionMonth")) {
                    cb_new_tran_month.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		"TransactionYear")) {
                    cb_new_tran_year.setChecked(true);
                } else if (tblSettingNames.elementAt(i).equals(
                		PROP.USER.UID + "_New_EMPLOYEE_Location")) {
                    cb_new_tran_Loc.setChecked(true);
                } else {
                    // Names not matching a fixed box are looked up among the control boxes by
                    // their text.
                    for (int x = 0; x < cb_add.length; x++) {
                        if (cb_add[x].getText().toString()
                                .equals(tblSettingNames.elementAt(i))) {
                            cb_add[x].setChecked(true);
                        }
                    }
                }
            }
            if (ExceptionMsg.toString().trim().length() > 0) {
               // Checking fires the listener, which clears et_Message, so the text must be set
               // afterwards.
               rb_exception.setChecked(true);
               et_Message.setText(ExceptionMsg);
            } else {
               rb_already.setChecked(true);
            }         
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogbox.dismiss();
            }
        });
        // The dialog closes only through the close icon or a valid Ok. Closing leaves
        // tblSettingNames and ExceptionMsg as they were before the dialog opened.
        dialogbox.setCancelable(false);
        dialogbox.show();
    }
}
