/*
 * An Android fragment that computes energy, inductance, current, resistance and time from values
 * the user types in. initViews binds the inflated layout and reads a shared preference that
 * decides whether input comes from the device keyboard or from an on-screen keypad table. Both
 * radio groups report to onCheckedChanged. The mode group (rms or peak) chooses which calculation
 * buttons in the unit group are offered, and the unit group chooses which input rows, unit
 * spinners and formula text are shown. onClick sends Calculate to one calculate method, which
 * scales each parsed input by its unit factor and writes a prefixed result into the result row.
 */
package app.circuit;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.R;
import app.format.SiValue;
import app.format.SubUnitValue;
import app.unit.SpinnerMultiplier;

/**
 * The fragment is its own listener for both radio groups, every button and, in keypad mode,
 * touches on the five input fields, so each callback switches on the view or checked id.
 */
public class ElectricalCalcFragment extends Fragment implements
		OnCheckedChangeListener, OnClickListener, OnTouchListener {

	private TextView hintView, formulaView;
	private TextView rowOneLabel;
	private TextView rowTwoLabel;
	private TextView rowThreeLabel;
	private TextView rowFourLabel;
	private TextView rowFiveLabel;
	/**
	 * These are the result row's label, number and prefix-plus-unit text. Each calculate method
	 * writes them on success, and clearInputs empties them.
	 */
	private TextView resultLabel;
	private TextView resultValue;
	private TextView unitValue;

	/**
	 * Which of the five fields is visible depends on the selected mode, and each calculate method
	 * parses only the fields that its mode shows.
	 */
	private EditText valueEditOne;
	private EditText valueEditTwo;
	private EditText valueEditThree;
	private EditText valueEditFour;
	private EditText valueEditFive;

	/**
	 * These fields are bound in initViews to ids that differ from their names (modeOneButton is
	 * R.id.rms, modeThreeButton is R.id.freq, modeFourButton is R.id.res, modeFiveButton is
	 * R.id.ind), and the calculate dispatch in onClick tests these fields.
	 */
	private RadioButton modeThreeButton;
	private RadioButton modeOneButton;
	private RadioButton modeTwoButton;
	private RadioButton modeFourButton;
	private RadioButton modeFiveButton;
	private RadioButton ohmsButton;
	private RadioButton ampsButton;

	private RadioGroup unitGroup;

	/**
	 * Each unit spinner is turned into a multiplier through SpinnerMultiplier, while prefixSpinner
	 * is converted by the fixed table in updatePrefix instead.
	 */
	private Spinner firstUnitSpinner;
	private Spinner secondUnitSpinner;
	private Spinner thirdUnitSpinner;
	private Spinner fourthUnitSpinner;
	private Button calcButton;
	private Button clearButton;
	private Spinner prefixSpinner;
	/**
	 * The keypad buttons are only visible when optionTable is shown, and their clicks are handled
	 * by the keypad branch of onClick.
	 */
	private Button keypadCalcButton;
	private Button keypadClearButton;
	private Button button0;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button buttonDot;
	private Button buttonMinus;
	private Button buttonBackspace;
	/**
	 * This is the field that keypad presses edit. It is re-pointed to the focused field on each
	 * keypad click and keeps its previous value when no field has focus.
	 */
	private EditText activeEdit;
	/**
	 * highlightBackground is a drawable resource id. plainBackground is 0, which
	 * setBackgroundResource treats as removing the background.
	 */
	private int highlightBackground;
	private int plainBackground;

	private TableRow resultRow;
	/**
	 * This is read once in initViews, so a changed preference only takes effect when the view is
	 * created again.
	 */
	private boolean useDeviceKeyboard;
	private Context context;
	/**
	 * This table holds the on-screen keypad, shown in place of the calculate and clear buttons
	 * when the device keyboard is not used.
	 */
	private TableLayout optionTable;

	/**
	 * These are loaded from string resources in initViews and joined into the formula and mode
	 * title text when a mode is chosen.
	 */
	private String timeLabel;
	private String inductanceLabel;
	private String resistanceLabel;
	private String voltageLabel;
	private String errorMessage;
	private String currentLabel;
	private String frequencyLabel;
	private String reactanceLabel;
	private String quantityLabel;
	/**
	 * A keypad label is appended to the active field only if it occurs in this string, so keys
	 * such as minus, backspace, calculate and clear are not typed into the field.
	 */
	private final String numbers = "0123456789.";

	/**
	 * These hold inputs after multiplying by their unit factor. Each calculate method assigns them
	 * before reading them, so no value carries from one calculation into the next.
	 */
	private double scaledSecond;
	private double scaledThree;
	private double scaledFour;
	private double scaledFive;
	private double firstFactor;
	private double secondFactor;
	private double thirdFactor;
	private double fourthFactor;
	private double productOne;
	/**
	 * This is set only by updatePrefix, so the two methods that read it call updatePrefix first.
	 */
	private double prefixFactor;
	private String resistanceUnit;
	private double result;
	/**
	 * calculateTime formats with a local SubUnitValue and leaves this field untouched.
	 */
	private SiValue scaledResult;
	private TextView modeTitle;

	/**
	 * The first switch handles a change in either group. The block after the switch then rebuilds
	 * the layout for the two modes that need a button from each group.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		// The ohms_mode id shows fields one and two with the first and second spinners, which are
		// the inputs calculateWork reads.
		case R.id.ohms_mode:

			clearInputs();

			this.formulaView.setText(quantityLabel + ": " + resistanceLabel);

			rowOneLabel.setVisibility(View.VISIBLE);
			rowTwoLabel.setVisibility(View.VISIBLE);
			rowThreeLabel.setVisibility(View.GONE);
			rowFourLabel.setVisibility(View.GONE);
			rowFiveLabel.setVisibility(View.GONE);

			valueEditOne.setVisibility(View.VISIBLE);
			valueEditTwo.setVisibility(View.VISIBLE);
			valueEditThree.setVisibility(View.GONE);
			valueEditFour.setVisibility(View.GONE);
			valueEditFive.setVisibility(View.GONE);

			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.GONE);
			prefixSpinner.setVisibility(View.GONE);
			fourthUnitSpinner.setVisibility(View.GONE);

			updateKeypadVisibility();

			this.hintView.setVisibility(View.VISIBLE);

			this.valueEditOne.requestFocus();

			break;

		// The res id shows fields one and four with the prefix spinner, which are the inputs
		// calculateResistance reads.
		case R.id.res:

			clearInputs();

			this.formulaView.setText(quantityLabel + ": " + reactanceLabel);

			rowOneLabel.setVisibility(View.VISIBLE);
			rowTwoLabel.setVisibility(View.GONE);
			rowThreeLabel.setVisibility(View.GONE);
			rowFourLabel.setVisibility(View.VISIBLE);
			rowFiveLabel.setVisibility(View.GONE);

			valueEditOne.setVisibility(View.VISIBLE);
			valueEditTwo.setVisibility(View.GONE);
			valueEditThree.setVisibility(View.GONE);
			valueEditFour.setVisibility(View.VISIBLE);
			valueEditFive.setVisibility(View.GONE);

			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.GONE);
			thirdUnitSpinner.setVisibility(View.GONE);
			prefixSpinner.setVisibility(View.VISIBLE);
			fourthUnitSpinner.setVisibility(View.GONE);

			updateKeypadVisibility();

			this.hintView.setVisibility(View.VISIBLE);

			this.valueEditOne.requestFocus();

			break;

		// The ind id shows fields one and three with the first and third spinners, which are the
		// inputs calculateCurrent reads.
		case R.id.ind:

			clearInputs();

			this.formulaView.setText(quantityLabel + ": " + voltageLabel);

			rowOneLabel.setVisibility(View.VISIBLE);
			rowTwoLabel.setVisibility(View.GONE);
			rowThreeLabel.setVisibility(View.VISIBLE);
			rowFourLabel.setVisibility(View.GONE);
			rowFiveLabel.setVisibility(View.GONE);

			valueEditOne.setVisibility(View.VISIBLE);
			valueEditTwo.setVisibility(View.GONE);
			valueEditThree.setVisibility(View.VISIBLE);
			valueEditFour.setVisibility(View.GONE);
			valueEditFive.setVisibility(View.GONE);

			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.GONE);
			thirdUnitSpinner.setVisibility(View.VISIBLE);
			prefixSpinner.setVisibility(View.GONE);
			fourthUnitSpinner.setVisibility(View.GONE);

			updateKeypadVisibility();

			this.hintView.setVisibility(View.VISIBLE);

			this.valueEditOne.requestFocus();

			break;

		// The rms id offers ind, freq and ohms and hides amps and res. hideResults then unchecks
		// the unit group, so a calculation must be picked again after switching.
		case R.id.rms:
			clearInputs();

			this.modeTitle.setText(currentLabel + ": " + resistanceLabel);

			formulaView.setVisibility(View.VISIBLE);
			modeFiveButton.setVisibility(View.VISIBLE);
			modeThreeButton.setVisibility(View.VISIBLE);
			ohmsButton.setVisibility(View.VISIBLE);
			ampsButton.setVisibility(View.GONE);
			modeFourButton.setVisibility(View.GONE);

			hideResults();

			break;
		// The amps_mode id shows fields one and five with the first and fourth spinners, which are
		// the inputs calculateTime reads.
		case R.id.amps_mode:

			clearInputs();

			this.formulaView.setText(quantityLabel + ": " + inductanceLabel);

			rowOneLabel.setVisibility(View.VISIBLE);
			rowTwoLabel.setVisibility(View.GONE);
			rowThreeLabel.setVisibility(View.GONE);
			rowFourLabel.setVisibility(View.GONE);
			rowFiveLabel.setVisibility(View.VISIBLE);

			valueEditOne.setVisibility(View.VISIBLE);
			valueEditTwo.setVisibility(View.GONE);
			valueEditThree.setVisibility(View.GONE);
			valueEditFour.setVisibility(View.GONE);
			valueEditFive.setVisibility(View.VISIBLE);

			firstUnitSpinner.setVisibility(View.VISIBLE);
			secondUnitSpinner.setVisibility(View.GONE);
			thirdUnitSpinner.setVisibility(View.GONE);
			prefixSpinner.setVisibility(View.GONE);
			fourthUnitSpinner.setVisibility(View.VISIBLE);

			updateKeypadVisibility();

			this.hintView.setVisibility(View.VISIBLE);

			this.valueEditOne.requestFocus();
			break;

		// This case sets no row visibility itself. The rows come from the block after the switch,
		// according to whether rms or peak is checked.
		case R.id.freq:

			clearInputs();

			this.formulaView.setText(quantityLabel + ": " + frequencyLabel);

			updateKeypadVisibility();

			this.hintView.setVisibility(View.VISIBLE);

			// Focus is requested again in the block below, once its layout shows the fields.
			this.valueEditTwo.requestFocus();
			break;

		// The peak id offers freq, amps and res and hides ind and ohms before the unit group is
		// reset.
		case R.id.peak:

			clearInputs();

			this.modeTitle.setText(currentLabel + ": " + inductanceLabel);

			formulaView.setVisibility(View.VISIBLE);
			modeFiveButton.setVisibility(View.GONE);
			modeThreeButton.setVisibility(View.VISIBLE);
			ohmsButton.setVisibility(View.GONE);
			ampsButton.setVisibility(View.VISIBLE);
			modeFourButton.setVisibility(View.VISIBLE);

			hideResults();

			break;

		default:
			break;

		}

		// This block runs after every change in either group. If freq is picked while rms is
		// checked, fields two and three are shown for calculateInductanceFromReactance. If rms is
		// picked after freq, hideResults has already unchecked freq, so nothing matches. The
		// non-short-circuit & evaluates both sides but gives the same truth value as &&.
		if (this.modeOneButton.isChecked() & this.modeThreeButton.isChecked()) {

			rowOneLabel.setVisibility(View.GONE);
			rowTwoLabel.setVisibility(View.VISIBLE);
			rowThreeLabel.setVisibility(View.VISIBLE);
			rowFourLabel.setVisibility(View.GONE);
			rowFiveLabel.setVisibility(View.GONE);

			valueEditOne.setVisibility(View.GONE);
			valueEditTwo.setVisibility(View.VISIBLE);
			valueEditThree.setVisibility(View.VISIBLE);
			valueEditFour.setVisibility(View.GONE);
			valueEditFive.setVisibility(View.GONE);

			firstUnitSpinner.setVisibility(View.GONE);
			secondUnitSpinner.setVisibility(View.VISIBLE);
			thirdUnitSpinner.setVisibility(View.VISIBLE);
			prefixSpinner.setVisibility(View.GONE);
			fourthUnitSpinner.setVisibility(View.GONE);

			valueEditTwo.requestFocus();

		} else if (this.modeTwoButton.isChecked()
				& this.modeThreeButton.isChecked()) {

			rowOneLabel.setVisibility(View.GONE);
			rowTwoLabel.setVisibility(View.GONE);
			rowThreeLabel.setVisibility(View.GONE);
			rowFourLabel.setVisibility(View.VISIBLE);
			rowFiveLabel.setVisibility(View.VISIBLE);

			valueEditOne.setVisibility(View.GONE);
			valueEditTwo.setVisibility(View.GONE);
			valueEditThree.setVisibility(View.GONE);
			valueEditFour.setVisibility(View.VISIBLE);
			valueEditFive.setVisibility(View.VISIBLE);

			firstUnitSpinner.setVisibility(View.GONE);
			secondUnitSpinner.setVisibility(View.GONE);
			thirdUnitSpinner.setVisibility(View.GONE);
			prefixSpinner.setVisibility(View.VISIBLE);
			fourthUnitSpinner.setVisibility(View.VISIBLE);

			valueEditFour.requestFocus();

		}
	}

	/**
	 * The two branches are chosen by useDeviceKeyboard. Both use the same calculate dispatch, but
	 * they react to different button ids.
	 */
	@Override
	public void onClick(View v) {

		if (useDeviceKeyboard) {
			switch (v.getId()) {
			case R.id.calculate:

				// The conditions are separate ifs. The two freq tests also need a mode-group
				// button, and the other four each map one unit-group button to one method.
				if (this.modeThreeButton.isChecked()
						& this.modeOneButton.isChecked()) {
					calculateInductanceFromReactance();
				}
				if (this.modeThreeButton.isChecked()
						& this.modeTwoButton.isChecked()) {
					calculateInductance();
				}
				if (this.ohmsButton.isChecked()) {
					calculateWork();
				}
				if (this.ampsButton.isChecked()) {
					calculateTime();
				}
				if (this.modeFourButton.isChecked()) {
					calculateResistance();
				}
				if (this.modeFiveButton.isChecked()) {
					calculateCurrent();
				}
				break;

			case R.id.clear:
				clearInputs();
				break;

			default:
				break;
			}
		}

		// In keypad mode every click is a key press: digits and the dot are typed into the focused
		// field, and the switch below handles the remaining keys.
		if (!useDeviceKeyboard) {

			try {
				
				String pressedKey;
				// initViews attaches this listener only to Buttons, so the cast holds for every
				// registered view.
				Button button = (Button) v;
				pressedKey = button.getText().toString();

				// Only the focused field matches. If none has focus, activeEdit keeps the field
				// from the previous press.
				if (valueEditOne.hasFocus()) {
					activeEdit = valueEditOne;
				}
				if (valueEditTwo.hasFocus()) {
					activeEdit = valueEditTwo;
				}
				if (valueEditThree.hasFocus()) {
					activeEdit = valueEditThree;
				}
				if (valueEditFive.hasFocus()) {
					activeEdit = valueEditFive;
				}
				if (valueEditFour.hasFocus()) {
					activeEdit = valueEditFour;
				}
				Editable editable = activeEdit.getText();

				// Digits are appended; a decimal point only if there is none yet
				if (numbers.contains(pressedKey) && (!pressedKey.equals(".") || editable.toString().contains(".") == false)
						&& numbers.contains(pressedKey)) {

					activeEdit.append(pressedKey);
				}

				// Digit and dot keys reach the default case, because they were already handled by
				// the append above.
				switch (v.getId()) {

				case R.id.keypad_calculate:

					if (this.modeThreeButton.isChecked()
							& this.modeOneButton.isChecked()) {
						calculateInductanceFromReactance();
					}
					if (this.modeThreeButton.isChecked()
							& this.modeTwoButton.isChecked()) {
						calculateInductance();
					}
					if (this.ohmsButton.isChecked()) {
						calculateWork();
					}
					if (this.ampsButton.isChecked()) {
						calculateTime();
					}
					if (this.modeFourButton.isChecked()) {
						calculateResistance();
					}
					if (this.modeFiveButton.isChecked()) {
						calculateCurrent();
					}
					break;

				case R.id.keypad_clear:
					clearInputs();
					break;

				// This toggles a leading minus sign, so "12" becomes "-12" and "-12" becomes "12".
				// An empty field or a lone "0" is left as it is.
				case R.id.minus:

					String text = activeEdit.getText().toString();
					int length = text.length();

					if (length > 0) {
						try {
							if (text.equals("0") == false) {
								if (text.charAt(0) == '-') {
									activeEdit.setText(text.subSequence(1, length));
								} else {

									activeEdit.setText("-" + text);
								}
								// After setText, the cursor is moved to the end so that further
								// keys append after the text.
								activeEdit.setSelection(activeEdit.length());
							}
						} catch (IndexOutOfBoundsException e) {

						}
					}

					break;

				case R.id.backspace:

					// This deletes the character just before the cursor, so "123" with the cursor
					// at 3 becomes "12". A cursor at 0, or no selection (-1), deletes nothing.
					int position = activeEdit.getSelectionStart();
					if (editable != null && position > 0) {
						editable.delete(position - 1, position);
					}

					break;
				default:
					break;

				}

			} catch (Exception e) {
				// Any failure in the keypad branch, such as activeEdit never having been set, ends
				// here and shows a generic toast instead of crashing.
				Toast.makeText(context, getString(R.string.oops), Toast.LENGTH_LONG)
						.show();
			}

		}
	}

	// Clearing the input type while the touch is handled keeps the soft
	// keyboard hidden so the on-screen keypad is used instead.
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// For the touched field, the saved input type is restored after the event is forwarded, so
		// the field keeps its declared type. The cursor is then forced to the end, where keypad
		// input is appended.
		int inputType;

		switch (v.getId()) {

		case R.id.editTextOne:
			inputType = valueEditOne.getInputType();
			valueEditOne.setInputType(InputType.TYPE_NULL);
			valueEditOne.onTouchEvent(event);
			valueEditOne.setInputType(inputType);
			valueEditOne.requestFocus();
			valueEditOne.setSelection(valueEditOne.getText().length());
			break;

		case R.id.editTextTwo:
			inputType = valueEditTwo.getInputType();
			valueEditTwo.setInputType(InputType.TYPE_NULL);
			valueEditTwo.onTouchEvent(event);
			valueEditTwo.setInputType(inputType);
			valueEditTwo.requestFocus();
			valueEditTwo.setSelection(valueEditTwo.getText().length());
			break;

		case R.id.editTextThree:
			inputType = valueEditThree.getInputType();
			valueEditThree.setInputType(InputType.TYPE_NULL);
			valueEditThree.onTouchEvent(event);
			valueEditThree.setInputType(inputType);
			valueEditThree.requestFocus();
			valueEditThree.setSelection(valueEditThree.getText().length());
			break;

		case R.id.editTextFour:
			inputType = valueEditFour.getInputType();
			valueEditFour.setInputType(InputType.TYPE_NULL);
			valueEditFour.onTouchEvent(event);
			valueEditFour.setInputType(inputType);
			valueEditFour.requestFocus();
			valueEditFour.setSelection(valueEditFour.getText().length());
			break;

		case R.id.editTextFive:
			inputType = valueEditFive.getInputType();
			valueEditFive.setInputType(InputType.TYPE_NULL);
			valueEditFive.onTouchEvent(event);
			valueEditFive.setInputType(inputType);
			valueEditFive.requestFocus();
			valueEditFive.setSelection(valueEditFive.getText().length());
			break;
		}

		// The event has already been passed to the field by hand above, so returning true keeps it
		// from being handled a second time.
		return true;
	}

	/**
	 * This computes sqrt(2 × three / one) after scaling. For example, with both multipliers at 1,
	 * three = 8 and one = 4 give sqrt(16 / 4) = 2, which SiValue formats with a prefix before the
	 * A unit.
	 */
	private void calculateCurrent() {

		try {

			thirdFactor = new SpinnerMultiplier(thirdUnitSpinner).getMultiplier();

			scaledThree = Double.parseDouble(valueEditThree.getText()
					.toString()) * thirdFactor;

			firstFactor = new SpinnerMultiplier(firstUnitSpinner).getMultiplier();

			productOne = Double.parseDouble(valueEditOne.getText().toString())
					* firstFactor;

			// A zero divisor gives Infinity and a negative ratio gives NaN rather than an
			// exception. Only an empty or malformed field reaches the catch below.
			result = Math.sqrt((scaledThree * 2) / productOne);

			scaledResult = new SiValue(result);

			resultLabel.setText("I =");
			resultValue.setText(scaledResult.getSignedValue());
			unitValue.setText(scaledResult.getPrefix() + "A");

			highlightResult();

		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * This computes 0.5 × one × two². For example, with both multipliers at 1, one = 2 and two = 3
	 * give 0.5 × 2 × 9 = 9, shown as joules after SiValue picks a prefix.
	 */
	private void calculateWork() {

		try {

			firstFactor = new SpinnerMultiplier(firstUnitSpinner).getMultiplier();

			secondFactor = new SpinnerMultiplier(secondUnitSpinner).getMultiplier();

			productOne = Double.parseDouble(valueEditOne.getText().toString())
					* firstFactor;

			scaledSecond = Double.parseDouble(valueEditTwo.getText().toString())
					* secondFactor;

			result = productOne * 0.5 * Math.pow(scaledSecond, 2);

			scaledResult = new SiValue(result);

			resultLabel.setText("W =");
			resultValue.setText(scaledResult.getSignedValue());
			unitValue.setText(scaledResult.getPrefix() + "J");

			highlightResult();

		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * This computes one / (four × prefixFactor). For example, one = 5 with multiplier 1 and four =
	 * 2 at prefix position 1 give 5 / 0.002 = 2500 before prefixing.
	 */
	private void calculateResistance() {

		this.updatePrefix();

		try {
			firstFactor = new SpinnerMultiplier(firstUnitSpinner).getMultiplier();

			productOne = Double.parseDouble(valueEditOne.getText().toString())
					* firstFactor;

			scaledFour = Double.parseDouble(valueEditFour.getText().toString())
					* prefixFactor;

			result = productOne / scaledFour;

			scaledResult = new SiValue(result);

			resultLabel.setText("R =");
			resultValue.setText(scaledResult.getSignedValue());
			unitValue.setText(scaledResult.getPrefix() + resistanceUnit);

			highlightResult();

		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * This computes one / five after scaling, for example 6 / 3 = 2 with multipliers of 1. It
	 * formats through SubUnitValue, unlike the other calculations, which use SiValue.
	 */
	private void calculateTime() {
		try {
			fourthFactor = new SpinnerMultiplier(fourthUnitSpinner).getMultiplier();

			firstFactor = new SpinnerMultiplier(firstUnitSpinner).getMultiplier();

			productOne = Double.parseDouble(valueEditOne.getText().toString())
					* firstFactor;

			scaledFive = Double.parseDouble(valueEditFive.getText().toString())
					* fourthFactor;

			result = productOne / scaledFive;

			SubUnitValue timeValue = new SubUnitValue(result);

			resultLabel.setText(timeLabel + " =");

			resultValue.setText(timeValue.getSignedValue());
			unitValue.setText(timeValue.getPrefix() + "s");

			highlightResult();
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Prefix positions 0 to 3 map to 1, 10⁻³, 10⁻⁶ and 10⁻⁹. Any other position leaves
	 * prefixFactor at its previous value.
	 */
	private void updatePrefix() {
		if (prefixSpinner.getSelectedItemPosition() == 0) {
			prefixFactor = 1.0;
		}
		if (prefixSpinner.getSelectedItemPosition() == 1) {
			prefixFactor = Math.pow(10, -3);
		}
		if (prefixSpinner.getSelectedItemPosition() == 2) {
			prefixFactor = Math.pow(10, -6);
		}
		if (prefixSpinner.getSelectedItemPosition() == 3) {
			prefixFactor = Math.pow(10, -9);
		}
	}

	/**
	 * Called when rms or peak changes: it hides every input row, spinner and action button and
	 * resets the formula text to the bare quantity label, until a unit-group mode is chosen again.
	 */
	private void hideResults() {

		this.hideButtons();

		this.hintView.setVisibility(View.GONE);
		this.formulaView.setText(quantityLabel);

		rowOneLabel.setVisibility(View.GONE);
		rowTwoLabel.setVisibility(View.GONE);
		rowThreeLabel.setVisibility(View.GONE);
		rowFourLabel.setVisibility(View.GONE);
		rowFiveLabel.setVisibility(View.GONE);

		valueEditOne.setVisibility(View.GONE);
		valueEditTwo.setVisibility(View.GONE);
		valueEditThree.setVisibility(View.GONE);
		valueEditFour.setVisibility(View.GONE);
		valueEditFive.setVisibility(View.GONE);

		firstUnitSpinner.setVisibility(View.GONE);
		secondUnitSpinner.setVisibility(View.GONE);
		thirdUnitSpinner.setVisibility(View.GONE);
		prefixSpinner.setVisibility(View.GONE);
		fourthUnitSpinner.setVisibility(View.GONE);

		// The listener is detached so that clearCheck does not call back into onCheckedChanged
		// while the mode change is still being handled, and then it is reattached.
		unitGroup.setOnCheckedChangeListener(null);
		unitGroup.clearCheck();
		unitGroup.setOnCheckedChangeListener(this);

	}

	/**
	 * Called by Clear and by each handled mode change, so a new mode never starts with values or a
	 * result left over from the previous one.
	 */
	private void clearInputs() {

		valueEditTwo.setText("");
		valueEditOne.setText("");
		valueEditThree.setText("");
		valueEditFour.setText("");
		valueEditFive.setText("");

		// Index 8 is the reset position in the unit arrays loaded in initViews. Prefix position 0
		// maps to a factor of 1.0 in updatePrefix.
		firstUnitSpinner.setSelection(8);
		secondUnitSpinner.setSelection(8);
		thirdUnitSpinner.setSelection(8);
		prefixSpinner.setSelection(0);
		fourthUnitSpinner.setSelection(8);

		resultLabel.setText("");
		resultValue.setText("");
		unitValue.setText("");
		resultRow.setBackgroundResource(plainBackground);
	}

	/**
	 * This is only reached after a calculation succeeds, and clearInputs removes it again.
	 */
	private void highlightResult() {
		resultRow.setBackgroundResource(highlightBackground);
	}

	/**
	 * Both input surfaces are hidden, so nothing can be calculated until a unit-group mode calls
	 * updateKeypadVisibility.
	 */
	private void hideButtons() {
		optionTable.setVisibility(View.GONE);
		calcButton.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);

	}

	/**
	 * This needs rootView to be inflated already, which onCreateView ensures by assigning it
	 * first.
	 */
	private void initViews() {

		context = getActivity();
		// When the preference is absent, the device keyboard is used.
		useDeviceKeyboard = getActivity()
				.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
				.getBoolean("useDeviceKeyboard", true);

		modeTitle = rootView.findViewById(R.id.mode);
		formulaView = rootView.findViewById(R.id.formula);
		rowOneLabel = rootView.findViewById(R.id.row1Label);
		rowTwoLabel = rootView.findViewById(R.id.row2Label);
		rowThreeLabel = rootView.findViewById(R.id.row3Label);
		rowFourLabel = rootView.findViewById(R.id.row4Label);
		rowFiveLabel = rootView.findViewById(R.id.row5Label);
		resultLabel = rootView.findViewById(R.id.resultLabel);
		resultValue = rootView.findViewById(R.id.resultValue);
		unitValue = rootView.findViewById(R.id.unitValue);
		hintView = rootView.findViewById(R.id.hint);

		valueEditOne = rootView.findViewById(R.id.editTextOne);
		valueEditTwo = rootView.findViewById(R.id.editTextTwo);
		valueEditThree = rootView.findViewById(R.id.editTextThree);
		valueEditFour = rootView.findViewById(R.id.editTextFour);
		valueEditFive = rootView.findViewById(R.id.editTextFive);

		// Touch interception is only needed to keep the soft keyboard away when the on-screen
		// keypad replaces it.
		if (!useDeviceKeyboard) {
			valueEditOne.setOnTouchListener(this);
			valueEditTwo.setOnTouchListener(this);
			valueEditThree.setOnTouchListener(this);
			valueEditFour.setOnTouchListener(this);
			valueEditFive.setOnTouchListener(this);
		}

		firstUnitSpinner = (Spinner) rootView
				.findViewById(R.id.unit_spinner_one);
		secondUnitSpinner = (Spinner) rootView
				.findViewById(R.id.unit_spinner_two);
		thirdUnitSpinner = (Spinner) rootView
				.findViewById(R.id.unit_spinner_capacitance);
		prefixSpinner = rootView.findViewById(R.id.prefix_spinner);
		fourthUnitSpinner = rootView.findViewById(R.id.unit_spinner);

		// Each spinner gets its entries from a string-array resource. clearInputs selects
		// positions in these lists, and SpinnerMultiplier reads the selections.
		ArrayAdapter<String> prefixAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item, getResources().getStringArray(
						R.array.prefixes));
		prefixAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		prefixSpinner.setAdapter(prefixAdapter);

		ArrayAdapter<String> thirdAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item, getResources().getStringArray(
						R.array.extended_capacitance_units));
		thirdAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		thirdUnitSpinner.setAdapter(thirdAdapter);

		ArrayAdapter<String> firstAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item, getResources().getStringArray(
						R.array.extended_charge_units));
		firstAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		firstUnitSpinner.setAdapter(firstAdapter);

		ArrayAdapter<String> secondAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item, getResources().getStringArray(
						R.array.current_units));
		secondAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		secondUnitSpinner.setAdapter(secondAdapter);

		ArrayAdapter<String> fourthAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item, getResources().getStringArray(
						R.array.force_distance_units));

		fourthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		fourthUnitSpinner.setAdapter(fourthAdapter);

		// Both groups share onCheckedChanged, which tells them apart by the checked id.
		RadioGroup modeGroup = (RadioGroup) rootView
				.findViewById(R.id.mode_group);

		unitGroup = rootView.findViewById(R.id.unit_group);
		modeGroup.setOnCheckedChangeListener(this);
		unitGroup.setOnCheckedChangeListener(this);

		modeOneButton = rootView.findViewById(R.id.rms);
		modeTwoButton = rootView.findViewById(R.id.peak);
		ohmsButton = rootView.findViewById(R.id.ohms_mode);
		ampsButton = rootView.findViewById(R.id.amps_mode);
		modeFourButton = rootView.findViewById(R.id.res);
		modeFiveButton = rootView.findViewById(R.id.ind);
		modeThreeButton = rootView.findViewById(R.id.freq);
		resultRow = rootView.findViewById(R.id.result_row);

		// The result row is highlighted with this drawable after a successful calculation and
		// reset to 0 (no background) by clearInputs.
		highlightBackground = R.drawable.result;
		plainBackground = 0;

		calcButton = rootView.findViewById(R.id.calculate);
		clearButton = rootView.findViewById(R.id.clear);
		keypadCalcButton = rootView.findViewById(R.id.keypad_calculate);
		keypadClearButton = rootView.findViewById(R.id.keypad_clear);
		button0 = rootView.findViewById(R.id.zero);
		button1 = rootView.findViewById(R.id.one);
		button2 = rootView.findViewById(R.id.two);
		button3 = rootView.findViewById(R.id.three);
		button4 = rootView.findViewById(R.id.four);
		button5 = rootView.findViewById(R.id.five);
		button6 = rootView.findViewById(R.id.six);
		button7 = rootView.findViewById(R.id.seven);
		button8 = rootView.findViewById(R.id.eight);
		button9 = rootView.findViewById(R.id.nine);
		buttonDot = rootView.findViewById(R.id.dot);
		buttonMinus = rootView.findViewById(R.id.minus);
		buttonBackspace = rootView.findViewById(R.id.backspace);

		// All buttons share onClick. The calculate and clear ids act only in device-keyboard mode,
		// and the keypad ids act only in keypad mode.
		calcButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		keypadCalcButton.setOnClickListener(this);
		keypadClearButton.setOnClickListener(this);
		button0.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		buttonDot.setOnClickListener(this);
		buttonMinus.setOnClickListener(this);
		buttonBackspace.setOnClickListener(this);

		this.timeLabel = getString(R.string.s_time);
		this.resistanceUnit = getString(R.string.ohms);
		this.currentLabel = getString(R.string.mode_series);
		this.quantityLabel = getString(R.string.quantity);
		this.voltageLabel = getString(R.string.v);
		this.resistanceLabel = getString(R.string.formula_energy);
		this.inductanceLabel = getString(R.string.L);
		this.frequencyLabel = getString(R.string.f2);
		this.reactanceLabel = getString(R.string.x);
		this.errorMessage = getString(R.string.error_msg);

		// The keypad table starts hidden and is only shown once a unit mode calls
		// updateKeypadVisibility.
		this.optionTable = rootView.findViewById(R.id.optionTable);
		this.optionTable.setVisibility(View.GONE);

	}

	/**
	 * Exactly one input surface is shown: the plain calculate and clear buttons for the device
	 * keyboard, or the keypad table otherwise.
	 */
	private void updateKeypadVisibility() {

		if (useDeviceKeyboard) {
			optionTable.setVisibility(View.GONE);
			calcButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}
		if (!useDeviceKeyboard) {
			optionTable.setVisibility(View.VISIBLE);
			calcButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}

	/**
	 * This computes four × prefixFactor × five × multiplier. For example, four = 2 at prefix
	 * position 1 and five = 3 with multiplier 1 give 0.002 × 3 = 0.006 before SiValue prefixing.
	 */
	private void calculateInductance() {

		updatePrefix();

		try {

			fourthFactor = new SpinnerMultiplier(fourthUnitSpinner).getMultiplier();

			scaledFour = Double.parseDouble(valueEditFour.getText().toString())
					* prefixFactor;

			scaledFive = Double.parseDouble(valueEditFive.getText().toString())
					* fourthFactor;

			result = scaledFour * scaledFive;

			scaledResult = new SiValue(result);

			resultLabel.setText("L =");
			resultValue.setText(scaledResult.getSignedValue());
			unitValue.setText(scaledResult.getPrefix() + "H");

			highlightResult();

		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * This computes 2 × three / two². For example, with multipliers of 1, three = 9 and two = 3
	 * give 18 / 9 = 2. A zero in field two gives Infinity rather than an exception.
	 */
	private void calculateInductanceFromReactance() {

		try {
			thirdFactor = new SpinnerMultiplier(thirdUnitSpinner).getMultiplier();

			secondFactor = new SpinnerMultiplier(secondUnitSpinner).getMultiplier();

			scaledSecond = Double.parseDouble(valueEditTwo.getText().toString())
					* secondFactor;

			scaledThree = Double.parseDouble(valueEditThree.getText()
					.toString()) * thirdFactor;

			result = (scaledThree * 2) / Math.pow(scaledSecond, 2);

			scaledResult = new SiValue(result);

			resultLabel.setText("L =");
			resultValue.setText(scaledResult.getSignedValue());
			unitValue.setText(scaledResult.getPrefix() + "H");

			highlightResult();

		} catch (NumberFormatException e) {
			Toast.makeText(getActivity().getApplicationContext(), errorMessage,
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * This is assigned in onCreateView before initViews runs, and every view lookup in initViews
	 * goes through it.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated without attaching it, because the fragment returns the view for
		// its container to attach.
		this.rootView = inflater.inflate(R.layout.electrical_calc_part,
				container, false);

		initViews();
		return this.rootView;
	}

}
