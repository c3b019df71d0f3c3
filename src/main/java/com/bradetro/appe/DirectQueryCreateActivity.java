/*
 * Lets a user design a query-driven data-entry form on the device and send that design to a SOAP
 * web service. Each editor row is one string in VecControlesData of the form "label part$control
 * part", with the fields of each part separated by '^'. The dialogs edit that vector or parallel
 * structures keyed by control name, such as VecControleNames, the report maps and the visibility
 * maps, and those that change rows then call DynamicTables to redraw the preview. The submit
 * handler flattens rows, heading and settings into one design string, fills key, Value, METHOD and
 * URL1, and starts AsyncTaskRunner1, whose onPostExecute branches on the index field. Custom
 * control definitions come from a local SQLite table.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import blue.tenmin.helper.GSDBHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import srd.gshelp.GSSoapCon;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import blue.tenmin.helper.GSLocHelper;
import blue.tenmin.properties.CustomeSPNQ;
import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;
import blue.tenmin.helper.PROP;
import android.view.View.OnClickListener;
import java.util.Set;
import java.util.Calendar;
import android.content.Context;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.util.DisplayMetrics;
import java.util.LinkedList;
import android.os.AsyncTask;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Screen for building a direct query form. On creation it sets up the
 * views, listeners and stored state, then loads the saved custom control data.
 * <p>
 * Editor screen that previews one table row per entry in VecControlesData: an editable label, the
 * control, and edit or delete icons. Every preview control is built disabled.
 * <p>
 * Activity that collects table settings in a dialog; the dynamic check boxes report to this
 * activity's onCheckedChanged.
 * <p>
 * Builds a full-screen dialog of rows, each pairing a control spinner with a multi-select spinner
 * and a table of items. Items are kept as "id_value" strings, and "NA_NA" stands for a blank item
 * row.
 */
public class DirectQueryCreateActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,
		RadioGroup.OnCheckedChangeListener {
	

	GSSoapCon gsSoapCon;
	ToggleButton tg_gps, tg_camera;
	/**
	 * Visibility switch inside the control properties dialog, rebound each time that dialog opens.
	 * While it is checked the visibility panel is hidden and the saved control string ends in
	 * "^NA". Unchecking it shows the rule rows, and OK then requires savevisibilityTab to succeed
	 * and appends the encoded rules instead of "NA".
	 */
	ToggleButton swt_tab;

	/**
	 * Query typed by the user. The column-download and submit paths search its lowercase form for
	 * "select", "from" and "where", take the table name from between "from" and "where" (or the
	 * end of the text), and treat each ':' as the start of a control name that must be followed by
	 * a space.
	 */
	EditText et_Query;
	ImageView IVbtn_Add;
	TextView tv_FL_header ;
	/**
	 * Clicking this icon opens childNameDialog, which asks for a child form name and turns this
	 * design into the parent of a child form.
	 */
	ImageView s_menu;
	/**
	 * Form heading. Its text, measured width and height and window position are packed into the
	 * "pnlmobile_mini_header" entry that the submit and save paths send and the preview path
	 * passes on.
	 */
	EditText et_heading;
	//Name of the child Form
	EditText et_name;
	// GENERAL REPORT
	EditText et_GenReportname, et_GISReportname, et_DrilldownReportname,et_Message;

	/**
	 * btn_getcoldata downloads the saved design of the table named in the query into
	 * selControlesData; childNameDialog makes it visible. btn_submit checks the query against the
	 * rows and sends the form design.
	 */
	Button btn_getcoldata,btn_submit;
	/**
	 * btn_dynamic_Submit only lends its measured size and window position to the "subSubmit_sub"
	 * entry the save branch appends. btn_preview validates the rows and opens PreviewActivity with
	 * them.
	 */
	Button btn_dynamic_Submit, btn_preview, btn_AddValue, btn_save;
	Button img_dynamic_gps, img_dynamic_camera;

	
	/**
	 * imgEdit and imgDelete hold one icon per preview row, indexed like VecControlesData.
	 * DynamicTables replaces both arrays on every redraw, and onClick finds the row by comparing
	 * the clicked view with each slot. imgEdit stays null for rows with no control and for custom
	 * combo rows, which get no edit icon. iv_Ok is the table-settings confirm icon, shown only
	 * while at least one setting box is ticked.
	 */
	ImageView iv_Ok,imgEdit[],imgDelete[];
	/**
	 * One add icon per preview row. DynamicTables only places and wires it for rows whose control
	 * part is "NA"; clicking it records the click position in xloc and yloc and opens
	 * ControleDialog for that row.
	 */
	ImageView img_addControle[];
	/**
	 * One button per name in VecCustControlName, recreated each time ControleDialog opens. A click
	 * is matched back to its index by comparing the view with every slot.
	 */
	Button btn_control[];
	/**
	 * tbl_Controles is the preview table in the main layout. tbl_items is the item table of
	 * whichever properties dialog is open; ControlePropertiesDialog rebinds it, and AddItems
	 * clears and refills it.
	 */
	TableLayout tbl_Controles,tbl_items;
	/**
	 * Row arrays sized by items_count and Controlecount respectively, reallocated by AddItems and
	 * DynamicTables on every redraw, so references to older rows go stale after each rebuild.
	 */
	TableRow tr_Items[],tr_control[];
	/**
	 * One check box per VecControleNames entry, in the same order; only built when that vector is
	 * non-empty.
	 * <p>
	 * These arrays are replaced on every call to DrillDownReportView, so they always hold the
	 * widgets of the dialog last opened.
	 */
	CheckBox cb_add[], cb_new_snp, cb_new_tran_Date, cb_new_tran_Loc, cb_new_tran_month, cb_new_tran_year, cb_new_emp_Id, cb_reportview[];
	/**
	 * Per item row icons built by AddItems. itemRadio is only added to rows of a RadioButtonList;
	 * itemDelete removes its row after GetItemsdata has snapshotted all rows.
	 */
	ImageView itemRadio[],itemDelete[];
	/**
	 * et_Id and et_Items are the value and name fields of each item row, read by GetItemsdata and
	 * the properties OK handler. et_label holds the preview label fields, indexed like
	 * VecControlesData. et_reportview is replaced by each report dialog, so it always belongs to
	 * the dialog last opened; et_tab2_reportview is the GIS layer header array.
	 */
	EditText et_Id[],et_label[],et_reportview[],et_tab2_reportview[];
	EditText et_Items[];
	/**
	 * Column names shown on the GIS layers tab; the GIS OK handler uses their text as
	 * GISreportmap1 keys. Entries for columns that are not list controls are created but never
	 * added to the table.
	 */
	TextView tv_tab2_reportview[];
	/**
	 * The " = " label in each visibility row, placed between the control spinner and its
	 * multi-select.
	 */
	TextView tv_visible_equal[];
	Button btn_visi_AddCont;
	ImageView imv_delete[];
	ImageView iv_visi_add;
	/**
	 * Table settings radio buttons. With rb_exception the save branch writes the setting as
	 * "exception" with ExceptionMsg; with rb_already the message stays empty and it writes
	 * "update". Both are enabled only while at least one setting box is ticked.
	 */
	RadioButton rb_already, rb_exception;
    RadioGroup rg_setting; 
    //variable for visibility tab controles....
    Spinner spn_visible_cont[];
    /**
     * Formula spinner per column in the drill-down dialog. Its selected position is stored after
     * '^' in DrillDownreportmap1 and decoded by the save branch: 0 is Count, 1 Sum, anything else
     * Average.
     */
    Spinner spn_type[];
    /**
     * Control spinner of each advanced combo block, listing AdvSpinner's keys after a placeholder
     * at position 0.
     */
    Spinner spn_advcontrole[];
    TableRow  ll_visi[];
    LinearLayout ll_adv_Main1[],ll_adv_Main2[];
    /**
     * AND/OR toggle placed below each visibility row except the last; checked shows "AND", and
     * savevisibilityTab stores isChecked() as the text "true" or "false".
     */
    ToggleButton tg_AndOr[];
    /**
     * One item table per advanced block. AdvAddItems fills it, and advAddItems or advGetItems read
     * it back by walking its rows.
     */
    TableLayout tbl_adv_main[];
    /**
     * Per block plus button that appends a blank "NA_NA" item row to that block only and redraws
     * that block's table.
     */
    Button btn_adv_Add[];
    TextView tv_adv_equal[];
    /**
     * Delete icons of the item table built last by AdvAddItems; the listeners inside each table
     * use their own local copy of the array, so older tables still match their icons.
     */
    ImageView advitemDelete[];
    /**
     * Per block delete button; it drops index c from every per-block vector before the whole
     * layout is rebuilt.
     */
    Button iv_adv_delete[];
    //Variable Declarations for Toggle addition at runtime
    // Advanced Spinner
    LinearLayout ll_visi_toggel[],ll_adv_MainTable;
    
    /**
     * Container of the visibility rows in the properties dialog; SetVisibilityTab empties and
     * refills it.
     */
    LinearLayout ll_Visible;
    // for Multiplepairs
    String[] key;
    /**
     * One item vector per advanced block, recreated by AdvancedSpinnerDialog and
     * AdvSpnCreateMainLayout; the item rows that persist across redraws live in vec_adv_VecItems.
     */
    Vector<String>[] Vec_adv_items;

	// For Soaply pairs Request
	public String URL = "";
	/**
	 * SOAP namespace read by AsyncTaskRunner1, which prefixes it to METHOD to form the SOAP
	 * action; each request path assigns it again before starting the task.
	 */
	public String NAMESPACE = "http://tempuri.org/";
	

	

	/**
	 * Number of preview rows. DynamicTables reads VecControlesData at every index below it, so
	 * each path that adds or removes a row changes this count and the vector together.
	 */
	int Controlecount = 1;
	/**
	 * Form name from the "inputCol" intent extra. It is sent as page and report name, forms part
	 * of the server table name and of several setting labels, and is the default for the three
	 * report titles.
	 */
	String formName = "";
	/**
	 * GPS and camera flags; the save and preview paths write them into the design as true or
	 * false.
	 */
	Boolean gpsflag = false;
    Boolean CameraFlag = false;
	/**
	 * True when ControlePropertiesDialog was opened from an edit icon, false from an add icon. It
	 * decides whether the dialog preloads the row's saved fields, whether the duplicate name check
	 * applies, whether VecControleNames is updated in place or appended to, and what Cancel does.
	 */
	Boolean editflag = false;
 
	//array to save the controles.....
	Vector<String> VecControlesData = new Vector<String>();
	/**
	 * Item snapshot used to rebuild the item table. GetItemsdata writes "value - name", the
	 * advanced dialog writes "id-value", and setItems splits either form on '-'.
	 */
	Vector<String> VecItemsData = new Vector<String>();
    /**
     * Control names in the order they were added. The report and table-setting dialogs list
     * columns from it, and several paths index it with the same position as VecControlesData.
     */
    Vector<String> VecControleNames = new Vector<String>();

	/**
	 * Number of item rows in the open properties dialog; AddItems sizes its arrays by it and the
	 * OK handler reads that many rows. It is reset to 0 per dialog, so control types without items
	 * save an empty items field.
	 */
	int items_count = 0;
	/**
	 * Control part most recently composed by a dialog; it is spliced in after the '$' of the
	 * target row, replacing the previous control part.
	 */
	String ControleString = "";
	/**
	 * Window coordinates captured when an add icon was clicked, with y taken from the row's label.
	 * New control strings embed them, rounded, as "{X=..,Y=..}".
	 */
	float xloc = 0, yloc = 0;
	/**
	 * Loop index of DynamicTables, held as a field rather than a local.
	 */
	int ctrl_i = 0;
	
	/**
	 * Measured size of the last preview control, with the width raised to at least 140;
	 * DynamicTables writes them over the first two '#' placeholders of a new control part.
	 */
	int controlewidth = 0, controleheight = 0;
	/**
	 * SOAP operation name read by AsyncTaskRunner1; each request path sets it before starting the
	 * task.
	 */
	private String METHOD="";
	/**
	 * Number of ticked boxes in the table-settings dialog, counted up and down by every box's
	 * listener. TableSettings resets it to 0 because it creates unticked boxes; restoring saved
	 * ticks then raises it again through the same listeners.
	 */
	int chkcount=0;
	 /**
	  * Names chosen in the table-settings dialog, rebuilt in a fixed order on OK and matched by
	  * text when the dialog reopens.
	  */
	 Vector<String> tblSettingNames = new Vector<String>();
	 /**
	  * Progress dialog shown before each server call; onPostExecute dismisses it on the error and
	  * download paths.
	  */
	 ProgressDialog progDailog;
	 /**
	  * Empty when no exception message applies. The exception radio's listener clears it when that
	  * radio is unchecked, and the settings OK handler sets the typed text, or "Record Already
	  * Exists" when the box is empty.
	  */
	 String ExceptionMsg ="";
	 int distcount=0,Blockcount=0,Gpcount=0,Villagecount=0,municount=0;
	 /**
	  * Parent control chosen in DependentDialog; it becomes the key whose count in dependentmap is
	  * raised.
	  */
	 String DependentID="";
	    /**
	     * Counts, per parent custom combo, how many child controls name it as their parent.
	     * Deleting a parent whose count is above 0 is refused, and deleting a child lowers its
	     * parent's count, removing the key when it would drop to 0.
	     */
	    private LinkedHashMap<String,Integer> dependentmap = new LinkedHashMap<String,Integer>();
	    SQLiteDatabase db;
	    /**
	     * Database helper created once in onCreate. Each query opens the database with
	     * getWritableDatabase and closes it when done, so db is only open during a query.
	     */
	    GSDBHelper dbh;
	    /**
	     * Value holds SOAP argument values parallel to key; AsyncTaskRunner1 pairs key[i] with
	     * Value[i] for every index of key, so Value must be at least as long as key.
	     */
	    String[] Value;
	    
	    /**
	     * Maps each list control (radio list, combo box, check list) to its comma-joined items. It
	     * lists the controls a visibility rule can depend on and supplies their items to the
	     * multi-selects.
	     */
	    LinkedHashMap<String, String> hash_visi_cont = new LinkedHashMap<String, String>();
	    /**
	     * Visibility rules rebuilt by savevisibilityTab: each selected control mapped to the items
	     * chosen for it.
	     */
	    LinkedHashMap<String, List<String>> hash_visi_Saved = new LinkedHashMap<String, List<String>>();
	    /**
	     * Same keys as hash_visi_Saved, mapped to "true" or "false" from that row's AND/OR toggle;
	     * the last row always gets "true".
	     */
	    LinkedHashMap<String, String> hash_visi_Saved1 = new LinkedHashMap<String, String>();
	    //Variable declaration for incrementing the visibility tab  
	    int visiCount=1;
	    /**
	     * Rebuilt by SetVisibilityTab as "Select" followed by the keys of hash_visi_cont.
	     */
	    Vector<String> vec_visi_names=new Vector<String>();
	    /**
	     * addflag makes onItemSelected skip one visibility event and clear itself; the add-row
	     * handler sets it just before rebuilding the rows.
	     */
	    Boolean addflag=false,AndOrflag=false;
	    /**
	     * General report header text per control name. When it is still empty at save time the
	     * save branch fills it with default headers.
	     */
	    LinkedHashMap<String,String> Generalreportmap=new LinkedHashMap<String,String>();
	    /**
	     * GIS header per control. GISreportmap1 holds the layer header for list columns only, or
	     * "NA" when that layer is hidden.
	     */
	    LinkedHashMap<String,String> GISreportmap=new LinkedHashMap<String,String>();
	    LinkedHashMap<String,String> GISreportmap1=new LinkedHashMap<String,String>();
        /**
         * Drill-down header per control. DrillDownreportmap1 holds "header^formulaIndex", or
         * "NA^formulaIndex" for hidden columns.
         */
        LinkedHashMap<String,String> DrillDownreportmap=new LinkedHashMap<String,String>();
        LinkedHashMap<String,String> DrillDownreportmap1=new LinkedHashMap<String,String>();
	    /**
	     * Report titles, defaulted to formName in onCreate and by each report dialog when blank.
	     */
	    String generalformname="",GISformname="",Drilldownformname="";
	    /**
	     * Endpoint used by AsyncTaskRunner1, taken from a string resource just before each call.
	     */
	    String URL1="";
	    /**
	     * Sent as-is by the query submit path; the save branch builds local strings with these
	     * names instead.
	     */
	    String TableColumns="";
	    String ReportView="";
	    
	    /**
	     * "Vertical" by default; onCheckedChanged(RadioGroup) sets "Horizontal" for rb_horizontal.
	     * It becomes the seventh '|' section of the query design string.
	     */
	    String tableFormat="";
	    /**
	     * Set once childNameDialog accepts a name. Submit then requires downloaded columns and
	     * builds childSetStr, and a successful creation moves on to ChildFormCreateActivity
	     * instead of the forms list.
	     */
	    boolean childFlag=false;
		/**
		 * childnameStr is "<name>*NA"; childSetStr is "<design>@<childnameStr>*<columns>*<flag>",
		 * handed over through Helper.childDataStr on success.
		 */
		String childnameStr="",childSetStr="";
		/**
		 * Chooses the reply handler in onPostExecute: 1 for form creation, any other value (2 is
		 * the one set) for design download.
		 */
		int index=0;
		/**
		 * The control picker dialog. The property and dependency dialogs dismiss it when they
		 * commit, so ControleDialog must have created it before either opens.
		 */
		Dialog dialogbox1;
		
		/**
		 * Columns of the downloaded design, each two consecutive '$' parts joined back as
		 * "part$part".
		 */
		Vector<String> selControlesData=new Vector<String>();
		/**
		 * Screen size in pixels, filled by getScreenSize.
		 */
		int height=0,width=0;
		
		/**
		 * Names and statuses from Customecontrol_TABLE, read together in onCreate, so index i of
		 * both vectors belongs to the same table row.
		 */
		Vector<String> VecCustControlName=new Vector<String>();
	    Vector<String> VecCustControlstatus=new Vector<String>();
	    
	    /**
	     * Control name to "<name>ID^<name>", added once for each new combo name.
	     */
	    LinkedHashMap<String,String> SpinnrNamesmap=new LinkedHashMap<String,String>();
	    /**
	     * custcntlind is 1 right after an independent custom combo was added, and lastcontroleName
	     * then holds its tag. A dependent combo picked next whose parent name prefixes that tag
	     * chains to it instead of creating its parents; finishing a properties dialog or a created
	     * chain clears the flag.
	     */
	    int custcntlind=0;
    	String lastcontroleName="";
	    
    	/**
    	 * Combo box name to its "value-name" items, saved by the properties OK handler; its keys
    	 * are the combos offered in the advanced dialog.
    	 */
    	LinkedHashMap<String,String> AdvSpinner=new LinkedHashMap<String,String>();
    	/**
    	 * Per advanced block, all in block order: the control spinner position as text, the chosen
    	 * items, and the item rows as "id_value" with "NA_NA" for a blank row.
    	 */
    	Vector<String> vec_adv_spnId=new Vector<String>();
    	Vector<List<String>> vec_adv_mulspnValues=new Vector<List<String>>();
    	Vector<Vector<String>> vec_adv_VecItems=new Vector<Vector<String>>();
    	
    	    /**
    	     * For each controller combo name, items that some block left unchosen; built up by
    	     * checkavailiblitems.
    	     */
    	    LinkedHashMap<String,List<String>> advitemsMap=new LinkedHashMap<String,List<String>>();
    		/**
    		 * mySpin holds one multi-select per visibility row; adv_mySpinner one per advanced
    		 * block.
    		 */
    		QueryMultiSelectSpinner mySpin[];
    		MultiSelectSpinner adv_mySpinner[];
    		
    		boolean multispinnerflag=false;
    		 /**
    		  * Each time getView builds a custom combo, that spinner and a copy of
    		  * GSLocHelper.L_SPN_VAL taken at that moment are appended here, one pair per call.
    		  */
    		 private List<Spinner> L_SPN= new ArrayList<Spinner>();
    		 private List<Vector<String>> L_SPN_IDS= new ArrayList<Vector<String>>();
    		 /**
    		  * Maps a combo's parent field (field 5, when not empty) to the combo's own name.
    		  */
    		 LinkedHashMap<String,String> hash_Control_DepId=new LinkedHashMap<String,String>();
    		 
    		 /**
    		  * Set when the GIS dialog finds at least one list column; the layers tab refuses to
    		  * open otherwise.
    		  */
    		 boolean gistab2flag=false;
    		 /**
    		  * Number of advanced blocks; after AdvSpnCreateMainLayout every per-block array has
    		  * this many entries.
    		  */
    		 int adv_main_count=0,adv_sub_count=0;
    		 /**
    		  * True while the advanced dialog is open; its OK and Cancel handlers clear it.
    		  */
    		 boolean advspinnerflag=false;
    		 /**
    		  * Adapters of the advanced control spinners, one per block.
    		  */
    		 ArrayAdapter<String> adp_advspn[],adp_vis_cont[];
    		 /**
    		  * Items offered by each block's multi-select, kept parallel with the other per-block
    		  * vectors so AdvSetMainData can restore the items before the selection.
    		  */
    		 Vector<String[]> vec_adv_getmulspn=new Vector<String[]>();
    		 LinkedHashMap<String,String[]> adv_getmulspn=new LinkedHashMap<String,String[]>();

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, which is why this precedes
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.direct_query);
		
		et_Query = (EditText) findViewById(R.id.et_Query);
		
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		
		// Fresh editor state: vertical table format, no chosen columns, no table settings and no
		// saved report headers.
		tableFormat = "Vertical";
		VecControleNames.removeAllElements();
		tblSettingNames.removeAllElements();
		Generalreportmap.clear();
		 GISreportmap.clear();
		
		formName = getIntent().getStringExtra("inputCol");
		tv_FL_header = (TextView) findViewById(R.id.tv_FL_header);
		tv_FL_header.setText(formName);
		
		gsSoapCon = new GSSoapCon(this);

		
		IVbtn_Add = (ImageView) findViewById(R.id.btn_Add);
		IVbtn_Add.setOnClickListener(this);
		
		btn_dynamic_Submit = (Button) findViewById(R.id.btn_dynamic_Submit);
		btn_preview = (Button) findViewById(R.id.btn_preview);
		btn_preview.setOnClickListener(this);
		
		img_dynamic_gps = (Button) findViewById(R.id.img_dynamic_gps);
		
		img_dynamic_camera=(Button) findViewById(R.id.img_dynamic_camera);
		et_heading = (EditText) findViewById(R.id.et_heading);
		
		// Heading accepts only letters, digits and spaces, up to 90 characters
		et_heading.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				// Filters see each inserted chunk, not the whole text. Deletions arrive as an
				// empty chunk and pass; a chunk with any other character is dropped whole, so
				// pasting "ab-c" inserts nothing while typing "abc" letter by letter passes. The
				// second filter caps the heading at 90 characters.
				if ((src.equals(""))|| (src.toString().matches("[a-zA-Z0-9 ]+")))return src;
				return "";
			}
		}, new InputFilter.LengthFilter(90) });
		
		et_heading.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the default long-press handling in place.
				return false;
			}
		});
		
		// Capitalizes the first letter of the heading
		et_heading.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if ((et_heading.getText().length() > 0)
						&& (!Character.isDigit(et_heading.getText()
								.charAt(0)))) {
					String st = et_heading.getText().toString()
							.substring(0, 1).toUpperCase();
					String ets = st
							+ et_heading.getText().toString().substring(1);
					// Only rewrites when the first character is a lowercase letter. The setText
					// call re-enters this listener, whose second pass sees an uppercase letter and
					// stops, so there is no loop; "report" becomes "Report" and the cursor is put
					// back at the end. Headings starting with a digit are left alone.
					if (et_heading.getText().toString().substring(0, 1)
							.equals(st.toLowerCase())) {
						et_heading.setText(ets);
						et_heading.setSelection(et_heading.getText()
								.length());
					}
				}

			}

			

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		
		tbl_Controles=(TableLayout) findViewById(R.id.tbl_Controles);
	
				// Seeds one unnamed row, "Label$NA", matching Controlecount's starting value of 1.
				VecControlesData.add("Label$NA");
		
		// Controlecount starts at 1, so the first branch draws the seeded row. The same if/else
		// before DynamicTables recurs after every row change in this class.
		if (Controlecount > 0){
			DynamicTables();	
			
		}
		else {
			
			Controlecount++;
			DynamicTables();
			
		}
		
		s_menu = (ImageView) findViewById(R.id.s_menu);
		s_menu.setOnClickListener(this);
		
		btn_getcoldata=(Button) findViewById(R.id.btn_getcoldata);
		btn_getcoldata.setOnClickListener(this);
		
		// Report titles fall back to the form name until a report dialog sets them.
		if(generalformname.trim().length() == 0)
			generalformname=formName;
		
		if(Drilldownformname.trim().length() == 0)
			Drilldownformname=formName;
		
		if(GISformname.trim().length() == 0)
			GISformname=formName;
		
		// Reads every custom control name with its status into the two parallel vectors;
		// ControleDialog later adds one button per name. The cursor and the database are closed
		// before returning.
		dbh = new GSDBHelper(this, "TenMinPlus");
   	 	db = dbh.getWritableDatabase();
		
   	 	String strs1 = "SELECT Control_Name , Control_Status FROM Customecontrol_TABLE";
			Cursor c11 =db.rawQuery(strs1, null);
			while (c11.moveToNext()){
				VecCustControlName.add(c11.getString(0));
				VecCustControlstatus.add(c11.getString(1));
			}
			c11.close();
		db.close();
	}


	
	/**
	 * Rebuilds the preview table from scratch out of VecControlesData: it clears tbl_Controles,
	 * reallocates every per-row widget array with Controlecount slots, and builds one row per
	 * index. Rows whose control part is "NA" get add and delete icons, custom combo rows only
	 * delete, other controls edit and delete. It also writes measured sizes into entries still
	 * holding '#' placeholders, so drawing can change the vector.
	 */
	public void DynamicTables() {
		
		tbl_Controles.removeAllViews();
		tr_control = new TableRow[Controlecount];
		et_label = new EditText[Controlecount];
		img_addControle = new ImageView[Controlecount];
		imgEdit = new ImageView[Controlecount];
		imgDelete = new ImageView[Controlecount];

		// Column weights: label 1, control cell 1 (1.3 for the add-icon cell of an empty row),
		// icon column 0.3.
		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);
		
		trow.gravity = Gravity.CENTER;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1f);
		lblparams.gravity = Gravity.LEFT;

		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1f);
		lblparams1.gravity = Gravity.RIGHT;

		TableRow.LayoutParams lblparams0 = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1.3f);
		lblparams0.gravity = Gravity.RIGHT;
		lblparams0.span = 1;

		TableRow.LayoutParams viewparams = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.MATCH_PARENT, 0.3f);
		viewparams.gravity = Gravity.CENTER;

		TableRow.LayoutParams controleparams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,android.widget.TableRow.LayoutParams.MATCH_PARENT, 1f);
		lbl_params.gravity = Gravity.LEFT;

		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1.3f);
		imgparams.gravity = Gravity.CENTER|Gravity.CENTER_HORIZONTAL;

		TableRow.LayoutParams imgparams1 = new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT,android.widget.TableRow.LayoutParams.WRAP_CONTENT);
		imgparams1.gravity = Gravity.CENTER|Gravity.CENTER_HORIZONTAL;

		TableRow.LayoutParams controleparams1 = new TableRow.LayoutParams(0,android.widget.TableRow.LayoutParams.WRAP_CONTENT, 1f);
		controleparams1.gravity = Gravity.CENTER|Gravity.CENTER_HORIZONTAL;

		for (ctrl_i = 0; ctrl_i < Controlecount; ctrl_i++) {
			tr_control[ctrl_i] = new TableRow(this);
			et_label[ctrl_i] = new EditText(this);
			img_addControle[ctrl_i] = new ImageView(this);
			LinearLayout ll_label = new LinearLayout(this);
			ll_label.setLayoutParams(lblparams);
			tr_control[ctrl_i].setLayoutParams(trow);
			tr_control[ctrl_i].setPadding(5, 0, 5, 0);

			// Entry layout: "<label data>$<control data>", each part split by '^'
			String[] VData = VecControlesData.elementAt(ctrl_i).toString()
					.split("\\$");
			// An unnamed row keeps the literal label part "Label" and shows a grey hint. Otherwise
			// field 4 of the label part holds the text, as MyEditText writes it.
			if (VData[0].toString().trim()
					.equalsIgnoreCase("Label")) {
				et_label[ctrl_i].setHint("Label");
				et_label[ctrl_i].setHintTextColor(Color.GRAY);
			} else {
				String[] valuelbl = VData[0].toString().split("\\^");
				et_label[ctrl_i].setText(valuelbl[4]);
			}
			et_label[ctrl_i].setBackgroundColor(Color.parseColor("#E7E3E3"));
			// This resource replaces the colour set on the line before.
			et_label[ctrl_i].setBackgroundResource(R.drawable.dynamic_table);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setPadding(5, 0, 5, 0);
			et_label[ctrl_i].setHintTextColor(Color.GRAY);
			et_label[ctrl_i].setTextColor(Color.BLACK);
			et_label[ctrl_i].setLayoutParams(lbl_params);
			// Labels use the same per-chunk rule as the heading (letters, digits and spaces only)
			// with a 40-character cap.
			et_label[ctrl_i].setFilters(new InputFilter[] {new InputFilter() {
				@Override
				public CharSequence filter(
						CharSequence src, int start,
						int end, Spanned dst,
						int dstart, int dend) {
					if (!src.equals("")
							&& !src.toString()
									.matches(
											"[a-zA-Z0-9 ]+")) {
						return "";
					}
					return src;
				}
			}, new InputFilter.LengthFilter(40) });

			// Attached after the initial setText, so drawing the table does not rewrite the row.
			// Later changes to the text, typed or set by a dialog, rebuild the label part in
			// VecControlesData; Validate rejects rows whose label part is still "Label".
			et_label[ctrl_i]
					.addTextChangedListener(new MyEditText(
							et_label[ctrl_i]));
			ll_label.addView(et_label[ctrl_i]);
			tr_control[ctrl_i].addView(ll_label);
			// No control yet: the add icon and a delete icon share one cell, and imgEdit stays
			// null for this row.
			if (VData[1].toString().trim().equals("NA")) {
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(lblparams0);
				ll.setBackgroundResource(R.drawable.dynamic_table);
				img_addControle[ctrl_i].setImageResource(R.drawable.addcont);
				img_addControle[ctrl_i].setPadding(5, 5, 5, 0);
				img_addControle[ctrl_i].setLayoutParams(imgparams);
				img_addControle[ctrl_i].setOnClickListener(this);
				imgDelete[ctrl_i] = new ImageView(this);
				imgDelete[ctrl_i].setImageResource(R.drawable.delete);
				imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
				imgDelete[ctrl_i].setLayoutParams(imgparams1);
				imgDelete[ctrl_i].setOnClickListener(this);
				ll.addView(img_addControle[ctrl_i]);
				ll.addView(imgDelete[ctrl_i]);
				tr_control[ctrl_i].addView(ll);
			} else {
				// Field 3 of the control part is the type tag. Custom combos get a delete icon but
				// no edit icon, so they can only be removed and picked again.
				if (VData[1].split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {

					imgDelete[ctrl_i] = new ImageView(this);
					LinearLayout ll_img = new LinearLayout(this);
					ll_img.setLayoutParams(viewparams);
					ll_img.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgDelete[ctrl_i].setImageResource(R.drawable.delete);
					imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
					imgDelete[ctrl_i].setOnClickListener(this);
					ll_img.addView(imgDelete[ctrl_i]);
					LinearLayout ll = new LinearLayout(this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					View view = getView(VData[1].toString());
					view.setLayoutParams(controleparams1);
					ll.addView(view);

					tr_control[ctrl_i].addView(ll);
					tr_control[ctrl_i].addView(ll_img);
					// measure(0, 0) passes unspecified specs, so the control reports its natural
					// size before any layout pass.
					view.measure(0, 0);
					controlewidth = view.getMeasuredWidth();
					controleheight = view.getMeasuredHeight();
					if (controlewidth < 140) {
						controlewidth = 140;
					}
					// '#' placeholders receive the measured width, height and row position
					if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {
						// Control parts keep '#' placeholders until their first draw. Java's split
						// drops trailing empty strings, so a custom combo part ending in '#' gives
						// three pieces, and width, height and "row,2" replace the three '#'. With
						// width 90, height 48 on row 0, "..^#^{X..}..^False^#^1..^^^^#" becomes
						// "..^140^{X..}..^False^48^1..^^^^1,2". The entry then has no '#', so
						// later redraws leave it.
						String[] spilitdata = VecControlesData
								.elementAt(ctrl_i).toString()
								.split("\\#");
						VecControlesData.setElementAt(spilitdata[0]+ controlewidth
								+ spilitdata[1]
								+ controleheight
								+ spilitdata[2] + (ctrl_i + 1)
								+ ",2", ctrl_i);

					}
				} else {

					imgEdit[ctrl_i] = new ImageView(this);
					imgDelete[ctrl_i] = new ImageView(this);
					LinearLayout ll_img = new LinearLayout(this);
					ll_img.setLayoutParams(viewparams);
					ll_img
							.setBackgroundResource(R.drawable.dynamic_table);
					ll_img.setOrientation(LinearLayout.VERTICAL);
					imgEdit[ctrl_i]
							.setImageResource(R.drawable.change);
					imgDelete[ctrl_i]
							.setImageResource(R.drawable.delete);
					imgDelete[ctrl_i].setPadding(0, 5, 0, 0);
					imgEdit[ctrl_i].setOnClickListener(this);
					imgDelete[ctrl_i].setOnClickListener(this);
					ll_img.addView(imgEdit[ctrl_i]);
					ll_img.addView(imgDelete[ctrl_i]);

					LinearLayout ll = new LinearLayout(this);
					ll.setLayoutParams(lblparams1);
					ll.setBackgroundResource(R.drawable.dynamic_table);
					View view = getView(VData[1].toString());
					view.setLayoutParams(controleparams1);
					ll.addView(view);

					tr_control[ctrl_i].addView(ll);
					tr_control[ctrl_i].addView(ll_img);
					view.measure(0, 0);
					controlewidth = view.getMeasuredWidth();
					controleheight = view.getMeasuredHeight();
					if (controlewidth < 140) {
						controlewidth = 140;
					}
					// Other control parts carry one more piece after the last '#', the visibility
					// field ("^NA" or the encoded rules), which is appended back after "row,2".
					if (VecControlesData.elementAt(ctrl_i).toString().contains("#")) {
						String[] spilitdata = VecControlesData
								.elementAt(ctrl_i).toString()
								.split("\\#");
						VecControlesData.setElementAt(spilitdata[0]+ controlewidth
								+ spilitdata[1]
								+ controleheight
								+ spilitdata[2] + (ctrl_i + 1)
								+ ",2" + spilitdata[3], ctrl_i);
					}
				}
			}
			tbl_Controles.addView(tr_control[ctrl_i]);
			System.out.println("VecControlesData=====" + VecControlesData);
		}
	}


	/**
	 * Builds a disabled preview widget from a control part split on '^'. Field 3 picks the widget
	 * type, field 4 is its text or hint, and field 5 holds its comma-separated items; location
	 * combo types get a one-entry placeholder spinner.
	 */
	public View getView(String vdata) {

		View view = null;
		String[] splitdata = vdata.split("\\^");
		if (splitdata[3].equalsIgnoreCase("lbl")) {
			TextView tv_lbl = new TextView(this);
			tv_lbl.setText(splitdata[4]);

			// Fields 10, 11 and 12 are the bold, underline and italic flags, written as
			// "true"/"false" text by the properties OK handler and compared here ignoring case.
			if (splitdata[10].equalsIgnoreCase("True")) {
				tv_lbl.setTypeface(null, Typeface.BOLD);
			}
			if (splitdata[11].equalsIgnoreCase("True")) {
				tv_lbl.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
			if (splitdata[12].equalsIgnoreCase("True")) {
				// setTypeface replaces the whole style, so an italic label that is also bold must
				// ask for BOLD_ITALIC to keep the bold.
				tv_lbl.setTypeface(null, splitdata[10].equalsIgnoreCase("True") ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
			}
			view = tv_lbl;
		} else if (splitdata[3].equalsIgnoreCase("txtbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("password")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		}else if (splitdata[3].equalsIgnoreCase("numarictextbox")) {
			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint(splitdata[4]);
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("TextArea")) {
			EditText et_txtbox = new EditText(this);
			// The blank lines make a text area's hint stand taller than a single-line box.
			et_txtbox.setHint("\n\n" + splitdata[4] + "\n\n");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);

			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("calender")) {

			EditText et_txtbox = new EditText(this);
			et_txtbox.setHint("14/07/2015");
			et_txtbox.setHintTextColor(Color.GRAY);
			et_txtbox.setTextColor(Color.BLACK);
			et_txtbox.setEnabled(false);
			view = et_txtbox;
		} else if (splitdata[3].equalsIgnoreCase("checkbox")) {
			CheckBox cb_checkbox = new CheckBox(this);
			cb_checkbox.setText(splitdata[4]);
			cb_checkbox.setHintTextColor(Color.GRAY);
			cb_checkbox.setTextColor(Color.BLACK);
			view = cb_checkbox;

		} else if (splitdata[3].equalsIgnoreCase("RadioButtonList")) {
			// Items are the comma-separated list from field 5, one radio button each, added in
			// order.
			String[] arr_items = splitdata[5].split("\\,");
			RadioGroup rg_group = new RadioGroup(this);
			RadioButton[] rb_Radio = new RadioButton[arr_items.length];
			for (int ritem = 0; ritem < arr_items.length; ritem++) {
				rb_Radio[ritem] = new RadioButton(this);
				rb_Radio[ritem].setText(arr_items[ritem]);
				rb_Radio[ritem].setTextColor(Color.BLACK);
				rg_group.addView(rb_Radio[ritem]);
			}
			view = rg_group;
		} else if (splitdata[3].equalsIgnoreCase("ComboBox")) {
			Spinner spn_Spinner1 = new Spinner(this);
			// Combo items stay in their saved "value-name" form in the preview.
			String[] arr_apn = splitdata[5].split("\\,");
			System.out.println("arr_apn==" + arr_apn);
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;

		} else if (splitdata[3].equalsIgnoreCase("checklist")) {
			String[] arr_apn = splitdata[5].split("\\,");
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			CheckBox[] cb = new CheckBox[arr_apn.length];
			for (int i = 0; i < arr_apn.length; i++) {
				cb[i] = new CheckBox(this);
				// Shows the text after the first '-'; with no '-' indexOf gives -1 and the whole
				// item is shown, so "a-b" shows "b" and "ab" shows "ab".
				cb[i].setText(arr_apn[i].substring(arr_apn[i].indexOf("-") + 1));
				cb[i].setTextColor(Color.BLACK);
				ll.addView(cb[i]);
			}
			view = ll;
		} else if(splitdata[3].equalsIgnoreCase("CustomeComboBox")){
			Spinner spnd= new CustomeSPNQ().add(this,splitdata);
			// Tagged with the control name so the spinner can be matched to its control later.
			spnd.setTag(splitdata[0]);
			L_SPN.add(spnd);
	
			Vector<String> vec =new Vector<String>();
			vec.addAll(GSLocHelper.L_SPN_VAL);
			L_SPN_IDS.add(vec);

			// Field 5 holds the parent control of a dependent combo and is empty for an
			// independent one.
			if(splitdata[5].length()>0){		
				hash_Control_DepId.put(splitdata[5],splitdata[0]);
		
			}
			view=spnd;


		}else if(splitdata[3].equalsIgnoreCase("DistComboBox")|| splitdata[3].equalsIgnoreCase("BlockComboBox")||
				splitdata[3].equalsIgnoreCase("GPComboBox")||splitdata[3].equalsIgnoreCase("VillageComboBox")||
				splitdata[3].equalsIgnoreCase("HabComboBox")||splitdata[3].equalsIgnoreCase("MuniComboBox")
				||splitdata[3].equalsIgnoreCase("WardComboBox")){
			Spinner spn_Spinner1 = new Spinner(this);
			// Location combos show only a "Select" placeholder in the preview.
			String[] arr_apn ={"Select"};
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, arr_apn);
			adp1.setDropDownViewResource(android.R.layout.simple_list_item_1);
			spn_Spinner1.setAdapter(adp1);
			view = spn_Spinner1;

		}
		view.setEnabled(false);
		return view;
	}

	@Override
	@SuppressLint("ShowToast")
	public void onBackPressed() {
		// Leaves the screen without sending anything to the server.
		finish();
	}

	/**
	 * Dispatches on the clicked view by identity; views not matched by any named field fall
	 * through to the per-row icon scan at the end.
	 */
	@Override
	public void onClick(View v) {

		if (v ==btn_getcoldata) {
			// Needs a non-empty query containing "from" before asking the server for that table's
			// design.
			if (et_Query.getText().toString().trim().length() == 0) {
				Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
			}else if(et_Query.getText().toString().trim().toLowerCase().indexOf("from")==-1){
				Toast.makeText(this, "Please Add From in Query", Toast.LENGTH_LONG).show();
			}else{
				String query=et_Query.getText().toString().toLowerCase();
				String table_name="";
				if(et_Query.getText().toString().trim().toLowerCase().indexOf("where")!=-1) {
					// The table name is the text between "from" and "where" with everything up to
					// its first underscore removed, untrimmed. For "select * from u1_emp where
					// id=:x " this takes " u1_emp " and sends "emp " as pagename.
					table_name = query.substring(query.indexOf("from") + 4, query.indexOf("where"));
					System.out.println("table name::" + table_name);
					if (table_name.indexOf("_") == -1) {
						Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
					} else {
						table_name = table_name.substring(table_name.indexOf("_") + 1);
						URL1 = getString(R.string.WebRequestURL);
						METHOD = "getdesigndetails";
						NAMESPACE = "http://tempuri.org/";
						key = new String[]{"Userid", "pagename"};
						Value = new String[]{PROP.USER.UID, table_name};
						index=2;
						// index 2 routes the reply to the design parser in onPostExecute, which
						// fills selControlesData and dismisses this progress dialog.
						progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
						Proprunner.execute();
					}
				}else{
					table_name = query.substring(query.indexOf("from") + 4);
					System.out.println("table name::" + table_name);
					if (table_name.indexOf("_") == -1) {
						Toast.makeText(this, "Please Enter Correct Table Name", Toast.LENGTH_LONG).show();
					} else {
						table_name = table_name.substring(table_name.indexOf("_") + 1);
						// Without a WHERE clause the name is cut after an underscore twice: "
						// a_b_emp" gives "emp". When no second underscore follows, indexOf returns
						// -1 and the second cut leaves the text unchanged.
						table_name = table_name.substring(table_name.indexOf("_") + 1);
						URL1 = getString(R.string.WebRequestURL);
						METHOD = "getdesigndetails";
						NAMESPACE = "http://tempuri.org/";
						key = new String[]{"Userid", "pagename"};
						Value = new String[]{PROP.USER.UID, table_name};
						index=2;
						progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Loading design from Server..", true);
						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
						Proprunner.execute();
					}

				}
			}
		} else if (v == s_menu) {
			childNameDialog(this);
		}else if(v==btn_submit){
			System.out.println("vec contl data ::"+VecControlesData.size());
			System.out.println("vec contl names ::"+VecControleNames);
			boolean valFlag;
			// Queries with a WHERE clause must also pass Validate (every row named and given a
			// control); queries without one skip it. Validate shows its own toast on failure.
			if(et_Query.getText().toString().trim().toLowerCase().indexOf("where")!=-1 && Validate()){
				valFlag=true;
			}else{
				valFlag=et_Query.getText().toString().trim().toLowerCase().indexOf("where")==-1;
			}
			System.out.println("valflag::"+valFlag);
			if(valFlag) {
				if (et_Query.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "Please Enter Query", Toast.LENGTH_LONG).show();
				}else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 && et_Query.getText().toString().trim().indexOf(":") == -1) {
					Toast.makeText(this, "Please Add ':' Before Control Name", Toast.LENGTH_LONG).show();
				}else if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1 && et_Query.getText().toString().indexOf(" ") == -1) {
					Toast.makeText(this, "Please Add Space After Control Name", Toast.LENGTH_LONG).show();
				}else if(childFlag && selControlesData.size()==0){
					Toast.makeText(this, "Please Download Columns Data", Toast.LENGTH_LONG).show();
				}else {
					int contrlCnt = 0;
					if (et_Query.getText().toString().trim().toLowerCase().indexOf("where") != -1) {
						System.out.println("i m in where");
						// Each piece after a ':' must contain a space, and the text before it is a
						// control name. "... where a=:age and b=:city " gives "age" and "city";
						// without the trailing space the last piece fails and the loop stops at
						// that first failure.
						String[] colSplit=et_Query.getText().toString().split("\\:");
						Vector<String> contlNameVec=new Vector<String>();
						contrlCnt=0;
						int cnt=0;
						for(int i=1;i<colSplit.length;i++) {
							if (colSplit[i].indexOf(" ") == -1) {
								Toast.makeText(this, "Please Add SPACE After Control Name", Toast.LENGTH_LONG).show();
								cnt++;
								contrlCnt++;
								break;
							}else{
								contlNameVec.addElement(colSplit[i].substring(0,colSplit[i].indexOf(" ")).trim());
							}
						}
						if(cnt==0) {
							System.out.println("contlNameVec::" + contlNameVec);
							System.out.println("contlNameVec cnt::" + contlNameVec.size());
							int checkCnt=0;
							// Counts, for every name, the rows whose control name (field 0 of the
							// control part) equals it ignoring case, with '%' read as a space. The
							// total must equal the number of names: names [age, city] against rows
							// age and city give 2 == 2. Validate has already rejected "NA" control
							// parts on this path, so each part contains '^'.
							for (int j = 0; j < contlNameVec.size(); j++) {
								String name = contlNameVec.elementAt(j).toString();
								for (int i = 0; i < VecControlesData.size(); i++) {
									String data = VecControlesData.elementAt(i);
									String[] dataarr = data.split("\\$");
									System.out.println("name:::" + name);
									name = name.replace('%',' ');
									System.out.println("dataarr[1]:::" + dataarr[1].substring(0,dataarr[1].indexOf("^")).trim().toLowerCase());
									if (dataarr[1].substring(0,dataarr[1].indexOf("^")).trim().toLowerCase().equals(name.trim().toLowerCase())) {
										checkCnt++;
									}
								}
							}
							System.out.println("check cnt::"+checkCnt);
							if(contlNameVec.size()!=checkCnt){
								Toast.makeText(this, "Please Enter Control Names in Query", Toast.LENGTH_LONG).show();
								contrlCnt++;
							}
						}
					}else{
						contrlCnt=0;
						System.out.println("i m in else where");
					}
					System.out.println("control cnt::;"+contrlCnt);
					if (contrlCnt == 0) {
						// Design string for a query form. "QUERY2_" is 7 characters, so a length
						// above 8 means at least one row was appended; the trailing '$' and '^'
						// are then cut, and three rows give ids "0^0^0".
						String Controlesdata = "QUERY2_";
						int[] headLocation = new int[2];
						et_heading.getLocationInWindow(headLocation);
						int hxloc = headLocation[0];
						int hyloc = headLocation[1];
						String head = "";
						// Header entry: heading text in field 4, fixed style fields, the measured
						// height and the window position as "{X=..,Y=..}"; getLocationInWindow
						// fills the two-element array. Both branches build the same entry.
						if (et_heading.getText().toString().trim().length() != 0) {
							head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
						} else {
							head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
						}

						Vector<String> genrelVec = new Vector<String>();
						System.out.println("VecControlesData::" + VecControlesData);
						String ids="";
						for (int i = 0; i < VecControlesData.size(); i++) {
							String data = VecControlesData.elementAt(i).toString();
							Controlesdata = Controlesdata + data + "$";
							ids=ids+"0^";
						}


						if (Controlesdata.trim().length() > 8) {
							Controlesdata = Controlesdata.substring(0, Controlesdata.lastIndexOf('$'));
							ids = ids.substring(0, ids.lastIndexOf('^'));
						}else {
							Controlesdata = "NA";
							ids="NA";
						}

						// Nine '|' sections: rows, query text, NA, NA#NA, header, NA#NA#ids#NA,
						// table format, NA, NA.
						Controlesdata = Controlesdata + "|" + et_Query.getText().toString() + "|" + "NA" + "|" + "NA#NA" + "|" + head + "|" + "NA#NA#" + ids + "#NA" + "|" + tableFormat + "|NA|NA";
						System.out.println("Controlesdata:::" + Controlesdata);
						String query1 = et_Query.getText().toString();
						String tableName;
						// Same between-"from"-and-"where" rule as the download path, but on the
						// original case and without the underscore cut; the result goes into the
						// static Helper.tablename.
						if (query1.trim().toLowerCase().indexOf("where") != -1) {
							tableName = query1.substring(query1.toLowerCase().indexOf("from") + 4, query1.toLowerCase().indexOf("where"));
						} else {
							tableName = query1.substring(query1.toLowerCase().indexOf("from") + 4);
						}
						Helper.tablename = tableName;

						String data="";
						if(childFlag){

							boolean flag=false;
							String query=et_Query.getText().toString();
							// dispCol is the column list between "select" and "from". With '*',
							// every downloaded column is taken and flag is true.
							String dispCol=query.substring(query.toLowerCase().indexOf("select")+6,query.toLowerCase().indexOf("from"));
							if(dispCol.trim().indexOf("*")!=-1){
								for(int i=0;i<selControlesData.size();i++){
									data=data+selControlesData.elementAt(i).toString()+"$";
								}
								data=data.substring(0,data.lastIndexOf('$'));
								flag=true;
							}else{
								// Otherwise a downloaded column is taken when its second '$' part
								// starts with a listed name, both lowercased, and flag is true
								// only when the list has as many names as there are downloaded
								// columns.
								String[] commaSplit=dispCol.split("\\,");
								for(int i=0;i<commaSplit.length;i++){
									System.out.println("s2::"+commaSplit[i].trim().toLowerCase());
									for(int j=0;j<selControlesData.size();j++){
										System.out.println("s1:::"+selControlesData.elementAt(j).toString().trim().toLowerCase());
										if(selControlesData.elementAt(j).toString().trim().toLowerCase().split("\\$")[1].startsWith(commaSplit[i].trim().toLowerCase())){
											data=data+selControlesData.elementAt(j).toString()+"$";
										}
									}
								}
								if(commaSplit.length==selControlesData.size()){
									flag=true;
								}
								if(data.trim().length()>0){
									data=data.substring(0,data.lastIndexOf('$'));
								}
							}

							// childSetStr is read back on success and handed to
							// ChildFormCreateActivity through Helper.childDataStr.
							childSetStr=Controlesdata+"@"+childnameStr+"*"+data+"*"+flag;

						}

						URL1 = getString(R.string.CreateFormURL);
						METHOD = "CreateDynamicPage";
						NAMESPACE = "http://tempuri.org/";
						// key and Value are read in parallel by AsyncTaskRunner1, sixteen entries
						// each; the table name sent is "<user id>_<form name>" and the design goes
						// out as DesignFormat.
						key = new String[]{"UserId", "PageName", "ReportName", "DesignFormat", "Desing_Date", "TableName", "HitMode", "TableColumns", "ReportView", "Version", "Form_Validation", "LastUpdatedDate", "NewRow", "App_Type","ISCompositeKeys","Primarykeys"};
						Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID + "_" + formName, "first", TableColumns, ReportView, "1", "multipuletimes", gettodaydate(), "QUERY", "mobileT","false","none^^"};

						// index 1 makes onPostExecute treat the reply as a form-creation result
						// and look for "$200".
						index=1;
						progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Creating Form..", true);
						AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
						Proprunner.execute();
					}
				}
			}
		} else if (v == s_menu) {
			PopupMenu popup = new PopupMenu(this, s_menu);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.san_createpage_menu, popup.getMenu());

			if(distcount>0) {
				popup.getMenu().add(0, 4, 3, "DrillDown Report");
			}

			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					int id = item.getItemId();
					if (id == R.id.item_TableSettings) {
						TableSettings(DirectQueryCreateActivity.this);
					} else if (id == R.id.item_GeneralReport) {
						if (VecControleNames.size() > 0) {
							GenReportView(DirectQueryCreateActivity.this);
						} else {
							Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
						}
					}else if (id == R.id.item_GISReport) {
						if (VecControleNames.size() > 0) {
							GISReportView(DirectQueryCreateActivity.this);
						} else {
							Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
						}
					}  else if (id == 4) {
						if (VecControleNames.size() > 0) {
							DrillDownReportView(DirectQueryCreateActivity.this);
						} else {
							Toast.makeText(getApplicationContext(), "No Columns Found, Please Add At least One Controle", Toast.LENGTH_SHORT).show();
						}
					}
					return true;
				}
			});
			popup.show();
		} else if (v == IVbtn_Add) {
			// Appends an unnamed row; the count and the vector grow together before the redraw.
			Controlecount++;
			VecControlesData.add("Label$" + "NA");
			if (Controlecount > 0) {
				DynamicTables();
			} else {
				Controlecount++;
				DynamicTables();
			}
		} else if (v == btn_save) {

			String Controlesdata = "",TableColumns = "",GeneralReportView = "",GISReportView = "",GISReportView1 = "",DrillDownReportView = "",DrillDownReportView1 = "";

			// Saving stops at the first row without a label or a control, with a toast from
			// Validate.
			if (Validate()) {

				// Defaults for when the general report dialog was never confirmed: columns whose
				// names start with a location prefix (CustDistrict, CustBlock and so on) get a
				// readable heading, and every other column keeps its own name.
				if(Generalreportmap.size()==0){
					for(int k=0;k<VecControleNames.size();k++){  //for General Report
						if(VecControleNames.elementAt(k).startsWith("CustDistrict")){
							Generalreportmap.put(VecControleNames.elementAt(k),"District");
						}else if(VecControleNames.elementAt(k).startsWith("CustBlock")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Block");
						}else if(VecControleNames.elementAt(k).startsWith("CustGP")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Gram Panchayat");
						}else if(VecControleNames.elementAt(k).startsWith("CustVillage")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Village");
						}else if(VecControleNames.elementAt(k).startsWith("CustHabitation")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Habitation");
						}else if(VecControleNames.elementAt(k).startsWith("CustMuni")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Municipalities");
						}else if(VecControleNames.elementAt(k).startsWith("CustWard")){
							Generalreportmap.put(VecControleNames.elementAt(k),"Ward");
						}else{
							Generalreportmap.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
						}
					}
				}

				// Same defaults for both GIS maps, so every column is also a visible layer unless
				// the GIS dialog says otherwise.
				if(GISreportmap.size()==0){
					for(int k=0;k<VecControleNames.size();k++){  //for GIS Report
						if(VecControleNames.elementAt(k).startsWith("CustDistrict")){
							GISreportmap.put(VecControleNames.elementAt(k),"District");
							GISreportmap1.put(VecControleNames.elementAt(k),"District");
						}else if(VecControleNames.elementAt(k).startsWith("CustBlock")){
							GISreportmap.put(VecControleNames.elementAt(k),"Block");
							GISreportmap1.put(VecControleNames.elementAt(k),"Block");
						}else if(VecControleNames.elementAt(k).startsWith("CustGP")){
							GISreportmap.put(VecControleNames.elementAt(k),"Gram Panchayat");
							GISreportmap1.put(VecControleNames.elementAt(k),"Gram Panchayat");
						}else if(VecControleNames.elementAt(k).startsWith("CustVillage")){
							GISreportmap.put(VecControleNames.elementAt(k),"Village");
							GISreportmap1.put(VecControleNames.elementAt(k),"Village");
						}else if(VecControleNames.elementAt(k).startsWith("CustHabitation")){
							GISreportmap.put(VecControleNames.elementAt(k),"Habitation");
							GISreportmap1.put(VecControleNames.elementAt(k),"Habitation");
						}else if(VecControleNames.elementAt(k).startsWith("CustMuni")){
							GISreportmap.put(VecControleNames.elementAt(k),"Municipalities");
							GISreportmap1.put(VecControleNames.elementAt(k),"Municipalities");
						}else if(VecControleNames.elementAt(k).startsWith("CustWard")){
							GISreportmap.put(VecControleNames.elementAt(k),"Ward");
							GISreportmap1.put(VecControleNames.elementAt(k),"Ward");
						}else{
							GISreportmap.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
							GISreportmap1.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
						}
					}
				}

				// Drill-down defaults add "^0", the Count formula index, to each consolidation
				// entry.
				if(DrillDownreportmap.size()==0){
					for(int k=0;k<VecControleNames.size();k++){  //for DrillDown Report
						if(VecControleNames.elementAt(k).startsWith("CustDistrict")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"District");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"District^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustBlock")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Block");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Block^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustGP")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Gram Panchayat");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Gram Panchayat^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustVillage")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Village");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Village^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustHabitation")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Habitation");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Habitation^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustMuni")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Municipalities");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Municipalities^0");
						}else if(VecControleNames.elementAt(k).startsWith("CustWard")){
							DrillDownreportmap.put(VecControleNames.elementAt(k),"Ward");
							DrillDownreportmap1.put(VecControleNames.elementAt(k),"Ward^0");
						}else{
							DrillDownreportmap.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k));
							DrillDownreportmap1.put(VecControleNames.elementAt(k),VecControleNames.elementAt(k)+"^0");
						}
					}
				}

				// Assumes VecControleNames index i names the control in row i of VecControlesData.
				for (int i = 0; i < VecControlesData.size(); i++) {

					String[] spldta=VecControlesData.elementAt(i).toString().split("\\$");

					Controlesdata = Controlesdata + "$" + VecControlesData.elementAt(i).toString();

					// value is the control name. Each column becomes "<name> VARCHAR(250)" and
					// each report column "[<name>] As [<header>]".
					String value=spldta[1].toString().substring(0,spldta[1].toString().indexOf("^"));
					TableColumns = TableColumns + "," + spldta[1].toString().substring(0,spldta[1].toString().indexOf("^")) + " VARCHAR(250)";

					GeneralReportView = GeneralReportView + "," + "[" + value + "] As [" + Generalreportmap.get(VecControleNames.elementAt(i)) + "]";
					GISReportView = GISReportView + "," + "[" + value + "] As [" + GISreportmap.get(VecControleNames.elementAt(i)) + "]";
					DrillDownReportView = DrillDownReportView + "," + "[" + value + "] As [" + DrillDownreportmap.get(VecControleNames.elementAt(i)) + "]";

					// Hidden layers ("NA") are left out of the GIS layer list.
					if(GISreportmap1.containsKey(VecControleNames.elementAt(i)) && !GISreportmap1.get(VecControleNames.elementAt(i)).equals("NA")){
						GISReportView1 =GISReportView1+","+"["+value+"] As ["+GISreportmap1.get(VecControleNames.elementAt(i))+"]";
					}

					if(DrillDownreportmap1.containsKey(VecControleNames.elementAt(i)) && !DrillDownreportmap1.get(VecControleNames.elementAt(i)).startsWith("NA^")){
						// The formula index after '^' picks the aggregate: "Amount^1" gives
						// "[Amount] As [Amount]^Sum", 0 gives Count and any other index Average.
						String[] strs=DrillDownreportmap1.get(VecControleNames.elementAt(i)).split("\\^");

						if(strs[1].toString().trim().equals("0")){
							DrillDownReportView1 =DrillDownReportView1+","+"["+value+"] As ["+strs[0]+"]^Count";
						}else if(strs[1].toString().trim().equals("1")){
							DrillDownReportView1 =DrillDownReportView1+","+"["+value+"] As ["+strs[0]+"]^Sum";
						}else{
							DrillDownReportView1 =DrillDownReportView1+","+"["+value+"] As ["+strs[0]+"]^Average";
						}
					}

				}
				System.out.println("GISReportView1..."+GISReportView1);
				System.out.println("DrillDownReportView1..."+DrillDownReportView1);
				// Every list was built with a leading separator, which these substrings drop; an
				// empty list has no ',' so substring(0) leaves it empty.
				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("$") + 1);

				TableColumns = TableColumns.substring(TableColumns.indexOf(",") + 1);

				// ReportView layout:
				// "General-<title>@<columns>#DrillDown-<title>@<columns>|<consolidation>#GIS-<title>@<columns>|<layers>",
				// followed by "$$$$ASC".
				String ReportView="General-"+generalformname+"@"+GeneralReportView.substring(GeneralReportView.indexOf(",") + 1)+"#DrillDown-"+
						Drilldownformname+"@"+DrillDownReportView.substring(DrillDownReportView.indexOf(",") + 1)+"|"+DrillDownReportView1.substring(DrillDownReportView1.indexOf(",") + 1)+
						"#GIS-"+GISformname+"@"+GISReportView.substring(GISReportView.indexOf(",") + 1)+"|"+GISReportView1.substring(GISReportView1.indexOf(",") + 1);
				ReportView=ReportView+"$$$$ASC";

				int[] headLocation = new int[2];
				et_heading.getLocationInWindow(headLocation);
				int hxloc = headLocation[0];
				int hyloc = headLocation[1];
				String head = "";
				if (et_heading.getText().toString().trim().length() != 0) {
					head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
				} else {
					head = "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=" + hxloc + ",Y=" + hyloc + "}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^" + "0,0";
				}
				// Final design order: header, label/control pairs, submit entry, GPS flag, camera
				// flag, then the form entry. This is the layout the download parser in
				// onPostExecute reads back.
				Controlesdata = head + "$" + Controlesdata;

				int[] subLocation = new int[2];
				btn_dynamic_Submit.getLocationInWindow(subLocation);
				int sxloc = subLocation[0];
				int syloc = subLocation[1];
				// The submit entry takes the next row number after the rows, so three rows give
				// "4,2".
				String submitlbl = "subSubmit_sub^" + btn_dynamic_Submit.getMeasuredWidth() + "^{X=" + sxloc + ",Y=" + syloc + "}^sub^" + "Submit" + "^^ffffff^Microsoft Sans Serif^14^000000^False^False^False^" + btn_dynamic_Submit.getMeasuredHeight() + "^^^^" + (VecControlesData.size() + 1) +",2";
				Controlesdata = Controlesdata + "$" + submitlbl;

				if (gpsflag) {
					Controlesdata = Controlesdata + "$PBGPS^^^GPS^true^0,0";
				} else {
					Controlesdata = Controlesdata + "$PBGPS^^^GPS^false^0,0";
				}

				if (CameraFlag) {
					Controlesdata = Controlesdata + "$PBCAM^^^camera^True^0,0";
				} else {
					Controlesdata = Controlesdata + "$PBCAM^^^camera^false^0,0";
				}

				// Table settings become the form entry's mode: "exception" with the chosen names
				// and message, "update" with the names only, or "none". The DrillDown report kind
				// is listed only when some control name starts with CustDistrict.
				if(tblSettingNames.size()>0){

					String tblsettStr="";
					for(int x=0;x<tblSettingNames.size();x++){
						tblsettStr=tblsettStr+","+tblSettingNames.elementAt(x);
					}
					tblsettStr=tblsettStr.substring(tblsettStr.indexOf(",")+1);
					if(ExceptionMsg.toString().trim().length()>0){
						if(Controlesdata.contains("CustDistrict")){
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^Genarl,GPS,DrillDown^";
						}else{
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^exception^"+tblsettStr+"^"+ExceptionMsg+"^1^2^Genarl,GPS^";
						}
						Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns, ReportView, "1","multipuletimes",gettodaydate(),"","mobileT","True","exception^"+tblsettStr+"^"+ExceptionMsg};
					}else{
						if(Controlesdata.contains("CustDistrict")){
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^Genarl,GPS,DrillDown^";
						}else{
							Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^update^"+tblsettStr+"^^1^2^Genarl,GPS^";
						}
						Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns, ReportView, "1","multipuletimes",gettodaydate(),"","mobileT","True","update^"+tblsettStr+"^"};
					}

				}else{

					if(Controlesdata.contains("CustDistrict")){
						Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^Genarl,GPS,DrillDown^";
					}else{
						Controlesdata=Controlesdata+"$"+formName+"^^FFFFFF^Form^none^^^1^2^Genarl,GPS^";
					}


					Value = new String[]{PROP.USER.UID, formName, formName, Controlesdata, gettodaydate(), PROP.USER.UID+"_"+formName, "first", TableColumns, ReportView, "1","multipuletimes",gettodaydate(),"","mobileT","false","none^^"};
				}

				URL = getString(R.string.CreateFormURL);
				METHOD = "CreateDynamicPage";
				NAMESPACE = "http://tempuri.org/";
				key = new String[]{"UserId", "PageName", "ReportName","DesignFormat","Desing_Date","TableName","HitMode","TableColumns","ReportView","Version","Form_Validation","LastUpdatedDate","NewRow","App_Type","ISCompositeKeys","Primarykeys"};
				progDailog = ProgressDialog.show(this, "Information.!", "Please Wait Submiting Data to Server..", true);
				AsyncTaskRunner1 Proprunner = new AsyncTaskRunner1();
				Proprunner.execute();
			}
		} else if (v== btn_preview) {
			// Preview joins the rows with '#' instead of '$'; every drawn row has already had its
			// '#' placeholders filled by DynamicTables.
			String Controlesdata = "";
			if (Validate()) {

				for (int i = 0; i < VecControlesData.size(); i++) {
					Controlesdata = Controlesdata + "#" + VecControlesData.elementAt(i).toString();
				}

				Controlesdata = Controlesdata.substring(Controlesdata.indexOf("#") + 1);


				String gpsdata,cameradata;

				// The flags travel to PreviewActivity as the strings "true" and "false".
				if (gpsflag) {
					gpsdata = "true";
				} else {
					gpsdata = "false";
				}

				if (CameraFlag) {
					cameradata = "true";
				} else {
					cameradata = "false";
				}
				String data=formName+"^^FFFFFF^Form^none^^^1^2";

				Intent intent = new Intent(DirectQueryCreateActivity.this, PreviewActivity.class);
				intent.putExtra("ControleData", Controlesdata);
				intent.putExtra("GPSData", gpsdata);
				intent.putExtra("CameraData", cameradata);
				// PreviewActivity reads the header entry (text at field 4), as the submit builds it.
				intent.putExtra("HeadData", "pnlmobile_mini_header^" + et_heading.getMeasuredWidth() + "^{X=0,Y=0}^Header^" + et_heading.getText().toString() + "^^0288D1^Microsoft Sans Serif^14^ffffff^False^False^False^" + et_heading.getMeasuredHeight() + "^True^0,0");
				startActivity(intent);

			}
		} else {
			for (int i = 0; i < Controlecount; i++) {

				// Add icon: remembers where the row sits (x of the icon, y of the label) for the
				// new control's "{X=..,Y=..}", and opens the picker in add mode.
				if (v == img_addControle[i]) {
					int[] Location = new int[2];
					img_addControle[i].getLocationInWindow(Location);
					xloc = Location[0];
					yloc = Location[1];

					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];

					yloc=etyloc;
					editflag=false;

					ControleDialog(DirectQueryCreateActivity.this, i);

				} else if (v == imgEdit[i]) {
					// Edit icon: field 3 (type tag) and field 0 (control name) of the control part
					// reopen the properties dialog in edit mode for this row.
					String[] datastr=VecControlesData.elementAt(i).substring(VecControlesData.elementAt(i).indexOf("$")+1).split("\\^");
					editflag=true;
					ControlePropertiesDialog(DirectQueryCreateActivity.this, i, datastr[3], datastr[0]);
				} else if (v == imgDelete[i]) {
					boolean retflag=false;
					String cntag=VecControlesData.elementAt(i).toString().split("\\$")[1].toString();

					// Custom combo delete rules via dependentmap. CustDistrict1 with two dependent
					// children has count 2 and cannot be deleted; deleting one child lowers it to
					// 1, deleting the other removes the key, and the parent can then go.
					if(!cntag.equals("NA") && cntag.split("\\^")[3].equalsIgnoreCase("CustomeComboBox")) {  //for deleting dependent parent combobox
						if (dependentmap.containsKey(cntag.split("\\^")[0])) {
							if (dependentmap.get(cntag.split("\\^")[0]) > 0) {
								retflag=true;
							}else{
								dependentmap.remove(cntag.split("\\^")[0]);
							}
						}else if(dependentmap.containsKey(cntag.split("\\^")[5])){  //for deleting child combobox
							int VL=dependentmap.get(cntag.split("\\^")[5]);
							if (VL > 1) {
								VL=VL-1;
								dependentmap.put(cntag.split("\\^")[5],VL);
							}else{
								dependentmap.remove(cntag.split("\\^")[5]);
							}
						}
					}

					if(retflag){
						Toast.makeText(getApplicationContext(), "Please Delete Dependencies First", Toast.LENGTH_SHORT).show();
					}else{
						// An unfilled row is simply removed. For a named control the name also
						// leaves the table settings, the visibility and report maps and
						// VecControleNames, but only when VecControleNames has an entry at this
						// row's position.
						if (cntag.equals("NA")) {
							Controlecount--;
						} else {
							String cntname=cntag.substring(0,cntag.indexOf("^"));
							Controlecount--;

							if(VecControleNames.size()>0 && VecControleNames.size()>i){

								if(tblSettingNames.contains(cntname)){
									tblSettingNames.removeElement(cntname);
								}
								hash_visi_cont.remove(cntname);
								if(Generalreportmap.size()>0){
									Generalreportmap.remove(cntname);
								}
								if(GISreportmap.size()>0){
									GISreportmap.remove(cntname);
									GISreportmap1.remove(cntname);
								}
								if(DrillDownreportmap.size()>0){
									DrillDownreportmap.remove(cntname);
									DrillDownreportmap1.remove(cntname);
								}

								VecControleNames.remove(cntname);
							}
						}
						// Deleting the last row reseeds one unnamed row, so the table never
						// becomes empty.
						VecControlesData.remove(i);

						if (Controlecount == 0) {
							Controlecount++;
							VecControlesData.add("Label$" + "NA");
						}
						if (Controlecount > 0) {
							DynamicTables();
						} else {
							Controlecount++;
							DynamicTables();
						}
					}

				}
			}
		}
	}

	/**
	 * Lets the user pick the parent of a dependent combo from arrvec and writes the control into
	 * row pos. Position 0 of the list counts as nothing chosen. The parent's count in dependentmap
	 * goes up by one and its name goes into field 5. It also dismisses dialogbox1, so
	 * ControleDialog must have run first.
	 */
	public void DependentDialog(final Activity ctx,Vector<String>arrvec,final int pos,final String Custname,final String ComboBoxName,final String lblName)
	{
		 final Dialog dialogbox2 = new Dialog(ctx);

		 dialogbox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//setContentView

		 dialogbox2.setContentView(R.layout.dbcontrole_prop);
		 dialogbox2.setCancelable(true);
		 System.out.println("Spinner------");
			final Spinner spn_list = (Spinner) dialogbox2.findViewById(R.id.spn_list);
			ArrayAdapter<String> adp_list=new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item,arrvec);
			adp_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spn_list.setAdapter(adp_list);
			System.out.println("arrvec========"+arrvec);
			   // Setting Button value
		   Button btn_Ok = (Button)dialogbox2.findViewById(R.id.btn_Ok);
		  btn_Ok.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
		if(spn_list.getSelectedItemPosition()!=0)
			{

	    String contrtag="";
			int i=0;
			// find the first control name not yet in use
			contrtag=Custname+i;
			// First unused name counting from 0: with "CustVillage0" taken, the control becomes
			// "CustVillage1".
			while(VecControleNames.contains(contrtag)){
				i=i+1;
				contrtag=Custname+i;
			}
			VecControleNames.add(contrtag);
			DependentID=spn_list.getSelectedItem().toString();
			int VL=1;
			if(dependentmap.containsKey(DependentID)){
				VL=dependentmap.get(DependentID)+1;
			}
			dependentmap.put(DependentID, VL);
			int xcor=Math.round(xloc);
			int ycor=Math.round(yloc);
			// The '#' placeholders are filled in by DynamicTables on the redraw below.
			ControleString = contrtag+"^#^{X="+xcor+",Y="+ycor+"}^"+ComboBoxName+"^^"+DependentID+"^FFFFFF^Microsoft Sans Serif^10^000000^False^False^False"+"^#^1^False^Yes^Invalid Selection"+"^^^^#" ;
			String data=VecControlesData.elementAt(pos).toString();
        	// Keeps the label part up to and including '$' and replaces only the control part.
        	data=data.substring(0,data.indexOf("$")+1);
        	data=data+ControleString;//Controles data
        	VecControlesData.setElementAt(data, pos);
			// Setting the label text fires MyEditText, which rewrites this row's label part before
			// the redraw reads it.
			et_label[pos].setText(lblName);
			if(Controlecount>0){
					DynamicTables();
			}else{
			Controlecount++;
			DynamicTables();
			}
			if(dialogbox1.isShowing()){
				dialogbox1.dismiss();
			}
			dialogbox2.dismiss();

}
	else
{
	Toast.makeText(getApplicationContext(),"Please Select DependentID", Toast.LENGTH_SHORT).show();
}
		 }
			});
		                dialogbox2.show();
	}
	/**
	 * Full-screen control picker for row pos. Each built-in type button opens
	 * ControlePropertiesDialog with a type tag and a display name, and one extra button per custom
	 * control name adds a custom combo directly, creating its parent rows when needed.
	 */
	public void ControleDialog(final Activity ctx, final int pos) {

		dialogbox1 = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox1.setContentView(R.layout.controls_list_box1);	
		dialogbox1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox1.setCancelable(true);
		LinearLayout ll_customecontrol = (LinearLayout) dialogbox1.findViewById(R.id.ll_customecontrol);
		EditText text1 =  (EditText)dialogbox1.findViewById(R.id.et_name);

		TextView view= (TextView) dialogbox1.findViewById(R.id.tv_Head);
		ImageView iv_close = (ImageView) dialogbox1.findViewById(R.id.iv_close);

		Button btn_Label = (Button) dialogbox1.findViewById(R.id.btn_Label);
		Button btn_Textbox = (Button) dialogbox1.findViewById(R.id.btn_Textbox);
		Button btn_Password = (Button) dialogbox1.findViewById(R.id.btn_Password);
		Button btn_numeric = (Button) dialogbox1.findViewById(R.id.btn_numeric);
		Button btn_TextArea = (Button) dialogbox1.findViewById(R.id.btn_TextArea);
		Button btn_date = (Button) dialogbox1.findViewById(R.id.btn_date);
		Button btn_CheckBox = (Button) dialogbox1.findViewById(R.id.btn_CheckBox);
		Button btn_RadioButton = (Button) dialogbox1.findViewById(R.id.btn_RadioButton);
		Button btn_DropDownList = (Button) dialogbox1.findViewById(R.id.btn_DropDownList);
		Button btn_radioButton= (Button)dialogbox1.findViewById(R.id.btn_checkboxlist);


		btn_control = new Button[VecCustControlName.size()];
		LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < VecCustControlName.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(ll_params);
			iv.setBackgroundResource(R.drawable.cust_controls_bottom);
			
			btn_control[i] = new Button(this);
			btn_control[i].setText("  "+VecCustControlName.elementAt(i).toString().trim());
			btn_control[i].setTextColor(Color.parseColor("#000000"));
			btn_control[i].setGravity(Gravity.LEFT);
			btn_control[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.cust_controls, 0, 0, 0);
			btn_control[i].setBackgroundResource(R.drawable.buttonselectionforcust);
			
			ll_customecontrol.addView(btn_control[i]);
			
			btn_control[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finds which custom button was clicked by comparing the view with every slot.
					for (int s = 0; s < VecCustControlName.size(); s++) {
						
						if(v==btn_control[s]){
							
						
						String controlstatus = "";
						String Dependent_Control = "";

						// Reads the picked control's status and dependent control, passing the
						// name as a bound argument.
						db = dbh.getWritableDatabase();

						// control name is passed as a bound argument
						String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where "
								+ "Control_Name" + " = ?";
						Cursor c11 = db.rawQuery(strs1, new String[] { VecCustControlName.elementAt(s) });
						if (c11.getCount() > 0) {
							c11.moveToNext();
							controlstatus = c11.getString(0);
							Dependent_Control=c11.getString(1);
						}
						c11.close();
						db.close();
						
						// Independent: the first free "Cust<name><n>" counting from 1
						// ("CustDistrict1", then "CustDistrict2"), an empty parent field, and
						// custcntlind with lastcontroleName remembering it so a dependent picked
						// next can chain to it.
						if(controlstatus.equalsIgnoreCase("Independent")){
							
							int i=1;
							String contrtag="Cust"+VecCustControlName.elementAt(s)+i;
							while(VecControleNames.contains(contrtag)){
								i++;
								contrtag="Cust"+VecCustControlName.elementAt(s)+i;
							}

							VecControleNames.add(contrtag);

							if (!SpinnrNamesmap.containsKey(contrtag)) {
								SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
							}

							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = contrtag + "^#^" + "{X=" + xcor + "," + "Y=" + ycor + "}" + "^"+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)
							+ "^" + "" + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);

							et_label[pos].setText(VecCustControlName.elementAt(s).toString());

							lastcontroleName=contrtag;
							
							custcntlind=1;
							
							if (Controlecount > 0) {
								DynamicTables();
							} else {
								Controlecount = Controlecount + 1;
								DynamicTables();
							}
							
							if (dialogbox1.isShowing()) {
								dialogbox1.dismiss();
							}
							// continue skips the println and the second dismiss at the end of the
							// loop body; the dialog is already closed here.
							continue;
							
						}else{
							
							
							int i=1;
							String contrtag="Cust"+VecCustControlName.elementAt(s).toString()+i;
							while(VecControleNames.contains(contrtag)){
								i++;
								contrtag="Cust"+VecCustControlName.elementAt(s).toString()+i;
							}
							// Dvalue is the parent's name: the text after the first '_' of
							// Dependent_Control.
							String Dvalue=Dependent_Control.substring(Dependent_Control.indexOf("_") + 1);
							
							// Chains to the control added just before, when that was an
							// independent custom combo whose tag starts with Dvalue; the new
							// control takes it as parent and becomes lastcontroleName itself.
							if(custcntlind==1 && lastcontroleName.startsWith(Dvalue)){
								
								System.out.println("lastcontroleName=="+lastcontroleName);
								VecControleNames.add(contrtag);
								
								if (!SpinnrNamesmap.containsKey(contrtag)) {
									SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
								}
								
								int VL1=1;
								if(dependentmap.containsKey(lastcontroleName)){
									VL1=dependentmap.get(lastcontroleName)+1;
								}
								
								dependentmap.put(lastcontroleName, VL1);
								int xcor = Math.round(xloc);
								int ycor = Math.round(yloc);
								ControleString = contrtag + "^#^" + "{X=" + xcor + "," + "Y=" + ycor + "}" + "^"+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)
								+ "^" + lastcontroleName + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
								String data = VecControlesData.elementAt(pos).toString();
								data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
								VecControlesData.setElementAt(data, pos);
								
								et_label[pos].setText(VecCustControlName.elementAt(s).toString());
								
								lastcontroleName=contrtag;
								
								if (Controlecount > 0) {
									DynamicTables();
								} else {
									Controlecount = Controlecount + 1;
									DynamicTables();
								}
								
								if (dialogbox1.isShowing()) {
									dialogbox1.dismiss();
								}
								
							}else{
								
							
							// Otherwise the whole parent chain is created. The picked control
							// stays in row pos with the first free "Cust<parent><n>" as its
							// parent, and the loop below inserts one new row per ancestor after
							// it.
							int tempDep_pos=pos;
							Vector<String> vectdepcntls=new Vector<String>();
							vectdepcntls.add(VecCustControlName.elementAt(s).toString());
							vectdepcntls.add(Dvalue);
							VecControleNames.add(contrtag);
							
							if (!SpinnrNamesmap.containsKey(contrtag)) {
								SpinnrNamesmap.put(contrtag, contrtag + "ID^" + contrtag);
							}
							
							//for main dependent values only
							int D = 1;
							String contrtagDvalue = "Cust"+Dvalue+D;
							while(VecControleNames.contains(contrtagDvalue)){
								D++;
								contrtagDvalue = "Cust"+Dvalue+D;
							}
							
							int VL1=1;
							if(dependentmap.containsKey(contrtagDvalue)){
								VL1=dependentmap.get(contrtagDvalue)+1;
							}
							
							dependentmap.put(contrtagDvalue, VL1);
							int xcor = Math.round(xloc);
							int ycor = Math.round(yloc);
							ControleString = contrtag + "^#^" + "{X=" + xcor + "," + "Y=" + ycor + "}" + "^"+ "CustomeComboBox" + "^" + VecCustControlName.elementAt(s)
							+ "^" + contrtagDvalue + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
							String data = VecControlesData.elementAt(pos).toString();
							data = data.substring(0, data.indexOf("$") + 1)+ ControleString;
							VecControlesData.setElementAt(data, pos);
							
							
							String controle=Dvalue;
							int cntpos=pos-1;
							// walk the chain of dependent controls, adding one row per link
							while(!getDependentValues(Dvalue).equals("NA")){
								if(!getDependentValues(Dvalue).equalsIgnoreCase("NODATA")){
									vectdepcntls.add(getDependentValues(Dvalue));
									Dvalue=getDependentValues(Dvalue);
								}else{
									Dvalue="";
								}
								
								
								
								String contrtagA=contrtagDvalue;
								if(Dvalue.length()!=0){
									
									D = 1;
									contrtagDvalue = "Cust"+Dvalue+D;
									while(VecControleNames.contains(contrtagDvalue)){
										D++;
										contrtagDvalue = "Cust"+Dvalue+D;
									}
									int VL=1;
									if(dependentmap.containsKey(contrtagDvalue)){
										VL=dependentmap.get(contrtagDvalue)+1;
									}
									
									dependentmap.put(contrtagDvalue, VL);
									
								}else{
									contrtagDvalue="";
								}
								
								VecControleNames.add(contrtagA);
								
								if (!SpinnrNamesmap.containsKey(contrtagA)) {
									SpinnrNamesmap.put(contrtagA, contrtagA + "ID^" + contrtagA);
								}
								
								int xcorA = Math.round(xloc);
								int ycorA = Math.round(yloc);
								String ControleStringA = contrtagA + "^#^" + "{X=" + xcorA + "," + "Y=" + ycorA + "}" + "^"+ "CustomeComboBox" + "^" + controle
								+ "^" + contrtagDvalue + "^" + "FFFFFF" + "^" + "Microsoft Sans Serif" + "^" + "10" + "^" + "000000" + "^" + "False" + "^" + "False"+ "^" + "False" +"^#^1^False^Yes^Invalid Selection^^^^#";
								String dataA = "Label$" + ControleStringA;
								cntpos=cntpos+1;
								// addvaluesinVect makes VecControlesData a new vector with dataA
								// inserted after cntpos.
								addvaluesinVect(VecControlesData, cntpos, dataA);

								Controlecount = Controlecount + 1;

								controle=Dvalue;
								if(Dvalue.equalsIgnoreCase("NODATA")){
									break;
								}
								
							}
							
							// Reverses the rows from pos to the end, so a chain added at the
							// bottom of the table reads Block, GP, Village, parent first.
							setorderofcustomecontrol(tempDep_pos);
							
							if (Controlecount > 0) {
								DynamicTables();
							} else {
								Controlecount = Controlecount + 1;
								DynamicTables();
							}
							
							
							// vectdepcntls lists the names child first ([Village, GP, Block]), so
							// reading it backwards labels the reversed rows; each setText fires
							// MyEditText for that row.
							int a=vectdepcntls.size()-1;
							for(int k=pos;k<=(cntpos+1);k++){
								et_label[k].setText(vectdepcntls.elementAt(a));
								a--;
							}
							
							// Chain finished: chaining state is cleared so the next pick starts
							// fresh.
							lastcontroleName="";
							custcntlind=0;
							}

						}
						
						
						System.out.println("VecControlesData========="+VecControlesData);
						System.out.println("dependentmap===="+String.valueOf(dependentmap));

						if (dialogbox1.isShowing()) {
							dialogbox1.dismiss();
						}

						

						}


					}
				}
			});
		}

		btn_Label.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "lbl", "Label");
			}
		});
		btn_Textbox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "txtbox", "Text Box");
			}
		});
		btn_Password.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "password", "Password Box");
			}
		});
		btn_numeric.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "numarictextbox",
						"Numeric Text Box");
			}
		});
		btn_TextArea.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "TextArea", "Text Area");
			}
		});
		btn_date.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "calender", "Calender");
			}
		});
		btn_CheckBox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checkbox", "Check Box");
			}
		});
		btn_RadioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "RadioButtonList",
						"Radio Button List");
			}
		});
		btn_DropDownList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "ComboBox", "Drop Down");
			}
		});
		btn_radioButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ControlePropertiesDialog(ctx, pos, "checklist", "Check List");
			}
		});

		iv_close.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialogbox1.dismiss();
			}
		});

		dialogbox1.setCancelable(false);
		dialogbox1.show();
	}

	// Shows the properties dialog for a control: fills the tabs for the control type,
	// validates the input and stores the composed control string.
	public void ControlePropertiesDialog(final Activity ctx,final int Position,final String ControlTag,String ControleName)
	{
		
		// Resets per-dialog state: no item rows, one visibility row, an empty item snapshot.
		items_count=0;
		visiCount=1;
		VecItemsData.removeAllElements();
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final Dialog dialogbox = new Dialog(ctx , android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.controle_properties_tabs);

		
		// this is for full screen dialog box 
	dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogbox.setCancelable(true);

		TextView tv_controleName=(TextView) dialogbox.findViewById(R.id.tv_controleName);
		tv_controleName.setText(ControleName);
		
		final EditText et_name=(EditText) dialogbox.findViewById(R.id.et_name);
		final EditText cb_text=(EditText) dialogbox.findViewById(R.id.cb_text);
		
		/*  Tab Creation Code Started here */
		final Button btn_tab1=(Button) dialogbox.findViewById(R.id.btn_tab1);
		final LinearLayout ll_Tab1=(LinearLayout) dialogbox.findViewById(R.id.ll_Tab1);

		final Button btn_tab2=(Button) dialogbox.findViewById(R.id.btn_tab2);
		final LinearLayout ll_Tab2=(LinearLayout) dialogbox.findViewById(R.id.ll_Tab2);
		
		final Button btn_tab3=(Button) dialogbox.findViewById(R.id.btn_tab3);
		final LinearLayout ll_Tab3=(LinearLayout) dialogbox.findViewById(R.id.ll_Tab3);
		
		final TextView tv_defvalue=(TextView) dialogbox.findViewById(R.id.tv_defvalue);
		final EditText et_defvalue=(EditText) dialogbox.findViewById(R.id.et_defvalue);
	    final EditText et_num_defvalue=(EditText) dialogbox.findViewById(R.id.et_num_defvalue);
		final EditText et_minlength=(EditText) dialogbox.findViewById(R.id.et_minlength);
		final LinearLayout ll_should=(LinearLayout) dialogbox.findViewById(R.id.ll_should);
		final CheckBox cb_Should=(CheckBox) dialogbox.findViewById(R.id.cb_Should);
		
		 final EditText et_should=(EditText) dialogbox.findViewById(R.id.et_should);
		 btn_visi_AddCont=(Button) dialogbox.findViewById(R.id.btn_visi_AddCont);
		 btn_visi_AddCont.setVisibility(View.GONE);
		 btn_visi_AddCont.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
			
				// Adding a visibility row needs at least one row with a control chosen and at
				// least one list control left unused.
				int count =0;
				for(int i=0;i<visiCount;i++)
				{
					if(spn_visible_cont[i].getSelectedItemPosition()!=0)
					{
						count++;
					}
				}
				if(count==0)
				{
					Toast.makeText(getApplicationContext(), "Please Select at least One Control....", Toast.LENGTH_SHORT).show();
				}
				else if(visiCount==hash_visi_cont.size())
				{
					Toast.makeText(getApplicationContext(), "All Controles are Added....", Toast.LENGTH_SHORT).show();
				}
				else if(savevisibilityTab())
				{
					// addflag is set before the rows are rebuilt, then SetsavevisibilityData puts
					// the saved selections back into the new rows.
					addflag=true;
					
					visiCount++;
					 SetVisibilityTab();
					 SetsavevisibilityData();
				}
				
		
				
			}
		});
		
		 ll_Visible=(LinearLayout) dialogbox.findViewById(R.id.ll_Visible);
		swt_tab = (ToggleButton) dialogbox.findViewById(R.id.switch_compat2);
		
	
		
		ll_Tab1.setVisibility(View.VISIBLE);
		ll_Tab2.setVisibility(View.GONE);
		ll_Tab3.setVisibility(View.GONE);
		btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
		btn_tab1.setTextColor(Color.WHITE);
		
		btn_tab2.setBackgroundResource(R.drawable.alert_box1);
		btn_tab2.setTextColor(Color.BLACK);
	
		btn_tab3.setBackgroundResource(R.drawable.alert_box1);
		btn_tab3.setTextColor(Color.BLACK);
		
		btn_tab1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AndOrflag=false;
					ll_Tab1.setVisibility(View.VISIBLE);
					ll_Tab2.setVisibility(View.GONE);
					ll_Tab3.setVisibility(View.GONE);
					btn_tab1.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab1.setTextColor(Color.WHITE);
					
					btn_tab2.setBackgroundResource(R.drawable.alert_box1);
					btn_tab2.setTextColor(Color.BLACK);
				
					btn_tab3.setBackgroundResource(R.drawable.alert_box1);
					btn_tab3.setTextColor(Color.BLACK);
					
					
				}
			});
			
	btn_tab2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					 // The validation tab is only offered for text box, numeric box, password and
					 // text area.
					 if(ControlTag.equals("lbl")||ControlTag.equals("calender")||ControlTag.equals("checkbox")||ControlTag.equals("RadioButtonList")||ControlTag.equals("ComboBox")||ControlTag.equals("checklist"))
					 {
						 Toast.makeText(getApplicationContext(), "Validation Not Available for this Control..", Toast.LENGTH_SHORT).show(); 
					 }
					 else
					 {
						 AndOrflag=false;
						 
							ll_Tab1.setVisibility(View.GONE);
							ll_Tab2.setVisibility(View.VISIBLE);
							ll_Tab3.setVisibility(View.GONE);
							btn_tab1.setBackgroundResource(R.drawable.alert_box1);
							btn_tab1.setTextColor(Color.BLACK);
							
							btn_tab2.setBackgroundColor(Color.parseColor("#0089D1"));
							btn_tab2.setTextColor(Color.WHITE);
						
							btn_tab3.setBackgroundResource(R.drawable.alert_box1);
							btn_tab3.setTextColor(Color.BLACK);
					 }
				
					
					
				}
			});

	btn_tab3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The visibility tab needs at least one list control in hash_visi_cont.
					if(hash_visi_cont.size()>0)
					{
					 AndOrflag=true;
					ll_Tab1.setVisibility(View.GONE);
					ll_Tab2.setVisibility(View.GONE);
					ll_Tab3.setVisibility(View.VISIBLE);
					btn_tab1.setBackgroundResource(R.drawable.alert_box1);
					btn_tab1.setTextColor(Color.BLACK);
					
					btn_tab2.setBackgroundResource(R.drawable.alert_box1);
					btn_tab2.setTextColor(Color.BLACK);
				
					btn_tab3.setBackgroundColor(Color.parseColor("#0089D1"));
					btn_tab3.setTextColor(Color.WHITE);
					
					SetVisibilityTab();
					
				}
					else
					{
						Toast.makeText(getApplicationContext(), "Controls not Available..", Toast.LENGTH_SHORT).show();
					}
				}
			});
	
	/*  Tab Creation Code Ended here */
	
	
	
	swt_tab.setChecked(true);
	
		  
		 	
		 swt_tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
				// Checked means no visibility rules, so the panel and its add button are hidden.
				if(isChecked)
				{
				
					ll_Visible.setVisibility(View.GONE);
					btn_visi_AddCont.setVisibility(View.GONE);
				}
				else
				{
					ll_Visible.setVisibility(View.VISIBLE);
					btn_visi_AddCont.setVisibility(View.VISIBLE);
				}
		     }
		});
		et_name.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				// Control names allow letters and digits only, no spaces, up to 50; they become
				// '^' fields and, on save, column names.
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(50)
		  });
		et_defvalue.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				// Default values allow letters, digits, spaces and ( ) . ? : ; up to 100
				// characters.
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 ().?:;]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(100)
		  });
		
		
		
		cb_text.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 .?()']+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(100)
		  });
		
		
		
		
		
		
		
		final LinearLayout ll_fontstyle=(LinearLayout) dialogbox.findViewById(R.id.ll_fontstyle);
		final LinearLayout ll_numricvalidation=(LinearLayout) dialogbox.findViewById(R.id.ll_numricvalidation);
	    final EditText et_num_Error_Message=(EditText) dialogbox.findViewById(R.id.et_num_Error_Message);
	    final RadioGroup rg_num_value=(RadioGroup) dialogbox.findViewById(R.id.rg_num_value);
	    final LinearLayout ll_num_value=(LinearLayout) dialogbox.findViewById(R.id.ll_num_value);
	    final LinearLayout ll_num_length=(LinearLayout) dialogbox.findViewById(R.id.ll_num_length);
	    final RadioButton rb_num_value=(RadioButton) dialogbox.findViewById(R.id.rb_num_value);
	    final RadioButton rb_num_length=(RadioButton) dialogbox.findViewById(R.id.rb_num_length);
	    final EditText Et_num_min=(EditText) dialogbox.findViewById(R.id.Et_num_min);
	    final EditText Et_num_max=(EditText) dialogbox.findViewById(R.id.Et_num_max);
	    final EditText et_value_Error_Message=(EditText) dialogbox.findViewById(R.id.et_value_Error_Message);
	    final EditText et_numlength_maxlength=(EditText) dialogbox.findViewById(R.id.et_numlength_maxlength);
	    
	   final CheckBox cb_num_Allownull=(CheckBox) dialogbox.findViewById(R.id.cb_num_Allownull);
	    
	    
	    final CheckBox cb_bold=(CheckBox) dialogbox.findViewById(R.id.cb_bold);
	    final CheckBox cb_italic=(CheckBox) dialogbox.findViewById(R.id.cb_italic);
	    final CheckBox cb_underline=(CheckBox) dialogbox.findViewById(R.id.cb_underline);
	    
		final LinearLayout ll_Allownull=(LinearLayout) dialogbox.findViewById(R.id.ll_Allownull);
		
		final CheckBox cb_Allownull=(CheckBox) dialogbox.findViewById(R.id.cb_Allownull);
	    final EditText et_Error_Message=(EditText) dialogbox.findViewById(R.id.et_Error_Message);
	    et_Error_Message.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				return (!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 _.?]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(50)
		  });
	    
		
		
		final EditText et_maxlength=(EditText) dialogbox.findViewById(R.id.et_maxlength);
		
		cb_Should.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					et_should.setVisibility(View.VISIBLE);
				}
				else
				{
					et_should.setVisibility(View.GONE);
				}
			}
		});
		
		et_maxlength.setFilters(new InputFilter[] {new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dst, int dstart, int dend) {
				// Max length accepts digits only and at most three of them, so 0 to 999.
				return (!src.equals("")&&!src.toString().matches("[0-9]+"))?"":src;
			    }
			  }
		,
		new InputFilter.LengthFilter(3)
		  });
		final LinearLayout ll_items=(LinearLayout) dialogbox.findViewById(R.id.ll_items);
		final TextView tv_Advance=(TextView) dialogbox.findViewById(R.id.tv_Advance);
		
		final Button btn_Add=(Button) dialogbox.findViewById(R.id.btn_Add);
		tbl_items =(TableLayout) dialogbox.findViewById(R.id.tbl_items);
		// In edit mode the field indexes below refer to this row's saved control part, split on
		// '^'.
		String[] editdataSpilt = null;
		if(editflag)
		{
			
			String Editdata=VecControlesData.elementAt(Position).toString();
			Editdata=Editdata.substring(Editdata.indexOf("$")+1);
			editdataSpilt=Editdata.split("\\^");
		}
		if(ControlTag.equals("lbl"))
		{
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			cb_text.setVisibility(View.VISIBLE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
				// Field 10 is bold, 12 italic and 11 underline, as the OK handler writes them.
				if(editdataSpilt[10].equalsIgnoreCase("True"))
				{
					cb_bold.setChecked(true);
				}
				if(editdataSpilt[12].equalsIgnoreCase("True"))
				{
					cb_italic.setChecked(true);
				}if(editdataSpilt[11].equalsIgnoreCase("True"))
				{
					cb_underline.setChecked(true);
				}
			}
		}
		else if(ControlTag.equals("txtbox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			et_minlength.setVisibility(View.VISIBLE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_maxlength.setVisibility(View.VISIBLE);
			et_defvalue.setVisibility(View.VISIBLE);
			ll_should.setVisibility(View.VISIBLE);
			
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				et_defvalue.setText(editdataSpilt[4].toString());
				// Text box fields 17 to 20 are saved with a space after each "^", so the max
				// length read here is trimmed of that space.
				et_maxlength.setText(editdataSpilt[20].toString().trim());
				// Field 16 "NO" means an empty value is not allowed, with field 17 as its error
				// message.
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					et_Error_Message.setVisibility(View.VISIBLE);
					 et_maxlength.setVisibility(View.VISIBLE);
					cb_Allownull.setChecked(false);
					et_Error_Message.setText(editdataSpilt[17].toString());
				}
			}
		}else if(ControlTag.equals("checkbox"))
		{
			cb_text.setVisibility(View.VISIBLE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				
				et_name.setText(editdataSpilt[0].toString());
				cb_text.setText(editdataSpilt[4].toString());
			}

		}
		else if(ControlTag.equals("RadioButtonList"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			// One blank item row for a new list control; on edit the table is rebuilt with one row
			// per saved item from field 5.
			items_count=1;
			AddItems(ControlTag);
			
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for(int i=0;i<items_count;i++)
				{
					et_Items[i].setText(items[i]);
				}

			}
		}
		else if(ControlTag.equals("ComboBox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.VISIBLE);
			items_count=1;
			AddItems(ControlTag);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for(int i=0;i<items_count;i++)
				{
					// Saved combo items are "value-name": the part before the first '-' fills the
					// value field and the rest the name, so "1-Yes" gives 1 and Yes.
					et_Id[i].setText(items[i].substring(0,items[i].indexOf("-")));
					et_Items[i].setText(items[i].substring((items[i].indexOf("-")+1)));
				}
				
			}
			
		}
		else if(ControlTag.equals("calender"))
		{
			cb_text.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				
			}

			
		}
		else if(ControlTag.equals("numarictextbox"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.VISIBLE);
			rg_num_value.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			tv_defvalue.setVisibility(View.VISIBLE);
			et_num_defvalue.setVisibility(View.VISIBLE);
			cb_num_Allownull.setChecked(true);
			if(editflag)
			{
				// Numeric layout: 16 null flag, 17 null message, 18 max, 19 min, 20 range message,
				// 21 "Value" or "Length", 22 max length.
				System.out.println("editdataSpilt[21]...."+editdataSpilt[21]);
				et_name.setText(editdataSpilt[0].toString());
				et_num_defvalue.setText(editdataSpilt[4].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_num_Allownull.setChecked(false);
					et_num_Error_Message.setText(editdataSpilt[17].toString());
					et_num_Error_Message.setVisibility(View.VISIBLE);
					rg_num_value.setVisibility(View.VISIBLE);
					if(editdataSpilt[21].toString().equalsIgnoreCase("Value"))
					{
						rb_num_value.setChecked(true);
						ll_num_value.setVisibility(View.VISIBLE);
						Et_num_max.setText(editdataSpilt[18].toString());
						Et_num_min.setText(editdataSpilt[19].toString());
						et_value_Error_Message.setText(editdataSpilt[20].toString());
					}else
					{
						rb_num_length.setChecked(true);
						ll_num_length.setVisibility(View.VISIBLE);
						et_numlength_maxlength.setText(editdataSpilt[22].toString());
					}
				}
			}
		}
		else if(ControlTag.equals("password"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				
				et_name.setText(editdataSpilt[0].toString());
				// A password's max length is field 18.
				et_maxlength.setText(editdataSpilt[18].toString());
				
			}
		}
		else if(ControlTag.equals("TextArea"))
		{
			et_maxlength.setVisibility(View.GONE);
			
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			ll_items.setVisibility(View.GONE);
			tv_Advance.setVisibility(View.GONE);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				if(editdataSpilt[16].toString().equalsIgnoreCase("NO"))
				{
					cb_Allownull.setChecked(false);
					et_maxlength.setVisibility(View.VISIBLE);
					et_Error_Message.setVisibility(View.VISIBLE);
					et_Error_Message.setText(editdataSpilt[17].toString());
					et_maxlength.setText(editdataSpilt[18].toString());
				}
			}
		}
		else if(ControlTag.equals("checklist"))
		{
			cb_text.setVisibility(View.GONE);
			ll_numricvalidation.setVisibility(View.GONE);
			ll_Allownull.setVisibility(View.GONE);
			ll_fontstyle.setVisibility(View.GONE);
			et_maxlength.setVisibility(View.GONE);
			items_count=1;
			AddItems(ControlTag);
			if(editflag)
			{
				et_name.setText(editdataSpilt[0].toString());
				String[] items=editdataSpilt[5].split("\\,");
				items_count=items.length;
				AddItems(ControlTag);
				for(int i=0;i<items_count;i++)
				{
					et_Items[i].setText(items[i]);
				}

			}
		}
		// Unticking Allow null reveals the error message field; ticking it again clears and hides
		// the message.
		cb_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(!isChecked)
				 {
					 et_Error_Message.setVisibility(View.VISIBLE);
				 }
				 else
				 {
					 et_Error_Message.setText("");
					 et_Error_Message.setHint("Error Message");
					 et_Error_Message.setVisibility(View.GONE);
				 }
				
			}
		});
		// Ticking allow null hides the message and validation kind; unticking shows them with
		// neither the range nor the length panel open until a radio is chosen.
		cb_num_Allownull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				 {
					 et_num_Error_Message.setVisibility(View.GONE);
					 rg_num_value.setVisibility(View.GONE);
					 ll_num_value.setVisibility(View.GONE);
					 ll_num_length.setVisibility(View.GONE);
				 }
				 else
				 {
					 et_num_Error_Message.setVisibility(View.VISIBLE);
					 rg_num_value.setVisibility(View.VISIBLE);
					 ll_num_value.setVisibility(View.GONE);
					 ll_num_length.setVisibility(View.GONE);
				 }
				
			}
		});
		rb_num_value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					ll_num_value.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_value.setVisibility(View.GONE);
				}
				
			}
		});
		rb_num_length.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					ll_num_length.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_num_length.setVisibility(View.GONE);
				}
				
			}
		});
		btn_Add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The snapshot comes first because AddItems recreates every field and refills it
				// from VecItemsData: combo rows (1, Yes) and (2, No) become "1 - Yes" and "2 -
				// No", then three rows are drawn with the third blank.
				GetItemsdata();
				items_count++;
				AddItems(ControlTag);

			}
		});
	
		
		System.out.println("AdvSpinner..."+AdvSpinner.size());
		tv_Advance.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				// The advanced dialog lists previously saved combo boxes, so it needs at least one
				// entry in AdvSpinner.
				if(AdvSpinner.size()>0)
				{
					AdvancedSpinnerDialog(ctx);
				}else
				{
					Toast.makeText(DirectQueryCreateActivity.this, "Controls Not Available", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		ImageView btn_Ok=(ImageView) dialogbox.findViewById(R.id.btn_Ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) 
			{
				Boolean validateflag=true;
				
				// The name is required, and in add mode it must not already be in
				// VecControleNames. The per-type checks that follow flag only the first problem
				// they find.
				if(et_name.getText().toString().trim().length()==0)
				{ 
					validateflag=false;
					et_name.setError("Please Enter Name");
				}
				else if(!editflag&&(VecControleNames.contains(et_name.getText().toString().trim())))
				{
					validateflag=false;
					et_name.setError("Control Name Already Exist");
				}
				else
				{
					if(ControlTag.equals("txtbox"))
					{
						
						if(!cb_Allownull.isChecked()&&et_Error_Message.getText().toString().trim().length()==0)
						{
							validateflag=false;
							et_Error_Message.setError("Please Enter Error Message");
						}
					}
					else if(ControlTag.equals("RadioButtonList"))
					{
						for(int i=0;i<items_count;i++)
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Items[i].setError("Please Item Name");
								break;
							}
						}
					}else if(ControlTag.equals("ComboBox"))
					{
						// Values must be unique, checked in row order; two empty values also count
						// as a repeat and the second is flagged.
						Vector<String> vecrep=new Vector<String>();
						    
						for(int i=0;i<items_count;i++)
						{
							if(vecrep.contains(et_Id[i].getText().toString().trim()))
							{
								
								et_Id[i].setError("This Value Already Used..");
								validateflag=false;
								break;
							}
							else
							{
								vecrep.add(et_Id[i].getText().toString().trim());
							}
							
							
						}
					
					
						for(int i=0;i<items_count;i++)
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Items[i].setError("Please Item Name");
								break;
							}
							else if(et_Id[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Id[i].setError("Please Item value");
								break;
							}
						}
					}
					else if(ControlTag.equals("checkbox"))
					{
						if(cb_text.getText().toString().trim().length()==0)
						{
							validateflag=false;
							cb_text.setError("Please Enter Text");
						}
					}
					
					
					else if(ControlTag.equals("numarictextbox"))
					{
						if(!cb_num_Allownull.isChecked())
						{
							if(et_num_Error_Message.getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_num_Error_Message.setError("Please Enter Null Error Message");
							}else
							{
								// Range mode requires min, max not below min, and a message;
								// length mode a nonzero max length. With neither radio chosen the
								// dialog stays open without a message.
								if(rb_num_value.isChecked())
								{
									if(Et_num_min.getText().toString().trim().length()==0)
									{
										validateflag=false;
										Et_num_min.setError("Please Enter Min Length.");
									}else if(Et_num_max.getText().toString().trim().length()==0)
									{
										validateflag=false;
										Et_num_max.setError("Please Enter Max Length.");
									}
									else if(Integer.parseInt(Et_num_max.getText().toString().trim())<Integer.parseInt(Et_num_min.getText().toString().trim()))
									{
										validateflag=false;
										Et_num_min.setError("Min Value Not Grater Then Maximum Value.");
									}else if(et_value_Error_Message.getText().toString().trim().length()==0)
									{
										validateflag=false;
										et_value_Error_Message.setError("Please Enter Error Message.");
									}
								}
								else if(rb_num_length.isChecked())
								{
									if(et_numlength_maxlength.getText().toString().trim().length()==0||Integer.parseInt(et_numlength_maxlength.getText().toString())==0)
									{
										validateflag=false;
										et_numlength_maxlength.setError("Please Enter Max Length.");
									}
								
									
								
								}
								else if(rb_num_value.isChecked()&&rb_num_length.isChecked())
								{
									
								}
								else
								{
									validateflag=false;
								}
							}
						}
					}
					
					else if(ControlTag.equals("password"))
					{
						if(et_maxlength.getText().toString().trim().length()==0||Integer.parseInt(et_maxlength.getText().toString().trim())==0)
						{
							validateflag=false;
							et_maxlength.setError("Please Enter Max Length.");
						}
						
					}
					else if(ControlTag.equals("TextArea"))
					{
						
						if(!cb_Allownull.isChecked()&&et_Error_Message.getText().toString().trim().length()==0)
						{
							validateflag=false;
							et_Error_Message.setError("Please Enter Error Message");
						}
					}
					else if(ControlTag.equals("checklist"))
					{
						for(int i=0;i<items_count;i++)
						{
							if(et_Items[i].getText().toString().trim().length()==0)
							{
								validateflag=false;
								et_Items[i].setError("Please Item Name");
								break;
							}
						}
					
					}
					// Visibility rules are only validated while the switch is off.
					if(!swt_tab.isChecked())
					{
						System.out.println("Validating Visiblity Tab");
						if(!savevisibilityTab())
						{
							validateflag=false;
						}
						else if(hash_visi_Saved.containsValue(""))
						{
							validateflag=false;
							Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
						}
					}
					if(validateflag)
					{
						int xcor=Math.round(xloc);
						int ycor=Math.round(yloc);
						String itemsdata="";
						String allownull="YES";
						String maxlength="";
						String numallownull="YES";
						String visi_cont="";
						boolean fnbold=false;
						boolean fnitalic=false;
						boolean fnUnline=false;
						// Items are joined with ','; combo items as "value-name", e.g.
						// "1-Yes,2-No". A list control with items is registered in hash_visi_cont
						// so later controls can depend on it.
						if(items_count!=0)
						{
							for(int i=0;i<items_count;i++)
							{
								if(ControlTag.equals("ComboBox"))
								{
									itemsdata=itemsdata+","+et_Id[i].getText().toString().trim()+"-"+et_Items[i].getText().toString().trim(); 
								}
								else
								{
									itemsdata=itemsdata+","+et_Items[i].getText().toString().trim();
								}
								visi_cont=visi_cont+","+et_Items[i].getText().toString().trim();
							}
							itemsdata=itemsdata.substring(itemsdata.indexOf(",")+1);
							visi_cont=visi_cont.substring(visi_cont.indexOf(",")+1);
							if(itemsdata.length()>0)
							{
							   hash_visi_cont.put(et_name.getText().toString().trim(),itemsdata);
							}
						}
						
						if(cb_bold.isChecked())
						{
							fnbold=true;
						}
						if(cb_italic.isChecked())
						{
							fnitalic=true;
						}
						if(cb_underline.isChecked())
						{
							fnUnline=true;
						}
						if(!cb_Allownull.isChecked())
						{
							allownull="NO";
						}
						if(!cb_num_Allownull.isChecked())
						{
							numallownull="NO";
						}
						String ValidationType;
						// "Value" when the range radio is chosen, otherwise "Length", even when
						// allow null is ticked.
						if(rb_num_value.isChecked())
						{
							ValidationType="Value";
						}else
						{
							ValidationType="Length";
						}
						// A numeric max length defaults to 100 when left empty.
						String value="100";
						if(et_numlength_maxlength.getText().toString().trim().length()>0)
						{
							  value=et_numlength_maxlength.getText().toString().trim();
						}
						if(editflag)
						{
							// In edit mode, Position indexes VecControlesData, and VecControleNames
							// when it has an entry there. Removing the key and putting it again
							// moves the entry to the end of the LinkedHashMap's order.
							if(Position<VecControleNames.size())
							{
							hash_visi_cont.remove(VecControleNames.elementAt(Position));
							if(itemsdata.length()>0)
							{
								hash_visi_cont.put(et_name.getText().toString().trim(),itemsdata);
							}
							VecControleNames.setElementAt(et_name.getText().toString().trim(), Position);
							}
						}
						
						else{VecControleNames.add(et_name.getText().toString().trim());}
						// An empty max length on a text area becomes 150; every other case takes
						// the typed text, which may be empty.
						if(et_maxlength.getText().toString().trim().length()==0&&(et_maxlength.getText().toString().trim().equals("0")||ControlTag.equals("TextArea")))
						{
							maxlength="150";
						}else
						{
							maxlength=et_maxlength.getText().toString().trim();
						}
						// Numeric layout: default in field 4, items 5, then null flag 16, message
						// 17, max 18, min 19, range message 20, type 21, max length 22. The '#' in
						// field 1, field 13 and at the end are the DynamicTables placeholders.
						if(ControlTag.equals("numarictextbox"))
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_num_defvalue.getText().toString()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+numallownull+"^"+et_num_Error_Message.getText().toString()+"^"+Et_num_max.getText().toString().trim()+"^"+Et_num_min.getText().toString()+"^"+et_value_Error_Message.getText().toString()+"^"+ValidationType+"^"+value+"^#";
						}
						else if(ControlTag.equalsIgnoreCase("txtbox"))
						{
							// Text box layout: 16 null flag, 17 message, 18 and 19 the numeric max
							// and min fields, 20 max length, each written after a space.
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+et_defvalue.getText().toString()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^ "+et_Error_Message.getText().toString()+"^ "+Et_num_max.getText().toString().trim()+"^ "+Et_num_min.getText().toString()+"^ "+et_maxlength.getText().toString()+"^#";
						}
						
						else if(ControlTag.equals("RadioButtonList"))
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^True^^"+"#";
						}
						else if(ControlTag.equalsIgnoreCase("ComboBox"))
						{
							// Each advanced block becomes "<control>_<chosen items>_<value-name
							// items>", joined by '|' into field 20, e.g. "Gender_M,F_1-A,2-B";
							// with no blocks the text stays empty. Registering the combo in
							// AdvSpinner makes it selectable in later advanced dialogs.
							String strs="";
							for(int i=0;i<adv_main_count;i++)
							{
								strs=strs+"|"+spn_advcontrole[i].getSelectedItem().toString()+"_"+Mitemsdata(adv_mySpinner[i].getSelectedStrings())+"_"+IitemsData(vec_adv_VecItems.get(i));
							}
							strs=strs.substring(strs.indexOf("|")+1);
							System.out.println("strs===================="+strs);
							AdvSpinner.put(et_name.getText().toString(), itemsdata);
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^False^YES^"+"Invalid Selection"+"^^^"+strs+"^#";
							
							if(!SpinnrNamesmap.containsKey(et_name.getText().toString().trim()))
							{
								SpinnrNamesmap.put(et_name.getText().toString().trim(), et_name.getText().toString().trim()+"ID^"+et_name.getText().toString().trim());
							}
						}
						else if(ControlTag.equalsIgnoreCase("checkbox"))
						{
							ControleString=(et_name.getText().toString().trim()+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#");
						}
						else if(ControlTag.equalsIgnoreCase("lbl"))
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+cb_text.getText().toString().trim()+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}
						
						else
						{
							ControleString=(et_name.getText().toString().trim())+"^#^{X="+xcor+",Y="+ycor+"}^"+ControlTag+"^"+"^"+itemsdata+"^ffffff"+"^Microsoft Sans Serif^10^000000^"+fnbold+"^"+fnUnline+"^"+fnitalic+"^"+"#^1^^"+allownull+"^"+et_Error_Message.getText().toString()+"^"+maxlength+"^#";
						}	
						// Visibility rules add one more '^' field: entries
						// "<control>|<items>|<true/false>" joined by '!', e.g.
						// "Gender|M|true!Age|30|true". "true" after a row means its toggle was
						// AND, and the last row is always "true". With the switch on the field is
						// "NA".
						if(!swt_tab.isChecked())
						{
							System.out.println("swt_tab is not checked....");
							System.out.println("hash_visi_Saved......."+hash_visi_Saved);
							System.out.println("hash_visi_Saved1......."+hash_visi_Saved1);
							Set<String> saveset = hash_visi_Saved.keySet();
							String[] visi_savecon=saveset.toArray(new String[saveset.size()]);
							String visibledata="";
							for(int j=0;j<visi_savecon.length;j++)
							{
								List<String> listcont=hash_visi_Saved.get(visi_savecon[j]);
								String visiitems="";
								for(int k=0;k<listcont.size();k++)
								{
									visiitems=visiitems+","+listcont.get(k).toString();
								}
								visiitems=visiitems.substring(visiitems.indexOf(",")+1);
								visibledata=visibledata+"!"+visi_savecon[j]+"|"+visiitems+"|"+hash_visi_Saved1.get(visi_savecon[j]);
							}
							visibledata=visibledata.substring(visibledata.indexOf("!")+1);
							ControleString=ControleString+"^"+visibledata;
						}
						else
						{
							ControleString=ControleString+"^"+"NA";
						}
						System.out.println("ControleString................"+ControleString);
						
						// Only the control part after '$' is replaced; the label part is kept.
						String data=VecControlesData.elementAt(Position).toString();
						data=(data.substring(0, data.indexOf("$")+1))+ControleString;
						VecControlesData.setElementAt(data, Position);

						if(Controlecount>0)
						{
							DynamicTables();
						}
						else{
							Controlecount++;
							
							DynamicTables();
							
							}
						// Also closes the picker behind this dialog and ends any custom combo
						// chain.
						if(dialogbox1.isShowing())
						{
							dialogbox1.dismiss();
						}
						custcntlind=0;
						dialogbox.dismiss();
					}
					
				}	
			}
		});
		
		ImageView btn_cancel=(ImageView) dialogbox.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				// In add mode Cancel returns to a fresh picker for the same row; in edit mode it
				// only closes.
				if(!editflag)
				{
					dialogbox1.dismiss();
					ControleDialog(ctx,Position);
				}
				dialogbox.dismiss();
			}
		});
	
		
		dialogbox.setCancelable(false);
		dialogbox.show();
	
	}
	
	
	/**
	 * Copies every item row into VecItemsData as "value - name", both trimmed; list types without
	 * a value field give " - name".
	 */
	public void GetItemsdata()
    {  
    	VecItemsData.removeAllElements();
    	for(int i=0;i<items_count;i++)
    	{
    		VecItemsData.add(
    				
    				et_Id[i].getText().toString().trim()+" - "+
							et_Items[i].getText().toString().trim()
					
    				
    				
    				);
    	}
    }
	/**
	 * Redraws the item table with items_count empty rows, then refills them from VecItemsData when
	 * it has entries. Combo rows get a value field, radio list rows a radio icon, and every row a
	 * delete icon.
	 */
	public void AddItems(final String ControlTag)
	{
		tbl_items.removeAllViews();
		tr_Items=new TableRow[items_count];
		et_Items=new EditText[items_count];
		et_Id=new EditText[items_count];
		
		itemDelete=new ImageView[items_count];
		itemRadio=new ImageView[items_count];
		
		TableRow.LayoutParams trparams=new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,	TableRow.LayoutParams.WRAP_CONTENT); 
		trparams.gravity=Gravity.CENTER;
		trparams.weight=3f;
		
		TableRow.LayoutParams lblparams=new TableRow.LayoutParams(0,	TableRow.LayoutParams.WRAP_CONTENT); 
		lblparams.gravity=Gravity.CENTER;		
		lblparams.weight=2f;
		
		TableRow.LayoutParams imgparams=new TableRow.LayoutParams(0,	TableRow.LayoutParams.WRAP_CONTENT); 
		imgparams.gravity=Gravity.CENTER_VERTICAL;		
		imgparams.weight=0.5f;
		for (int i = 0; i < items_count; i++) 
		{
			tr_Items[i]=new TableRow(DirectQueryCreateActivity.this);
			tr_Items[i].setLayoutParams(trparams);
			
			et_Items[i]=new EditText(DirectQueryCreateActivity.this);
			et_Id[i]=new EditText(DirectQueryCreateActivity.this);
			
			itemDelete[i]=new ImageView(DirectQueryCreateActivity.this);
			itemRadio[i]=new ImageView(DirectQueryCreateActivity.this);
			
			et_Items[i].setHint("Item Name");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			
			
			et_Items[i].setFilters(new InputFilter[]{ new InputFilter(){ 
			    @Override public CharSequence filter(CharSequence src, int start, int end, android.text.Spanned dst, int dstart, int dend)
			    { 
			     // Only keep characters that are alphanumeric or spaces
			     if (src.equals("")||src.toString().matches("[a-zA-Z0-9 ]+"))
			     { return src; } return ""; }}

			    ,new InputFilter.LengthFilter(20) // Set the maximum length
			    });
			

			et_Id[i].setHint("value");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			
			
			et_Id[i].setFilters(new InputFilter[]{ new InputFilter(){ 
			    @Override public CharSequence filter(CharSequence src, int start, int end, android.text.Spanned dst, int dstart, int dend)
			    { 
			     // Only keep alphanumeric characters
			     if (src.equals("")||src.toString().matches("[a-zA-Z0-9]+"))
			     { return src; } return ""; }}

			    ,new InputFilter.LengthFilter(20) // Set the maximum length
			    });
			
			
			
			itemRadio[i].setImageResource(R.drawable.radio_button);
			itemRadio[i].setLayoutParams(imgparams);
			
			itemDelete[i].setImageResource(R.drawable.delete);
			itemDelete[i].setLayoutParams(imgparams);
			
			
			itemDelete[i].setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// Deleting a row snapshots all rows, removes entry i and redraws; at least one
					// row always remains.
					for(int i=0;i<items_count;i++)
		    		{
						if(v==itemDelete[i])
						{
							GetItemsdata();
							VecItemsData.removeElementAt(i);
							items_count--;
							if(items_count==0){items_count++;}
							AddItems(ControlTag);
						}
		    		}
					
				}
			});
			
			if(ControlTag.equals("ComboBox"))
			{
				tr_Items[i].addView(et_Id[i]);
			}
			else if(ControlTag.equals("RadioButtonList"))
			{
				tr_Items[i].addView(itemRadio[i]);
			}
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(itemDelete[i]);
			tbl_items.addView(tr_Items[i]);
			
			
		}
		
		if(VecItemsData.size()>0)
		{
			setItems(ControlTag);
		}
		
	}
	
	/**
	 * Splits each snapshot entry on '-' and trims, so "1 - Yes" fills value 1 and name Yes; only
	 * combo rows show the value. Entry i fills row i, so the snapshot must not hold more entries
	 * than items_count.
	 */
	public void setItems(String ControlTag)
	{
		System.out.println("VecItemsData=="+VecItemsData);
		for(int i=0;i<VecItemsData.size();i++)
		{
			String itemdta[]=VecItemsData.elementAt(i).toString().split("\\-");
			
			if(ControlTag.equals("ComboBox"))
			{
				et_Id[i].setText(itemdta[0].trim());
			}
			et_Items[i].setText(itemdta[1].trim());
		
		}
	}
	
	/**
	 * Returns the current time as "dd/MM/yyyy h:m:s AM|PM". Day and month are zero-padded, hour,
	 * minute and second are not, so 9:05:07 in the morning ends in "9:5:7 AM".
	 */
	public String gettodaydate()
	{
		String tmpDate="";
		String day="",mnth="",mYear="";
		Calendar c = Calendar.getInstance(); 
		int yr = c.get(Calendar.YEAR);
		mYear=yr+"";
		int mnths = c.get(Calendar.MONTH)+1;
		mnth=mnths+"";
		int days = c.get(Calendar.DAY_OF_MONTH);
		day=days+"";
		
		if(mnth.length()==1)
		{
			mnth="0"+mnth; 
		}
		
		if(day.length()==1)
		{
			day="0"+day; 
		} 
		
		String AMPM="AM";
		
		
		
		 final Calendar timer = Calendar.getInstance();
		 int hr= timer.getTime().getHours();
		 int mm=timer.getTime().getMinutes();
		 int ss=timer.getTime().getSeconds();
		 
		 
		 // 12-hour clock: noon hour is PM, midnight hour shows as 12
		 if(hr>=12)
		 {
			 AMPM="PM";
			 if(hr>12)
			 {
				 hr = hr-12;
			 }
		 }
		 else if(hr==0)
		 {
			 hr=12;
		 }
		 
		 
		
		 
		 
		 tmpDate=day+"/"+mnth+"/"+mYear+" "+hr+":"+mm+":"+ss+" "+AMPM;
		 return tmpDate;
	}
	
	/**
	 * Each entry must hold at least two '$'-separated parts, label first, then control. "NA" in
	 * either part, or an unset "Label" label part, fails at the first such entry with a toast. An
	 * empty list fails without one.
	 */
	public boolean Validate()
	{
		boolean retflag=true;
		
		if(VecControlesData.size()>0)
		{
			for(int i=0;i<VecControlesData.size();i++)
			{
				String dataarr[]=VecControlesData.elementAt(i).split("\\$");
				if(dataarr[0].toString().trim().equalsIgnoreCase("NA")||dataarr[0].toString().trim().equalsIgnoreCase("Label"))
				{
					
					retflag=false;
					Toast.makeText(DirectQueryCreateActivity.this, "Please Change Label Text", Toast.LENGTH_LONG).show();
					break;
				}
				else if(dataarr[1].toString().trim().equalsIgnoreCase("NA"))
				{
					
					retflag=false;
					Toast.makeText(DirectQueryCreateActivity.this, "Please Add Controle", Toast.LENGTH_LONG).show();
					break;
				}
			}
		}
		else
		{
			retflag=false;
		}
		
		return retflag;
	}
	
	 @Override
	 public void onCheckedChanged(CompoundButton v,boolean isChecked) { 

	    	if(v==tg_gps)
	    	{
	    		if(gpsflag)
	    		{
	    			gpsflag=false;
	    			img_dynamic_gps.setBackgroundResource(R.drawable.gps2);
	    		}
	    		else
	    		{
	    			gpsflag=true;
	    			img_dynamic_gps.setBackgroundResource(R.drawable.gps1);
	    		}
	    		
	    		
	    	}

	    	else if(v==tg_camera)
	    	{
	    		if(CameraFlag)
	    		{
	    			CameraFlag=false;
	    			img_dynamic_camera.setBackgroundResource(R.drawable.cam2);
	    		}
	    		else
	    		{
	    			CameraFlag=true;
	    			img_dynamic_camera.setBackgroundResource(R.drawable.cam1);
	    		}
	    		
	    		
	    	}
	    	else
	    	{
	    		
	    		// Any other source is one of the column boxes from TableSettings. Each tick or
	    		// untick moves chkcount, and the OK icon and setting radios are enabled only while
	    		// it is positive.
	    		for(int i=0;i<cb_add.length;i++)
	    		{
		    		if(v==cb_add[i])
		    		{
		    			if(isChecked)
		    			{
		    				chkcount++;
		    			}
		    			else if(!isChecked)
		    			{
		    				chkcount--;
		    			}
		    			
		    			if(chkcount>0)
		    			{
			    			iv_Ok.setVisibility(View.VISIBLE);
			    			rb_already.setEnabled(true);
			    			rb_exception.setEnabled(true);
			    			
			    			// The message field is only enabled when the exception setting is
			    			// chosen.
			    			if(rb_exception.isChecked())
			    			{
			    				et_Message.setEnabled(true);
			    			}
		    			}
		    			else
		    			{
		    				// With nothing ticked the message is cleared and the setting choice
		    				// disabled.
		    				iv_Ok.setVisibility(View.GONE);
		    				et_Message.setText("");
			    			et_Message.setEnabled(false);
			    			 
			    			rb_already.setEnabled(false);
			    			rb_exception.setEnabled(false);

		    			}
		    			
		    		}
	    		}
	    	}
	    	
	    }

	/*
	 * Shows the table settings dialog: builds the check boxes and radio
	 * buttons, restores the previously chosen settings, and collects the
	 * selection when OK is pressed.
	 */
	@SuppressWarnings("deprecation")
	public void TableSettings(Context ctx) {

		new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		final Dialog dialogbox = new Dialog(ctx);
		// The boxes are created unticked, so the count starts at 0.
		chkcount = 0;
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.table_settings);
		ImageView iv_close = (ImageView) dialogbox.findViewById(R.id.iv_close);
		rg_setting = (RadioGroup) dialogbox.findViewById(R.id.rg_setting);
		rb_already = (RadioButton) dialogbox.findViewById(R.id.rb_already);
		rb_exception = (RadioButton) dialogbox
				.findViewById(R.id.rb_exception);
		iv_Ok = (ImageView) dialogbox.findViewById(R.id.iv_Ok);
		iv_Ok.setVisibility(View.GONE);
		// et_Message is looked up just below; this listener first runs when the radio changes,
		// which can only happen after that lookup.
		rb_exception.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked && chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					et_Message.setText("");
					et_Message.setEnabled(true);
				} else {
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

		// One box per control name; each reports to this activity's onCheckedChanged.
		if (VecControleNames.size() > 0) {
			cb_add = new CheckBox[VecControleNames.size()];
			for (int i = 0; i < VecControleNames.size(); i++) {
				cb_add[i] = new CheckBox(this);
				cb_add[i].setText(VecControleNames.elementAt(i).toString());
				cb_add[i].setOnCheckedChangeListener(this);
				ll_addcon.addView(cb_add[i]);
			}
		}

		cb_new_snp = (CheckBox) dialogbox.findViewById(R.id.cb_new_snp);
		// Box labels built from the user id and form name are the strings stored in
		// tblSettingNames and compared on restore.
		cb_new_snp.setText(PROP.USER.UID + "_" + formName + "_Sno");
		cb_new_snp.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked)
					chkcount += 1;
				else
					chkcount -= 1;
				
				if(chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if(rb_exception.isChecked())
						et_Message.setEnabled(true);
				}else {
					iv_Ok.setVisibility(View.GONE);
					et_Message.setText("");
					et_Message.setEnabled(false);
					rb_already.setEnabled(false);
					rb_exception.setEnabled(false);
				}
			}
		});

		cb_new_emp_Id = (CheckBox) dialogbox.findViewById(R.id.cb_new_emp_Id);
		cb_new_emp_Id.setText(PROP.USER.UID + "_" + formName + "_id");
		cb_new_emp_Id.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked)
					chkcount += 1;
				else
					chkcount -= 1;
				if(chkcount > 0) {
					iv_Ok.setVisibility(View.VISIBLE);
					rb_already.setEnabled(true);
					rb_exception.setEnabled(true);
					if(rb_exception.isChecked())
						et_Message.setEnabled(true);
				}else {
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
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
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
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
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
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}
					}
				});

		cb_new_tran_Loc = (CheckBox) dialogbox.findViewById(R.id.cb_new_tran_Loc);
		cb_new_tran_Loc.setText(PROP.USER.UID + "_" + formName + "_EMPLOYEE_Location");
		cb_new_tran_Loc.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							chkcount += 1;
						else
							chkcount -= 1;
						if(chkcount > 0) {
							iv_Ok.setVisibility(View.VISIBLE);
							rb_already.setEnabled(true);
							rb_exception.setEnabled(true);
							if(rb_exception.isChecked())
								et_Message.setEnabled(true);
						}else {
							iv_Ok.setVisibility(View.GONE);
							et_Message.setText("");
							et_Message.setEnabled(false);
							rb_already.setEnabled(false);
							rb_exception.setEnabled(false);
						}
					}
				});

		iv_Ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires a setting type, then rebuilds the list in fixed order: serial number,
				// id, date, month, year, location, then ticked columns. An exception setting with
				// an empty message gets "Record Already Exists".
				if (!rb_already.isChecked() && !rb_exception.isChecked())
					Toast.makeText(getApplicationContext(),
							"Please Select Type of Setting....",
							Toast.LENGTH_SHORT).show();
				else {
					tblSettingNames.removeAllElements();

					if (cb_new_snp.isChecked())
						tblSettingNames.add(cb_new_snp.getText().toString());

					if (cb_new_emp_Id.isChecked())
						tblSettingNames.add(cb_new_emp_Id.getText().toString());

					if (cb_new_tran_Date.isChecked())
						tblSettingNames.add(cb_new_tran_Date.getText()
								.toString());

					if (cb_new_tran_month.isChecked())
						tblSettingNames.add(cb_new_tran_month.getText().toString());

					if (cb_new_tran_year.isChecked())
						tblSettingNames.add(cb_new_tran_year.getText()
								.toString());
					
					if (cb_new_tran_Loc.isChecked())
						tblSettingNames.add(cb_new_tran_Loc.getText()
								.toString());

					if (VecControleNames.size() > 0) {
						for (int i = 0; i < cb_add.length; i++) {
							if (cb_add[i].isChecked()) {
								tblSettingNames.add(cb_add[i].getText()
										.toString());
							}
						}
					}

					
					if (rb_exception.isChecked()) {
						if(et_Message.getText().toString().trim().length() > 0)
							ExceptionMsg = et_Message.getText().toString();
						else
							ExceptionMsg = "Record Already Exists";
					}
					dialogbox.dismiss();
				}
			}
		});

		// Restores the previous choice. setChecked fires the box listeners, so chkcount counts the
		// restored ticks and the OK icon shows. Each saved name ticks at most one fixed box, and
		// only names matching none of them reach the column boxes.
		if (tblSettingNames.size() > 0) {
			for (int i = 0; i < tblSettingNames.size(); i++) {
				if (tblSettingNames.elementAt(i).equals(cb_new_snp.getText().toString()))
					cb_new_snp.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals(cb_new_emp_Id.getText().toString()))
						cb_new_emp_Id.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals("TransactionDate"))
						cb_new_tran_Date.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals("TransactionMonth"))
						cb_new_tran_month.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals("TransactionYear"))
						cb_new_tran_year.setChecked(true);
				else 
					if (tblSettingNames.elementAt(i).equals(cb_new_tran_Loc.getText().toString()))
						cb_new_tran_Loc.setChecked(true);
				else if (VecControleNames.size() > 0)
				{
					for (int x = 0; x < cb_add.length; x++) {
						if (cb_add[x].getText().toString().equals(tblSettingNames.elementAt(i))) 
							cb_add[x].setChecked(true);
					}
				}
			}
			
			// With ticks restored, checking the exception radio makes its listener enable and
			// clear the message field before the saved text is put back.
			if(ExceptionMsg.toString().trim().length() > 0) {
				rb_exception.setChecked(true);
				et_Message.setText(ExceptionMsg);
			}else
				rb_already.setChecked(true);
		}

		iv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogbox.dismiss();
			}
		});

		dialogbox.setCancelable(false);
		dialogbox.show();
	}

    /**
     * Full-screen dialog with one header field per control. A blank field stands for its hint, a
     * readable name for location-prefixed columns and the control name otherwise; OK stores one
     * header per control in Generalreportmap and the title in generalformname.
     */
    public void GenReportView(Context ctx) {
        final TableRow[] trow_reportview = new TableRow[VecControleNames.size()];
        TextView[] tv_reportview = new TextView[VecControleNames.size()];
        et_reportview = new EditText[VecControleNames.size()];

        final Dialog dialogbox = new Dialog(ctx,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.newpage_reports);
        dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        et_GenReportname = (EditText) dialogbox.findViewById(R.id.et_GenReportname);

        if (generalformname.trim().length() == 0) {
            generalformname = formName;
        }

        et_GenReportname.setText(generalformname);

        et_GenReportname.setSelection(et_GenReportname.getText().length());

        ImageView iv_report_Ok = (ImageView) dialogbox.findViewById(R.id.iv_report_Ok);

        TextView tv_Reportname = (TextView) dialogbox.findViewById(R.id.tv_Reportname);
        tv_Reportname.setText("General Report Setting");

        TableLayout tbl_Reportview = (TableLayout) dialogbox
                .findViewById(R.id.tbl_Reportview);

        TableRow.LayoutParams trow = new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.0f);
        trow.gravity = Gravity.CENTER;

        TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1.0f);
        lblparams.gravity = Gravity.LEFT;
        TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 0.5f);
        lblparams1.gravity = Gravity.RIGHT;
        TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
        lbl_params.gravity = Gravity.CENTER_VERTICAL;
        lbl_params.gravity = Gravity.CENTER;

        TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1.0f);
        lbl_params1.gravity = Gravity.CENTER;

        TableRow trow_reportviewhead = new TableRow(this);
        trow_reportviewhead.setLayoutParams(trow);
        TextView tv_head1 = new TextView(this);
        tv_head1.setText("Column Name");
        tv_head1.setTypeface(null, Typeface.BOLD);
        tv_head1.setTextColor(Color.BLACK);
        tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head1.setGravity(Gravity.CENTER);
        tv_head1.setLayoutParams(lblparams);
        TextView tv_head2 = new TextView(this);
        tv_head2.setText("Header Text");
        tv_head2.setTypeface(null, Typeface.BOLD);
        tv_head2.setTextColor(Color.BLACK);
        tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
        tv_head2.setGravity(Gravity.CENTER);
        tv_head2.setLayoutParams(lblparams);

        trow_reportviewhead.addView(tv_head1);
        trow_reportviewhead.addView(tv_head2);

        tbl_Reportview.addView(trow_reportviewhead);

        for (int i = 0; i < VecControleNames.size(); i++) {
            trow_reportview[i] = new TableRow(this);
            trow_reportview[i].setLayoutParams(trow);

            tv_reportview[i] = new TextView(this);

            et_reportview[i] = new EditText(this);

            LinearLayout ll_label = new LinearLayout(this);
            ll_label.setLayoutParams(lblparams);

            tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
            tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
            tv_reportview[i].setTextColor(Color.BLACK);
            tv_reportview[i].setLayoutParams(lbl_params);
            tv_reportview[i].setTextSize(18);

            ll_label.addView(tv_reportview[i]);
            trow_reportview[i].addView(ll_label);

            LinearLayout ll = new LinearLayout(this);
            ll.setLayoutParams(lblparams);
            ll.setBackgroundResource(R.drawable.dynamic_table);

            if (VecControleNames.elementAt(i).startsWith("CustDistrict")) {
                et_reportview[i].setHint("District");
            } else if (VecControleNames.elementAt(i).startsWith("CustBlock")) {
                et_reportview[i].setHint("Block");
            } else if (VecControleNames.elementAt(i).startsWith("CustGP")) {
                et_reportview[i].setHint("Gram Panchayat");
            } else if (VecControleNames.elementAt(i).startsWith("CustVillage")) {
                et_reportview[i].setHint("Village");
            } else if (VecControleNames.elementAt(i).startsWith("CustHabitation")) {
                et_reportview[i].setHint("Habitation");
            } else if (VecControleNames.elementAt(i).startsWith("CustMuni")) {
                et_reportview[i].setHint("Municipalities");
            } else if (VecControleNames.elementAt(i).startsWith("CustWard")) {
                et_reportview[i].setHint("Ward");
            } else {
                et_reportview[i].setHint(VecControleNames.elementAt(i)
                        .toString());
            }

            et_reportview[i].setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence src, int start, int end,
                                           Spanned dst, int dstart, int dend) {
                    if (src.equals("")) { // for backspace
                        return src;
                    }
                    if (src.toString().matches("[a-zA-Z0-9 ]+")) {
                        return src;
                    }
                    return "";
                }
            }, new InputFilter.LengthFilter(20)});

            et_reportview[i].setTextSize(18);
            et_reportview[i].setLayoutParams(lbl_params1);
            ll.addView(et_reportview[i]);

            trow_reportview[i].addView(ll);

            tbl_Reportview.addView(trow_reportview[i]);
        }

        // Saved headers come back as hints matched by position: the k-th key of the map goes to
        // row k, which lines up because OK refills the map in VecControleNames order.
        // Location-prefixed columns keep their fixed hint.
        if (Generalreportmap.size() > 0) {
            Set<String> generalset = Generalreportmap.keySet();
            String[] general = generalset.toArray(new String[generalset.size()]);
            for (int k = 0; k < general.length; k++) {
                if (general[k].startsWith("CustDistrict")) {
                    et_reportview[k].setHint("District");
                } else if (general[k].startsWith("CustBlock")) {
                    et_reportview[k].setHint("Block");
                } else if (general[k].startsWith("CustGP")) {
                    et_reportview[k].setHint("Gram Panchayat");
                } else if (general[k].startsWith("CustVillage")) {
                    et_reportview[k].setHint("Village");
                } else if (general[k].startsWith("CustHabitation")) {
                    et_reportview[k].setHint("Habitation");
                } else if (general[k].startsWith("CustMuni")) {
                    et_reportview[k].setHint("Municipalities");
                } else if (general[k].startsWith("CustWard")) {
                    et_reportview[k].setHint("Ward");
                } else {
                    et_reportview[k].setHint(Generalreportmap.get(general[k]));
                }
            }
        }

        ImageView iv_report_close = (ImageView) dialogbox
                .findViewById(R.id.iv_report_close);
        iv_report_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogbox.dismiss();
            }
        });

        iv_report_Ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A title is required; the map is then rebuilt for every column, blank fields
                // taking their hint.
                if (et_GenReportname.getText().toString().trim().length() != 0) {
                    Generalreportmap.clear();

                    generalformname = et_GenReportname.getText().toString()
                            .trim();

                    for (int y = 0; y < VecControleNames.size(); y++) {
                        if (et_reportview[y].getText().toString().trim()
                                .length() == 0) {
                            Generalreportmap.put(VecControleNames.elementAt(y),
                                    et_reportview[y].getHint().toString());
                        } else {
                            Generalreportmap.put(VecControleNames.elementAt(y),
                                    et_reportview[y].getText().toString()
                                            .trim());
                        }
                    }
                    dialogbox.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please Enter Report Heading..", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        dialogbox.setCancelable(false);
        dialogbox.show();
    }

    // Shows the GIS report settings dialog: tab 1 sets header texts for all columns,
    // tab 2 sets header texts and visibility for list-type columns (layers).
    // On OK the choices are stored in GISreportmap and GISreportmap1 ("NA" = hidden).
    public void GISReportView(Context ctx)
    {
    	// Recomputed below while the layer rows are built.
    	gistab2flag=false;
		TableRow[] trow_reportview;
		TextView[] tv_reportview;
		TableRow[] trow_tab2_reportview;
		
		trow_reportview = new TableRow[VecControleNames.size()];
		tv_reportview= new TextView[VecControleNames.size()];
		
		trow_tab2_reportview = new TableRow[VecControleNames.size()];
		tv_tab2_reportview= new TextView[VecControleNames.size()];
		
		et_reportview = new EditText[VecControleNames.size()];
		et_tab2_reportview = new EditText[VecControleNames.size()];
		cb_reportview = new CheckBox[VecControleNames.size()];
		
        final Dialog dialogbox = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);   
        dialogbox.setContentView(R.layout.newpage_gisreports);
        dialogbox.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        Button bt_report_tab1=(Button)dialogbox.findViewById(R.id.bt_report_tab1);
        Button bt_report_tab2=(Button)dialogbox.findViewById(R.id.bt_report_tab2);
        
        final TextView tv_report_tab1=(TextView)dialogbox.findViewById(R.id.tv_report_tab1);
        final TextView tv_report_tab2=(TextView)dialogbox.findViewById(R.id.tv_report_tab2);
        
        final LinearLayout ll_report_Tab1=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab1);
        final LinearLayout ll_report_Tab2=(LinearLayout)dialogbox.findViewById(R.id.ll_report_Tab2);
        
        et_GISReportname = (EditText)dialogbox.findViewById(R.id.et_GenReportname);
		
        System.out.println("GISformname...."+GISformname);
    	if(GISformname.trim().length()==0)
		{
			GISformname =formName;
		}		
		et_GISReportname.setText(GISformname);
		
		et_GISReportname.setSelection(et_GISReportname.getText().length());
				
        ImageView iv_report_Ok = (ImageView)dialogbox.findViewById(R.id.iv_report_Ok);
        TextView tv_Reportname=(TextView)dialogbox.findViewById(R.id.tv_Reportname);
        tv_Reportname.setText("GIS Report Setting");
        
        bt_report_tab1.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v) 
			{
                tv_report_tab1.setVisibility(View.VISIBLE);
                tv_report_tab2.setVisibility(View.GONE);
                
                ll_report_Tab1.setVisibility(View.VISIBLE);
                ll_report_Tab2.setVisibility(View.GONE);
                
			}
	    });	    
		    
        bt_report_tab2.setOnClickListener(new View.OnClickListener()
   	    {
   			@Override
   			public void onClick(View v) 
   			{
   				if(gistab2flag)
   				{
   	                tv_report_tab1.setVisibility(View.GONE);
   	                tv_report_tab2.setVisibility(View.VISIBLE);
   	                
   	                ll_report_Tab1.setVisibility(View.GONE);
   	                ll_report_Tab2.setVisibility(View.VISIBLE);   	                
   				}
   				else
   				{
   					Toast.makeText(getApplicationContext(), "Layers Not Available..", Toast.LENGTH_SHORT).show();
   				}
   			}
   	    });	    
        
		TableLayout tbl_Reportview=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview);
		
		TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,2f);
		trow.gravity = Gravity.CENTER;
		
		TableRow.LayoutParams trow2=new TableRow.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,2.5f);
		trow.gravity = Gravity.CENTER;
				
        TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, 1f);
        lblparams.gravity=Gravity.LEFT;
        
        TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,LayoutParams.FILL_PARENT, .5f);
        lblparams1.gravity=Gravity.RIGHT;
    	
        TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT, 1);
        lbl_params.gravity=Gravity.CENTER_VERTICAL;
        lbl_params.gravity=Gravity.CENTER;
        
        TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1);
        lbl_params1.gravity=Gravity.CENTER;
        
 		TableRow trow_reportviewhead = new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow);
		
 		TextView tv_head1 = new TextView(this);
 		tv_head1.setText("Column Name");		
 		tv_head1.setTypeface(null,Typeface.BOLD);
 		tv_head1.setTextColor(Color.BLACK);
 		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_head1.setGravity(Gravity.CENTER);
	    tv_head1.setLayoutParams(lblparams);
	    
 		TextView tv_head2 = new TextView(this);
 		tv_head2.setText("Header Text"); 		
 		tv_head2.setTypeface(null,Typeface.BOLD);
 		tv_head2.setTextColor(Color.BLACK);
 		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_head2.setGravity(Gravity.CENTER);
	    tv_head2.setLayoutParams(lblparams);
	    
 		TextView tv_head3 = new TextView(this);
	    
	    trow_reportviewhead.addView(tv_head1);
        trow_reportviewhead.addView(tv_head2);
        
        tbl_Reportview.addView(trow_reportviewhead);	       
		
        for(int i=0;i<VecControleNames.size();i++)
		{
        	trow_reportview[i] = new TableRow(this);
        	trow_reportview[i].setLayoutParams(trow);
        	
        	tv_reportview[i] = new TextView(this);
		    et_reportview[i] = new EditText(this);
		    		    
		    LinearLayout ll_label = new LinearLayout(this);
		    ll_label.setLayoutParams(lblparams);
		    
		    tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
		    tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
		    tv_reportview[i].setTextColor(Color.BLACK);
		    tv_reportview[i].setLayoutParams(lbl_params);
		    tv_reportview[i].setTextSize(18);
		    
		    ll_label.addView(tv_reportview[i]);
		    trow_reportview[i].addView(ll_label);
		    
		    LinearLayout ll = new LinearLayout(this);
		    ll.setLayoutParams(lblparams);
		    ll.setBackgroundResource(R.drawable.dynamic_table);
		    
		    if(VecControleNames.elementAt(i).startsWith("CustDistrict"))
		    {
			    et_reportview[i].setHint("District");
		    }
		    else if(VecControleNames.elementAt(i).startsWith("CustBlock"))
		    {
			    et_reportview[i].setHint("Block");		    	
		    }
		    else if(VecControleNames.elementAt(i).startsWith("CustGP"))
		    {
			    et_reportview[i].setHint("Gram Panchayat");
		    }
		    else if(VecControleNames.elementAt(i).startsWith("CustVillage"))
		    {
			    et_reportview[i].setHint("Village");
		    }
		    else if(VecControleNames.elementAt(i).startsWith("CustHabitation"))
		    {
			    et_reportview[i].setHint("Habitation");
		    }
		    else if(VecControleNames.elementAt(i).startsWith("CustMuni"))
		    {
			    et_reportview[i].setHint("Municipalities");
		    }
		    else if(VecControleNames.elementAt(i).startsWith("CustWard"))
		    {
			    et_reportview[i].setHint("Ward");
		    }
		    else
		    {
		    	et_reportview[i].setHint(VecControleNames.elementAt(i).toString());		    	
		    }
		    
		    // allow only letters, digits and spaces, up to 20 characters
		    et_reportview[i].setFilters(new InputFilter[]{
		    	    new InputFilter() {
		    	        @Override
		    	        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
		    	        {
		    	            if(!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 ]+")){
		    	                return "";
		    	            }

		    	            return src;
		    	        }
		    	    },new InputFilter.LengthFilter(20)
		    });
		    
		    et_reportview[i].setTextSize(18);
		    et_reportview[i].setLayoutParams(lbl_params1);
		    
		    ll.addView(et_reportview[i]);
		    trow_reportview[i].addView(ll);
		    
		    tbl_Reportview.addView(trow_reportview[i]);		    
		}
        
        // Saved headers return as hints by position, as in the general dialog, here for every
        // column.
        if(GISreportmap.size()>0)
       	{
       		Set<String> generalset =  GISreportmap.keySet();
       		String[] general = generalset.toArray(new String[generalset.size()]);       		
       		
       		for (int k = 0; k < general.length; k++)
       		{
       			et_reportview[k].setHint(GISreportmap.get(general[k]));
       		}
       	}        
        
        TableLayout tbl_Reportview2=(TableLayout)dialogbox.findViewById(R.id.tbl_Reportview2);
        
 		TableRow trow_tab2head = new TableRow(this);
		trow_reportviewhead.setLayoutParams(trow2);
		
 		TextView tv_tab2_head1 = new TextView(this);
 		tv_tab2_head1.setText("Column Name");		
 		tv_tab2_head1.setTypeface(null,Typeface.BOLD);
 		tv_tab2_head1.setTextColor(Color.BLACK);
 		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_tab2_head1.setGravity(Gravity.CENTER);
	    tv_tab2_head1.setLayoutParams(lblparams);
	    
 		TextView tv_tab2_head2 = new TextView(this);
 		tv_tab2_head2.setText("Header Text"); 		
 		tv_tab2_head2.setTypeface(null,Typeface.BOLD);
 		tv_tab2_head2.setTextColor(Color.BLACK);
 		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_tab2_head2.setGravity(Gravity.CENTER);
	    tv_tab2_head2.setLayoutParams(lblparams);
	    
 		TextView tv_tab2_head3 = new TextView(this);
 		tv_tab2_head3.setText("Visibility"); 		
 		tv_tab2_head3.setTypeface(null,Typeface.BOLD);
 		tv_tab2_head3.setTextColor(Color.BLACK);
 		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
	    tv_tab2_head3.setGravity(Gravity.CENTER);
	    tv_tab2_head3.setLayoutParams(lblparams1);
	    
	    trow_tab2head.addView(tv_tab2_head1);
	    trow_tab2head.addView(tv_tab2_head2);
	    trow_tab2head.addView(tv_tab2_head3);
       
       tbl_Reportview2.addView(trow_tab2head);
        
		// Layers tab: one row per list column (radio list, combo box, check list), with a header
		// field and a visibility box ticked by default. Row i reads VecControlesData row i, so the
		// two vectors must line up.
		for(int i=0;i<VecControleNames.size();i++)
		{
	           String contstr = VecControlesData.elementAt(i).toString().split("\\$")[1];					

	        	trow_tab2_reportview[i] = new TableRow(this);
	        	trow_tab2_reportview[i].setLayoutParams(trow2);
	        	
	        	tv_tab2_reportview[i] = new TextView(this);
			    et_tab2_reportview[i] = new EditText(this);
			    cb_reportview[i] = new CheckBox(this);

				// only list-type controls (radio list, combo box, check list) are shown as layers
				if(contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox") || contstr.split("\\^")[3].equals("checklist"))
		    	{
					gistab2flag=true;
				    
				    LinearLayout ll_label = new LinearLayout(this);
				    ll_label.setLayoutParams(lblparams);
				    
				    tv_tab2_reportview[i].setText(VecControleNames.elementAt(i).toString());
				    tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
				    tv_tab2_reportview[i].setTextColor(Color.BLACK);
				    tv_tab2_reportview[i].setLayoutParams(lbl_params);
				    tv_tab2_reportview[i].setTextSize(18);
				    
				    ll_label.addView(tv_tab2_reportview[i]);
				    trow_tab2_reportview[i].addView(ll_label);
				    
				    LinearLayout ll = new LinearLayout(this);
				    ll.setLayoutParams(lblparams);
				    ll.setBackgroundResource(R.drawable.dynamic_table);
				    
				    if(VecControleNames.elementAt(i).startsWith("CustDistrict"))
				    {
				    	et_tab2_reportview[i].setHint("District");
				    }
				    else if(VecControleNames.elementAt(i).startsWith("CustBlock"))
				    {
				    	et_tab2_reportview[i].setHint("Block");		    	
				    }
				    else if(VecControleNames.elementAt(i).startsWith("CustGP"))
				    {
				    	et_tab2_reportview[i].setHint("Gram Panchayat");
				    }
				    else if(VecControleNames.elementAt(i).startsWith("CustVillage"))
				    {
				    	et_tab2_reportview[i].setHint("Village");
				    }
				    else if(VecControleNames.elementAt(i).startsWith("CustHabitation"))
				    {
				    	et_tab2_reportview[i].setHint("Habitation");
				    }
				    else if(VecControleNames.elementAt(i).startsWith("CustMuni"))
				    {
				    	et_tab2_reportview[i].setHint("Municipalities");
				    }
				    else if(VecControleNames.elementAt(i).startsWith("CustWard"))
				    {
				    	et_tab2_reportview[i].setHint("Ward");
				    }
				    else
				    {
				    	et_tab2_reportview[i].setHint(VecControleNames.elementAt(i).toString());
				    }
				    
				    et_tab2_reportview[i].setFilters(new InputFilter[]{
				    	    new InputFilter() {
				    	        @Override
				    	        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) 
				    	        {
				    	            if(!src.equals("")&&!src.toString().matches("[a-zA-Z0-9 ]+")){
				    	                return "";
				    	            }

				    	            return src;
				    	        }
				    	    },new InputFilter.LengthFilter(20)
				    });
				    
				    et_tab2_reportview[i].setTextSize(18);
				    et_tab2_reportview[i].setLayoutParams(lbl_params1);
				    
				    cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
				    cb_reportview[i].setLayoutParams(lblparams1);
				    cb_reportview[i].setChecked(true);
				    				    				    
				    ll.addView(et_tab2_reportview[i]);
				    
				    trow_tab2_reportview[i].addView(ll);
				    trow_tab2_reportview[i].addView(cb_reportview[i]);
				    
				    tbl_Reportview2.addView(trow_tab2_reportview[i]);
		    	}
		}
		
		System.out.println("GISreportmap1....."+GISreportmap1);
		
		// Restores layer state by name: "NA" unticks the box and restores the default hint; any
		// other value becomes the hint and ticks the box.
		if(GISreportmap1.size()>0)
       	{
       		Set<String> generalset =  GISreportmap1.keySet();
       		String[] general = generalset.toArray(new String[generalset.size()]);       		
       		
       		for(int y=0;y<VecControleNames.size();y++)
       		{
       			for (int k = 0; k < general.length; k++)
           		{
           			if(VecControleNames.elementAt(y).equals(general[k]))
           			{
                       	if(GISreportmap1.get(general[k]).equals("NA"))
                       	{
                       		if(general[k].startsWith("CustDistrict"))
           				    {
           					    et_tab2_reportview[y].setHint("District");
           				    }
           				    else if(general[k].startsWith("CustBlock"))
           				    {
           					    et_tab2_reportview[y].setHint("Block");		    	
           				    }
           				    else if(general[k].startsWith("CustGP"))
           				    {
           					    et_tab2_reportview[y].setHint("Gram Panchayat");
           				    }
           				    else if(general[k].startsWith("CustVillage"))
           				    {
           					    et_tab2_reportview[y].setHint("Village");
           				    }
           				    else if(general[k].startsWith("CustHabitation"))
           				    {
           					    et_tab2_reportview[y].setHint("Habitation");
           				    }
           				    else if(general[k].startsWith("CustMuni"))
           				    {
           					    et_tab2_reportview[y].setHint("Municipalities");
           				    }
           				    else if(general[k].startsWith("CustWard"))
           				    {
           					    et_tab2_reportview[y].setHint("Ward");
           				    }
           				    else
           				    {
           					    et_tab2_reportview[y].setHint(general[k]);
           				    }
                       		cb_reportview[y].setChecked(false);
                       	}
                       	else
                       	{
                            et_tab2_reportview[y].setHint(GISreportmap1.get(general[k]));                    		
                       		cb_reportview[y].setChecked(true);
                       	}
           			}
           		}       			
       		}
       	}		
				
        ImageView iv_report_close = (ImageView)dialogbox.findViewById(R.id.iv_report_close);
        iv_report_close.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v) 
			{
				dialogbox.dismiss();
			}
	    });
        
        iv_report_Ok.setOnClickListener(new View.OnClickListener()
		
        {
			@Override
			public void onClick(View v) {
				if(et_GISReportname.getText().toString().trim().length()!=0)
				{					
					// Tab 1 stores a header for every column; tab 2 stores, per list column, its
					// header or "NA" when unticked, keyed by the column name shown on that row.
					GISreportmap.clear();
					GISformname =et_GISReportname.getText().toString().trim();
					
					for (int y = 0; y < VecControleNames.size(); y++)
					{
						if(et_reportview[y].getText().toString().trim().length()==0)
							GISreportmap.put(VecControleNames.elementAt(y),""+et_reportview[y].getHint().toString());
						else
							GISreportmap.put(VecControleNames.elementAt(y),et_reportview[y].getText().toString().trim());
					}
					
					GISreportmap1.clear();
					
					for (int i = 0; i < VecControleNames.size(); i++)
					{
						String contstr = VecControlesData.elementAt(i).toString().split("\\$")[1];					

						if(contstr.split("\\^")[3].equals("RadioButtonList") || contstr.split("\\^")[3].equals("ComboBox") || contstr.split("\\^")[3].equals("checklist"))
						{	
							if(cb_reportview[i].isChecked())
							{
								if(et_tab2_reportview[i].getText().toString().trim().length()==0)
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(),""+et_tab2_reportview[i].getHint().toString());
								else
									GISreportmap1.put(tv_tab2_reportview[i].getText().toString(),et_tab2_reportview[i].getText().toString().trim());
							}
							else
								GISreportmap1.put(tv_tab2_reportview[i].getText().toString(), "NA");
						}	
					}					
				    
					dialogbox.dismiss();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Enter Report Heading..", Toast.LENGTH_SHORT).show();
				}
			}
        });
        
        dialogbox.setCancelable(false);
        dialogbox.show();
    }

	
	/**
	 * Same dialog layout as the GIS report, with tab 2 labelled Consolidation: every column gets a
	 * header, a formula spinner and a visibility box. The title is edited through
	 * et_GISReportname, which this dialog rebinds, and stored in Drilldownformname.
	 */
	public void DrillDownReportView(final Context ctx) {

		final TableRow[] trow_reportview = new TableRow[VecControleNames.size()];

		final TextView[] tv_reportview = new TextView[VecControleNames.size()];
		final TableRow[] trow_tab2_reportview = new TableRow[VecControleNames.size()];

		final TextView[] tv_tab2_reportview = new TextView[VecControleNames.size()];
		et_reportview = new EditText[VecControleNames.size()];
		final EditText[] et_tab2_reportview = new EditText[VecControleNames.size()];
		cb_reportview = new CheckBox[VecControleNames.size()];
		spn_type = new Spinner[VecControleNames.size()];
		ArrayAdapter[] adp_type = new ArrayAdapter[VecControleNames.size()];
		final Dialog dialogbox = new Dialog(ctx,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogbox.setContentView(R.layout.newpage_gisreports);
		dialogbox.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Button bt_report_tab1 = (Button) dialogbox
				.findViewById(R.id.bt_report_tab1);
		Button bt_report_tab2 = (Button) dialogbox
				.findViewById(R.id.bt_report_tab2);

		bt_report_tab2.setText("Consolidation");

		final TextView tv_report_tab1 = (TextView) dialogbox
				.findViewById(R.id.tv_report_tab1);
		final TextView tv_report_tab2 = (TextView) dialogbox
				.findViewById(R.id.tv_report_tab2);
		final LinearLayout ll_report_Tab1 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_report_Tab1);
		final LinearLayout ll_report_Tab2 = (LinearLayout) dialogbox
				.findViewById(R.id.ll_report_Tab2);

		et_GISReportname = (EditText) dialogbox
				.findViewById(R.id.et_GenReportname);

		if (Drilldownformname.trim().length() == 0) {

			Drilldownformname = formName;
		}
		et_GISReportname.setText(Drilldownformname);
		et_GISReportname.setSelection(et_GISReportname.getText().length());

		TableLayout tbl_Reportview2, tbl_Reportview;
		ImageView iv_report_Ok = (ImageView) dialogbox
				.findViewById(R.id.iv_report_Ok);
		TextView tv_Reportname = (TextView) dialogbox
				.findViewById(R.id.tv_Reportname);
		tv_Reportname.setText("DrillDown Report Setting");

		bt_report_tab1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tv_report_tab1.setVisibility(View.VISIBLE);
				tv_report_tab2.setVisibility(View.GONE);
				ll_report_Tab1.setVisibility(View.VISIBLE);
				ll_report_Tab2.setVisibility(View.GONE);
			}
		});
		bt_report_tab2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				tv_report_tab1.setVisibility(View.GONE);
				tv_report_tab2.setVisibility(View.VISIBLE);
				ll_report_Tab1.setVisibility(View.GONE);
				ll_report_Tab2.setVisibility(View.VISIBLE);
			}
		});

		tbl_Reportview = (TableLayout) dialogbox
				.findViewById(R.id.tbl_Reportview);

		TableRow.LayoutParams trow = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.0f);
		trow.gravity = Gravity.CENTER;

		int i;

		TableRow.LayoutParams trow2 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3.5f);
		trow.gravity = Gravity.CENTER;

		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f);
		lblparams.gravity = Gravity.LEFT;
		TableRow.LayoutParams lblparams1 = new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.5f);
		lblparams1.gravity = Gravity.RIGHT;

		TableRow.LayoutParams lbl_params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
		lbl_params.gravity = Gravity.CENTER_VERTICAL;
		lbl_params.gravity = Gravity.CENTER;

		TableRow.LayoutParams lbl_params1 = new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f);
		lbl_params1.gravity = Gravity.CENTER;
		TableRow trow_reportviewhead = new TableRow(
				DirectQueryCreateActivity.this);
		trow_reportviewhead.setLayoutParams(trow);

		final TextView tv_head1 = new TextView(DirectQueryCreateActivity.this);
		tv_head1.setText("Column Name");
		tv_head1.setTypeface(null, Typeface.BOLD);
		tv_head1.setTextColor(android.graphics.Color.BLACK);
		tv_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head1.setGravity(Gravity.CENTER);
		tv_head1.setLayoutParams(lblparams);

		final TextView tv_head2 = new TextView(DirectQueryCreateActivity.this);
		tv_head2.setText("Header Text");
		tv_head2.setTypeface(null, Typeface.BOLD);
		tv_head2.setTextColor(android.graphics.Color.BLACK);
		tv_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_head2.setGravity(Gravity.CENTER);
		tv_head2.setLayoutParams(lblparams);

		trow_reportviewhead.addView(tv_head1);
		trow_reportviewhead.addView(tv_head2);

		tbl_Reportview.addView(trow_reportviewhead);

		for (i = 0; i < VecControleNames.size(); i++) {

			trow_reportview[i] = new TableRow(DirectQueryCreateActivity.this);

			trow_reportview[i].setLayoutParams(trow);

			tv_reportview[i] = new TextView(DirectQueryCreateActivity.this);
			et_reportview[i] = new EditText(DirectQueryCreateActivity.this);

			LinearLayout ll_label = new LinearLayout(
					DirectQueryCreateActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_reportview[i].setText(VecControleNames.elementAt(i).toString());
			tv_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_reportview[i].setTextColor(android.graphics.Color.BLACK);

			tv_reportview[i].setLayoutParams(lbl_params);
			tv_reportview[i].setTextSize(18);

			ll_label.addView(tv_reportview[i]);
			trow_reportview[i].addView(ll_label);

			LinearLayout ll = new LinearLayout(DirectQueryCreateActivity.this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);

			if (VecControleNames.elementAt(i).startsWith("CustDistrict")) {
				et_reportview[i].setHint("District");

			} else if (VecControleNames.elementAt(i).startsWith("CustBlock")) {
				et_reportview[i].setHint("Block");

			} else if (VecControleNames.elementAt(i).startsWith("CustGP")) {
				et_reportview[i].setHint("Gram Panchayat");

			} else if (VecControleNames.elementAt(i).startsWith("CustVillage")) {
				et_reportview[i].setHint("Village");

			} else if (VecControleNames.elementAt(i).startsWith(
					"CustHabitation")) {
				et_reportview[i].setHint("Habitation");

			} else if (VecControleNames.elementAt(i).startsWith("CustMuni")) {
				et_reportview[i].setHint("Municipalities");

			} else if (VecControleNames.elementAt(i).startsWith("CustWard")) {
				et_reportview[i].setHint("Ward");

			} else {

				et_reportview[i].setHint(VecControleNames.elementAt(i)
						.toString());
			}

			InputFilter[] FilterArray = new InputFilter[2];

			FilterArray[0] = new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end,
						Spanned dst, int dstart, int dend) {

					// Only letters, digits and spaces are accepted
					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";

				}
			};
			FilterArray[1] = new InputFilter.LengthFilter(20);

			et_reportview[i].setFilters(FilterArray);

			et_reportview[i].setTextSize(18);

			et_reportview[i].setLayoutParams(lbl_params1);

			ll.addView(et_reportview[i]);

			trow_reportview[i].addView(ll);

			tbl_Reportview.addView(trow_reportview[i]);
		}

		// Saved headers return as hints by position, as in the other report dialogs.
		if (DrillDownreportmap.size() > 0) {

			String[] general = (String[]) DrillDownreportmap.keySet().toArray(
					new String[DrillDownreportmap.size()]);

			for (int k = 0; k < general.length; k++) {

				et_reportview[k].setHint(DrillDownreportmap.get(general[k]));
			}
		}

		tbl_Reportview2 = (TableLayout) dialogbox
				.findViewById(R.id.tbl_Reportview2);

		TableRow trow_tab2head = new TableRow(DirectQueryCreateActivity.this);
		trow_reportviewhead.setLayoutParams(trow2);

		TextView tv_tab2_head1 = new TextView(DirectQueryCreateActivity.this);
		tv_tab2_head1.setText("Column Name");
		tv_tab2_head1.setTypeface(null, Typeface.BOLD);
		tv_tab2_head1.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head1.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head1.setGravity(Gravity.CENTER);
		tv_tab2_head1.setLayoutParams(lblparams);

		final TextView tv_tab2_head2 = new TextView(
				DirectQueryCreateActivity.this);
		tv_tab2_head2.setText("Header Text");
		tv_tab2_head2.setTypeface(null, Typeface.BOLD);
		tv_tab2_head2.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head2.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head2.setGravity(Gravity.CENTER);
		tv_tab2_head2.setLayoutParams(lblparams);

		final TextView tv_tab2_head3 = new TextView(
				DirectQueryCreateActivity.this);
		tv_tab2_head3.setText("Formula");
		tv_tab2_head3.setTypeface(null, Typeface.BOLD);
		tv_tab2_head3.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head3.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head3.setGravity(Gravity.CENTER);
		tv_tab2_head3.setLayoutParams(lblparams);

		final TextView tv_tab2_head4 = new TextView(
				DirectQueryCreateActivity.this);
		tv_tab2_head4.setText("Visibility");
		tv_tab2_head4.setTypeface(null, Typeface.BOLD);
		tv_tab2_head4.setTextColor(android.graphics.Color.BLACK);
		tv_tab2_head4.setBackgroundResource(R.drawable.dynamic_table3);
		tv_tab2_head4.setGravity(Gravity.CENTER);
		tv_tab2_head4.setLayoutParams(lblparams1);

		trow_tab2head.addView(tv_tab2_head1);
		trow_tab2head.addView(tv_tab2_head2);
		trow_tab2head.addView(tv_tab2_head3);
		trow_tab2head.addView(tv_tab2_head4);
		tbl_Reportview2.addView(trow_tab2head);

		// A stored formula index is a position in these arrays: 0 Count, 1 Sum, 2 Average, the
		// same mapping the save branch decodes.
		final String[] formula = { "Count", "Sum", "Average" };
		final String[] formula1 = { "Count" };
		for (i = 0; i < VecControleNames.size(); i++) {

			trow_tab2_reportview[i] = new TableRow(
					DirectQueryCreateActivity.this);

			trow_tab2_reportview[i].setLayoutParams(trow2);

			tv_tab2_reportview[i] = new TextView(
					DirectQueryCreateActivity.this);

			et_tab2_reportview[i] = new EditText(
					DirectQueryCreateActivity.this);

			cb_reportview[i] = new CheckBox(DirectQueryCreateActivity.this);
			spn_type[i] = new Spinner(DirectQueryCreateActivity.this);
			
			// Numeric controls offer all formulas, other controls only "Count"
			if (VecControlesData.elementAt(i).toString().split("\\$")[1].split("\\^")[3]
					.equals("numarictextbox"))
			{
				adp_type[i] = new ArrayAdapter<String>(DirectQueryCreateActivity.this,
						android.R.layout.simple_spinner_item, formula);
			}

			else
			{
				adp_type[i] = new ArrayAdapter<String>(DirectQueryCreateActivity.this,
						android.R.layout.simple_spinner_item, formula1);
			}
			adp_type[i]
					.setDropDownViewResource(android.R.layout.simple_list_item_checked);
			spn_type[i].setAdapter(adp_type[i]);
			LinearLayout ll_spn = new LinearLayout(
					DirectQueryCreateActivity.this);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setLayoutParams(lblparams);
			ll_spn.setBackgroundResource(R.drawable.dynamic_table);
			ll_spn.addView(spn_type[i]);

			LinearLayout ll_label = new LinearLayout(
					DirectQueryCreateActivity.this);
			ll_label.setLayoutParams(lblparams);
			tv_tab2_reportview[i].setText(VecControleNames.elementAt(i)
					.toString());
			tv_tab2_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			tv_tab2_reportview[i].setTextColor(android.graphics.Color.BLACK);

			tv_tab2_reportview[i].setLayoutParams(lbl_params);

			tv_tab2_reportview[i].setTextSize(15);

			ll_label.addView(tv_tab2_reportview[i]);
			trow_tab2_reportview[i].addView(ll_label);

			LinearLayout ll = new LinearLayout(DirectQueryCreateActivity.this);
			ll.setLayoutParams(lblparams);
			ll.setBackgroundResource(R.drawable.dynamic_table);

			if (VecControleNames.elementAt(i).startsWith("CustDistrict")) {
				et_tab2_reportview[i].setHint("District");

			} else if (VecControleNames.elementAt(i).startsWith("CustBlock")) {
				et_tab2_reportview[i].setHint("Block");

			} else if (VecControleNames.elementAt(i).startsWith("CustGP")) {
				et_tab2_reportview[i].setHint("Gram Panchayat");

			} else if (VecControleNames.elementAt(i).startsWith("CustVillage")) {
				et_tab2_reportview[i].setHint("Village");

			} else if (VecControleNames.elementAt(i).startsWith(
					"CustHabitation")) {
				et_tab2_reportview[i].setHint("Habitation");

			} else if (VecControleNames.elementAt(i).startsWith("CustMuni")) {
				et_tab2_reportview[i].setHint("Municipalities");

			} else if (VecControleNames.elementAt(i).startsWith("CustWard")) {
				et_tab2_reportview[i].setHint("Ward");

			} else {

				et_tab2_reportview[i].setHint(VecControleNames.elementAt(i)
						.toString());
			}

			InputFilter[] FilterArray = new InputFilter[2];

			FilterArray[0] = new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end,
						Spanned dst, int dstart, int dend) {

					// Only letters, digits and spaces are accepted
					if (src.equals("") || src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";

				}
			};
			FilterArray[1] = new InputFilter.LengthFilter(20);

			et_tab2_reportview[i].setFilters(FilterArray);

			et_tab2_reportview[i].setTextSize(15);

			et_tab2_reportview[i].setLayoutParams(lbl_params1);
			et_tab2_reportview[i].setSingleLine(false);
			cb_reportview[i].setBackgroundResource(R.drawable.dynamic_table);
			cb_reportview[i].setLayoutParams(lblparams1);
			cb_reportview[i].setChecked(true);

			ll.addView(et_tab2_reportview[i]);

			trow_tab2_reportview[i].addView(ll);
			trow_tab2_reportview[i].addView(ll_spn);
			trow_tab2_reportview[i].addView(cb_reportview[i]);

			tbl_Reportview2.addView(trow_tab2_reportview[i]);

		}

		// Restores tab 2 by position: "NA^i" unticks the box, otherwise "header^i" sets the hint,
		// selects formula i and ticks the box. Hidden location-prefixed columns get their fixed
		// hint without restoring the formula.
		if (DrillDownreportmap1.size() > 0) {

			String[] general = (String[]) DrillDownreportmap1.keySet()
					.toArray(new String[DrillDownreportmap1.size()]);

			for (int k = 0; k < general.length; k++) {
				if (DrillDownreportmap1.get(general[k]).startsWith("NA^")) {

					if (general[k].startsWith("CustDistrict")) {
						et_tab2_reportview[k].setHint("District");

					} else if (general[k].startsWith("CustBlock")) {
						et_tab2_reportview[k].setHint("Block");

					} else if (general[k].startsWith("CustGP")) {
						et_tab2_reportview[k].setHint("Gram Panchayat");

					} else if (general[k].startsWith("CustVillage")) {
						et_tab2_reportview[k].setHint("Village");

					} else if (general[k].startsWith("CustHabitation")) {
						et_tab2_reportview[k].setHint("Habitation");

					} else if (general[k].startsWith("CustMuni")) {
						et_tab2_reportview[k].setHint("Municipalities");

					} else if (general[k].startsWith("CustWard")) {
						et_tab2_reportview[k].setHint("Ward");

					} else {

						String sstr[] = (DrillDownreportmap1.get(general[k]))
								.split("\\^");

						et_tab2_reportview[k].setHint(general[k]);
						spn_type[k]
								.setSelection(Integer.parseInt(sstr[1].toString()));

					}

					cb_reportview[k].setChecked(false);

				}

				else {

					String sstr[] = (DrillDownreportmap1.get(general[k]))
							.split("\\^");

					et_tab2_reportview[k].setHint(sstr[0]);
					spn_type[k]
							.setSelection(Integer.parseInt(sstr[1].toString()));
					cb_reportview[k].setChecked(true);

				}
			}

		}

		ImageView iv_report_close = (ImageView) dialogbox
				.findViewById(R.id.iv_report_close);
		iv_report_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogbox.dismiss();

			}
		});

		iv_report_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (et_GISReportname.getText().toString().trim().length() != 0)
				{

					DrillDownreportmap.clear();

					Drilldownformname = et_GISReportname.getText()
							.toString().trim();

					int y;
					for (y = 0; y < VecControleNames.size(); y++) {

						if (et_reportview[y].getText().toString().trim()
								.length() == 0) {

							DrillDownreportmap.put(
									VecControleNames.elementAt(y),
									et_reportview[y].getHint()
										.toString());

						} else {
							DrillDownreportmap
									.put(VecControleNames.elementAt(y),
											et_reportview[y].getText()
													.toString().trim());
						}
					}
					DrillDownreportmap1.clear();

					// Stored as "header^formulaIndex", or "NA^formulaIndex" when hidden
					for (y = 0; y < et_tab2_reportview.length; y++) {
						
						// A ticked Amount column with a blank header and Sum selected is stored as
						// "Amount^1", since the blank header falls back to its hint.
						if (cb_reportview[y].isChecked())
						{

							if (et_tab2_reportview[y].getText().toString().trim().length() == 0)
							{

								DrillDownreportmap1.put(
										VecControleNames.elementAt(y),
										et_tab2_reportview[y].getHint()
											.toString()+"^"+spn_type[y].getSelectedItemPosition());

							}
							else
							{
								DrillDownreportmap1
										.put(VecControleNames.elementAt(y),
												et_tab2_reportview[y].getText()
														.toString()+"^"+spn_type[y].getSelectedItemPosition());
							}
						}
						else
						{

							DrillDownreportmap1.put(
									VecControleNames.elementAt(y),
									"NA"+"^"+spn_type[y].getSelectedItemPosition());
						}

					}

					dialogbox.dismiss();

				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Please Enter Report Heading..", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		dialogbox.setCancelable(false);
		dialogbox.show();
	}
		
		/**
		 * Inserts Value right after index pos and makes VecControlesData a copy of the result,
		 * whichever vector was passed in: [a, b, c] with pos 1 and x gives [a, b, x, c]. With pos
		 * beyond the last index nothing is inserted.
		 */
		public void addvaluesinVect(Vector<String> Vec,int pos,String Value){
			Vector<String> Retvec=new Vector<String>();  //new string vector holding the result
			for(int i=0;i<Vec.size();i++){    			//looping until vector size greaterthan i
				
				if(i!=pos){
					Retvec.add(Vec.elementAt(i));		//if pos is not equal to i(add the value to Retvect
					}
				else{
				   Retvec.add(Vec.elementAt(i));		  //if pos is equal to i(add the value to Retvect
				   Retvec.add(Value);					  //add the value to  Retvec
				     }
			}
					VecControlesData.removeAllElements();		//the elements are removed from the vector using this method
					VecControlesData= (Vector<String>) Retvec.clone(); //replace the controls with a copy of Retvec
			
			
			
		}
	
		/**
		 * Rebuilds both saved maps from the visibility rows and returns false when a row has no
		 * control chosen or repeats an earlier control; each failing row shows its own toast and
		 * the loop goes on.
		 */
		public boolean savevisibilityTab(){
				boolean retflag=true;
			   hash_visi_Saved.clear();
			   hash_visi_Saved1.clear();
				System.out.println("visiCount---"+visiCount);
				for(int i=0;i<visiCount;i++){
					if(spn_visible_cont[i].getSelectedItemPosition()!=0 && !hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim())){ //checking the spinner selectedcontrol name is not equals to 0 and Same control are not added...  
									hash_visi_Saved.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), mySpin[i].getSelectedStrings());
									// Rows Gender = [M] with AND and Age = [30] give {Gender=[M],
									// Age=[30]} and {Gender=true, Age=true}; an OR toggle on the
									// first row would store "false".
									if(i==(visiCount-1)){
										hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), "true");									
										}
									else{
										hash_visi_Saved1.put(""+spn_visible_cont[i].getSelectedItem().toString().trim(), ""+tg_AndOr[i].isChecked());
									}
					}
					else if(hash_visi_Saved.containsKey(""+spn_visible_cont[i].getSelectedItem().toString().trim()))
					{
						Toast.makeText(getApplicationContext(),"Same Controles are Added....",Toast.LENGTH_SHORT).show();
						retflag= false;
					}
				    else 						
				    {
						Toast.makeText(getApplicationContext(),"Select Controle Name....", Toast.LENGTH_SHORT).show();
						retflag= false;	
				     }
		
				}//for Loop
				
				System.out.println("hash_visi_Saved ..at savevisibility Tab is..."+hash_visi_Saved);	
				System.out.println("hash_visi_Saved1 ..at savevisibility Tab is..."+hash_visi_Saved1);
		return retflag;
			}
	
	   //Restores the saved visibility conditions into the visibility rows
			public void SetsavevisibilityData(){
				System.out.println("hash_visi_Saved======"+hash_visi_Saved);
				System.out.println("hash_visi_Saved1======"+hash_visi_Saved1);
				Set<String> saveset= hash_visi_Saved.keySet();
				String[] visi_savecon= saveset.toArray(new String[saveset.size()]);
				Set<String> myset= hash_visi_cont.keySet();
				String[] visi_spn=myset.toArray(new String[myset.size()]);
				for(int j=0;j<visi_savecon.length;j++)
				{
					 for(int k=0;k<visi_spn.length;k++){    
						if(visi_spn[k].equals(visi_savecon[j]))
						   {
							 System.out.println("K is ---"+k);
							 // Position k+1 because position 0 is the placeholder; the adapter was
							 // built from the same keySet, so the orders match. Saved entry j goes
							 // back to visibility row j.
							 spn_visible_cont[j].setSelection(k + 1);     
						   }
					}
						// Items are set before the selection, which refers to items of that list.
						String[] itemsdata = hash_visi_cont.get(visi_savecon[j]).split("\\,");//set the Items  into Multiselect selection from the  visible hashmapcontrols
						mySpin[j].setItems(itemsdata);
						mySpin[j].setSelection(hash_visi_Saved.get(visi_savecon[j])); // Set the Saved Spinner items   
			
								// Toggles exist only between rows, so a single row has none to
								// restore.
								if(visi_savecon.length!=1)
								{
									String tg_item =hash_visi_Saved1.get(visi_savecon[j]);  //set the saved AND/OR state on the toggle
									if(!(tg_item.equals("NA")))
									{
										if(tg_item.equalsIgnoreCase("true"))
										{
											tg_AndOr[j].setChecked(true);
										}
										else
										{
											tg_AndOr[j].setChecked(false);
										}
									}
				 				
								}
				}
				
		      }
			
			/**
			 * Rebuilds visiCount visibility rows from scratch inside ll_Visible: control spinner,
			 * " = " and a multi-select per row, with an AND/OR toggle row between rows. Every
			 * per-row array is replaced, so selections survive only through hash_visi_Saved and
			 * SetsavevisibilityData.
			 */
			public void SetVisibilityTab(){
					TableLayout tbl_visi_con=new TableLayout(this);
					vec_visi_names.removeAllElements();
					ll_Visible.removeAllViews();
					spn_visible_cont=new Spinner[visiCount];
					tv_visible_equal=new TextView[visiCount];
					mySpin=new QueryMultiSelectSpinner[visiCount];
					tg_AndOr=new ToggleButton[visiCount];
					ll_visi=new TableRow[visiCount];
					ll_visi_toggel=new LinearLayout[visiCount];
					TableLayout[] tbl1=new TableLayout[visiCount];
					TableLayout[] tbl2=new TableLayout[visiCount];
					TableRow[]  tbl1_tr1=new TableRow[visiCount];
					LinearLayout[] ll_tr2=new LinearLayout[visiCount];
					TableRow[]  tr_main=new TableRow[visiCount];
					TableRow[]  tr_main1=new TableRow[visiCount];
					vec_visi_names.add("Select");
					vec_visi_names.addAll(hash_visi_cont.keySet());
					
					TableRow.LayoutParams Tablepar= new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					Tablepar.gravity=Gravity.CENTER;
					Tablepar.weight=1;
					TableRow.LayoutParams trow=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,2.5f);
					trow.gravity=Gravity.CENTER;
					trow.weight=1;
					TableRow.LayoutParams spnparams=new TableRow.LayoutParams(100,LayoutParams.WRAP_CONTENT,1.0f);
					spnparams.gravity=Gravity.LEFT;
					TableRow.LayoutParams ll2_params=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					ll2_params.gravity=Gravity.CENTER;
					ll2_params.weight=1;
					TableRow.LayoutParams lp_toggleOnOf= new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					TableRow.LayoutParams tr_mainparams=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1.0f);
					tr_mainparams.gravity=Gravity.CENTER;
					
					Set<String> myset= hash_visi_cont.keySet();
					String[] visi_con= myset.toArray(new String[myset.size()]);
					
					for(int i=0;i<visiCount;i++){
						
						    tbl1[i]=new TableLayout(this);
						    tbl2[i]=new TableLayout(this);
						    tbl1_tr1[i]=new TableRow(this);
						    ll_tr2[i]=new LinearLayout(this);
						    tr_main[i]=new TableRow(this);
						    tr_main1[i]=new TableRow(this);
						     tr_main[i].setBackgroundResource(R.drawable.dynamic_table);
						     spn_visible_cont[i]=new Spinner(this);
						     tv_visible_equal[i]=new TextView(this);
						     mySpin[i]=new QueryMultiSelectSpinner(this, 2);
						     tg_AndOr[i]=new ToggleButton(this);
						     // Adapter lists the placeholder first, then the list controls in
						     // hash_visi_cont order.
						     ArrayAdapter<String> adp_visi = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
						     adp_visi.add("Select Control");
						     adp_visi.addAll(visi_con);
						     adp_visi.setDropDownViewResource(android.R.layout.simple_list_item_1);		
						     spn_visible_cont[i].setAdapter(adp_visi);
						     spn_visible_cont[i].setLayoutParams(spnparams);
						     spn_visible_cont[i].setOnItemSelectedListener(this);
						   	 tv_visible_equal[i].setText("  = ");
						   	 tv_visible_equal[i].setTextSize(15);
						   	 tv_visible_equal[i].setTextColor(Color.BLACK);
						   	 mySpin[i].setLayoutParams(spnparams);
						   	 tbl1_tr1[i].setLayoutParams(trow);
						   	 tbl1_tr1[i].addView(spn_visible_cont[i]);
						   	 tbl1_tr1[i].addView(tv_visible_equal[i]);
						  	 tbl1_tr1[i].addView(mySpin[i]);
						   	 tbl1[i].setLayoutParams(Tablepar);
						   	 tbl1[i].addView(tbl1_tr1[i]);
						   	 tr_main[i].setLayoutParams(tr_mainparams);
						   	 tr_main[i].addView(tbl1[i]);
						   	 tbl_visi_con.addView(tr_main[i]);
						 
							     // every row except the last one gets an AND/OR toggle below it
							     if(visiCount!=1 && i!=(visiCount-1))
							     {
							    	 ll_tr2[i].setLayoutParams(ll2_params);  //set TableRow layout params
							    	 tr_main1[i].setGravity(Gravity.CENTER);
							    	 tg_AndOr[i].setTextOn("AND");
							    	 tg_AndOr[i].setTextColor(Color.BLACK);
							    	 tg_AndOr[i].setTextOff("OR");
							    	 // Toggles start on AND.
							    	 tg_AndOr[i].setChecked(true);
							    	 TextView t1=new TextView(this);
							    	 t1.setText("    ");
							    	 TextView t2=new TextView(this);
							    	 t2.setText("BBBBBBBAAAAA");
							    	 t2.setTextColor(Color.WHITE);
							    	 tg_AndOr[i].setGravity(Gravity.CENTER);
							    	 ll_tr2[i].addView(t1);
							    	 ll_tr2[i].addView(t2);
							    	 ll_tr2[i].addView(tg_AndOr[i]);	    	    	 	 
							    	 tr_main1[i].addView(ll_tr2[i]);
							    	 tbl_visi_con.addView(tr_main1[i]);
							     }
		
					}
						ll_Visible.addView(tbl_visi_con);


	        	}

			@Override
			public void onItemSelected(AdapterView<?> v, View arg1, int arg2, long arg3) {
				((TextView) v.getChildAt(0)).setTextColor(Color.BLACK);
				// Advanced control spinner: load that combo's items into the block's multi-select
				// only when they differ, so restoring a block does not wipe its saved selection.
				// Returning here keeps the visibility logic out.
				if (spn_advcontrole != null) {
					for (int a = 0; a < spn_advcontrole.length; a++) {
						if (v == spn_advcontrole[a]) {
							if (spn_advcontrole[a].getSelectedItemPosition() != 0) {
								String[] advitems = AdvSpinner.get(spn_advcontrole[a].getSelectedItem().toString()).split("\\,");
								if (!Arrays.equals(advitems, adv_mySpinner[a].getItems())) {
									adv_mySpinner[a].setItems(advitems);
								}
							}
							return;
						}
					}
				}
				// Visibility spinner: load the chosen control's items into that row's
				// multi-select; while addflag is set one event is skipped and the flag cleared.
				if(!addflag){
					System.out.println("visiCount===="+visiCount);
					for(int i=0;spn_visible_cont != null && i<visiCount;i++){
						if(v==spn_visible_cont[i]){
							if(spn_visible_cont[i].getSelectedItemPosition()!=0){  //checking the spinner selectedcontrol name is not equals to 0   
								String item=hash_visi_cont.get(spn_visible_cont[i].getSelectedItem().toString());
								System.out.println("item==="+item);
								String[] itemsdata = item.split("\\,");   //set the Items  into Multiselect selection from the  visible hashmap controls	
								System.out.println("i==="+i);
								mySpin[i].setItems(itemsdata);
							}
							tv_visible_equal[i].setVisibility(View.VISIBLE);
							mySpin[i].setVisibility(View.VISIBLE);
						   }																													
					}
				}
				else
				{
					
					addflag=false;
				}
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}

			@Override
			public void onCheckedChanged(RadioGroup rg, int checkedId) {
				// rb_horizontal and rb_vertical set tableFormat; other ids leave it unchanged.
				if(checkedId==R.id.rb_horizontal)
				{
					tableFormat="Horizontal";
				}
				else if(checkedId==R.id.rb_vertical)
				{
					tableFormat="Vertical";
				}
			}
		

			/**
			 * Asks for the child form name, reusing the et_name field. It must be non-empty and
			 * not start with a digit; OK stores "<name>*NA", sets childFlag and shows the column
			 * download button.
			 */
			public void childNameDialog(final Activity ctx){
				LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				final Dialog  dialogbox=new Dialog(ctx);
				dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogbox.setContentView(R.layout.childname);
				dialogbox.setCancelable(true);
				et_name=(EditText)dialogbox.findViewById(R.id.et_name);
				if(childFlag)
				{
					// childnameStr holds "<name>*NA", so the part before '*' is the name.
					et_name.setText(childnameStr.split("\\*")[0]);
				}
				ImageView btn_Ok=(ImageView)dialogbox.findViewById(R.id.btn_Ok);
				btn_Ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(et_name.getText().toString().trim().length()==0)
						{
							et_name.setError("Form Name cannot be Empty..");
						}
						else if(et_name.getText().toString().trim().substring(0, 1).matches("[0-9]"))
						{
							et_name.setError("Form Name Should Starts with Character..");
						}
						else
						{
							childnameStr=et_name.getText().toString()+"*NA";
							childFlag=true;
							btn_getcoldata.setVisibility(View.VISIBLE);	
							dialogbox.dismiss(); 
						}
						
					}
				});
				ImageView btn_cancel=(ImageView)dialogbox.findViewById(R.id.btn_cancel);
				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						et_name.setText("");
						et_name.setEnabled(false);
						dialogbox.dismiss();
					}
				});
			
				
				dialogbox.setCancelable(false);
				dialogbox.show() ;
			}
			
			public void getScreenSize(){
				DisplayMetrics dm=new DisplayMetrics();
				getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
				
				height = dm.heightPixels;
				width = dm.widthPixels;
			}
			
			/**
			 * Looks up colname in Customecontrol_TABLE and returns one of three answers: "NA" when
			 * no row has that name, "NODATA" when its status is not Dependent, otherwise the
			 * parent name after the first '_' of Dependent_Control. ControleDialog walks parent
			 * chains by calling it until "NA".
			 */
			public String getDependentValues(String colname){
				String strvalue;
			  strvalue="";
				db=dbh.getWritableDatabase();
		  		String strs1 = "SELECT Control_Status , Dependent_Control FROM Customecontrol_TABLE where Control_Name = ?";
				Cursor c11 = db.rawQuery(strs1, new String[] { String.valueOf(colname) });
				if (c11.getCount()>0)
				{
					c11.moveToNext();
					if(c11.getString(0).equalsIgnoreCase("Dependent"))
					{
						strvalue=c11.getString(1);
						strvalue=strvalue.substring(strvalue.indexOf("_")+1);
					}
					else
					{
						strvalue="NODATA";
					}
				}
				else
				{
					strvalue="NA";
				}
				c11.close();
				db.close();
			return strvalue;
			
			}
			
			
			/**
			 * Reverses the tail from pos to the end in both vectors in parallel. For example,
			 * [a,b,c,d] with pos 1 becomes [a,d,c,b]. If VecControleNames is shorter, only the part
			 * of its tail that exists is reversed.
			 */
			public void setorderofcustomecontrol(int pos)
			{
				Vector<String> tempvec=new Vector<String>();
				Vector<String> tempvec1=new Vector<String>();
			
				{
					for(int i=pos;i<VecControlesData.size();i++){
						tempvec.add(VecControlesData.elementAt(i).toString());
						if(i<VecControleNames.size()) tempvec1.add(VecControleNames.elementAt(i).toString());
						}	
					int s=0;
					System.out.println("tempvec====="+tempvec);
					System.out.println("tempvec.size()==="+tempvec.size());
					for(int j=tempvec.size()-1;j>=0;j--){
						System.out.println("tempvec.elementAt("+j+")=="+tempvec.elementAt(j));
						VecControlesData.set(pos+s,tempvec.elementAt(j));
						if(s<tempvec1.size()) VecControleNames.set(pos+s,tempvec1.elementAt(tempvec1.size()-1-s));
						s++;
					}
				}
	
				
			}

	/**
	 * Full-screen dialog of advanced blocks for a combo box: each block names a controlling combo,
	 * the items of it that apply, and this combo's own value and name rows. It starts with one
	 * block holding one blank "NA_NA" row, and OK turns all rows into the combo's items.
	 */
	public void AdvancedSpinnerDialog(final Activity ctx) {
		final Dialog dialogboxa = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialogboxa.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogboxa.setContentView(R.layout.advancecombobox);
		dialogboxa.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogboxa.setCancelable(true);
		// With vec_adv_spnId empty, the first draw restores nothing.
		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		advitemsMap.clear();
		ImageView btn_AdvOk = (ImageView) dialogboxa.findViewById(R.id.btn_AdvOk);
		ImageView btn_cancel = (ImageView) dialogboxa.findViewById(R.id.btn_cancel);
		ll_adv_MainTable = (LinearLayout) dialogboxa.findViewById(R.id.ll_adv_MainTable);
		btn_AddValue = (Button) dialogboxa.findViewById(R.id.btn_AddValue);
		adv_main_count = 1;
		adv_sub_count = 1;
		advspinnerflag = true;
		Vec_adv_items = new Vector[1];
		Vec_adv_items[0] = new Vector<String>();
		Vec_adv_items[0].add("NA_NA");
		vec_adv_VecItems.add(Vec_adv_items[0]);
		AdvSpnCreateMainLayout();
		btn_AddValue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adding a block requires a control on every block; advspnvalidate returns true
				// when one is missing. Current blocks are read back first so the rebuild keeps
				// them, and the new block starts with spinner position "0", no chosen items and a
				// blank row.
				if (advspnvalidate()) {
					Toast.makeText(getApplicationContext(), "Please Select Control..", Toast.LENGTH_SHORT).show();
				} else {
					multispinnerflag = true;
					AdvGetMainItemsdata();
					checkavailiblitems();
					adv_main_count++;
					Vector<String> vtemp = new Vector<String>();
					vtemp.add("NA_NA");
					vec_adv_VecItems.add(vtemp);
					vec_adv_spnId.add("0");
					List<String> ll_temp = new LinkedList<String>();
					vec_adv_mulspnValues.add(ll_temp);
					AdvSpnCreateMainLayout();
				}
			}
		});
		btn_AdvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK reads every block, then rejects blank rows or missing selections, and values
				// repeated anywhere across blocks (the text before '_'): "1_A" in one block and
				// "1_B" in another is a repeat.
				AdvGetMainItemsdata();
				boolean repflag = false;
				Vector<String> repVec = new Vector<String>();
				for (int i = 0; i < vec_adv_VecItems.size(); i++) {
					Vector<String> tepvec = (Vector<String>) vec_adv_VecItems.elementAt(i);
					for (int s = 0; s < tepvec.size(); s++) {
						String id = tepvec.elementAt(s).substring(0, tepvec.elementAt(s).indexOf("_"));
						if (repVec.contains(id)) {
							repflag = true;
							break;
						} else {
							repVec.add(id);
						}
					}
				}
				if (advSpinnervalidate()) {
					Toast.makeText(getApplicationContext(), "Please Fill Item Name and Values....", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (!repflag) {
						// Accepted rows become the combo's items as "value-name"; the filters
						// admit only letters, digits and spaces, so '_' appears only as the
						// separator. items_count then matches, and the rows are drawn in the
						// properties dialog's item table.
						VecItemsData.removeAllElements();
						for (int i = 0; i < vec_adv_VecItems.size(); i++) {
							Vector<String> temp_vec = vec_adv_VecItems.elementAt(i);
							for (int x = 0; x < temp_vec.size(); x++) {
								VecItemsData.add(temp_vec.elementAt(x).replace("_", "-"));
							}
						}
						advspinnerflag = false;
						items_count = VecItemsData.size();
						AddItems("ComboBox");
						dialogboxa.dismiss();
					} else {
						Toast.makeText(getApplicationContext(),
								"Duplicate values not accepted. please Enter Unique values....", Toast.LENGTH_LONG)
								.show();

					}
				}
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				advspinnerflag = false;
				dialogboxa.dismiss();
			}
		});

		dialogboxa.setCancelable(false);
		dialogboxa.show();

	}

	/**
	 * Redraws all adv_main_count blocks from vec_adv_VecItems, which must already hold that many
	 * entries, and recreates every per-block array. When saved state exists, AdvSetMainData
	 * restores each block's control and chosen items.
	 */
	public void AdvSpnCreateMainLayout() {
		ll_adv_MainTable.removeAllViews();
		LinearLayout ll_adv_Main0[] = new LinearLayout[adv_main_count];
		ll_adv_Main1 = new LinearLayout[adv_main_count];
		ll_adv_Main2 = new LinearLayout[adv_main_count];
		spn_advcontrole = new Spinner[adv_main_count];
		tv_adv_equal = new TextView[adv_main_count];
		adp_advspn = new ArrayAdapter[adv_main_count];
		adv_mySpinner = new MultiSelectSpinner[adv_main_count];
		tbl_adv_main = new TableLayout[adv_main_count];
		btn_adv_Add = new Button[adv_main_count];
		iv_adv_delete = new Button[adv_main_count];
		Vec_adv_items = new Vector[adv_main_count];
		LinearLayout.LayoutParams ll_main1params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, (float) 2.3);
		ll_main1params.weight = 1;
		LinearLayout.LayoutParams ll_spnparams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		ll_spnparams.weight = 1;
		LinearLayout.LayoutParams ll_tvparams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		ll_tvparams.weight = (float) 0.3;
		LinearLayout.LayoutParams ll_main2params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(35, 35);
		btnparams.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams btnparams1 = new LinearLayout.LayoutParams(35, 35);
		btnparams1.gravity = Gravity.RIGHT;
		TableRow.LayoutParams spnparams = new TableRow.LayoutParams(200, LayoutParams.WRAP_CONTENT, 1f);
		spnparams.gravity = Gravity.LEFT;
		for (int i = 0; i < adv_main_count; i++) {
			ll_adv_Main0[i] = new LinearLayout(this);
			ll_adv_Main1[i] = new LinearLayout(this);
			ll_adv_Main2[i] = new LinearLayout(this);
			spn_advcontrole[i] = new Spinner(this);
			tv_adv_equal[i] = new TextView(this);
			adv_mySpinner[i] = new MultiSelectSpinner(this);
			btn_adv_Add[i] = new Button(this);
			tbl_adv_main[i] = new TableLayout(this);
			iv_adv_delete[i] = new Button(this);
			Vec_adv_items[i] = new Vector<String>();
			ll_adv_Main1[i].setOrientation(LinearLayout.HORIZONTAL);
			ll_adv_Main1[i].setLayoutParams(ll_main1params);
			ll_adv_Main2[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main1[i].setLayoutParams(ll_main2params);
			ll_adv_Main0[i].setOrientation(LinearLayout.VERTICAL);
			ll_adv_Main0[i].setBackgroundResource(R.drawable.dynamic_table3);
			spn_advcontrole[i].setLayoutParams(ll_spnparams);
			adv_mySpinner[i].setLayoutParams(spnparams);
			tv_adv_equal[i].setLayoutParams(ll_tvparams);
			iv_adv_delete[i].setLayoutParams(btnparams);
			iv_adv_delete[i].setBackgroundResource(R.drawable.cross);
			iv_adv_delete[i].setGravity(Gravity.LEFT);
			// The snapshot comes first so other blocks' edits survive the rebuild; index c is then
			// removed from the four parallel vectors.
			iv_adv_delete[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int c = 0; c < adv_main_count; c++) {
						if (v == iv_adv_delete[c]) {
							AdvGetMainItemsdata();
							vec_adv_spnId.remove(c);
							vec_adv_mulspnValues.remove(c);
							vec_adv_VecItems.remove(c);
							vec_adv_getmulspn.remove(c);
							ll_adv_MainTable.removeViewAt(c);
							adv_main_count--;
							AdvSpnCreateMainLayout();
							checkavailiblitems();
						}
					}
				}
			});
			btn_adv_Add[i].setGravity(Gravity.RIGHT);
			btn_adv_Add[i].setBackgroundResource(R.drawable.plus);
			btn_adv_Add[i].setLayoutParams(btnparams1);
			btn_adv_Add[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int l = 0; l < adv_main_count; l++) {
						if (v == btn_adv_Add[l]) {
							// advGetItems rereads this block's table into its own vector and
							// returns it; a blank row is added and only this block's table is
							// redrawn.
							Vector<String> tempvet = advGetItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
							tempvet.add("NA_NA");
							vec_adv_VecItems.setElementAt(tempvet, l);
							AdvAddItems(tbl_adv_main[l], vec_adv_VecItems.elementAt(l));
						}
					}
				}
			});
			tv_adv_equal[i].setText("=");
			tv_adv_equal[i].setTextColor(Color.BLACK);
			// Each block's spinner lists AdvSpinner's keys after a placeholder.
			Set<String> advspnset = AdvSpinner.keySet();
			String adv_apnstr[] = advspnset.toArray(new String[advspnset.size()]);
			adp_advspn[i] = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adp_advspn[i].setDropDownViewResource(android.R.layout.simple_list_item_1);
			adp_advspn[i].add("Select Control");
			adp_advspn[i].addAll(adv_apnstr);
			spn_advcontrole[i].setAdapter(adp_advspn[i]);
			spn_advcontrole[i].setOnItemSelectedListener(this);
			AdvAddItems(tbl_adv_main[i], vec_adv_VecItems.elementAt(i));
			ll_adv_Main1[i].addView(spn_advcontrole[i]);
			ll_adv_Main1[i].addView(tv_adv_equal[i]);
			ll_adv_Main1[i].addView(adv_mySpinner[i]);
			ll_adv_Main2[i].addView(tbl_adv_main[i]);
			ll_adv_Main2[i].addView(btn_adv_Add[i]);
			ll_adv_Main0[i].addView(ll_adv_Main1[i]);
			ll_adv_Main0[i].addView(ll_adv_Main2[i]);
			LinearLayout ll_tem = new LinearLayout(this);
			ll_tem.setOrientation(LinearLayout.VERTICAL);
			ll_tem.addView(iv_adv_delete[i]);
			ll_tem.addView(ll_adv_Main0[i]);
			ll_adv_MainTable.addView(ll_tem);
		}
		if (vec_adv_spnId.size() > 0) {
			AdvSetMainData();
		}
	}

	/**
	 * Reads every block back into the parallel vectors, replacing their previous contents.
	 */
	public void AdvGetMainItemsdata() {
		vec_adv_spnId.removeAllElements();
		vec_adv_mulspnValues.removeAllElements();
		vec_adv_VecItems.removeAllElements();
		// kept parallel to the other per-row vectors
		vec_adv_getmulspn.removeAllElements();
		for (int i = 0; i < adv_main_count; i++) {
			// The position is stored as text and parsed back by AdvSetMainData and
			// advSpinnervalidate.
			vec_adv_spnId.add("" + spn_advcontrole[i].getSelectedItemPosition());
			vec_adv_mulspnValues.add(adv_mySpinner[i].getSelectedStrings());
			vec_adv_getmulspn.add(adv_mySpinner[i].getItems());
			vec_adv_VecItems.add(advAddItems(tbl_adv_main[i]));
		}
		System.out.println("after getting vec_adv_mulspnValues==" + vec_adv_mulspnValues);
	}

	/**
	 * Restores each block's control, then its items before its selection; blocks with nothing
	 * chosen keep the default items.
	 */
	public void AdvSetMainData() {
		for (int i = 0; i < vec_adv_spnId.size(); i++) {
			spn_advcontrole[i].setSelection(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim()));
			if (!vec_adv_mulspnValues.elementAt(i).isEmpty()) {
				adv_mySpinner[i].setItems(vec_adv_getmulspn.elementAt(i));
				adv_mySpinner[i].setSelection(vec_adv_mulspnValues.elementAt(i));
			}
		}
	}

	/**
	 * Draws one row per "id_value" entry, split at the first '_': "3_Red" fills the first field
	 * with 3 and the second with Red, and an "NA" half shows blank. Rows hold first field, second
	 * field, delete icon, in the child order the readers depend on.
	 */
	public void AdvAddItems(TableLayout tbl_main, Vector<String> ItemsVect) {
		tbl_main.removeAllViews();
		TableRow tr_Items[] = new TableRow[ItemsVect.size()];
		EditText et_Items[] = new EditText[ItemsVect.size()];
		EditText et_Id[] = new EditText[ItemsVect.size()];

		final ImageView[] rowDelete = new ImageView[ItemsVect.size()];
		// The shared field points at the newest table's icons, while each listener uses the local
		// rowDelete array captured for its own table.
		advitemDelete = rowDelete;
		TableRow.LayoutParams trparams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, (float) 2.5);
		trparams.gravity = Gravity.CENTER;
		trparams.weight = (float) 2.5;
		TableRow.LayoutParams lblparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lblparams.gravity = Gravity.CENTER;
		lblparams.weight = 1;
		TableRow.LayoutParams imgparams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		imgparams.gravity = Gravity.CENTER;
		imgparams.weight = (float) 0.5;
		for (int i = 0; i < ItemsVect.size(); i++) {
			tr_Items[i] = new TableRow(this);
			tr_Items[i].setLayoutParams(trparams);
			et_Items[i] = new EditText(this);
			et_Id[i] = new EditText(this);
			System.out.println("ItemsVect.elementAt(i)==" + ItemsVect.elementAt(i));
			String itmdata = ItemsVect.elementAt(i);
			advitemDelete[i] = new ImageView(this);
			et_Items[i].setHint("value");
			et_Items[i].setHintTextColor(Color.GRAY);
			et_Items[i].setTextColor(Color.BLACK);
			et_Items[i].setLayoutParams(lblparams);
			if (itmdata.substring(itmdata.indexOf("_") + 1).equals("NA")) {
				et_Items[i].setText("");
			} else {
				et_Items[i].setText(itmdata.substring(itmdata.indexOf("_") + 1));
			}
			et_Items[i].setFilters(new InputFilter[] { new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
					if (src.equals("")) { // for backspace
						return src;
					}
					if (src.toString().matches("[a-zA-Z0-9 ]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });
			et_Id[i].setHint("Item Name");
			et_Id[i].setHintTextColor(Color.GRAY);
			et_Id[i].setTextColor(Color.BLACK);
			et_Id[i].setLayoutParams(lblparams);
			if (itmdata.substring(0, itmdata.indexOf("_")).equals("NA")) {
				et_Id[i].setText("");
			} else {
				et_Id[i].setText(itmdata.substring(0, itmdata.indexOf("_")));
			}
			et_Id[i].setFilters(new InputFilter[] { new InputFilter() {
				public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
					if (src.equals("")) { // for backspace
						return src;
					}
					if (src.toString().matches("[a-zA-Z0-9]+")) {
						return src;
					}
					return "";
				}
			}, new InputFilter.LengthFilter(20) });
			advitemDelete[i].setImageResource(R.drawable.delete);
			advitemDelete[i].setLayoutParams(imgparams);
			advitemDelete[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int l = 0; l < rowDelete.length; l++) {
						if (v == rowDelete[l]) {
							TableRow temtr = (TableRow) rowDelete[l].getParent();
							TableLayout tbl_tem = (TableLayout) temtr.getParent();
							// Removes the row from the table, then re-reads the table
							// into vec_adv_VecItems for the row that owns it.
							tbl_tem.removeView(temtr);
							for (int k = 0; k < adv_main_count; k++) {
								if (tbl_adv_main[k] == tbl_tem) {
									Vector<String> tempvet = advGetItems(tbl_tem, vec_adv_VecItems.elementAt(k));
									vec_adv_VecItems.setElementAt(tempvet, k);
								}
							}
						}
					}
				}
			});
			tr_Items[i].addView(et_Id[i]);
			tr_Items[i].addView(et_Items[i]);
			tr_Items[i].addView(advitemDelete[i]);
			tbl_main.addView(tr_Items[i]);
		}
	}
	
	/**
	 * Clears the given vector and refills it from the table: both fields blank give "NA_NA",
	 * otherwise the raw untrimmed "id_value". The same vector is returned.
	 */
	public Vector<String> advGetItems(TableLayout tbl_main, Vector<String> ItemsVect) {
		ItemsVect.removeAllElements();
		TableRow temptr;
		EditText temid, temvalue;
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			temptr = (TableRow) tbl_main.getChildAt(i);
			temid = (EditText) temptr.getChildAt(0);
			temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals(""))
				ItemsVect.add("NA_NA");
			else
				ItemsVect.add(temid.getText().toString() + "_" + temvalue.getText().toString());	
		}
		return ItemsVect;
	}	
	
	/**
	 * Returns true when something is missing: any item half equal to "NA", or any block without a
	 * control or chosen items. Each of its two checks shows its own toast.
	 */
	public boolean advSpinnervalidate(){
		
		boolean retfalg=false;
		
		 for(int i=0;i<vec_adv_VecItems.size();i++){
			 Vector<String> temp_vec=vec_adv_VecItems.elementAt(i);
			 for(int x=0;x<temp_vec.size();x++){
				 String Str[]=temp_vec.elementAt(x).split("\\_");
				 System.out.println("temp_vec.elementAt("+x+")==="+temp_vec.elementAt(x));
				 if(Str[0].toString().trim().equalsIgnoreCase("NA")){
					 retfalg=true;
					 break;
				 }
				 if(Str[1].toString().trim().equalsIgnoreCase("NA")){
					 retfalg=true;
					 break;
				 }
			 }
		 }
		 if(retfalg){
			 Toast.makeText(getApplicationContext(), "Please Fill Item Name and Values....", Toast.LENGTH_SHORT).show();  
		 }
		 for(int i=0;i<adv_main_count;i++){
			 if(Integer.parseInt(vec_adv_spnId.elementAt(i).toString().trim())==0){
				 retfalg=true;
				 break;
			 }
			 if(vec_adv_mulspnValues.elementAt(i).isEmpty()){
				 retfalg=true;
				 break;
			 }
		 }
		 if(retfalg){
			 Toast.makeText(getApplicationContext(), "Please Select Control and Value....", Toast.LENGTH_SHORT).show();  
		 }
		
		return retfalg;
	}
	
	/**
	 * Like advGetItems, but builds and returns a new vector.
	 */
	public Vector<String> advAddItems(TableLayout tbl_main) {
		Vector<String> tempvec = new Vector<String>();
		TableRow temptr;
		EditText temid, temvalue;
		int trcout = tbl_main.getChildCount();
		for (int i = 0; i < trcout; i++) {
			temptr = (TableRow) tbl_main.getChildAt(i);
			temid = (EditText) temptr.getChildAt(0);
			temvalue = (EditText) temptr.getChildAt(1);
			if (temid.getText().toString().trim().equals("") && temvalue.getText().toString().trim().equals(""))
				tempvec.add("NA_NA");
			else
				tempvec.add(temid.getText().toString() + "_" + temvalue.getText().toString());
		}
		return tempvec;
	}
	
	/**
	 * Returns true when any block's control spinner is still on the placeholder.
	 */
	public boolean advspnvalidate(){
		boolean retflag=false;
		for(int i=0;i<spn_advcontrole.length;i++){
			if(spn_advcontrole[i].getSelectedItemPosition()==0){
				retflag=true;
				break;
			}
		}
		return retflag;
	}

	

		/**
		 * For each block, items of its control that the block did not choose are added to that
		 * control's list in advitemsMap, skipping ones already there. Gender with M, F, O: a block
		 * choosing [M] gives [F, O]; a second Gender block choosing [F] adds M, giving [F, O, M].
		 */
		public void checkavailiblitems() {
			Set<String> advspnset = AdvSpinner.keySet();
			String[] ss = (String[]) advspnset.toArray(new String[advspnset.size()]);

			for (int i = 0; i < vec_adv_spnId.size(); i++) {

				String item = AdvSpinner.get(spn_advcontrole[i].getSelectedItem().toString());
				System.out.println("item==" + item);
				String[] itemsdata = item.split("\\,");
				List<String> strings = Arrays.asList(itemsdata);
				// figure out which items from `strings` are not in `listitem`
				List<String> listitem = vec_adv_mulspnValues.elementAt(i);
				for (int j = 0; j < strings.size(); j++) {
					if (!listitem.contains(strings.get(j))) {
						System.out.println("strings.get(j)==" + strings.get(j));
						if (advitemsMap.containsKey(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))))) {
							if (!advitemsMap.get(spn_advcontrole[i].getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i)))).contains(strings.get(j))) {
								List<String> lt = advitemsMap.get(spn_advcontrole[i]
										.getItemAtPosition(Integer.parseInt(vec_adv_spnId.elementAt(i))));
								lt.add(strings.get(j));
								advitemsMap.put(spn_advcontrole[i]
										.getItemAtPosition(
												Integer.parseInt(vec_adv_spnId.elementAt(i))).toString(), lt);
								System.out.println("strings.get(j) is added=="
										+ strings.get(j));
								System.out.println("advitemsMap===" + advitemsMap);
							}
						} else {
							List<String> lt = new LinkedList<String>();
							lt.add(strings.get(j));
							advitemsMap.put(spn_advcontrole[i]
									.getItemAtPosition(
											Integer.parseInt(vec_adv_spnId
													.elementAt(i))).toString(), lt);
							System.out.println("advitemsMap===" + advitemsMap);
						}

					}
				}

			}
		}
	
		/**
		 * Joins with ','; an empty list gives "".
		 */
		public String Mitemsdata(List<String> lst) {
			String str = "";
			for (int i = 0; i < lst.size(); i++) {
				str += "," + lst.get(i);
			}
			return str.substring(str.indexOf(",") + 1);
		}

		/**
		 * ["1_A", "2_B"] gives "1-A,2-B".
		 */
		public String IitemsData(Vector<String> vecstr) {
			String stdata = "";
			for (int i = 0; i < vecstr.size(); i++) {
				stdata += "," + vecstr.elementAt(i).replace("_", "-");
			}
			return stdata.substring(stdata.indexOf(",") + 1);
		}
		

	/**
	 * Runs one SOAP 1.1 call off the main thread from fields the caller sets just before
	 * execute(): NAMESPACE, METHOD, key, Value and URL1. Those fields are read during the call, so
	 * they must not change until the task finishes. doInBackground returns the reply as text, and
	 * onPostExecute reads it according to index.
	 */
	private class AsyncTaskRunner1 extends
			AsyncTask<String, String, String> {

		String SOAP_ACTION;

		private String resp;

		private ArrayList<String> soapRes = null;

		SoapObject response2;

		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading contents...");
			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// One property per key, added in key order.
				SoapObject request = new SoapObject(NAMESPACE, METHOD);

				if (key.length > 0) {
					for (int i = 0; i < key.length; i++) {
						System.out.println("key:" + i + "===" + key[i]);
						System.out.println("Value" + i + "===" + Value[i]);
						request.addProperty(key[i], Value[i]);
					}
				}

				SOAP_ACTION = NAMESPACE + METHOD;

				envelope.dotNet = true;
				envelope.bodyOut = request;

				HttpTransportSE transport = new HttpTransportSE(URL1);

				// A timeout keeps its message in resp; other transport errors are only printed,
				// leaving bodyIn and resp null. Either way onPostExecute reports an error, through
				// its checks or its catch block.
				try {
					System.out.println("call method executed ..");
					transport.call(NAMESPACE + METHOD, envelope);
				} catch (SocketTimeoutException e) {
					resp = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}

				System.out.println("envelope.bodyIn before if==="
						+ envelope.bodyIn);

				if (envelope.bodyIn != null) {

					System.out.println("envelope.bodyIn===" + envelope.bodyIn);

					// getResponse throws on a SOAP fault, which the outer catch turns into resp.
					envelope.getResponse();

					response2 = (SoapObject) envelope.bodyIn;

					resp = response2.toString();

					System.out.println("resp======" + resp);

				}

			} catch (Exception e) {

				e.printStackTrace();
				resp = e.getMessage();
			}

			return resp;

		}

		@Override
		protected void onPostExecute(String result) {
			try {

				System.out.println("result==" + result);
				
				// Creation succeeded when the reply text contains "$200". The form name is added
				// to PROP's page lists, then the screen moves to the child form designer when
				// childFlag is set, otherwise to the forms list, and finishes.
				if(index==1){
					
					if(resp.trim().indexOf("$200")!=-1){
						
						//update success
						
						if(childFlag){
							//proceed to child set
							
							Toast.makeText(DirectQueryCreateActivity.this, "Form Created Successfully...", Toast.LENGTH_SHORT).show();
							PROP.VecPageNames.add(formName);
							PROP.VecPageNames1.add(formName.toLowerCase());
							Helper.childDataStr = childSetStr;
							startActivity(new Intent(DirectQueryCreateActivity.this,ChildFormCreateActivity.class));

							finish();
							
						}else{
							
							//just update success so move to main
							
							Toast.makeText(DirectQueryCreateActivity.this, "Form Created Successfully...", Toast.LENGTH_SHORT).show();
							PROP.VecPageNames.add(formName);
							PROP.VecPageNames1.add(formName.toLowerCase());
	                    	startActivity(new Intent(DirectQueryCreateActivity.this,FormsListActivity.class));

	                    	finish();
							
						}
						
						
					}else{
						
						//update failed
						
						progDailog.dismiss();
						Toast.makeText(DirectQueryCreateActivity.this, "Error in Form Creation...", Toast.LENGTH_SHORT).show();
					}
					
				}else{
				
				// Design download: reads DesignFormat from each row under property 0, then
				// "diffgram", then its first child; the last row read wins, lowercased.
				String DesignFormat="";

				Object getDataObj = response2.getProperty(0);
				SoapObject GetDataObj = (SoapObject) getDataObj;

				Object objDiffgram = GetDataObj.getProperty("diffgram");
				SoapObject Diffgram = (SoapObject) objDiffgram;

				if (Diffgram.getPropertyCount() > 0) {
					Object objN1 = Diffgram.getProperty(0);
					SoapObject N1 = (SoapObject) objN1;

					for (int j = 0; j < N1.getPropertyCount(); j++) {
						Object objPageNames1 = N1.getProperty(j);

						if ((objPageNames1 instanceof SoapObject)) {
							SoapObject category_list1 = (SoapObject) objPageNames1;
							
							String PageName = category_list1.getProperty("DesignFormat")
									.toString();
							DesignFormat = PageName.toLowerCase();
												
						}
					}
				}
				
				progDailog.dismiss();
				selControlesData.removeAllElements();
				if (!(DesignFormat.trim().length() == 0)) {
					
					String[] CnrlDesign = DesignFormat.split("\\$");
					System.out.println("desg....." + DesignFormat);
					// Skips part 0 and the last four parts and pairs the rest: parts [h, a1, a2,
					// b1, b2, s, g, c, f] give "a1$a2" and "b1$b2". That matches the save branch's
					// layout of header, label/control pairs, then submit, GPS, camera and form
					// entries.
					for (int l = 1; l < CnrlDesign.length - 4; l++) {
						selControlesData.add(CnrlDesign[l].toString()
								+ "$" + CnrlDesign[l + 1].toString());
						l = l + 1;
					}
					System.out.println("selControlesData....."+selControlesData.size());

					Toast.makeText(DirectQueryCreateActivity.this, "Data Fetched Successfully",
							Toast.LENGTH_LONG).show();
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
				resp = e.getMessage();
				progDailog.dismiss();
				Toast.makeText(DirectQueryCreateActivity.this, "Error in Connecting to Server...", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}
	}

	/**
	 * Watcher attached to each preview label. On every change it capitalises a leading lowercase
	 * letter, as the heading watcher does, and rebuilds that row's label part from the text,
	 * keeping the control part.
	 */
	private class MyEditText implements TextWatcher {

		EditText et;

		String ets = "", st = "";

		public MyEditText(EditText et) {
			super();
			this.et = et;
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence cs, int start, int before,
				int count) {

			// The row is found by identity because DynamicTables replaces the label array on every
			// redraw.
			for (int i = 0; i < et_label.length; i++) {
				if (et_label[i] == et) {
					if (et_label[i].getText().length() > 0) {
						if (Character.isDigit(et_label[i].getText().charAt(0))) {

						} else {
							st=et_label[i].getText().toString().substring(0, 1)
									.toUpperCase();
							
							ets = st
									+ et_label[i].getText().toString()
											.substring(1);
							
							if(et_label[i].getText().toString().substring(0, 1).equals(st.toLowerCase())){
								et_label[i].setText(ets);
							et_label[i].setSelection(et_label[i].getText()
									.length());
							}
						}
					}
					String str = VecControlesData.elementAt(i).toString();
					str = str.substring(str.indexOf("$") + 1);
					et_label[i].measure(0, 0);

					int[] EtLocation = new int[2];
					et_label[i].getLocationInWindow(EtLocation);
					int etxloc = EtLocation[0];
					int etyloc = EtLocation[1];
					// Label part: "lbl<row>" as name, width 140, window position, type "lbl", the
					// text in field 4, fixed style, the measured height, then "<row+1>,1". The row
					// number is refreshed only when the label text changes.
					String lblString = "lbl" + i + "^" + 140 + "^" + "{X="
							+ etxloc + "," + "Y=" + etyloc + "}" + "^"
							+ "lbl" + "^" + cs
							+ "^" + "^" + "ffffff" + "^" + "Microsoft Sans Serif"
							+ "^"+14+"^"+"000000"+"^"+"False"+"^"+"False"+"^"+"False"
							+"^"+et_label[i].getMeasuredHeight()
							+"^"+1+"^^"+(i+1)+","+1;
					VecControlesData.setElementAt(lblString+"$"+str, i);

				}
			}

		}

	}
}
