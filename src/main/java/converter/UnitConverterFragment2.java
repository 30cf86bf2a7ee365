/*
 * Converts a length between seven units (centimetres, inches, feet, metres, yards, kilometres,
 * miles) and shows the result in a highlighted row. The user checks a source unit in radioGroup1,
 * which hides the matching target and resets the target choice. Checking a target in radioGroup2
 * then writes the header and reveals the input area. The value is entered either with the device
 * keyboard and Convert/Clear buttons or with an on-screen keypad, as set by a stored preference
 * read once when the view is built. A convert or equals press runs one of 42 conversion methods,
 * chosen by the checked pair, which all write into the same result labels.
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
 * One instance serves as the click, radio-change and touch listener, so each callback below tells
 * its sources apart by view id or by comparing the group with the stored fields.
 */
public class UnitConverterFragment2 extends Fragment
		implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener{

	/**
	 * Holds the value being converted. Each conversion re-reads it, and in keypad mode the keypad
	 * keys write into it.
	 */
	private EditText inputField;
	private Button btnConvert, btnClear;
	private RadioGroup radioGroup1, radioGroup2;
	/**
	 * In onClick's dispatch tables, names ending in 1 act as source units and names ending in 2 as
	 * target units. onCheckedChanged hides the target button that matches the chosen source.
	 */
	private RadioButton cm1, cm2, in1, in2, ft1, ft2, m1, m2, yd1, yd2, km1, km2,
    mi1, mi2;
  private TextView headerLabel, selectUnitsLabel, equationLabel, sourceUnitLabel, resultLabel,
      unitLabel, enterValueLabel;
  /**
   * textFrom and textTo hold the labels of the checked source and target buttons. onCheckedChanged
   * sets them, and every conversion reads them to fill the result row. inputText is overwritten by
   * each keypad click and by each conversion. output and fromLabel only carry one conversion's
   * text to the labels.
   */
  private String textFrom, textTo, output, mErrorString, inputText, fromLabel;
		
	private TableLayout keypadTable;
	private TableRow resultRow;
	/**
	 * Each conversion overwrites value with the parsed input and result with value times its
	 * factor.
	 */
	private double value;
	private double result;
	private DecimalFormat df;
	private Context context;
	private String fHeader;
	/**
	 * highlightBackground is a drawable id applied to resultRow after a successful conversion.
	 * noBackground is 0, which setBackgroundResource treats as removing the background; it is used
	 * whenever the row is cleared.
	 */
	private int highlightBackground, noBackground;
	/**
	 * Read only in init, so a change to the stored setting takes effect the next time the view is
	 * created. It decides which block of onClick runs, whether inputField gets the touch listener,
	 * and which controls updateWithNewVariables reveals.
	 */
	private boolean useDeviceKeyboard;
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The layout is stored in rootView before init runs, because init looks up every view
		// through it.
		rootView = inflater.inflate(R.layout.fragment_unit_converter2,container,false);
		init();

		return rootView;
	}
	
		private void init() {

		// This runs from onCreateView, while the fragment is attached, so getActivity supplies the
		// context for the private preferences file.
		SharedPreferences prefsFile = getActivity().getSharedPreferences("sharedPrefs",
				Context.MODE_PRIVATE);
		// A missing key defaults to true, so device keyboard mode with Convert and Clear is used
		// unless keypad mode was stored.
		useDeviceKeyboard = prefsFile.getBoolean("useDeviceKeyboard", true);
		
		headerLabel = rootView.findViewById(R.id.tvHeader);
		selectUnitsLabel = rootView.findViewById(R.id.selectAnotherUnit);
		enterValueLabel = rootView.findViewById(R.id.tvEnterValue);
		equationLabel = rootView.findViewById(R.id.tview1);
		sourceUnitLabel = rootView.findViewById(R.id.tview4);
		resultLabel = rootView.findViewById(R.id.tview3);
		unitLabel = rootView.findViewById(R.id.tview2);
		resultRow = rootView.findViewById(R.id.TableRow01);
		highlightBackground = R.drawable.holoBlue;
		noBackground = 0;
		radioGroup1 = rootView.findViewById(R.id.radioGroup1);
		radioGroup2 = rootView.findViewById(R.id.radioGroup2);
		// Both groups report to onCheckedChanged, which compares its group argument with these two
		// fields to decide which branch runs.
		radioGroup1.setOnCheckedChangeListener(this);
		radioGroup2.setOnCheckedChangeListener(this);
		cm1 = rootView.findViewById(R.id.cm1);
		cm2 = rootView.findViewById(R.id.cm2);
		in1 = rootView.findViewById(R.id.in1);
		in2  = rootView.findViewById(R.id.in2);
		ft1 = rootView.findViewById(R.id.ft1);
		ft2  = rootView.findViewById(R.id.ft2);
		m1 = rootView.findViewById(R.id.m1);
		m2  = rootView.findViewById(R.id.m2);
    yd1 = rootView.findViewById(R.id.yd1);
    yd2 = rootView.findViewById(R.id.yd2);
    km1 = rootView.findViewById(R.id.km1);
    km2 = rootView.findViewById(R.id.km2);
    mi1 = rootView.findViewById(R.id.mi1);
    mi2 = rootView.findViewById(R.id.mi2);
		inputField = rootView.findViewById(R.id.value1);
		// In keypad mode, touches on the field go to onTouch so the soft keyboard stays closed. In
		// device keyboard mode the field keeps its normal touch handling.
		if (!useDeviceKeyboard) {
			inputField.setOnTouchListener(this);
        }
		btnConvert = rootView.findViewById(R.id.btnConvert);
		btnClear = rootView.findViewById(R.id.btnClear);

		Button equalsButton = rootView.findViewById(R.id.btnEquals);
    Button keypadClearButton = rootView.findViewById(R.id.btnS);
    Button button0 = rootView.findViewById(R.id.button0);
    Button button1 = rootView.findViewById(R.id.button1);
    Button button2 = rootView.findViewById(R.id.button2);
    Button button3 = rootView.findViewById(R.id.button3);
    Button button4 = rootView.findViewById(R.id.button4);
    Button button5 = rootView.findViewById(R.id.button5);
    Button button6 = rootView.findViewById(R.id.button6);
    Button button7 = rootView.findViewById(R.id.button7);
    Button button8 = rootView.findViewById(R.id.button8);
    Button button9 = rootView.findViewById(R.id.button9);
    Button decimalButton = rootView.findViewById(R.id.buttonDot);
		Button backspaceButton = rootView.findViewById(R.id.btnD);
		Button plusMinusButton = rootView.findViewById(R.id.btnNeg);
		// Every button is wired to onClick in both modes. The mode check inside onClick, not this
		// wiring, decides which presses have an effect.
		btnConvert.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		equalsButton.setOnClickListener(this);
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
		decimalButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);
    plusMinusButton.setOnClickListener(this);
		// The conversions' error toasts use mErrorString and context. Both are fixed here, before
		// any button can be pressed.
		mErrorString = getString(R.string.error);
		context = getActivity();
		// Keeps at most seven fraction digits, drops trailing zeros and uses no grouping
		// separator. The two # signs before the point do not cap the integer part. For example,
		// 39.37007874015748 becomes 39.3700787 and 804672.0 becomes 804672.
		df = new DecimalFormat("##.#######");
		// onCheckedChanged puts this prefix in front of the unit labels, giving header text such
		// as prefix + ": cm - in".
		fHeader = getString(R.string.converting_from);
    keypadTable = rootView.findViewById(R.id.TableLayout1);
    // keypadTable stays hidden until a target unit is chosen. updateWithNewVariables decides
    // whether to show it.
    keypadTable.setVisibility(View.GONE);
	}
		
	/**
	 * The two branches are exclusive. Keypad mode shows keypadTable and hides btnConvert and btnClear, and
	 * device keyboard mode does the reverse.
	 */
	private void updateWithNewVariables() {
		// This runs only through showInputs, that is, after a target unit is picked.
		// resetSelection hides all three controls again whenever the source changes.
		if (useDeviceKeyboard) { 
			keypadTable.setVisibility(View.GONE);
			btnConvert.setVisibility(View.VISIBLE);
			btnClear.setVisibility(View.VISIBLE);
		}
		if (!useDeviceKeyboard) {
			keypadTable.setVisibility(View.VISIBLE);
			btnConvert.setVisibility(View.GONE);
			btnClear.setVisibility(View.GONE);
		}  
	}
	
	/**
	 * Inside this method the parameter v is the clicked view.
	 */
	@Override
	public void onClick(View v) {

		// useDeviceKeyboard picks exactly one of the two blocks below. Device keyboard mode handles only
		// btnConvert and btnClear. Keypad mode handles the digit, dot, delete, equals, S and sign
		// keys.
		if (useDeviceKeyboard) { 
			
			// Only btnConvert and btnClear have cases here. The keypad keys are hidden in this
			// mode, and their ids fall through without effect.
			switch (v.getId()) {

			case R.id.btnConvert:
				// Each test covers one source/target pair. When one source and one target are
				// checked, exactly one call runs; for example, cm1 with in2 calls only centToIn.
				// No call runs before a target is chosen, and no same-unit pair is listed.
				if (cm1.isChecked() && in2.isChecked()) {
					centToIn();
				}
				if (cm1.isChecked() && ft2.isChecked()) {
					centToFt();
				}
				if (cm1.isChecked() && m2.isChecked()) {
					centToM();
				}
				if (cm1.isChecked() && yd2.isChecked()) {
					centToYd();
				}
				if (cm1.isChecked() && km2.isChecked()) {
					centToKm();
				}
				if (cm1.isChecked() && mi2.isChecked()) {
					centToMi();
				}
				if (in1.isChecked() && cm2.isChecked()) {
					inToCent();
				}
				if (in1.isChecked() && ft2.isChecked()) {
					inToFt();
				}
				if (in1.isChecked() && m2.isChecked()) {
					inToM();
				}
				if (in1.isChecked() && yd2.isChecked()) {
					inToYd();
				}
				if (in1.isChecked() && km2.isChecked()) {
					inToKm();
				}
				if (in1.isChecked() && mi2.isChecked()) {
					inToMi();
				}
				if (ft1.isChecked() && cm2.isChecked()) {
					ftToCent();
				}
				if (ft1.isChecked() && in2.isChecked()) {
					ftToIn();
				}
				if (ft1.isChecked() && m2.isChecked()) {
					ftToM();
				}
				if (ft1.isChecked() && yd2.isChecked()) {
					ftToYd();
				}
				if (ft1.isChecked() && km2.isChecked()) {
					ftToKm();
				}
				if (ft1.isChecked() && mi2.isChecked()) {
					ftToMi();
				}
				if (m1.isChecked() && cm2.isChecked()) {
					mToCent();
				}
				if (m1.isChecked() && in2.isChecked()) {
					mToIn();
				}
				if (m1.isChecked() && ft2.isChecked()) {
					mToFt();
				}
				if (m1.isChecked() && yd2.isChecked()) {
					mToYd();
				}
				if (m1.isChecked() && km2.isChecked()) {
					mToKm();
				}
				if (m1.isChecked() && mi2.isChecked()) {
					mToMi();
				}
        if (yd1.isChecked() && cm2.isChecked()) {
          ydToCent();
        }
        if (yd1.isChecked() && in2.isChecked()) {
          ydToIn();
        }
        if (yd1.isChecked() && ft2.isChecked()) {
          ydToFt();
        }
        if (yd1.isChecked() && m2.isChecked()) {
          ydToM();
        }
        if (yd1.isChecked() && mi2.isChecked()) {
          ydToMi();
        }
        if (yd1.isChecked() && km2.isChecked()) {
          ydToKm();
        }
        if (km1.isChecked() && cm2.isChecked()) {
          kmToCent();
        }
        if (km1.isChecked() && in2.isChecked()) {
          kmToIn();
        }
        if (km1.isChecked() && ft2.isChecked()) {
          kmToFt();
        }
        if (km1.isChecked() && m2.isChecked()) {
          kmToM();
        }
        if (km1.isChecked() && yd2.isChecked()) {
          kmToYd();
        }
        if (km1.isChecked() && mi2.isChecked()) {
          kmToMi();
        }
        if (mi1.isChecked() && cm2.isChecked()) {
          miToCent();
        }
        if (mi1.isChecked() && in2.isChecked()) {
          miToIn();
        }
        if (mi1.isChecked() && ft2.isChecked()) {
          miToFt();
        }
        if (mi1.isChecked() && m2.isChecked()) {
          miToM();
        }
        if (mi1.isChecked() && yd2.isChecked()) {
          miToYd();
        }
        if (mi1.isChecked() && km2.isChecked()) {
          miToKm();
        }
				// No result is shown if the pair matched none of the tests; the row keeps whatever
				// showInputs or clearText left in it.
				break;

			// Empties the field and the result row but keeps both unit choices and the header.
			case R.id.btnClear:

				clearText();
				break;
			}
		}
		// All keypad handling sits inside one try, so an exception from any key ends in the
		// error_reported toast instead of leaving the click unhandled.
		if (!useDeviceKeyboard) {
			try {
         // Records the cursor position before this key takes effect. btnD deletes relative to it.
         // A value of -1 means the field has no cursor.
         int start = inputField.getSelectionStart();
         // Digits and the dot are recognised by their label text. All other keys are recognised by
         // id in the switch below.
         String keyPressed = ((Button) v).getText().toString();
         // inputText holds the text from before this click, and btnNeg uses that snapshot.
         inputText = inputField.getText().toString();
         // text is the field's live Editable, so the delete below changes the field directly, with
         // no setText.
         Editable text = inputField.getText();
				 // String.contains is a substring test, so labels such as "7" or "." pass. Any
				 // other label skips the append, and that key is handled only by the switch.
				 if("0123456789.".contains(keyPressed)) {
           // Allows only one decimal point. If the text already contains '.', a toast shows "'.'"
           // and nothing is appended, so "3.1" stays "3.1" and parseDouble never sees two points.
           if (keyPressed.equals(".") && text.toString().contains(".")) {
     		          	Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();                  }
           else if ("0123456789.".contains(keyPressed)) {   
		        // append always adds at the end of the text, whatever the cursor. onTouch and the
		        // sign key both move the cursor to the end, which keeps typing and backspace
		        // working at the same place.
		        inputField.append(keyPressed);
                    }      
              }
				 // Digit and dot buttons have no case here, so after the append above they fall
				 // through.
				 switch(v.getId()) {
                case R.id.btnD:
                  // Removes the character just before the cursor: "123" with the cursor at 3
                  // becomes "12". A start of 0 or -1 deletes nothing.
                  if (text != null) {
     		              if (start > 0) 
                      text.delete(start - 1, start);
                    }
                  break;
				// The same dispatch as btnConvert, used in keypad mode. At most one conversion
				// runs, and none runs until a target unit is checked.
				case R.id.btnEquals:
        if (cm1.isChecked() && in2.isChecked()) {
          centToIn();
        }
        if (cm1.isChecked() && ft2.isChecked()) {
          centToFt();
        }
        if (cm1.isChecked() && m2.isChecked()) {
          centToM();
        }
        if (cm1.isChecked() && yd2.isChecked()) {
            centToYd();
        }
        if (cm1.isChecked() && km2.isChecked()) {
            centToKm();
        }
        if (cm1.isChecked() && mi2.isChecked()) {
            centToMi();
        }
				    if (in1.isChecked() && cm2.isChecked()) {
 		          inToCent();
 		        }
            if (in1.isChecked() && ft2.isChecked()) {
              inToFt();
            }
            if (in1.isChecked() && m2.isChecked()) {
              inToM();
            }
            if (in1.isChecked() && yd2.isChecked()) {
              inToYd();
            }
            if (in1.isChecked() && km2.isChecked()) {
              inToKm();
            }
            if (in1.isChecked() && mi2.isChecked()) {
              inToMi();
            }
				    if (ft1.isChecked() && cm2.isChecked()) {
					    ftToCent();
					  }
            if (ft1.isChecked() && in2.isChecked()) {
              ftToIn();
            }
            if (ft1.isChecked() && m2.isChecked()) {
              ftToM();
            }
            if (ft1.isChecked() && yd2.isChecked()) {
              ftToYd();
            }
            if (ft1.isChecked() && km2.isChecked()) {
              ftToKm();
            }
            if (ft1.isChecked() && mi2.isChecked()) {
              ftToMi();
            }
				  if (m1.isChecked() && cm2.isChecked()) {
          mToCent();
        }
            if (m1.isChecked() && in2.isChecked()) {
              mToIn();
            }
            if (m1.isChecked() && ft2.isChecked()) {
              mToFt();
            }
            if (m1.isChecked() && yd2.isChecked()) {
              mToYd();
            }
            if (m1.isChecked() && km2.isChecked()) {
              mToKm();
            }
            if (m1.isChecked() && mi2.isChecked()) {
              mToMi();
            }
            if (yd1.isChecked() && cm2.isChecked()) {
              ydToCent();
            }
            if (yd1.isChecked() && in2.isChecked()) {
              ydToIn();
            }
            if (yd1.isChecked() && ft2.isChecked()) {
              ydToFt();
            }
            if (yd1.isChecked() && m2.isChecked()) {
              ydToM();
            }
            if (yd1.isChecked() && mi2.isChecked()) {
              ydToMi();
            }
            if (yd1.isChecked() && km2.isChecked()) {
              ydToKm();
            }
            if (km1.isChecked() && cm2.isChecked()) {
              kmToCent();
            }
            if (km1.isChecked() && in2.isChecked()) {
              kmToIn();
            }
            if (km1.isChecked() && ft2.isChecked()) {
              kmToFt();
            }
            if (km1.isChecked() && m2.isChecked()) {
              kmToM();
            }
            if (km1.isChecked() && yd2.isChecked()) {
              kmToYd();
            }
            if (km1.isChecked() && mi2.isChecked()) {
              kmToMi();
            }
            if (mi1.isChecked() && cm2.isChecked()) {
              miToCent();
            }
            if (mi1.isChecked() && in2.isChecked()) {
              miToIn();
            }
            if (mi1.isChecked() && ft2.isChecked()) {
              miToFt();
            }
            if (mi1.isChecked() && m2.isChecked()) {
              miToM();
            }
            if (mi1.isChecked() && yd2.isChecked()) {
              miToYd();
            }
            if (mi1.isChecked() && km2.isChecked()) {
              miToKm();
            }
					  break;
				// Clears the field and the result row, exactly as btnClear does in device keyboard
				// mode.
				case R.id.btnS:
					clearText();
					break;
                // Toggles a leading minus on the snapshot taken at the start of the click. For
                // example, "12" becomes "-12" and "-12" becomes "12". Empty text and the exact
                // text "0" are left unchanged.
                case R.id.btnNeg: {
                  int length = inputText.length();
                  if (length > 0) {
    					try {
      					if (!inputText.equals("0")) {
      		    		// subSequence(1, length) drops only the first character, so a lone "-"
      		    		// turns into empty text.
      		    		if (inputText.charAt(0) == '-') {
    			        inputField.setText(inputText.subSequence(1, length));
                  }
      					else {
	        				// The sign is added in front of the whole snapshot, so "0.5" becomes
	        				// "-0.5", which parseDouble accepts.
	        				inputField.setText("-" + inputText);
                }
                    // setText leaves the cursor wherever the field puts it, so it is moved to the
                    // end; the next append and backspace then act on the last character.
                    inputField.setSelection(inputField.length());
      		    }
      		    }
      				catch (IndexOutOfBoundsException e) {
                    // This local catch shows a short "Error" toast, and the outer handler is not
                    // reached for this case.
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
              }
					  }
					  break;
                }
						}
					}
				
            	catch(Exception e) {
            		// Exceptions not caught above end here with a long toast. Changes already made
            		// to the field during this click are kept.
            		Toast.makeText(context, getString(R.string.error_reported), Toast.LENGTH_LONG).show();
            	}
        	}	
			}
	//////////////////////TO CENTIMETRES//////////////////////////
	/**
	 * Convert from inches to centimetres
	 * 1 inch = 2.54cm
	 */
	private void inToCent() {
		// Every conversion below follows the same steps. It reads the current text, multiplies it
		// by one fixed factor and fills the result row: equationLabel gets the text as typed plus the
		// source label, resultLabel gets the formatted number, unitLabel gets the target label, and
		// resultRow is highlighted.
		// If Double.parseDouble rejects the text, for example an empty field, a lone "." or a lone
		// "-", only the error toast appears and the row keeps its previous contents.
		try {
        	
    		inputText = inputField.getText().toString();
        	// Double.parseDouble also accepts forms such as "1." or ".5" and a leading minus from
        	// the sign key, so "-2" inches gives -5.08.
        	value = Double.parseDouble(inputText);
			// For example, 10 inches gives 25.4.
			result = value * 2.54;
			output = df.format(result);
			// The label repeats the text exactly as typed, not the parsed value: "007" appears as
			// "007" followed by textFrom, while the result uses 7.
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            // The highlight stays until showInputs or clearText sets noBackground again.
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			// On a parse failure no label changes, although inputText already holds the rejected
			// text.
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
	///Convert from feet to centimetres///
	///1 foot= 30.48cm///
	private void ftToCent() {
		try {
        	
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 6 feet gives 182.88.
			result = value * 30.48;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert metres to centimetres///
	///1 meter = 100cm///
	private void mToCent() {
		try {
        	
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1.5 metres gives 150, with no fraction digits shown.
			result = value * 100;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from yards to centimetres///
	///1 yard = 91.44 cm///
	private void ydToCent() {
		try {
        	
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 2 yards gives 182.88, the same as 6 feet in ftToCent.
			result = value * 91.44;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}
///Convert from kilometres to centimetres///
///1 km = 100000cm///
	private void kmToCent() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 0.25 km gives 25000.
			result = value * 100000;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from miles to centimetres///
	///1 mile = 160934.4cm///
	private void miToCent() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 5 miles gives 804672; the format prints all integer digits.
			result = value * 160934.4;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
	//////////////////////TO INCHES//////////////////
	///Convert from centimetres to inches///
	/**
	 * 1 cm= 0.393 inches
	 */
	private void centToIn() {
		try {
        	
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 2.54 cm gives a product within rounding of 1, which the seven-digit
			// format shows as 1.
			result = value * 0.3937007874015748;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from feet to inches///
	///1 ft = 12 in///
	private void ftToIn() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 2.5 feet gives 30.
			result = value * 12;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from metres to inches///
	///1 m = 39.37007874 in///
	private void mToIn() {
		try {
       
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1 metre gives 39.37007874015748, shown as 39.3700787 after rounding to
			// seven digits.
			result = value * 39.37007874015748;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
			///Convert from yards to inches///
	///1 yd = 36 in///
	private void ydToIn() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 3 yards gives 108.
			result = value * 36;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from kilometres to inches///
	///1 km = 39370.07874 in///
	private void kmToIn() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1 km gives 39370.07874015748; the eighth fraction digit rounds the
			// seventh up, so 39370.0787402 is shown.
			result = value * 39370.07874015748;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from miles to inches///
	///1 mi = 63360 in///
	private void miToIn() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 0.5 mile gives 31680.
			result = value * 63360;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}
	/////////////////////TO FEET//////////////////////
	///Convert from centimetres to feet///
	///1 cm= 0.0328 ft///
	private void centToFt() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 30.48 cm gives a product within rounding of 1, shown as 1.
			result = value * 0.0328083989501312;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
        ///Convert from inches to feet///
	///1 in= 0.0833 ft///
	private void inToFt() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 18 inches gives about 1.4999999999999994, which the format rounds and
			// shows as 1.5.
			result = value * 0.0833333333333333;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from metres to feet///
	///1 meter = 3.28083.. ft///
	private void mToFt() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1 metre gives 3.280839895013123, shown as 3.2808399.
			result = value * 3.280839895013123;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from yards to feet///
	///1 yd= 3 ft///
	private void ydToFt() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 4 yards gives 12.
			result = value * 3;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from kilometres to feet///
	///1 km= 3280.8 ft///
	private void kmToFt() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 2 km gives 6561.679790026246; the seven kept digits end in zeros, which
			// are dropped, so 6561.67979 is shown.
			result = value * 3280.839895013123;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from miles to feet///
	///1 mi= 5280 ft///
	private void miToFt() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 0.25 mile gives 1320.
			result = value * 5280;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
	/////////////////////TO YARDS//////////////////////
	///Convert from centimetres to yards///
	///1 cm= 0.0109 yd///
	private void centToYd() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 91.44 cm gives a product within rounding of 1, shown as 1.
			result = value * 0.0109361329833771;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
			///Convert from inches to yards///
	///1 in= 0.027777 yd///
	private void inToYd() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 72 inches gives about 2.0000000000000016, shown as 2.
			result = value * 0.0277777777777778;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from metres to yards///
	///1 meter = 1.093613298337708 yd///
	private void mToYd() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 10 metres gives 10.93613298337708; rounding to seven digits and
			// dropping the trailing zero shows 10.936133.
			result = value * 1.093613298337708;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from feet to yards///
	///1 ft= 0.333 yd///
	private void ftToYd() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 7 feet gives 2.333333333333333, shown as 2.3333333.
			result = value * 0.3333333333333333;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from kilometres to yards///
	///1 km= 1093.613298337708 yd///
	private void kmToYd() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1 km gives 1093.613298337708, shown as 1093.6132983.
			result = value * 1093.613298337708;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from miles to yards///
	///1 mi= 1760 yd///
	private void miToYd() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 3 miles gives 5280.
			result = value * 1760;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}
	/////////////////////TO METERS//////////////////////
	///Convert from centimetres to metres///
	///1 cm= 0.01 m///
	private void centToM() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 250 cm gives 2.5.
			result = value * 0.01;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from inches to metres///
	///1 in= 0.0254 m///
	private void inToM() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 100 inches gives 2.54.
			result = value * 0.0254;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
			///Convert from yards to metres///
	///1 yd = 0.9144 m///
	private void ydToM() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 100 yards gives 91.44.
			result = value * 0.9144;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from feet to metres///
	///1 ft= 0.3048 m///
	private void ftToM() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 10 feet gives 3.048.
			result = value * 0.3048;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from kilometres to metres///
	///1 km= 1000 m///
	private void kmToM() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1.2 km gives 1200.
			result = value * 1000;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from miles to metres///
	///1 mi= 1609.344 m///
	private void miToM() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1 mile gives 1609.344.
			result = value * 1609.344;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}
	/////////////////////TO KILOMETRES//////////////////////
	///Convert from centimetres to kilometres///
	///1 cm= 0.00001 km///
	private void centToKm() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 123456 cm gives 1.23456. With seven fraction digits, 1 cm still shows
			// the full 0.00001.
			result = value * 0.00001;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from inches to kilometres///
	///1 in= 0.0000254 km///
	private void inToKm() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 100000 inches gives 2.54. For 1 inch, the 0.0000254 fits within the
			// seven fraction digits.
			result = value * 0.0000254;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
			///Convert from yards to kilometres///
	///1 yd = 0.0009144 km///
	private void ydToKm() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 10000 yards gives 9.144.
			result = value * 0.0009144;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from feet to kilometres///
	///1 ft= 0.0003048 km///
	private void ftToKm() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 10000 feet gives 3.048.
			result = value * 0.0003048;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from metres to kilometres///
	///1 m= 0.001 km///
	private void mToKm() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1500 metres gives 1.5.
			result = value * 0.001;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from miles to kilometres///
	///1 mi= 1.609344 km///
	private void miToKm() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 26.2 miles gives 42.1648128, which fits the seven fraction digits after
			// rounding.
			result = value * 1.609344;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}
			/////////////////////TO MILES//////////////////////
	///Convert from centimeters to miles///
	///1 cm= 6.2137e-6 mi///
	private void centToMi() {
		try {
            
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1000000 cm gives 6.21371192237334, shown as 6.2137119. For 1 cm, the
			// seven-digit limit leaves only 0.0000062.
			result = value * 6.21371192237334e-6;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from inches to miles///
	///1 in= 0.0000157828 mi///
	private void inToMi() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 63360 inches gives a product within rounding of 1, shown as 1.
			result = value * 1.578282828282828e-05;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
			///Convert from yards to miles///
	///1 yd= 0.000568181818181818 mi///
	private void ydToMi() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 1760 yards gives a product within rounding of 1, shown as 1.
			result = value * 0.0005681818181818182;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from feet to miles///
	///1 ft= 0.000189393939393939 mi///
	private void ftToMi() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 5280 feet gives a product within rounding of 1, shown as 1.
			result = value * 0.0001893939393939394;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from metres to miles///
	///1 m= 0.000621371192237334 mi///
	private void mToMi() {
		try {
           
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 5000 metres gives 3.10685596118667; rounding to seven digits and
			// dropping the trailing zero shows 3.106856.
			result = value * 0.000621371192237334;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}	
		///Convert from kilometres to miles///
	///1 km= 0.621371192237334 mi///
	private void kmToMi() {
		try {
          
    		inputText = inputField.getText().toString();
        	value = Double.parseDouble(inputText);
			// For example, 10 km gives 6.21371192237334, shown as 6.2137119.
			result = value * 0.621371192237334;
			output = df.format(result);
			fromLabel = inputText + " " + textFrom + " =";
			equationLabel.setText(fromLabel);
			resultLabel.setText(output);
            unitLabel.setText(textTo);
            resultRow.setBackgroundResource(highlightBackground);
        	} 
			
		catch (NumberFormatException e) {
			Toast.makeText(context, mErrorString, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Runs when a target unit is checked. It reveals the value entry, lets updateWithNewVariables
	 * pick the keypad or the buttons, and blanks the previous result so old numbers never appear
	 * beside the new pair's labels. inputField is not cleared, so a value typed earlier can be
	 * converted again under the new pair.
	 */
	private void showInputs() {
        sourceUnitLabel.setVisibility(View.VISIBLE);
        enterValueLabel.setVisibility(View.VISIBLE);
        inputField.setVisibility(View.VISIBLE);
        // The field gets focus so that typing, or the keypad's cursor position, starts in it at
        // once.
        inputField.requestFocus();
        updateWithNewVariables();
        equationLabel.setText("");
        resultLabel.setText("");
        unitLabel.setText("");
        resultRow.setBackgroundResource(noBackground);
	}
	
	/**
	 * Clears the field and all three result labels and removes the highlight. The unit choices and
	 * header are kept.
	 */
	private void clearText() {
		inputField.setText("");
        resultLabel.setText("");
        equationLabel.setText("");
        unitLabel.setText("");
        resultRow.setBackgroundResource(noBackground);
    }
	
	/**
	 * Runs whenever a new source unit is checked. It hides every input control, empties the field
	 * and the result, and unchecks the target.
	 */
	private void resetSelection() {
		selectUnitsLabel.setVisibility(View.VISIBLE);
    	enterValueLabel.setVisibility(View.GONE);
    	sourceUnitLabel.setVisibility(View.GONE);
    	inputField.setVisibility(View.GONE);
    	keypadTable.setVisibility(View.GONE);
    	btnConvert.setVisibility(View.GONE);
    	btnClear.setVisibility(View.GONE);
    	clearText();
    	// The listener is removed around clearCheck so that clearing radioGroup2 does not call
    	// onCheckedChanged again while this method is itself running inside that callback.
    	radioGroup2.setOnCheckedChangeListener(null);
    	radioGroup2.clearCheck();
    	// The listener is restored immediately, so the next target the user checks is handled
    	// normally.
    	radioGroup2.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
      // This is -1 when the group has nothing checked, and both branches below are then skipped.
      int selectedId = group.getCheckedRadioButtonId();
      if (selectedId != -1 && group.equals(radioGroup1)) {
        RadioButton radioButton1 = rootView.findViewById(selectedId);
        // The button's visible text becomes textFrom. Until a target is checked, the header reads
        // the prefix, the source and a trailing dash.
        textFrom = radioButton1.getText().toString();
        String fInputs = fHeader + ": " + textFrom + " -";
        headerLabel.setText(fInputs);
      }
      if (selectedId != -1 && group.equals(radioGroup2)) {
        RadioButton radioButton2 = rootView.findViewById(selectedId);
        textTo = radioButton2.getText().toString();
        // textFrom here is whatever the latest source pick stored. With buttons labelled cm and
        // in, the header would read the prefix followed by ": cm - in".
        String fHeader2 = fHeader + ": " + textFrom + " - " + textTo;
        headerLabel.setText(fHeader2);
        // sourceUnitLabel shows the source followed by " =" beside the input field.
        String fUnits = textFrom + " =";
        sourceUnitLabel.setText(fUnits);
        // This runs after textTo and the labels are set, because showInputs then blanks the result
        // row for the new pair.
        showInputs();
         }
		// Only source ids have cases, so a pick in radioGroup2 falls through. Each case makes the
		// same-unit target INVISIBLE, which keeps its place so the other buttons do not shift,
		// shows the other six, and then resets the selection.
		switch (checkedId) {
		case R.id.cm1:
			cm2.setVisibility(View.INVISIBLE);
			ft2.setVisibility(View.VISIBLE);
			in2.setVisibility(View.VISIBLE);
			m2.setVisibility(View.VISIBLE);
			yd2.setVisibility(View.VISIBLE);
            km2.setVisibility(View.VISIBLE);
            mi2.setVisibility(View.VISIBLE);
			// The header branch above has already run for the new source, so the header keeps the
			// source label while resetSelection clears the target and hides the inputs.
			resetSelection();
			break;
			
		case R.id.in1: 
			cm2.setVisibility(View.VISIBLE);
			ft2.setVisibility(View.VISIBLE);
			in2.setVisibility(View.INVISIBLE);
			m2.setVisibility(View.VISIBLE);
			yd2.setVisibility(View.VISIBLE);
            km2.setVisibility(View.VISIBLE);
            mi2.setVisibility(View.VISIBLE);
			resetSelection();
			break;
			
		case R.id.ft1:
			cm2.setVisibility(View.VISIBLE);
			ft2.setVisibility(View.INVISIBLE);
			in2.setVisibility(View.VISIBLE);
			m2.setVisibility(View.VISIBLE);
			yd2.setVisibility(View.VISIBLE);
            km2.setVisibility(View.VISIBLE);
            mi2.setVisibility(View.VISIBLE);
			resetSelection();
			break;
			
		case R.id.m1:
			cm2.setVisibility(View.VISIBLE);
			ft2.setVisibility(View.VISIBLE);
			in2.setVisibility(View.VISIBLE);
			m2.setVisibility(View.INVISIBLE);
			yd2.setVisibility(View.VISIBLE);
            km2.setVisibility(View.VISIBLE);
            mi2.setVisibility(View.VISIBLE);
			resetSelection();
			break;
        case R.id.yd1:
            cm2.setVisibility(View.VISIBLE);
            ft2.setVisibility(View.VISIBLE);
            in2.setVisibility(View.VISIBLE);
            m2.setVisibility(View.VISIBLE);
            yd2.setVisibility(View.INVISIBLE);
            km2.setVisibility(View.VISIBLE);
            mi2.setVisibility(View.VISIBLE);
            resetSelection();
            break;
        case R.id.km1:
            cm2.setVisibility(View.VISIBLE);
            ft2.setVisibility(View.VISIBLE);
            in2.setVisibility(View.VISIBLE);
            m2.setVisibility(View.VISIBLE);
            yd2.setVisibility(View.VISIBLE);
            km2.setVisibility(View.INVISIBLE);
            mi2.setVisibility(View.VISIBLE);
            resetSelection();
            break;
        case R.id.mi1:
            cm2.setVisibility(View.VISIBLE);
            ft2.setVisibility(View.VISIBLE);
            in2.setVisibility(View.VISIBLE);
            m2.setVisibility(View.VISIBLE);
            yd2.setVisibility(View.VISIBLE);
            km2.setVisibility(View.VISIBLE);
            mi2.setVisibility(View.INVISIBLE);
            resetSelection();
            break;
                 }  
    }
		
		// Lets a touch place the cursor without bringing up the soft keyboard.
		@Override
		public boolean onTouch(View view, MotionEvent event) {
            // The field's current input type is saved so it can be restored after the touch is
            // handled.
            int save = inputField.getInputType();  
            // With TYPE_NULL, the touch passed on by hand can move focus and the cursor without
            // opening the soft keyboard.
            inputField.setInputType(InputType.TYPE_NULL);
            inputField.onTouchEvent(event);  
            // Restoring the saved type right after the event keeps the field's normal input type
            // for later text changes.
            inputField.setInputType(save);
            inputField.requestFocus();
            // Moves the cursor to the end to match the keypad's append, so backspace removes the
            // last character.
            inputField.setSelection(inputField.getText().length());
			// Returning true consumes the event, so the field does not handle the same touch a
			// second time with its normal input type.
			return true;
        }
}
