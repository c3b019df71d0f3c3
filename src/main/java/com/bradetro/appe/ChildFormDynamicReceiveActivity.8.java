package com.bradetro.appe;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import blue.tenmin.backend.prop.CONTROL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Every generated input control is kept in a list for its widget type. getValidate finds a control
 * by comparing the control's view tag with the CONTROL_ID parsed from the matching DATA entry.
 */
public class ChildFormDynamicReceiveActivity extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener,AdapterView.OnItemSelectedListener,RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener {
    /**
     * Read only at odd indexes (1, 3, 5, ...), one entry for each caption entry. Each entry is a
     * caret-separated control description.
     */
    private String DATA[];
    /**
     * Element 2 holds the caret-separated captions. Each caption is "Mandatory", "Optional" or
     * something else, and anything else is skipped.
     */
    String pipeSplitp[] = null;
    /**
     * Index-aligned with the captions. An entry counts as visible only when it trims to "true",
     * ignoring case.
     */
    String visibleArr[] = null;
    /**
     * Index-aligned with the captions. getValidate overwrites an entry only when its field yields
     * a value, so other entries keep what they held before.
     */
    String idArr[] = null;

    /**
     * Every control in these lists must carry a non-null tag, because validation calls
     * getTag().equals on each one it scans.
     */
    private List<EditText> L_ET = new ArrayList<EditText>();
    private List<CheckBox> L_CB = new ArrayList<CheckBox>();
    /**
     * Each array is one checklist group, and element 0's tag identifies the whole group. An empty
     * array would throw when the group is looked up.
     */
    private List<CheckBox[]> L_CBG = new ArrayList<CheckBox[]>();
    private List<Spinner> L_SPN = new ArrayList<Spinner>();
    private List<RadioButton> L_RB = new ArrayList<RadioButton>();
    private List<RadioGroup> L_RG = new ArrayList<RadioGroup>();
    /**
     * Parallel to L_SPN: entry i holds the ids for spinner i, position for position. Adding to one
     * list without the other shifts every later lookup.
     */
    private List<Vector<String>> L_SPN_IDS = new ArrayList<Vector<String>>();
    int i = 0;

    // Checks the visible mandatory fields and copies the entered values into idArr;
    // a "%" already present in an idArr entry is kept at the end of the new value.
    public boolean getValidate() {
        // Stays false unless no mandatory field failed; see the cnt2 check at the end.
        boolean isValid = false;
        // DATA index for caption l, always 1 + 2 * l. For example, l = 3 reads DATA[7].
        int z = 1;
        // Reset for each visible field. A nonzero value after a field's block ends the whole
        // caption loop.
        int cnt1 = 0;
        // Counts mandatory fields found empty. It is never reset, so any single failure makes the
        // result false.
        int cnt2 = 0;
        // pipeSplitp must have at least three elements. String.split drops trailing empty strings,
        // so captionarr can be shorter than the number of caret-separated slots.
        String captionarr[] = pipeSplitp[2].split("\\^");
        for (int l = 0; l < captionarr.length; l++) {
            // visibleArr and idArr must have at least captionarr.length entries, or this throws
            // ArrayIndexOutOfBoundsException.
            if (captionarr[l].trim().equalsIgnoreCase("Mandatory") && visibleArr[l].trim().equalsIgnoreCase("true")) {
                cnt1 = 0;
                System.out.println("z is...."+z);
                // DATA must reach index z for every caption, including captions that are skipped,
                // because z still advances for them.
                String data = DATA[z].trim();
                System.out.println("data is...."+data);
                CONTROL controlObj = new CONTROL();
                controlObj.setData(data.split("\\^"));
                // Only this tag is compared ignoring case; the other tags below use exact,
                // case-sensitive equals.
                if (controlObj.CONTROL_TAG.equalsIgnoreCase("CustomeComboBox")) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        // Controls are matched by tag. The first spinner whose tag equals
                        // CONTROL_ID decides the result, and later duplicates are never seen.
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            // Position 0 is treated as no choice, so the first item of each of
                            // these spinners acts as a prompt.
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select value", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                // For example, an entry "a%" and a chosen id "12" give "12%"; an
                                // entry "a" gives just "12".
                                if (idArr[l].indexOf("%") != -1) {
                                    // Stores the id from L_SPN_IDS at the selected position, not
                                    // the displayed text. An id vector shorter than the spinner's
                                    // item list throws here.
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    // One failing mandatory field ends the whole loop. Only the first missing
                    // field shows a toast, and later fields keep their old idArr values.
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("DistComboBox")) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select District", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("BlockComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Block", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                // Debug output of the block id just stored for caption l.
                                System.out.println("idarr::block::"+l+"...."+idArr[l]);
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select GP", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("VillageComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Village", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("HabComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Habitation", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Municipality", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("WardComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please Select Ward", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("txtbox") || controlObj.CONTROL_TAG.equals("numarictextbox") || controlObj.CONTROL_TAG.equals("textarea") || controlObj.CONTROL_TAG.equals("password")) {
                    for (int i = 0; i < L_ET.size(); i++) {
                        if (!L_ET.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            // Only a length of 0 counts as missing. The text is not trimmed, so
                            // input made only of spaces passes and is stored as entered.
                            if (L_ET.get(i).getText().toString().length() == 0) {
                                Toast.makeText(this, "Please Enter Value", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_ET.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_ET.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checkbox")) {
                    for (int i = 0; i < L_CB.size(); i++) {
                        if (!L_CB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            // A single mandatory checkbox must be checked. The stored value is its
                            // label text.
                            if (!L_CB.get(i).isChecked()) {
                                Toast.makeText(this, "Please Select Check Box", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_CB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_CB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checklist")) {

                    for (int i = 0; i < L_CBG.size(); i++) {
                        CheckBox cbn[] = L_CBG.get(i);


                        // The group is matched by its first box's tag only; the tags of the other
                        // boxes are not consulted.
                        if (cbn[0].getTag().equals(controlObj.CONTROL_ID)) {
                            int lk = cbn.length;
                            int cnt = 0;
                            String val = "";
                            for (int j = 0; j < lk; j++) {
                                if (cbn[j].isChecked()) {
                                    cnt++;
                                    // Each checked label is followed by a comma, and the trailing
                                    // comma is kept. For example, A and C checked gives "A,C,".
                                    val += cbn[j].getText().toString() + ",";
                                }
                            }
                            // Nothing checked in the group counts as a mandatory failure.
                            if (cnt == 0) {
                                cnt2 += 1;
                                Toast.makeText(this, "Please Select Check Box Group", Toast.LENGTH_SHORT).show();
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = val + "%";
                                } else {
                                    idArr[l] = val;
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }

                }
                else if (controlObj.CONTROL_TAG.equals("radio")) {
                    for (int i = 0; i < L_RB.size(); i++) {
                        if (!L_RB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (!L_RB.get(i).isChecked()) {
                                Toast.makeText(this, "Please Select Radio Box", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_RB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_RB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("radiobuttonlist")) {
                    for (int i = 0; i < L_RG.size(); i++) {
                        if (L_RG.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            // Every child of the group must be a RadioButton, or the cast below
                            // throws ClassCastException.
                            RadioButton rb[] = new RadioButton[L_RG.get(i).getChildCount()];
                            int cnt = 0;
                            String val = "";
                            for (int j = 0; j < rb.length; j++) {
                                rb[j] = new RadioButton(this);
                                rb[j] = (RadioButton) L_RG.get(i).getChildAt(j);
                                // The first checked child is taken and the scan stops there.
                                if (rb[j].isChecked()) {
                                    cnt++;
                                    val = rb[j].getText() + "";
                                    break;
                                }
                            }
                            if (cnt == 0) {
                                Toast.makeText(this, "Please Select Radio Group", Toast.LENGTH_SHORT).show();
                                cnt2 += 1;
                                cnt1 += 1;
                                break;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = val + "%";
                                } else {
                                    idArr[l] = val;
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("combobox")) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    // This branch stores the displayed item text, not an id from
                                    // L_SPN_IDS.
                                    idArr[l] = L_SPN.get(i).getSelectedItem().toString() + "%";
                                } else {
                                    idArr[l] = L_SPN.get(i).getSelectedItem().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
            }
            else  if (captionarr[l].trim().equalsIgnoreCase("Optional") && visibleArr[l].trim().equalsIgnoreCase("true")){

                cnt1 = 0;
                // Uses the same DATA[z] lookup as the mandatory branch, so the alignment rule for
                // z applies here too.
                String data = DATA[z].trim();

                CONTROL controlObj = new CONTROL();
                controlObj.setData(data.split("\\^"));

                // Matches only the exact lowercase tag "distcombobox".
                if (controlObj.CONTROL_TAG.equals("DistComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                cnt1 += 1;
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;

                    }
                }
                else if (controlObj.CONTROL_TAG.equals("BlockComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("GPComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("VillageComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("HabComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("MuniComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("WardComboBox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("txtbox") || controlObj.CONTROL_TAG.equals("numarictextbox") || controlObj.CONTROL_TAG.equals("textarea") || controlObj.CONTROL_TAG.equals("password")) {
                    for (int i = 0; i < L_ET.size(); i++) {
                        if (!L_ET.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            // An empty optional text field keeps whatever idArr held before this
                            // call.
                            if (L_ET.get(i).getText().toString().length() == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_ET.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_ET.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checkbox")) {
                    for (int i = 0; i < L_CB.size(); i++) {
                        if (!L_CB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (!L_CB.get(i).isChecked()) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_CB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_CB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("checklist")) {
                    for (int i = 0; i < L_CBG.size(); i++) {
                        CheckBox cbn[] = L_CBG.get(i);
                        if (cbn[0].getTag().equals(controlObj.CONTROL_ID)) {
                            int lk = cbn.length;
                            int cnt = 0;
                            String val = "";
                            for (int j = 0; j < lk; j++) {
                                if (cbn[j].isChecked()) {
                                    cnt++;
                                    // Uses the same comma-joined format as the mandatory
                                    // checklist, trailing comma included.
                                    val += cbn[j].getText().toString() + ",";
                                }
                            }
                            if (cnt == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = val + "%";
                                } else {
                                    idArr[l] = val;
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("radio")) {
                    for (int i = 0; i < L_RB.size(); i++) {
                        if (!L_RB.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (!L_RB.get(i).isChecked()) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    idArr[l] = L_RB.get(i).getText().toString() + "%";
                                } else {
                                    idArr[l] = L_RB.get(i).getText().toString();
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("radiobuttonlist")) {
                    for (int i = 0; i < L_RG.size(); i++) {
                        if (L_RG.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            // Every child must be a RadioButton for the cast below. The first
                            // checked one is stored, and with none checked the entry is left as it
                            // was.
                            RadioButton rb[] = new RadioButton[L_RG.get(i).getChildCount()];
                            for (int j = 0; j < rb.length; j++) {
                                rb[j] = new RadioButton(this);
                                rb[j] = (RadioButton) L_RG.get(i).getChildAt(j);
                                if (rb[j].isChecked()) {
                                    if (idArr[l].indexOf("%") != -1) {
                                        idArr[l] = rb[j].getText() + "%";
                                    } else {
                                        idArr[l] = rb[j].getText() + "";
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }
                else if (controlObj.CONTROL_TAG.equals("combobox".toLowerCase())) {
                    for (int i = 0; i < L_SPN.size(); i++) {
                        if (!L_SPN.get(i).getTag().equals(controlObj.CONTROL_ID)) {
                            continue;
                        } else {
                            if (L_SPN.get(i).getSelectedItemPosition() == 0) {
                                continue;
                            } else {
                                cnt1 += 1;
                                if (idArr[l].indexOf("%") != -1) {
                                    // Stores the id from L_SPN_IDS at the selected position, so
                                    // this spinner needs a matching id vector.
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition()) + "%";
                                } else {
                                    idArr[l] = L_SPN_IDS.get(i).elementAt(L_SPN.get(i).getSelectedItemPosition());
                                }
                                break;
                            }
                        }
                    }
                    if (cnt1 > 0) {
                        break;
                    }
                }


            }

            // Advances for every caption, including hidden or unlabelled ones, so DATA stays
            // aligned with the caption index.
            z += 2;
        }
        // Only mandatory failures count toward the result. With no captions at all, the method
        // returns true.
        if (cnt2 == 0) {
            isValid = true;
        }
        return isValid;
    }
    
}
