/*
 * Converts a temperature typed by the user between Celsius, Fahrenheit, Kelvin and Rankine inside
 * an Android fragment. onCreateView inflates the layout and then calls initViews, which looks up
 * every view through rootView, so that order must hold. Picking a source unit hides the matching
 * target, then resets the target choice and the input area. Picking a target shows the input area.
 * A stored boolean picks the input style: the device keyboard with Convert and Clear buttons, or
 * an on-screen keypad. Each conversion method writes its result into shared fields and the result
 * views.
 */
package converter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

/**
 * For converting temperature units.
 */
public class TemperatureFragment extends Fragment implements
    RadioGroup.OnCheckedChangeListener, View.OnClickListener,
    View.OnTouchListener {

  /**
   * Scratch values shared by every conversion method; each conversion overwrites them, and nothing
   * else reads them back.
   */
  private double inputValue;
  private double resultValue;
  /**
   * Read once in initViews; it decides which branch of onClick runs and which controls
   * updateButtonVisibility shows, so changing the preference takes effect only when the view is
   * rebuilt.
   */
  private boolean useDeviceKeyboard;
  /**
   * fromUnitName is the label text of the checked source button; it is set when a source is picked
   * and read later when a target is picked to build the header and the source label.
   */
  private String resultText, conversionPrefix, fromUnitName;
  private String targetUnitName, errorMessage, inputText;
  private String equationText, degreeSymbol;
  private View rootView;
  private TableLayout conversionTable;
  private TableRow resultRow;
  private RadioGroup fromGroup, targetGroup;
  private RadioButton fromCelsius, targetCelsius;
  private RadioButton fromFahrenheit, targetFahrenheit;
  private RadioButton fromKelvin, targetKelvin;
  private RadioButton fromRankine, targetRankine;
  private TextView headerText, inputPrompt, equationView;
  private TextView resultView, targetUnitView, fromUnitView;
  private TextView titleText;
  private EditText inputField;
  private Button convertButton, clearButton;
  private DecimalFormat formatter;
  private Context context;
  /**
   * Drawable resource ids passed to setBackgroundResource; plainBackground is 0, which removes any
   * background instead of loading a drawable.
   */
  private int highlightBackground, plainBackground;

  /*
   *  Perform conversion from Celsius to Fahrenheit.
   */
  private void convertCelsiusToFahrenheit() {
    // Each conversion method follows the same steps: read the field, parse, compute, format, fill
    // the equation, result and unit views, then highlight the row.
    try {
      inputText = inputField.getText().toString();
      // parseDouble throws NumberFormatException on empty or non-numeric text; the catch below
      // shows a toast and leaves the views as they were.
      inputValue = Double.parseDouble(inputText);
      // The double operand makes the whole expression floating point, so 9 / 5 is never integer
      // division; for example 100 gives 100 * 9 / 5 + 32 = 212.
      resultValue = inputValue * 9 / 5 + 32;
      // The "##.####" pattern keeps at most four decimals and drops trailing zeros, so 212.0
      // prints as "212" and 37.777... prints as "37.7778".
      resultText = formatter.format(resultValue);
      // The equation echoes the raw typed text rather than the parsed value, so "100.0" stays
      // "100.0" on the left side.
      equationText = inputText + " " + degreeSymbol + "C =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "F";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Celsius to Kelvin.
   */
  private void convertCelsiusToKelvin() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Example: 25 gives 25 + 273.15 = 298.15.
      resultValue = inputValue + 273.15;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "C =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      // Kelvin is shown without degreeSymbol, unlike the other three scales.
      targetUnitView.setText("K");
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Celsius to Rankine.
   */
  private void convertCelsiusToRankine() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Goes through Kelvin first; for example 25 gives (25 + 273.15) * 9 / 5 = 536.67.
      resultValue = (inputValue + 273.15) * 9 / 5;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "C =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "R";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Fahrenheit to Celsius.
   */
  private void convertFahrenheitToCelsius() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Example: 212 gives (212 - 32) * 5 / 9 = 100.
      resultValue = (inputValue - 32) * 5 / 9;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "F =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "C";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Fahrenheit to Kelvin.
   */
  private void convertFahrenheitToKelvin() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // 459.67 moves Fahrenheit onto the absolute scale; for example 32 gives 491.67 * 5 / 9 =
      // 273.15 after formatting.
      resultValue = (inputValue + 459.67) * 5 / 9;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "F =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitView.setText("K");
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Fahrenheit to Rankine.
   */
  private void convertFahrenheitToRankine() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Rankine and Fahrenheit share the degree size, so only the offset is added; for example 32
      // gives 491.67.
      resultValue = inputValue + 459.67;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "F =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "R";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Kelvin to Celsius.
   */
  private void convertKelvinToCelsius() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Example: 0 gives -273.15.
      resultValue = inputValue - 273.15;
      resultText = formatter.format(resultValue);
      // The source label here has no degreeSymbol, matching how Kelvin results are shown.
      equationText = inputText + " K =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "C";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Kelvin to Fahrenheit.
   */
  private void convertKelvinToFahrenheit() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Example: 273.15 gives 491.67 - 459.67 = 32; tiny floating-point error is hidden by the
      // four-decimal format.
      resultValue = inputValue * 9 / 5 - 459.67;
      resultText = formatter.format(resultValue);
      equationText = inputText + " K =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "F";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Kelvin to Rankine.
   */
  private void convertKelvinToRankine() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Both scales start at absolute zero, so only the degree size changes; for example 100 gives
      // 180.
      resultValue = inputValue * 9 / 5;
      resultText = formatter.format(resultValue);
      equationText = inputText + " K =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "R";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Rankine to Celsius.
   */
  private void convertRankineToCelsius() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // 491.67 is the Rankine value of the Celsius zero; for example 491.67 gives 0.
      resultValue = (inputValue - 491.67) * 5 / 9;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "R =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "C";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Rankine to Fahrenheit.
   */
  private void convertRankineToFahrenheit() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Example: 491.67 gives 32.
      resultValue = inputValue - 459.67;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "R =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitName = degreeSymbol + "F";
      targetUnitView.setText(targetUnitName);
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   *  Perform conversion from Rankine to Kelvin.
   */
  private void convertRankineToKelvin() {
    try {
      inputText = inputField.getText().toString();
      inputValue = Double.parseDouble(inputText);
      // Example: 180 gives 100.
      resultValue = inputValue * 5 / 9;
      resultText = formatter.format(resultValue);
      equationText = inputText + " " + degreeSymbol + "R =";
      equationView.setText(equationText);
      resultView.setText(resultText);
      targetUnitView.setText("K");
      highlightResult();
    } catch (NumberFormatException ex) {
      Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  /*
   * Show views for performing conversion.
   */
  private void showInputField() {

    /* Show the source unit label, the prompt and the input field. */
    fromUnitView.setVisibility(View.VISIBLE);
    // The typed number is not cleared here, so changing only the target keeps the input; a new
    // source clears it through resetUnitSelection.
    inputPrompt.setVisibility(View.VISIBLE);
    inputField.setVisibility(View.VISIBLE);
    // Focus lets keypad edits and cursor placement apply to this field.
    inputField.requestFocus();

    /* Specify button visibility. */
    updateButtonVisibility();

    /* Clear result, equation, and target unit fields. */
    equationView.setText("");
    // Clears a result left from an earlier unit pair, so it is not shown next to the new pair.
    resultView.setText("");
    targetUnitView.setText("");

    /* Clear highlight on the result row. */
    resultRow.setBackgroundResource(plainBackground);
  }

  /*
   * Clear all input, result, equation, and target unit fields.
   */
  private void clearInput() {
    // Unit selections and view visibility are left as they are; only the text and the highlight
    // are reset.
    inputField.setText("");
    resultView.setText("");
    equationView.setText("");
    targetUnitView.setText("");
    resultRow.setBackgroundResource(plainBackground);
  }

  /*
   * Undo whatever was done in showInputField().
   */
  private void resetUnitSelection() {
    // Runs when a new source is picked; it hides the input area and clears the target, so the user
    // must pick a target again before converting.
    titleText.setVisibility(View.VISIBLE);
    inputPrompt.setVisibility(View.GONE);
    fromUnitView.setVisibility(View.GONE);
    inputField.setVisibility(View.GONE);
    hideConversionControls();
    resultRow.setBackgroundResource(plainBackground);
    clearInput();
    // The listener is detached so clearCheck does not call back into onCheckedChanged; it is
    // reattached right away so later target picks still arrive.
    targetGroup.setOnCheckedChangeListener(null);
    targetGroup.clearCheck();
    targetGroup.setOnCheckedChangeListener(this);
  }

  /*
   * Highlight the result row.
   */
  private void highlightResult() {
    // Marks the row after a successful conversion; the paths that clear it use plainBackground.
    resultRow.setBackgroundResource(highlightBackground);
  }

  /**
   * Hides both the keypad table and the two buttons whatever the preference;
   * updateButtonVisibility later brings back the right set.
   */
  private void hideConversionControls() {
    conversionTable.setVisibility(View.GONE);
    convertButton.setVisibility(View.GONE);
    clearButton.setVisibility(View.GONE);
  }

  /**
   * Initialize variables and resources.
   */
  private void initViews() {
    /* Read from Shared Preferences and store in variables. */
    SharedPreferences readBackPref;
    // Reads the private "sharedPrefs" file; a missing key gives true, so device-keyboard mode is
    // the default.
    readBackPref = getActivity().getSharedPreferences("sharedPrefs",
        Context.MODE_PRIVATE);
    useDeviceKeyboard = readBackPref.getBoolean("useDeviceKeyboard", true);

    /* Convenience variables for RadioGroups */
    fromGroup = rootView.findViewById(R.id.fromTemperatureUnitsRadioGroup);
    targetGroup = rootView.findViewById(R.id.targetTemperatureUnitsRadioGroup);
    // Both groups share one listener, and onCheckedChanged tells them apart by comparing the
    // group.
    fromGroup.setOnCheckedChangeListener(this);
    targetGroup.setOnCheckedChangeListener(this);

    /* Convenience variables for RadioButtons */
    fromCelsius = rootView.findViewById(R.id.temperatureCelsiusFrom);
    targetCelsius = rootView.findViewById(R.id.temperatureCelsiusTarget);
    fromFahrenheit = rootView.findViewById(R.id.temperatureFahrenheitFrom);
    targetFahrenheit = rootView.findViewById(R.id.temperatureFahrenheitTarget);
    fromKelvin = rootView.findViewById(R.id.temperatureKelvinFrom);
    targetKelvin = rootView.findViewById(R.id.temperatureKelvinTarget);
    fromRankine = rootView.findViewById(R.id.temperatureRankineFrom);
    targetRankine = rootView.findViewById(R.id.temperatureRankineTarget);

    /* Convenience variables for TextViews */
    headerText = rootView.findViewById(R.id.temperatureRadioGroupFrom);
    titleText = rootView.findViewById(R.id.temperatureTitle);
    inputPrompt = rootView.findViewById(R.id.temperatureInputPrompt);
    equationView = rootView.findViewById(R.id.temperatureEquationView);
    resultView = rootView.findViewById(R.id.temperatureResult);
    targetUnitView = rootView.findViewById(R.id.targetUnitTextView);
    fromUnitView = rootView.findViewById(R.id.fromUnitTextView);

    /* Convenience variables for TableRow */
    resultRow = rootView.findViewById(R.id.temperatureResultRow);

    /* Indexes to highlighted/plain background */
    highlightBackground = R.drawable.cust_border_rounded_filled;
    // 0 passed to setBackgroundResource clears the background; the rows use it as their
    // unhighlighted state.
    plainBackground = 0;

    /* Convenience variable for input field */
    inputField = rootView.findViewById(R.id.temperatureInput);
    if (!useDeviceKeyboard) {
      // Only in keypad mode does touching the field go through onTouch, which keeps the soft
      // keyboard from opening.
      inputField.setOnTouchListener(this);
    }

    /* Convenience variables for Button */
    convertButton = rootView.findViewById(R.id.convertButton);
    clearButton = rootView.findViewById(R.id.clearButton);
    // The keypad buttons are kept only as locals; after this method they are reached only through
    // the view passed to onClick.
    Button keysButton1 = rootView.findViewById(R.id.buttonKeys1);
    Button keysButton2 = rootView.findViewById(R.id.buttonKeys2);
    Button key1 = rootView.findViewById(R.id.key1);
    Button key2 = rootView.findViewById(R.id.key2);
    Button key3 = rootView.findViewById(R.id.key3);
    Button key4 = rootView.findViewById(R.id.key4);
    Button key5 = rootView.findViewById(R.id.key5);
    Button key6 = rootView.findViewById(R.id.key6);
    Button key7 = rootView.findViewById(R.id.key7);
    Button key8 = rootView.findViewById(R.id.key8);
    Button key9 = rootView.findViewById(R.id.key9);
    Button key10 = rootView.findViewById(R.id.key10);
    Button key11 = rootView.findViewById(R.id.key11);
    Button keyundo = rootView.findViewById(R.id.keyundo);
    Button keytoggle = rootView.findViewById(R.id.keytoggle);
    convertButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    keysButton1.setOnClickListener(this);
    keysButton2.setOnClickListener(this);
    key1.setOnClickListener(this);
    key2.setOnClickListener(this);
    key3.setOnClickListener(this);
    key4.setOnClickListener(this);
    key5.setOnClickListener(this);
    key6.setOnClickListener(this);
    key7.setOnClickListener(this);
    key8.setOnClickListener(this);
    key9.setOnClickListener(this);
    key10.setOnClickListener(this);
    key11.setOnClickListener(this);
    keyundo.setOnClickListener(this);
    keytoggle.setOnClickListener(this);

    /* Context object for showing toasts. Assign context before calling methods. */
    context = getActivity();

    /* Variable-precision rounding and strings. */
    formatter = new DecimalFormat("##.####");
    // Prefix used by onCheckedChanged when it builds the header text.
    conversionPrefix = getString(R.string.conversionPrefix);
    errorMessage = getString(R.string.inputErrorMessage);
    degreeSymbol = getString(R.string.degreeSymbol);

    /* Initially hide the conversion table. */
    conversionTable = rootView.findViewById(R.id.conversionTable);
    // The keypad stays hidden until a target is picked and updateButtonVisibility decides whether
    // to show it.
    conversionTable.setVisibility(View.GONE);
  }

  /**
   * Set button visibility based on the useDeviceKeyboard preference.
   */
  private void updateButtonVisibility() {
    // The two conditions are opposites, so exactly one block runs: the device keyboard gets the
    // Convert and Clear buttons, and the keypad gets the table.
    if (useDeviceKeyboard) {
      conversionTable.setVisibility(View.GONE);
      convertButton.setVisibility(View.VISIBLE);
      clearButton.setVisibility(View.VISIBLE);
    }
    if (!useDeviceKeyboard) {
      conversionTable.setVisibility(View.VISIBLE);
      convertButton.setVisibility(View.GONE);
      clearButton.setVisibility(View.GONE);
    }
  }

  /**
   * The header blocks use the group's current checked id, where -1 means nothing is checked. The
   * switch at the end uses checkedId. Both are checked for every group change.
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    /* checkedRadioButtonID will be non-negative for a valid selection. */
    int checkedRadioButtonID = group.getCheckedRadioButtonId();

    /* Check that a source temperature scale was selected */
    if (checkedRadioButtonID != -1) {
      if (group.equals(fromGroup)) {
        RadioButton readSourceUnit = rootView.findViewById(checkedRadioButtonID);
        // Stored so the later target pick can repeat the source name in the header and the label.
        fromUnitName = readSourceUnit.getText().toString();
        String headerText_using_newLine =
            conversionPrefix + ": " + fromUnitName + " -";
        // The trailing dash leaves room for the target name, which the target branch appends.
        headerText.setText(headerText_using_newLine);
      }
    }

    /* Check that both the source and target temperature scales were selected */
    if (checkedRadioButtonID != -1) {
      // Choosing a target is the step that reveals the input field and the right controls through
      // showInputField.
      if (group.equals(targetGroup)) {
        RadioButton readTargetUnit = rootView.findViewById(checkedRadioButtonID);
        String selectedTargetUnit = readTargetUnit.getText().toString();
        String headerText_using_newLine =
            conversionPrefix + ": " + fromUnitName + " - " + selectedTargetUnit;
        headerText.setText(headerText_using_newLine);
        String fromUnitText = fromUnitName + " =";
        fromUnitView.setText(fromUnitText);
        // Also clears the previous result, so switching the target never leaves an answer for the
        // old pair.
        showInputField();
      }
    }

    /* Hide the target unit matching the selected source unit so the user
       cannot select the same source unit as a target unit. */
    switch (checkedId) {
      // Only source ids have cases; target ids match none, so picking a target never resets
      // anything. INVISIBLE rather than GONE keeps each target button's place in the layout. The
      // reset runs after the header update above, so the header keeps the new source name.
      case R.id.temperatureCelsiusFrom:
        targetCelsius.setVisibility(View.INVISIBLE);
        targetFahrenheit.setVisibility(View.VISIBLE);
        targetKelvin.setVisibility(View.VISIBLE);
        targetRankine.setVisibility(View.VISIBLE);
        resetUnitSelection();
        break;

      case R.id.temperatureFahrenheitFrom:
        targetCelsius.setVisibility(View.VISIBLE);
        targetFahrenheit.setVisibility(View.INVISIBLE);
        targetKelvin.setVisibility(View.VISIBLE);
        targetRankine.setVisibility(View.VISIBLE);
        resetUnitSelection();
        break;

      case R.id.temperatureKelvinFrom:
        targetCelsius.setVisibility(View.VISIBLE);
        targetFahrenheit.setVisibility(View.VISIBLE);
        targetKelvin.setVisibility(View.INVISIBLE);
        targetRankine.setVisibility(View.VISIBLE);
        resetUnitSelection();
        break;

      case R.id.temperatureRankineFrom:
        targetCelsius.setVisibility(View.VISIBLE);
        targetFahrenheit.setVisibility(View.VISIBLE);
        targetKelvin.setVisibility(View.VISIBLE);
        targetRankine.setVisibility(View.INVISIBLE);
        resetUnitSelection();
        break;
    }
  }

  /**
   * Handle clicks based on which unit the user selected as the source and which unit the user
   * selected as the target.
   */
  @Override
  public void onClick(View view) {
    /* Handle clicks from the Convert and Reset buttons. */
    if (useDeviceKeyboard) {
      // In device-keyboard mode only the Convert and Clear buttons act; any other id matches no
      // case.
      switch (view.getId()) {
        case R.id.convertButton:
          // Each group allows one checked button and a source's own target is hidden, so at most
          // one condition holds; with no target checked, nothing is converted.
          if (fromCelsius.isChecked() && targetFahrenheit.isChecked()) {
            convertCelsiusToFahrenheit();
          }
          if (fromCelsius.isChecked() && targetKelvin.isChecked()) {
            convertCelsiusToKelvin();
          }
          if (fromCelsius.isChecked() && targetRankine.isChecked()) {
            convertCelsiusToRankine();
          }
          if (fromFahrenheit.isChecked() && targetCelsius.isChecked()) {
            convertFahrenheitToCelsius();
          }
          if (fromFahrenheit.isChecked() && targetKelvin.isChecked()) {
            convertFahrenheitToKelvin();
          }
          if (fromFahrenheit.isChecked() && targetRankine.isChecked()) {
            convertFahrenheitToRankine();
          }
          if (fromKelvin.isChecked() && targetCelsius.isChecked()) {
            convertKelvinToCelsius();
          }
          if (fromKelvin.isChecked() && targetFahrenheit.isChecked()) {
            convertKelvinToFahrenheit();
          }
          if (fromKelvin.isChecked() && targetRankine.isChecked()) {
            convertKelvinToRankine();
          }
          if (fromRankine.isChecked() && targetCelsius.isChecked()) {
            convertRankineToCelsius();
          }
          if (fromRankine.isChecked() && targetFahrenheit.isChecked()) {
            convertRankineToFahrenheit();
          }
          if (fromRankine.isChecked() && targetKelvin.isChecked()) {
            convertRankineToKelvin();
          }
          break;
        case R.id.clearButton:
          clearInput();
          break;
      }
    }

    /* For implementing the conversion table in a try...catch block. */
    if (!useDeviceKeyboard) {
      // In keypad mode every click comes here, including the keypad's own Convert and Clear keys.
      try {
        // The cursor position is read before any text changes; the undo key deletes relative to
        // it.
        int keyStart = inputField.getSelectionStart();

        /* Read or update key text */
        Button numKey = (Button) view;
        String key = numKey.getText().toString();

        /* Read or initialize input text */
        inputText = inputField.getText().toString();

        /* Read or initialize editable input text */
        Editable editInput = inputField.getText();

        // Digit and point keys append at the end of the text, not at the cursor. A second point is
        // refused with a short toast, so the text holds at most one decimal point.
        if ("0123456789.".contains(key)) {
          if (key.equals(".") && editInput.toString().contains(".")) {
            Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();
          } else if ("0123456789.".contains(key)) {
            inputField.append(key);
          }
        }

        // Keys that are not digits or points are handled by id here; digit key ids match no case.
        switch (view.getId()) {
          case R.id.keyundo:
            /* Delete the preceding character. */
            if ((editInput != null) && (keyStart > 0)) {
              // Removes the character just before the cursor. A cursor at position 0, or -1 when
              // there is none, deletes nothing.
              editInput.delete(keyStart - 1, keyStart);
            }
            break;

          /* Handle clicks from the keypad's Convert and Clear keys. */
          case R.id.buttonKeys1:
            // The same pair dispatch as the Convert button in device-keyboard mode; keep the two
            // chains in step when adding units.
            if (fromCelsius.isChecked() && targetFahrenheit.isChecked()) {
              convertCelsiusToFahrenheit();
            }
            if (fromCelsius.isChecked() && targetKelvin.isChecked()) {
              convertCelsiusToKelvin();
            }
            if (fromCelsius.isChecked() && targetRankine.isChecked()) {
              convertCelsiusToRankine();
            }
            if (fromFahrenheit.isChecked() && targetCelsius.isChecked()) {
              convertFahrenheitToCelsius();
            }
            if (fromFahrenheit.isChecked() && targetKelvin.isChecked()) {
              convertFahrenheitToKelvin();
            }
            if (fromFahrenheit.isChecked() && targetRankine.isChecked()) {
              convertFahrenheitToRankine();
            }
            if (fromKelvin.isChecked() && targetCelsius.isChecked()) {
              convertKelvinToCelsius();
            }
            if (fromKelvin.isChecked() && targetFahrenheit.isChecked()) {
              convertKelvinToFahrenheit();
            }
            if (fromKelvin.isChecked() && targetRankine.isChecked()) {
              convertKelvinToRankine();
            }
            if (fromRankine.isChecked() && targetCelsius.isChecked()) {
              convertRankineToCelsius();
            }
            if (fromRankine.isChecked() && targetFahrenheit.isChecked()) {
              convertRankineToFahrenheit();
            }
            if (fromRankine.isChecked() && targetKelvin.isChecked()) {
              convertRankineToKelvin();
            }
            break;
          case R.id.buttonKeys2:
            clearInput();
            break;
          // Toggles the sign of the text read at the top of this click; for example "12" becomes
          // "-12" and "-12" becomes "12", while plain "0" stays unchanged.
          case R.id.keytoggle:
            /* Toggle the sign only of a non-empty input. */
            int len = inputText.length();
            if (len > 0) {
              try {
                /* Don't toggle 0 making it -0. */
                if (!inputText.equals("0")) {
                  /* Remove minus sign. */
                  if (inputText.charAt(0) == '-') {
                    // Drops only the leading minus and keeps the rest of the text.
                    inputField.setText(inputText.subSequence(1, len));

                    /* Add minus sign. */
                  } else {
                    String toggleString = "-" + inputText;
                    inputField.setText(toggleString);
                  }

                  /* Keep the cursor at the end of the input string. */
                  inputField.setSelection(inputField.length());
                }
              } catch (IndexOutOfBoundsException ex) {
                // Any index error while toggling shows a short "Error" toast and leaves the field
                // as it was.
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
              }
            }
            break;
        }
      } catch (Exception ex) {
        // Any other failure in keypad handling becomes a long toast with the severe-error string
        // instead of propagating out of the click.
        Toast.makeText(context, getString(R.string.sevErrorMessage),
            Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Prevent touch event from opening device keyboard for editText field.
   *
   * @param v the view receiving the event.
   * @param event the motion event.
   * @return True if the listener has consumed the event; false otherwise.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Setting the input type to TYPE_NULL while the EditText handles the touch lets it take focus
    // and place the cursor without opening the soft keyboard. The type is restored afterwards. The
    // cursor then goes to the end, where keypad digits are appended.
    int inType = inputField.getInputType(); // Backup to restore later.
    inputField.setInputType(InputType.TYPE_NULL); // Disable standard keyboard.
    inputField.onTouchEvent(event); // Call native handler.
    inputField.setInputType(inType); // Restore input type.
    inputField.requestFocus(); // Ensure you can still type using keypad.
    inputField.setSelection(inputField.getText().length()); // Read current length.
    return true; // Consume touch event.
  }

  /**
   * The view is inflated without attaching, since the fragment system adds it. rootView must be
   * set before initViews, because every lookup there goes through it.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_temperature, container, false);

    /* Assign the xml resources to their corresponding variables in initViews(). */
    initViews();

    return rootView;
  }

}
