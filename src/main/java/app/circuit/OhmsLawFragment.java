package app.circuit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.format.SiValue;
import app.unit.SpinnerMultiplier;

/**
 * One instance serves as the listener for the buttons, the radio group, the checkboxes and, in
 * keypad mode, the input fields. The two onCheckedChanged overloads are told apart only by
 * parameter type: RadioGroup for the target choice and CompoundButton for the checkboxes.
 */
public class OhmsLawFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

  private Context appContext;
  private View rootView;
  /**
   * Number of checkboxes currently checked. The checkbox listener raises it, lowers it and keeps
   * it in 0..2. onCreateView resets it to 0 because a new view starts with every box unchecked.
   */
  private int selectedCount = 0;
  /**
   * Reassigned for every spinner a calc method reads; no state is carried from one calculation to
   * the next.
   */
  private SpinnerMultiplier unitConverter;

  // elements for result display
  private int normalBackground;
  private int noBackground;
  /**
   * Holds the last computed result formatted with SI prefixes; each calc method reads its signed
   * value and prefix right after building it.
   */
  private SiValue formattedResult;

  // unit strings
  private String unitOhm;

  // elements for number input keyboard
  private String errorMessage;
  private Button solveButton;
  private Button clearButton;
  /**
   * Read once in initViews; decides which half of onClick runs, whether the input fields get the
   * touch listener and which controls showSolveButtons reveals.
   */
  private boolean useDeviceKeyboard;

  // elements for value input
  private RadioButton radioSolveG;
  private RadioButton radioSolveH;
  private RadioButton radioSolveI;
  private RadioButton radioSolveJ;
  private CheckBox checkBoxG;
  private CheckBox checkBoxH;
  private CheckBox checkBoxI;
  private CheckBox checkBoxJ;
  private EditText editG;
  private EditText editH;
  private EditText editI;
  private EditText editJ;
  /**
   * The field that keypad keys edit, picked in onClick from whichever input field has focus; it
   * keeps its last value when no field has focus.
   */
  private EditText focusedField;
  /**
   * These start at 1.0 but each calc method overwrites the factors it uses before multiplying, so
   * the start values are never read in a calculation.
   */
  private double gFactor = 1.0;
  private double hFactor = 1.0;
  private double iFactor = 1.0;
  private double jFactor = 1.0;
  private Spinner unitSpinnerG;
  private Spinner unitSpinnerH;
  private Spinner unitSpinnerI;
  private Spinner unitSpinnerJ;
  /**
   * Inputs after unit scaling (typed number times spinner multiplier), stored as fields only so
   * the calc methods can share names.
   */
  private double gValue;
  private double hValue;
  private double iValue;
  private double jValue;

  // elements for result display
  private String resultString;
  private double result;
  private TableLayout hintTable;
  private TableRow resultRow;
  private TextView selectionText;
  private String selectionPrefix;
  private TextView resultSymbolLabel;
  private TextView resultValueText;
  private TextView resultUnitText;
  private TextView resultLabel;

  /**
   * Resets the inputs and the result display but leaves the checkboxes and selectedCount alone.
   * The radio listener unchecks the boxes separately, while the clear buttons keep the current
   * selection.
   */
  private void clearInputs() {
    editG.setText("");
    editH.setText("");
    editI.setText("");
    editJ.setText("");
    resultValueText.setText("");
    resultUnitText.setText("");
    resultSymbolLabel.setText("");

    // Index 8 is the same reset position the checkbox listener uses when a box is unchecked, so
    // both reset paths agree.
    unitSpinnerG.setSelection(8);
    unitSpinnerH.setSelection(8);
    unitSpinnerI.setSelection(8);
    unitSpinnerJ.setSelection(8);
    resultRow.setBackgroundResource(noBackground);
  }

  /**
   * Marks the result row as holding a fresh answer; clearInputs and the below-two path of the
   * checkbox listener take the background off again.
   */
  private void setNormalBackground() {
    resultRow.setBackgroundResource(normalBackground);
  }

  /**
   * Hides both sets of solve controls whatever the keyboard mode; used when fewer than two inputs
   * are checked.
   */
  private void hideResultViews() {
    hintTable.setVisibility(View.GONE);
    solveButton.setVisibility(View.GONE);
    clearButton.setVisibility(View.GONE);
  }

  /**
   * Must run after rootView is inflated, since every lookup goes through it. It wires every
   * listener to this fragment, fills the spinners and caches the strings that the calc methods and
   * the radio listener need.
   */
  private void initViews() {

    // The hosting activity is kept as the context for adapters and keypad toasts.
    appContext = getActivity();

    // get setting for keyboard visibility
    SharedPreferences sharedPrefs = (getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE));
    // With no stored value the device keyboard is used, so the custom keypad appears only once the
    // preference is explicitly false.
    useDeviceKeyboard = sharedPrefs.getBoolean("useDeviceKeyboard", true);

    radioSolveG = rootView.findViewById(R.id.radio_solve_G);
    radioSolveH = rootView.findViewById(R.id.radio_solve_H);
    radioSolveI = rootView.findViewById(R.id.radio_solve_I);
    radioSolveJ = rootView.findViewById(R.id.radio_solve_J);

    checkBoxG = rootView.findViewById(R.id.checkbox_G);
    checkBoxH = rootView.findViewById(R.id.checkbox_H);
    checkBoxI = rootView.findViewById(R.id.checkbox_I);
    checkBoxJ = rootView.findViewById(R.id.checkbox_J);

    checkBoxG.setOnCheckedChangeListener(this);
    checkBoxH.setOnCheckedChangeListener(this);
    checkBoxI.setOnCheckedChangeListener(this);
    checkBoxJ.setOnCheckedChangeListener(this);

    editG = rootView.findViewById(R.id.edit_G);
    editH = rootView.findViewById(R.id.edit_H);
    editI = rootView.findViewById(R.id.edit_I);
    editJ = rootView.findViewById(R.id.edit_J);

    // Only in keypad mode do touches on the input fields go through onTouch, which keeps the soft
    // keyboard from appearing.
    if (!useDeviceKeyboard) {
      editG.setOnTouchListener(this);
      editH.setOnTouchListener(this);
      editI.setOnTouchListener(this);
      editJ.setOnTouchListener(this);
    }

    ImageView symbolsImage = rootView.findViewById(R.id.img_symbols);
    symbolsImage.setImageResource(R.drawable.ohms_law_symbols);

    unitSpinnerG = rootView.findViewById(R.id.unit_spinner_G);
    unitSpinnerH = rootView.findViewById(R.id.unit_spinner_H);
    unitSpinnerI = rootView.findViewById(R.id.unit_spinner_I);
    unitSpinnerJ = rootView.findViewById(R.id.unit_spinner_J);

    ArrayAdapter<String> adapter0 = new ArrayAdapter(appContext, R.layout.spinner_list_item, getResources()
        .getStringArray(R.array.voltage_units));
    adapter0.setDropDownViewResource(R.layout.spinner_dropdown);
    unitSpinnerG.setAdapter(adapter0);

    ArrayAdapter<String> adapter1 = new ArrayAdapter(appContext, R.layout.spinner_list_item, getResources()
        .getStringArray(R.array.current_units));
    adapter1.setDropDownViewResource(R.layout.spinner_dropdown);
    unitSpinnerH.setAdapter(adapter1);

    ArrayAdapter<String> adapter2 = new ArrayAdapter(appContext, R.layout.spinner_list_item, getResources()
        .getStringArray(R.array.resistance_units));
    adapter2.setDropDownViewResource(R.layout.spinner_dropdown);
    unitSpinnerI.setAdapter(adapter2);

    ArrayAdapter<String> adapter3 = new ArrayAdapter(appContext, R.layout.spinner_list_item, getResources()
        .getStringArray(R.array.power_units));
    adapter3.setDropDownViewResource(R.layout.spinner_dropdown);
    unitSpinnerJ.setAdapter(adapter3);

    // Selecting a target quantity goes to onCheckedChanged(RadioGroup, int), which resets the form
    // for the new target.
    RadioGroup selectionRadioGroup = rootView.findViewById(R.id.selection_radio_group);
    selectionRadioGroup.setOnCheckedChangeListener(this);

    resultLabel = rootView.findViewById(R.id.result_label);
    selectionText = rootView.findViewById(R.id.selection_text);
    resultSymbolLabel = rootView.findViewById(R.id.result_symbol_label);
    resultValueText = rootView.findViewById(R.id.result_value_text);
    resultUnitText = rootView.findViewById(R.id.result_unit_text);

    resultRow = rootView.findViewById(R.id.table_row_result);
    // A drawable resource id, passed to setBackgroundResource in setNormalBackground.
    normalBackground = R.drawable.result_row_bg_normal;
    // Passing zero to setBackgroundResource removes the background.
    noBackground = 0;

    // numeric keyboard Buttons
    solveButton = rootView.findViewById(R.id.solve_button);
    clearButton = rootView.findViewById(R.id.clear_button);

    Button keypadSolveButton = rootView.findViewById(R.id.keypad_solve_button);
    Button keypadClearButton = rootView.findViewById(R.id.keypad_clear_button);
    Button zeroButton = rootView.findViewById(R.id.zero_button);
    Button oneButton = rootView.findViewById(R.id.one_button);
    Button twoButton = rootView.findViewById(R.id.two_button);
    Button threeButton = rootView.findViewById(R.id.three_button);
    Button fourButton = rootView.findViewById(R.id.four_button);
    Button fiveButton = rootView.findViewById(R.id.five_button);
    Button sixButton = rootView.findViewById(R.id.six_button);
    Button sevenButton = rootView.findViewById(R.id.seven_button);
    Button eightButton = rootView.findViewById(R.id.eight_button);
    Button nineButton = rootView.findViewById(R.id.nine_button);
    Button dotButton = rootView.findViewById(R.id.dot_button);
    Button backButton = rootView.findViewById(R.id.back_button);
    Button signChangeButton = rootView.findViewById(R.id.sign_change_button);

    solveButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    keypadSolveButton.setOnClickListener(this);
    keypadClearButton.setOnClickListener(this);
    zeroButton.setOnClickListener(this);
    oneButton.setOnClickListener(this);
    twoButton.setOnClickListener(this);
    threeButton.setOnClickListener(this);
    fourButton.setOnClickListener(this);
    fiveButton.setOnClickListener(this);
    sixButton.setOnClickListener(this);
    sevenButton.setOnClickListener(this);
    eightButton.setOnClickListener(this);
    nineButton.setOnClickListener(this);
    dotButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    signChangeButton.setOnClickListener(this);

    unitOhm = getString(R.string.ohm_symbol);
    selectionPrefix = getString(R.string.units_symbols_label);
    errorMessage = getString(R.string.error_message);

    hintTable = rootView.findViewById(R.id.hint_table);
    // Starts hidden; showSolveButtons reveals it only in keypad mode and only once two inputs are
    // checked.
    hintTable.setVisibility(View.GONE);
  }

  /**
   * Resistance from power and current: R = P / I². For example, J = 8 and H = 2 with factors of 1
   * give 8 / 4 = 2.
   */
  private void calcResistancePI() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerH);
      hFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerJ);
      jFactor = unitConverter.getMultiplier();

      jValue = Double.parseDouble(editJ.getText().toString()) * jFactor;
      hValue = Double.parseDouble(editH.getText().toString()) * hFactor;

      // H is squared here, so a negative current gives the same result as a positive one. A
      // current of zero divides by zero in double arithmetic and yields Infinity or NaN rather
      // than an exception.
      result = jValue / (hValue * hValue);
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("R =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + unitOhm;
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Voltage from power and current: V = P / I. For example, J = 12 and H = 3 give 4.
   */
  private void calcVoltagePI() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerH);
      hFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerJ);
      jFactor = unitConverter.getMultiplier();

      hValue = Double.parseDouble(editH.getText().toString()) * hFactor;
      jValue = Double.parseDouble(editJ.getText().toString()) * jFactor;

      // No zero check: a zero current yields an infinite or NaN double, which goes straight to
      // SiValue.
      result = jValue / hValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("V =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "V";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Voltage from current and resistance: V = I × R. For example, H = 2 and I = 5 give 10.
   */
  private void calcVoltageIR() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerH);
      hFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerI);
      iFactor = unitConverter.getMultiplier();

      hValue = Double.parseDouble(editH.getText().toString()) * hFactor;
      iValue = Double.parseDouble(editI.getText().toString()) * iFactor;

      result = hValue * iValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("V =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "V";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Power from current and resistance: P = I² × R. The factors are read in I-then-H order, which
   * does not affect the result.
   */
  private void calcPowerIR() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerI);
      iFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerH);
      hFactor = unitConverter.getMultiplier();

      hValue = Double.parseDouble(editH.getText().toString()) * hFactor;
      iValue = Double.parseDouble(editI.getText().toString()) * iFactor;

      // Worked value: H = 3, I = 2 gives 3 × 3 × 2 = 18.
      result = hValue * hValue * iValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("P =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "W";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Current from power and resistance: I = √(P / R). For example, J = 50 and I = 2 give √25 = 5.
   */
  private void calcCurrentPR() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerI);
      iFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerJ);
      jFactor = unitConverter.getMultiplier();

      jValue = Double.parseDouble(editJ.getText().toString()) * jFactor;
      iValue = Double.parseDouble(editI.getText().toString()) * iFactor;

      // Math.sqrt returns NaN when P / R is negative, for example with a negative power entered. A
      // zero resistance gives √Infinity, which is Infinity.
      result = Math.sqrt(jValue / iValue);
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("I =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "A";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Voltage from power and resistance: V = √(P × R). For example, J = 2 and I = 8 give √16 = 4.
   * Inputs of opposite sign make the product negative and the root NaN.
   */
  private void calcVoltagePR() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerI);
      iFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerJ);
      jFactor = unitConverter.getMultiplier();

      jValue = Double.parseDouble(editJ.getText().toString()) * jFactor;
      iValue = Double.parseDouble(editI.getText().toString()) * iFactor;

      result = Math.sqrt(jValue * iValue);
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("V =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "V";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * The two if blocks are exclusive and together cover both modes. Device-keyboard mode shows the
   * solve and clear buttons; keypad mode shows the hint table and hides those buttons, since the
   * keypad has its own solve and clear keys.
   */
  private void showSolveButtons() {

    if (useDeviceKeyboard) {
      hintTable.setVisibility(View.GONE);
      solveButton.setVisibility(View.VISIBLE);
      clearButton.setVisibility(View.VISIBLE);
    }

    if (!useDeviceKeyboard) {
      hintTable.setVisibility(View.VISIBLE);
      solveButton.setVisibility(View.GONE);
      clearButton.setVisibility(View.GONE);
    }
  }

  /**
   * Resistance from voltage and current: R = V / I. For example, G = 10 and H = 2 give 5.
   */
  private void calcResistanceVI() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerG);
      gFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerH);
      hFactor = unitConverter.getMultiplier();

      hValue = Double.parseDouble(editH.getText().toString()) * hFactor;
      gValue = Double.parseDouble(editG.getText().toString()) * gFactor;

      // A zero current makes this an infinite or NaN double rather than an ArithmeticException, so
      // the catch below does not see it.
      result = gValue / hValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("R =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + unitOhm;
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Power from voltage and current: P = V × I. For example, G = 12 and H = 0.5 give 6.
   */
  private void calcPowerVI() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerH);
      hFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerG);
      gFactor = unitConverter.getMultiplier();

      gValue = Double.parseDouble(editG.getText().toString()) * gFactor;
      hValue = Double.parseDouble(editH.getText().toString()) * hFactor;

      result = gValue * hValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("P =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "W";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Current from power and voltage: I = P / V. For example, J = 60 and G = 12 give 5.
   */
  private void calcCurrentPV() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerG);
      gFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerJ);
      jFactor = unitConverter.getMultiplier();

      jValue = Double.parseDouble(editJ.getText().toString()) * jFactor;
      gValue = Double.parseDouble(editG.getText().toString()) * gFactor;

      result = jValue / gValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("I =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "A";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Resistance from voltage and power: R = V² / P. For example, G = 10 and J = 20 give 100 / 20 =
   * 5.
   */
  private void calcResistanceVP() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerG);
      gFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerJ);
      jFactor = unitConverter.getMultiplier();

      jValue = Double.parseDouble(editJ.getText().toString()) * jFactor;
      gValue = Double.parseDouble(editG.getText().toString()) * gFactor;

      result = gValue * gValue / jValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("R =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + unitOhm;
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Current from voltage and resistance: I = V / R. For example, G = 9 and I = 3 give 3.
   */
  private void calcCurrentVR() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerG);
      gFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerI);
      iFactor = unitConverter.getMultiplier();

      iValue = Double.parseDouble(editI.getText().toString()) * iFactor;
      gValue = Double.parseDouble(editG.getText().toString()) * gFactor;

      result = gValue / iValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("I =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "A";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Power from voltage and resistance: P = V² / R. For example, G = 6 and I = 4 give 36 / 4 = 9.
   */
  private void calcPowerVR() {

    try {
      unitConverter = new SpinnerMultiplier(unitSpinnerI);
      iFactor = unitConverter.getMultiplier();

      unitConverter = new SpinnerMultiplier(unitSpinnerG);
      gFactor = unitConverter.getMultiplier();

      gValue = Double.parseDouble(editG.getText().toString()) * gFactor;
      iValue = Double.parseDouble(editI.getText().toString()) * iFactor;

      result = gValue * gValue / iValue;
      formattedResult = new SiValue(result);
      resultSymbolLabel.setText("P =");
      resultValueText.setText(formattedResult.getSignedValue());
      resultString = formattedResult.getPrefix() + "W";
      resultUnitText.setText(resultString);
      setNormalBackground();
    } catch (NumberFormatException e) {
      Toast toast = Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Runs whenever a different target quantity is chosen. It resets the form so that no input from
   * the previous target carries over.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {

    // Each box that was checked fires the checkbox listener, which lowers selectedCount and hides
    // its field. Boxes already unchecked fire nothing, so the count ends at 0.
    checkBoxH.setChecked(false);
    checkBoxI.setChecked(false);
    checkBoxJ.setChecked(false);
    checkBoxG.setChecked(false);

    int radioButtonId = group.getCheckedRadioButtonId();
    // The label shown after selectionPrefix is the checked radio button's own text, looked up by
    // the id the group reports.
    RadioButton checkedButton = rootView.findViewById(radioButtonId);
    String selection = checkedButton.getText().toString();
    String selectionString = selectionPrefix + ": " + selection;
    selectionText.setText(selectionString);
    // Runs after the checkboxes are cleared, so it also resets fields the checkbox listener has
    // just hidden.
    clearInputs();

    // The target's checkbox, field and spinner are removed from the layout so it cannot also be
    // picked as an input. The other three checkboxes are shown again, which restores any that an
    // earlier target had hidden.
    switch (checkedId) {
      case R.id.radio_solve_G:
        checkBoxG.setVisibility(View.GONE);
        editG.setVisibility(View.GONE);
        unitSpinnerG.setVisibility(View.GONE);
        checkBoxH.setVisibility(View.VISIBLE);
        checkBoxI.setVisibility(View.VISIBLE);
        checkBoxJ.setVisibility(View.VISIBLE);
        resultLabel.setVisibility(View.VISIBLE);
        break;
      case R.id.radio_solve_H:
        checkBoxH.setVisibility(View.GONE);
        editH.setVisibility(View.GONE);
        unitSpinnerH.setVisibility(View.GONE);
        checkBoxG.setVisibility(View.VISIBLE);
        checkBoxI.setVisibility(View.VISIBLE);
        checkBoxJ.setVisibility(View.VISIBLE);
        resultLabel.setVisibility(View.VISIBLE);
        break;
      case R.id.radio_solve_I:
        checkBoxI.setVisibility(View.GONE);
        editI.setVisibility(View.GONE);
        unitSpinnerI.setVisibility(View.GONE);
        checkBoxH.setVisibility(View.VISIBLE);
        checkBoxG.setVisibility(View.VISIBLE);
        checkBoxJ.setVisibility(View.VISIBLE);
        resultLabel.setVisibility(View.VISIBLE);
        break;
      case R.id.radio_solve_J:
        checkBoxJ.setVisibility(View.GONE);
        editJ.setVisibility(View.GONE);
        unitSpinnerJ.setVisibility(View.GONE);
        checkBoxH.setVisibility(View.VISIBLE);
        checkBoxI.setVisibility(View.VISIBLE);
        checkBoxG.setVisibility(View.VISIBLE);
        resultLabel.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Handles both input modes, and only one branch runs for a given useDeviceKeyboard value. In
   * each branch the solve key checks the radio target plus two checkboxes against the twelve calc
   * methods.
   */
  @Override
  public void onClick(View view) {

    if (useDeviceKeyboard) {

      switch (view.getId()) {

        // The tests try every pair of the three non-target boxes. With fewer than two checked, no
        // branch matches and nothing happens; the checkbox listener prevents a third box from
        // being checked.
        case R.id.solve_button:

          //calculates G
          if (radioSolveG.isChecked() && checkBoxH.isChecked() && checkBoxI.isChecked()) {
            calcVoltageIR();
          } else if (radioSolveG.isChecked() && checkBoxH.isChecked() && checkBoxJ.isChecked()) {
            calcVoltagePI();
          } else if (radioSolveG.isChecked() && checkBoxI.isChecked() && checkBoxJ.isChecked()) {
            calcVoltagePR();

            //calculates H
          } else if (radioSolveH.isChecked() && checkBoxG.isChecked() && checkBoxI.isChecked()) {
            calcCurrentVR();
          } else if (radioSolveH.isChecked() && checkBoxG.isChecked() && checkBoxJ.isChecked()) {
            calcCurrentPV();
          } else if (radioSolveH.isChecked() && checkBoxI.isChecked() && checkBoxJ.isChecked()) {
            calcCurrentPR();

            //calculates I
          } else if (radioSolveI.isChecked() && checkBoxG.isChecked() && checkBoxH.isChecked()) {
            calcResistanceVI();
          } else if (radioSolveI.isChecked() && checkBoxG.isChecked() && checkBoxJ.isChecked()) {
            calcResistanceVP();
          } else if (radioSolveI.isChecked() && checkBoxH.isChecked() && checkBoxJ.isChecked()) {
            calcResistancePI();

            //calculates J
          } else if (radioSolveJ.isChecked() && checkBoxG.isChecked() && checkBoxH.isChecked()) {
            calcPowerVI();
          } else if (radioSolveJ.isChecked() && checkBoxG.isChecked() && checkBoxI.isChecked()) {
            calcPowerVR();
          } else if (radioSolveJ.isChecked() && checkBoxI.isChecked() && checkBoxH.isChecked()) {
            calcPowerIR();
          }
          break;
        case R.id.clear_button:
          clearInputs();
          break;
      }
    }

    // Every keypad key comes here, and the whole branch runs inside one catch-all. Any failure,
    // such as a null focusedField before any field has had focus, ends in the generic toast.
    if (!useDeviceKeyboard) {
      try {
        // Only Buttons are registered with this listener in keypad mode, so the cast holds for
        // clicks from initViews' wiring.
        Button clickedButton = (Button) view;
        String numberText = clickedButton.getText().toString();

        // Input fields can hold focus one at a time, so at most one of these tests succeeds. With
        // none focused, focusedField keeps its previous value.
        if (editG.hasFocus()) {
          focusedField = editG;
        }

        if (editI.hasFocus()) {
          focusedField = editI;
        }

        if (editH.hasFocus()) {
          focusedField = editH;
        }

        if (editJ.hasFocus()) {
          focusedField = editJ;
        }

        // The text is read before any key logic, so backspace below works on this same Editable.
        Editable editableText = focusedField.getText();

        // Only the digit and dot keys append text. A second dot is refused, so the field stays
        // parseable by Double.parseDouble.
        if ("0123456789.".contains(numberText)) {
          //dont allow to add more than one '.' into the text in the EditText field
          if (numberText.equals(".") && editableText.toString().contains(".")) {

            Toast.makeText(appContext, "'.'", Toast.LENGTH_SHORT).show();

          } else if ("0123456789.".contains(numberText)) {
            // Digits always go at the end, not at the cursor; onTouch puts the cursor at the end
            // to match.
            focusedField.append(numberText);
          }
        }

        //to backspace
        if (view.getId() == R.id.back_button) {
          // Deletes the character just before the cursor. A cursor at position 0, or no cursor
          // (-1), leaves the text unchanged.
          int cursorPos = focusedField.getSelectionStart();
          if (editableText != null && cursorPos > 0) {
            editableText.delete(cursorPos - 1, cursorPos);
          }
        }

        //to change sign of the input
        if (view.getId() == R.id.sign_change_button) {
          // Toggles a leading minus sign, for example "12" becomes "-12" and "-12" becomes "12".
          // An empty field is left alone.
          String inputText = focusedField.getText().toString();
          int inputLength = inputText.length();

          if (inputLength > 0) {
            try {
              // A lone "0" is not given a sign, so pressing the key on it does nothing.
              if (!inputText.equals("0")) {
                //change "-" to "+"
                if (inputText.charAt(0) == '-') {
                  focusedField.setText(inputText.subSequence(1, inputLength));
                } else {
                  //change "+" to "-"
                  String newNumberText = "-" + inputText;
                  focusedField.setText(newNumberText);
                }
                //move cursor to end of input
                focusedField.setSelection(focusedField.length());
              }
            } catch (IndexOutOfBoundsException e) {
              Toast.makeText(appContext, "Error", Toast.LENGTH_SHORT).show();
            }
          }
        }

        switch (view.getId()) {

          // The same dispatch as the device-keyboard solve button, triggered by the keypad's own
          // solve key.
          case R.id.keypad_solve_button:

            //calculates G
            if (radioSolveG.isChecked() && checkBoxH.isChecked() && checkBoxI.isChecked()) {
              calcVoltageIR();
            } else if (radioSolveG.isChecked() && checkBoxH.isChecked() && checkBoxJ.isChecked()) {
              calcVoltagePI();
            } else if (radioSolveG.isChecked() && checkBoxI.isChecked() && checkBoxJ.isChecked()) {
              calcVoltagePR();

              //calculates H
            } else if (radioSolveH.isChecked() && checkBoxG.isChecked() && checkBoxI.isChecked()) {
              calcCurrentVR();
            } else if (radioSolveH.isChecked() && checkBoxG.isChecked() && checkBoxJ.isChecked()) {
              calcCurrentPV();
            } else if (radioSolveH.isChecked() && checkBoxI.isChecked() && checkBoxJ.isChecked()) {
              calcCurrentPR();

              //calculates I
            } else if (radioSolveI.isChecked() && checkBoxG.isChecked() && checkBoxH.isChecked()) {
              calcResistanceVI();
            } else if (radioSolveI.isChecked() && checkBoxG.isChecked() && checkBoxJ.isChecked()) {
              calcResistanceVP();
            } else if (radioSolveI.isChecked() && checkBoxH.isChecked() && checkBoxJ.isChecked()) {
              calcResistancePI();

              //calculates J
            } else if (radioSolveJ.isChecked() && checkBoxG.isChecked() && checkBoxH.isChecked()) {
              calcPowerVI();
            } else if (radioSolveJ.isChecked() && checkBoxG.isChecked() && checkBoxI.isChecked()) {
              calcPowerVR();
            } else if (radioSolveJ.isChecked() && checkBoxI.isChecked() && checkBoxH.isChecked()) {
              calcPowerIR();
            }
            break;

          //to clear the input
          case R.id.keypad_clear_button:
            clearInputs();
            break;
        }
      } catch (Exception e) {
        // Any exception from the keypad branch surfaces only as this toast; the field text stays
        // as it was at the point of failure.
        Toast.makeText(appContext, getString(R.string.toast_something_went_wrong), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Attached only in keypad mode. It lets a tap place focus in a field without bringing up the
   * soft keyboard, and returns true so the field receives no other touch events directly.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        switch (view.getId()) {
          case R.id.edit_G: {
            // With the input type briefly TYPE_NULL, the field handles the touch as a non-editable
            // view, so no soft keyboard is requested. The original type is restored right after,
            // so the field can still take text from the keypad.
            int inType = editG.getInputType();
            editG.setInputType(InputType.TYPE_NULL);
            editG.onTouchEvent(event);
            editG.setInputType(inType);
            editG.requestFocus();
            // The cursor goes to the end because keypad digits are appended there.
            editG.setSelection(editG.getText().length());
            break;
          }
          case R.id.edit_I: {
            int inType = editI.getInputType();
            editI.setInputType(InputType.TYPE_NULL);
            editI.onTouchEvent(event);
            editI.setInputType(inType);
            editI.requestFocus();
            editI.setSelection(editI.getText().length());
            break;
          }
          case R.id.edit_H: {
            int inType = editH.getInputType();
            editH.setInputType(InputType.TYPE_NULL);
            editH.onTouchEvent(event);
            editH.setInputType(inType);
            editH.requestFocus();
            editH.setSelection(editH.getText().length());
            break;
          }
          case R.id.edit_J: {
            int inType = editJ.getInputType();
            editJ.setInputType(InputType.TYPE_NULL);
            editJ.onTouchEvent(event);
            editJ.setInputType(inType);
            editJ.requestFocus();
            editJ.setSelection(editJ.getText().length());
            break;
          }
        }
        break;
      // Touches are consumed here, so performClick is called on release to keep click handling and
      // accessibility behaving as for a normal tap.
      case MotionEvent.ACTION_UP:
        view.performClick();
        break;
    }
    // Every event is consumed, including moves, so dragging to select text inside a field has no
    // effect.
    return true;
  }

  /**
   * Inflates the layout and wires it up. rootView must be set before initViews, which finds every
   * view through it.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.ohmslaw_layout, container, false);
    // A fragment can have its view rebuilt while keeping its fields, and the new checkboxes start
    // unchecked, so the count starts again at 0.
    selectedCount = 0;

    initViews();
    return rootView;
  }

  /**
   * Keeps selectedCount equal to the number of checked boxes and shows or hides each box's field
   * and spinner to match. It then updates the solve controls from the count.
   */
  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    switch (compoundButton.getId()) {
      case R.id.checkbox_G:
        // With two boxes already checked, a third check is undone. Android does not call this
        // listener again from inside it, so the count stays at 2.
        if (checkBoxG.isChecked() && selectedCount >= 2) {
          checkBoxG.setChecked(false);
        } else {
          // A newly checked box shows its input and focuses it, so keypad keys type into it
          // straight away.
          if (checkBoxG.isChecked()) {
            selectedCount = selectedCount + 1;
            editG.setVisibility(View.VISIBLE);
            unitSpinnerG.setVisibility(View.VISIBLE);
            editG.requestFocus();
          } else if (!checkBoxG.isChecked()) {
            // Unchecking hides the field (INVISIBLE, so the row keeps its space) and clears its
            // text and unit. A later check then starts from an empty, reset input.
            selectedCount = selectedCount - 1;
            editG.setVisibility(View.INVISIBLE);
            unitSpinnerG.setVisibility(View.INVISIBLE);
            editG.setText("");
            // Resets to the same spinner index used in clearInputs.
            unitSpinnerG.setSelection(8);
          }
        }
        break;

      case R.id.checkbox_I:
        if (checkBoxI.isChecked() && selectedCount >= 2) {
          checkBoxI.setChecked(false);
        } else {
          if (checkBoxI.isChecked()) {
            selectedCount = selectedCount + 1;
            editI.setVisibility(View.VISIBLE);
            unitSpinnerI.setVisibility(View.VISIBLE);
            editI.requestFocus();
          } else if (!checkBoxI.isChecked()) {
            selectedCount = selectedCount - 1;
            editI.setVisibility(View.INVISIBLE);
            unitSpinnerI.setVisibility(View.INVISIBLE);
            editI.setText("");
            unitSpinnerI.setSelection(8);
          }
        }
        break;

      case R.id.checkbox_H:
        if (checkBoxH.isChecked() && selectedCount >= 2) {
          checkBoxH.setChecked(false);
        } else {
          if (checkBoxH.isChecked()) {
            selectedCount = selectedCount + 1;
            editH.setVisibility(View.VISIBLE);
            unitSpinnerH.setVisibility(View.VISIBLE);
            editH.requestFocus();
          } else if (!checkBoxH.isChecked()) {
            selectedCount = selectedCount - 1;
            editH.setVisibility(View.INVISIBLE);
            unitSpinnerH.setVisibility(View.INVISIBLE);
            editH.setText("");
            unitSpinnerH.setSelection(8);
          }
        }
        break;

      case R.id.checkbox_J:
        if (checkBoxJ.isChecked() && selectedCount >= 2) {
          checkBoxJ.setChecked(false);
        } else {
          if (checkBoxJ.isChecked()) {
            selectedCount = selectedCount + 1;
            editJ.setVisibility(View.VISIBLE);
            unitSpinnerJ.setVisibility(View.VISIBLE);
            editJ.requestFocus();
          } else if (!checkBoxJ.isChecked()) {
            selectedCount = selectedCount - 1;
            editJ.setVisibility(View.INVISIBLE);
            unitSpinnerJ.setVisibility(View.INVISIBLE);
            editJ.setText("");
            unitSpinnerJ.setSelection(8);
          }
        }
        break;
    }
    // This also runs after a rejected third check, which leaves the count at 2, so the solve
    // controls stay visible.
    if (selectedCount == 2) {
      showSolveButtons();
    } else if (selectedCount < 2) {
      // Below two inputs, no formula can run, so the solve controls are hidden and any earlier
      // result is wiped along with its background.
      hideResultViews();
      resultSymbolLabel.setText("");
      resultValueText.setText("");
      resultUnitText.setText("");
      resultRow.setBackgroundResource(noBackground);
    }
  }
}
