/*
 * Implements a calculator screen that computes timing values (two phase durations, total period,
 * frequency, a percentage and a one-shot period) and component values (resistance or capacitance
 * from a charge) from resistor, capacitor, voltage and charge inputs. A circuit-type radio group
 * swaps the diagram image and decides which calculation-mode buttons are shown. A calculation-mode
 * button then shows only the inputs its formula reads. On calculate, each input's text is
 * multiplied by its unit spinner's multiplier, the formula runs, and the result label, value and
 * unit are written into a result row that gets highlighted. Input comes from either the device
 * keyboard or an in-layout keypad that edits the focused field, chosen from a shared preference
 * when the view is created.
 */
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

import java.text.DecimalFormat;

import app.format.SiValue;
import app.format.SubUnitValue;
import app.unit.SpinnerMultiplier;

/**
 * The fragment is its own click, radio-change and touch listener, so every registered button, both
 * radio groups and the five input fields all call into this one object, and each callback tells
 * them apart by view id.
 */
public class RcCalculatorFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener
{	
	/**
	 * focusedField is never looked up by id; the keypad handler sets it to whichever input had
	 * focus at the time of a press, and it keeps that value until a later press finds another
	 * focused field.
	 */
	private EditText resistor1Field, resistor2Field, capacitorField, chargeField, voltageField, focusedField;
	private TextView calculationTypeView,circuitTypeView, resultLabelView, resultUnitView, resultValueView, resistor1Label, resistor2Label, capacitorLabel,
		chargeLabel, voltageLabel, keypadHintView;
	/**
	 * A new SpinnerMultiplier is built for each spinner read, and only its getMultiplier result is
	 * kept, in the matching factor field.
	 */
	private SpinnerMultiplier spinnerScale;
	private Spinner resistor1UnitSpinner, resistor2UnitSpinner, capacitorUnitSpinner, voltageUnitSpinner;
	private TableRow resultRow;
	/**
	 * resultRowHighlight is the drawable applied after each successful calculation;
	 * resultRowDefault is 0, which setBackgroundResource treats as removing the background.
	 */
	private int resultRowHighlight, resultRowDefault;
	private RadioButton radioResistanceMode, radioResistanceTimeMode, radioResistanceCapacitorMode, radioOneShotMode, radioRcTimeMode, radioRcFrequencyMode,
		radioRcCapacitorMode, radioRcVoltageMode;
	private RadioGroup circuitTypeGroup, calculationGroup;
	private Button calculateButton, clearButton;
	private Spinner prefixSpinner;
	/**
	 * Every compute method rereads its inputs from the views and overwrites these fields on each
	 * calculate press, so earlier values only matter through prefixFactor, which
	 * updatePrefixFactor leaves untouched for unmapped spinner positions.
	 */
	private double resistor1Value, resistor2Value, capacitorValue, voltageValue, chargeValue, resultValue, resistor1Factor, resistor2Factor, capacitorFactor, voltageFactor, prefixFactor;
	/**
	 * Only the percentage result goes through this formatter; the other results are formatted by
	 * SiValue or SubUnitValue.
	 */
	private DecimalFormat twoPointLimit;
	private SiValue scaledValue;
	private SubUnitValue scaledTime;
	private View rootView;
	private ImageView resultImage;
	private String ohmSymbol, invalidInputMessage, percentageResultString, circuitTypeFull, ohmsMeter, resultLabelString, resultUnitString;
	private TableLayout keypadLayout;
	private Context context;
	/**
	 * Read once in initViews, so a change to the stored preference applies only when onCreateView
	 * runs again.
	 */
	private boolean useDeviceKeyboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	// The view is inflated without attaching to the container, which the fragment framework
    	// attaches itself; initViews must run after this because all its lookups go through
    	// rootView.
    	rootView = inflater.inflate(R.layout.rc_calculator_fragment, container, false);
		initViews();
        return rootView;
    }
    
	private void initViews()
	{
		context=getActivity();		
	    // The preference defaults to true, so the device keyboard is used unless the flag has been
	    // stored as false.
	    SharedPreferences prefs = this.getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
	    useDeviceKeyboard = prefs.getBoolean("useDeviceKeyboard", true);
		//------IDs----------------------------------------------------------		
		circuitTypeView=rootView.findViewById(R.id.circuitTypeView);
		calculationTypeView=rootView.findViewById(R.id.calculationTypeView);				
		resistor1Label=rootView.findViewById(R.id.resistor1Label);
		resistor2Label=rootView.findViewById(R.id.resistor2Label);
		capacitorLabel=rootView.findViewById(R.id.capacitorLabel);
		voltageLabel=rootView.findViewById(R.id.voltageLabel);
		chargeLabel=rootView.findViewById(R.id.chargeLabel);
		resultLabelView=rootView.findViewById(R.id.resultLabel);
		resultValueView=rootView.findViewById(R.id.resultValue);
		resultUnitView=rootView.findViewById(R.id.resultUnit);
		keypadHintView=rootView.findViewById(R.id.keypadHint);
		circuitTypeGroup=rootView.findViewById(R.id.circuitTypeRadio);
		circuitTypeGroup.setOnCheckedChangeListener(this);
		calculationGroup=rootView.findViewById(R.id.typeRadio);
		calculationGroup.setOnCheckedChangeListener(this);
		radioRcTimeMode=rootView.findViewById(R.id.radioRcTimeMode);
		radioRcFrequencyMode=rootView.findViewById(R.id.radioRcFrequencyMode);
		radioRcCapacitorMode=rootView.findViewById(R.id.radioRcCapacitorMode);
		radioRcVoltageMode=rootView.findViewById(R.id.radioRcVoltageMode);
		radioResistanceMode=rootView.findViewById(R.id.radioResistanceMode);
		radioResistanceTimeMode=rootView.findViewById(R.id.radioResistanceTimeMode);
		radioResistanceCapacitorMode=rootView.findViewById(R.id.radioResistanceCapacitorMode);
		radioOneShotMode=rootView.findViewById(R.id.OneShotButton);		
		resistor1Field=rootView.findViewById(R.id.resistor1Field);
		resistor2Field=rootView.findViewById(R.id.resistor2Field);
		capacitorField=rootView.findViewById(R.id.capacitorField);
		voltageField=rootView.findViewById(R.id.voltageField);
		chargeField=rootView.findViewById(R.id.chargeField);
		// The touch listeners are attached only for the in-layout keypad, where onTouch puts focus
		// and the cursor in the field without the normal keyboard handling.
		if (!useDeviceKeyboard)
		{
			resistor1Field.setOnTouchListener(this);
			resistor2Field.setOnTouchListener(this);
			capacitorField.setOnTouchListener(this);
			voltageField.setOnTouchListener(this);
			chargeField.setOnTouchListener(this);
		}
		resistor1UnitSpinner=rootView.findViewById(R.id.resistor1UnitSpinner);
		resistor2UnitSpinner=rootView.findViewById(R.id.resistor2UnitSpinner);
		capacitorUnitSpinner=rootView.findViewById(R.id.capacitorUnitSpinner);
		voltageUnitSpinner=rootView.findViewById(R.id.voltageUnitSpinner);
		prefixSpinner=rootView.findViewById(R.id.capacitorPrefixSpinner);
		//------SPINNERS--------------------------------
		ArrayAdapter<String> spinnerListAdapterResistor1=new ArrayAdapter(context, R.layout.spinner_item,getResources().getStringArray(R.array.resistance));
		spinnerListAdapterResistor1.setDropDownViewResource(R.layout.spinner_dropdown_item);
		resistor1UnitSpinner.setAdapter(spinnerListAdapterResistor1);
		ArrayAdapter<String> spinnerListAdapterResistor2=new ArrayAdapter(context, R.layout.spinner_item,getResources().getStringArray(R.array.resistance));
		spinnerListAdapterResistor2.setDropDownViewResource(R.layout.spinner_dropdown_item);
		resistor2UnitSpinner.setAdapter(spinnerListAdapterResistor2);
		ArrayAdapter<String> spinnerListAdapterVoltage=new ArrayAdapter(context, R.layout.spinner_item,getResources().getStringArray(R.array.resistance));
		spinnerListAdapterVoltage.setDropDownViewResource(R.layout.spinner_dropdown_item);
		voltageUnitSpinner.setAdapter(spinnerListAdapterVoltage);
		ArrayAdapter<String> spinnerListAdapterCapacitor=new ArrayAdapter(context, R.layout.spinner_item,getResources().getStringArray(R.array.capacitance));
		spinnerListAdapterCapacitor.setDropDownViewResource(R.layout.spinner_dropdown_item);
		capacitorUnitSpinner.setAdapter(spinnerListAdapterCapacitor);
		ArrayAdapter<String> spinnerListAdapterPrefix=new ArrayAdapter(context, R.layout.spinner_item,getResources().getStringArray(R.array.prefix));
		spinnerListAdapterPrefix.setDropDownViewResource(R.layout.spinner_dropdown_item);
		prefixSpinner.setAdapter(spinnerListAdapterPrefix);	
		// These starting positions are repeated in clearAllFields; change both places together or
		// a clear will leave the spinners at different units than a fresh screen.
		resistor1UnitSpinner.setSelection(8);
		resistor2UnitSpinner.setSelection(8);
		capacitorUnitSpinner.setSelection(10);
		voltageUnitSpinner.setSelection(8);
		prefixSpinner.setSelection(0);
		//-----------------------------------------------------------
		resultRow=rootView.findViewById(R.id.resultRow);
		// drawable resource used as the highlighted result row background
		resultRowHighlight=R.drawable.decibel_drawable_c3;
		// Zero is the value setBackgroundResource uses to remove a background, so un-highlighting
		// clears the row rather than applying another drawable.
		resultRowDefault=0;
		//---------BUTTONS-------------------------------
		calculateButton=rootView.findViewById(R.id.calculateButton);
		clearButton=rootView.findViewById(R.id.clearButton);
		Button calculateButtonKeypad=rootView.findViewById(R.id.calculateButtonKeypad);
		Button clearButtonKeypad=rootView.findViewById(R.id.clearButtonKeypad);
		Button plus_minus=rootView.findViewById(R.id.plus_minus);
		Button number0=rootView.findViewById(R.id.number0);
		Button number1=rootView.findViewById(R.id.number1);
		Button number2=rootView.findViewById(R.id.number2);
		Button number3=rootView.findViewById(R.id.number3);
		Button number4=rootView.findViewById(R.id.number4);
		Button number5=rootView.findViewById(R.id.number5);
		Button number6=rootView.findViewById(R.id.number6);
		Button number7=rootView.findViewById(R.id.number7);
		Button number8=rootView.findViewById(R.id.number8);
		Button number9=rootView.findViewById(R.id.number9);
		Button dot=rootView.findViewById(R.id.dot);
		Button backSpace=rootView.findViewById(R.id.backSpace);
		calculateButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		calculateButtonKeypad.setOnClickListener(this);
		clearButtonKeypad.setOnClickListener(this);
		plus_minus.setOnClickListener(this);
		number0.setOnClickListener(this);
		number1.setOnClickListener(this);
		number2.setOnClickListener(this);
		number3.setOnClickListener(this);
		number4.setOnClickListener(this);
		number5.setOnClickListener(this);
		number6.setOnClickListener(this);
		number7.setOnClickListener(this);
		number8.setOnClickListener(this);
		number9.setOnClickListener(this);
		dot.setOnClickListener(this);
		backSpace.setOnClickListener(this);
		//------IMAGE----------------------------------
		resultImage=rootView.findViewById(R.id.resultImage);			
		// The pattern keeps up to four fraction digits and forces no integer digit; for example
		// 66.666… becomes "66.6667".
		twoPointLimit=new DecimalFormat("##.####");
		ohmSymbol=getString(R.string.ohmStringShort);
		invalidInputMessage=getString(R.string.invalidInputMessage);
		percentageResultString=getString(R.string.percentage);
		ohmsMeter=getString(R.string.ohms_meter);
		circuitTypeFull=getString(R.string.typeStringFull);
		//---------------------------------------------
		keypadLayout=rootView.findViewById(R.id.keypadLayout);			
		// The keypad starts hidden; updateKeypadVisibility reveals it once a calculation mode is
		// chosen.
		keypadLayout.setVisibility(View.GONE);
	}	
	
    @Override
	public void onClick(View v)
	{
		// With the device keyboard only the standalone calculate and clear buttons matter; the
		// keypad is hidden in this mode, so any other id falls through to default.
		if (useDeviceKeyboard==true)
		{	
			switch (v.getId()) 
			{
 
				case R.id.calculateButton:
												// These are separate ifs rather than else-if, so
												// each checked mode button runs its computation, and
												// a later one would overwrite an earlier one's
												// display. Mode-to-method pairing: radioRcTimeMode
												// runs computeHighTime, radioRcFrequencyMode runs
												// computeLowTime, radioRcCapacitorMode runs
												// computeTotalTime, radioRcVoltageMode runs
												// computeFrequency.
												if(radioRcTimeMode.isChecked())
												{
													computeHighTime();
												}
												if(radioRcFrequencyMode.isChecked())
												{
													computeLowTime();		
												}												
												if(radioRcCapacitorMode.isChecked())
												{
													computeTotalTime();
												}
												if(radioRcVoltageMode.isChecked())
												{
													computeFrequency();
												}
												if(radioResistanceMode.isChecked())
												{
													computePercentage();
												}
												if(radioResistanceTimeMode.isChecked())
												{
													computeCapacitance();
												}
												if(radioResistanceCapacitorMode.isChecked())
												{
													computeResistance();
												}		
												if(radioOneShotMode.isChecked())
												{
													computeOneShotPeriod();
												}									
												break;
				case R.id.clearButton:
												clearAllFields();												
												break;
				default:  
												break;
			}
		}
		
		// The keypad branch wraps everything in one try, so any failure, including a null
		// focusedField before any field has had focus, ends in the invalidButtonMessage toast
		// instead of a crash.
		if (useDeviceKeyboard==false)
		{	
			try
			{
				// Every view that initViews registers with this click listener is a Button, so the
				// cast holds for all of them.
				Button pressedButton = (Button) v;
				String buttonText = pressedButton.getText().toString();	
				
				// The checks run in sequence and a later match overwrites an earlier one; if no
				// field has focus, focusedField keeps the value from the previous press.
				if(voltageField.hasFocus())
				{
					focusedField=voltageField;
				}
				if(resistor1Field.hasFocus())
				{
					focusedField=resistor1Field;	
				}
				if(resistor2Field.hasFocus())
				{
					focusedField=resistor2Field;	
				}
				if(capacitorField.hasFocus())
				{
					focusedField=capacitorField;	
				}
				if(chargeField.hasFocus())
				{
					focusedField=chargeField;
				}					
				
				// The Editable is the field's live text, so the backspace case below edits the
				// field directly through it.
				Editable contentOfField = focusedField.getText();

				// String.contains tests for a substring, so a single digit or dot label matches;
				// matched characters are appended at the end of the text whatever the cursor
				// position.
				if ("0123456789.".contains(buttonText))
				{
					if(buttonText.equals("."))
					{	
						// A field may hold at most one decimal point: pressing "." on "3.1" shows
						// a short toast and leaves "3.1" unchanged.
						if(contentOfField.toString().contains("."))
						{
							Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();							
						}
						else if ("0123456789.".contains(buttonText))
						{
							focusedField.append(buttonText);
						}
					}
					else if ("0123456789.".contains(buttonText))
					{
						focusedField.append(buttonText);
					}
				}		
				// Digit and dot presses were already handled above and reach the default branch
				// here; only the sign, backspace, calculate and clear keys act in this switch.
				switch (v.getId()) 
				{
					case R.id.plus_minus:
												// Toggles a leading minus: "5" becomes "-5" and "-5"
												// becomes "5"; empty text and exactly "0" are left
												// alone, and the cursor is moved to the end
												// afterwards so later appends follow on.
												String currentFieldValue = focusedField.getText().toString();
												int length = currentFieldValue.length();
												if (length > 0) 
												{
													try
													{
														if (!currentFieldValue.equals("0"))
														{
															if (currentFieldValue.charAt(0) == '-') 
															{
																focusedField.setText(currentFieldValue.subSequence(1, length));
															}
															else
															{
																String currentFieldValueNegated = "-" + currentFieldValue;
																focusedField.setText(currentFieldValueNegated);
															}
															focusedField.setSelection(focusedField.length());
														}
													}
													catch(IndexOutOfBoundsException ex)
													{
														Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
													}
												}
												break;
					case R.id.backSpace:		
												// Deletes the character just before the cursor: with
												// "123" and the cursor at 2 the field becomes "13";
												// at position 0 nothing is deleted.
												int index = focusedField.getSelectionStart();
												if ((contentOfField != null) && (index > 0))
												{
													 contentOfField.delete(index-1, index); 
												}
												break;
					case R.id.calculateButtonKeypad:
												// Same mode dispatch as the standalone calculate
												// button.
												if(radioRcTimeMode.isChecked())
												{
													computeHighTime();
												}
												if(radioRcFrequencyMode.isChecked())
												{
													computeLowTime();		
												}												
												if(radioRcCapacitorMode.isChecked())
												{
													computeTotalTime();
												}
												if(radioRcVoltageMode.isChecked())
												{
													computeFrequency();
												}
												if(radioResistanceMode.isChecked())
												{
													computePercentage();									
												}
												if(radioResistanceTimeMode.isChecked())
												{
													computeCapacitance();								
												}
												if(radioResistanceCapacitorMode.isChecked())
												{
													computeResistance();								
												}
												if(radioOneShotMode.isChecked())
												{
													computeOneShotPeriod();								
												}
												break;
					case R.id.clearButtonKeypad:
												clearAllFields();									
												break;
					default:  
												break;
				}
			}		
			catch(Exception ex)
			{
				Toast.makeText(context, getString(R.string.invalidButtonMessage), Toast.LENGTH_LONG).show();
			}
		}
	}
	    
	/**
	 * Reads R1, R2 and C and shows the percentage with a "%" unit. All three fields must parse,
	 * because C is read before the formula; an empty or non-numeric field raises
	 * NumberFormatException, which shows invalidInputMessage and leaves the displayed result as it
	 * was.
	 */
	private void computePercentage()
	{
		try	
		{
			spinnerScale=new SpinnerMultiplier(resistor1UnitSpinner);
			resistor1Factor=spinnerScale.getMultiplier();	
			spinnerScale=new SpinnerMultiplier(resistor2UnitSpinner);
			resistor2Factor=spinnerScale.getMultiplier();
			spinnerScale=new SpinnerMultiplier(capacitorUnitSpinner);
			capacitorFactor=spinnerScale.getMultiplier();

			resistor1Value=Double.parseDouble(resistor1Field.getText().toString())*resistor1Factor;
			resistor2Value=Double.parseDouble(resistor2Field.getText().toString())*resistor2Factor;
			capacitorValue=Double.parseDouble(capacitorField.getText().toString())*capacitorFactor;

			// With R1 = 1000 and R2 = 1000: 2000 / 3000 × 100 = 66.67, shown as "66.6667". For
			// positive inputs the result lies between 50 (R1 near 0) and 100 (R2 near 0); both
			// zero gives 0/0, which is NaN in double arithmetic and throws nothing.
			resultValue=((resistor1Value+resistor2Value)/(resistor1Value+2*resistor2Value))*100;

			String percentageResult=twoPointLimit.format(resultValue);		
			resultLabelString = percentageResultString +" =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(percentageResult);
			resultUnitView.setText("%");
			highlightResultRow();
		} 	
		catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Shows t2 from R2 and C only, though R1 must still parse because it is read first.
	 */
	private void computeLowTime()
	{
		try	
		{
			spinnerScale=new SpinnerMultiplier(resistor1UnitSpinner);
			resistor1Factor=spinnerScale.getMultiplier();	
			spinnerScale=new SpinnerMultiplier(resistor2UnitSpinner);
			resistor2Factor=spinnerScale.getMultiplier();
			spinnerScale=new SpinnerMultiplier(capacitorUnitSpinner);
			capacitorFactor=spinnerScale.getMultiplier();

			resistor1Value=Double.parseDouble(resistor1Field.getText().toString())*resistor1Factor;
			resistor2Value=Double.parseDouble(resistor2Field.getText().toString())*resistor2Factor;
			capacitorValue=Double.parseDouble(capacitorField.getText().toString())*capacitorFactor;

			// With R2 = 10000 and C = 0.000001 the result is 0.00693; SubUnitValue then supplies
			// the displayed number and a prefix that is placed before "s".
			resultValue=0.693*resistor2Value*capacitorValue;

			scaledTime=new SubUnitValue(resultValue);
			resultLabelString = "t2 =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(scaledTime.getSignedValue());
			resultUnitString=scaledTime.getPrefix()+"s";
			resultUnitView.setText(resultUnitString);
			highlightResultRow();
		} 	
		catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Shows t1, using both resistors: with R1 = 1000, R2 = 10000 and C = 0.000001, 0.693 × 11000 ×
	 * 0.000001 = 0.007623.
	 */
	private void computeHighTime()
	{
		try	
		{
			spinnerScale=new SpinnerMultiplier(resistor1UnitSpinner);
			resistor1Factor=spinnerScale.getMultiplier();	
			spinnerScale=new SpinnerMultiplier(resistor2UnitSpinner);
			resistor2Factor=spinnerScale.getMultiplier();
			spinnerScale=new SpinnerMultiplier(capacitorUnitSpinner);
			capacitorFactor=spinnerScale.getMultiplier();

			resistor1Value=Double.parseDouble(resistor1Field.getText().toString())*resistor1Factor;
			resistor2Value=Double.parseDouble(resistor2Field.getText().toString())*resistor2Factor;
			capacitorValue=Double.parseDouble(capacitorField.getText().toString())*capacitorFactor;

			resultValue=0.693*(resistor1Value+resistor2Value)*capacitorValue;

			scaledTime=new SubUnitValue(resultValue);
			resultLabelString = "t1 =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(scaledTime.getSignedValue());
			resultUnitString=scaledTime.getPrefix()+"s";
			resultUnitView.setText(resultUnitString);
			highlightResultRow();
		} 	
		catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
		}
	}	
	/**
	 * updatePrefixFactor runs first, outside the try, so the charge is scaled by the prefix
	 * spinner's current position. Only the capacitor and charge fields are read here.
	 */
	private void computeResistance()
	{
		updatePrefixFactor();
		try	
		{
			spinnerScale=new SpinnerMultiplier(capacitorUnitSpinner);
			capacitorFactor=spinnerScale.getMultiplier();
			capacitorValue=Double.parseDouble(capacitorField.getText().toString())*capacitorFactor;
			chargeValue=Double.parseDouble(chargeField.getText().toString())*prefixFactor;
			// With the charge field at 1.1 and prefix position 1 the charge becomes 0.0011; with C
			// = 0.000001 the result is 0.0011 / 0.0000011 = 1000, shown with the ohm symbol after
			// SiValue's prefix.
			resultValue=chargeValue/(capacitorValue*1.1);
			scaledValue=new SiValue(resultValue);
			resultLabelString = "R =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(scaledValue.getSignedValue());
			resultUnitString=(scaledValue.getPrefix()+ohmSymbol);
			resultUnitView.setText(resultUnitString);
			highlightResultRow();
		} 	
		catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();                              
		}
	}
	/**
	 * Reads both resistors and the capacitor; a zero denominator yields Infinity from double
	 * division rather than an exception, so only unparsable text reaches the catch.
	 */
	private void computeFrequency()
	{
		try	
		{
			spinnerScale=new SpinnerMultiplier(resistor1UnitSpinner);
			resistor1Factor=spinnerScale.getMultiplier();	
			spinnerScale=new SpinnerMultiplier(resistor2UnitSpinner);
			resistor2Factor=spinnerScale.getMultiplier();
			spinnerScale=new SpinnerMultiplier(capacitorUnitSpinner);
			capacitorFactor=spinnerScale.getMultiplier();			

			resistor1Value=Double.parseDouble(resistor1Field.getText().toString())*resistor1Factor;
			resistor2Value=Double.parseDouble(resistor2Field.getText().toString())*resistor2Factor;
			capacitorValue=Double.parseDouble(capacitorField.getText().toString())*capacitorFactor;

			// With R1 = 1000, R2 = 10000 and C = 0.000001, the denominator is 21000 × 0.000001 =
			// 0.021 and the result is 1.44 / 0.021 ≈ 68.57, shown with SiValue's prefix before
			// "Hz".
			resultValue=1.44/((resistor1Value+2*resistor2Value)*capacitorValue);

			scaledValue=new SiValue(resultValue);
			resultLabelString = "f =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(scaledValue.getSignedValue());
			resultUnitString=scaledValue.getPrefix()+"Hz";
			resultUnitView.setText(resultUnitString);
			highlightResultRow();
		}
		catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Reads only the capacitor and the voltage field, each scaled by its own spinner; the resistor
	 * fields are not read in this mode.
	 */
	private void computeOneShotPeriod()
	{
		try	
		{
			spinnerScale=new SpinnerMultiplier(voltageUnitSpinner);
			voltageFactor=spinnerScale.getMultiplier();
			spinnerScale=new SpinnerMultiplier(capacitorUnitSpinner);
			capacitorFactor=spinnerScale.getMultiplier();
			capacitorValue=Double.parseDouble(capacitorField.getText().toString())*capacitorFactor;
			voltageValue=Double.parseDouble(voltageField.getText().toString())*voltageFactor;
			//T=RCln(Vcc/Vcc-Vc)
			resultValue=voltageValue*1.1*capacitorValue;
			scaledTime=new SubUnitValue(resultValue);
			resultLabelString = "T =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(scaledTime.getSignedValue());
			resultUnitString=scaledTime.getPrefix()+"s";
			resultUnitView.setText(resultUnitString);
			highlightResultRow();
		} catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * The total equals the sum of the t1 and t2 formulas: with R1 = 1000, R2 = 10000 and C =
	 * 0.000001, 0.693 × 21000 × 0.000001 = 0.014553 = 0.007623 + 0.00693.
	 */
	private void computeTotalTime()
	{
		try	
		{
			spinnerScale=new SpinnerMultiplier(resistor1UnitSpinner);
			resistor1Factor=spinnerScale.getMultiplier();	
			spinnerScale=new SpinnerMultiplier(resistor2UnitSpinner);
			resistor2Factor=spinnerScale.getMultiplier();
			spinnerScale=new SpinnerMultiplier(capacitorUnitSpinner);
			capacitorFactor=spinnerScale.getMultiplier();	

			resistor1Value=Double.parseDouble(resistor1Field.getText().toString())*resistor1Factor;
			resistor2Value=Double.parseDouble(resistor2Field.getText().toString())*resistor2Factor;
			capacitorValue=Double.parseDouble(capacitorField.getText().toString())*capacitorFactor;

			resultValue=0.693*(resistor1Value+2*resistor2Value)*capacitorValue;

			scaledTime=new SubUnitValue(resultValue);
			resultLabelString = "T =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(scaledTime.getSignedValue());
			resultUnitString=scaledTime.getPrefix()+"s";
			resultUnitView.setText(resultUnitString);
			highlightResultRow();
		}
		catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
		}
	}			
	/**
	 * Like computeResistance, the prefix factor is refreshed before parsing; reads only the
	 * voltage and charge fields.
	 */
	private void computeCapacitance()
	{
		updatePrefixFactor();
		try	
		{
			spinnerScale=new SpinnerMultiplier(voltageUnitSpinner);
			voltageFactor=spinnerScale.getMultiplier();
			voltageValue=Double.parseDouble(voltageField.getText().toString())*voltageFactor;
			chargeValue=Double.parseDouble(chargeField.getText().toString())*prefixFactor;
			// With a charge of 0.0011 and a voltage value of 1000, 0.0011 / (1000 × 1.1) =
			// 0.000001, shown with SiValue's prefix before "F".
			resultValue=chargeValue/(voltageValue*1.1);
			scaledValue=new SiValue(resultValue);
			resultLabelString = "C =";
			resultLabelView.setText(resultLabelString);
			resultValueView.setText(scaledValue.getSignedValue());
			resultUnitString=scaledValue.getPrefix()+"F";
			resultUnitView.setText(resultUnitString);
			highlightResultRow();
		} 	
		catch (NumberFormatException nfe) 
		{
			Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Maps prefix positions 0 to 3 onto factors 1, 10^-3, 10^-6 and 10^-9. Any other position
	 * leaves prefixFactor at its previous value, which is 0.0 before the first mapped selection.
	 */
	private void updatePrefixFactor()
	{
		if(prefixSpinner.getSelectedItemPosition ()==0)
		{
			prefixFactor=1;
		}
		if(prefixSpinner.getSelectedItemPosition ()==1)
		{
			prefixFactor=Math.pow(10, -3);
		}
		if(prefixSpinner.getSelectedItemPosition ()==2)
		{
			prefixFactor=Math.pow(10, -6);
		}
		if(prefixSpinner.getSelectedItemPosition ()==3)
		{
			prefixFactor=Math.pow(10, -9);
		}
	}
	/**
	 * Empties every input and the result row, removes the highlight and restores the starting
	 * spinner positions from initViews; focus, the checked mode and which views are visible are
	 * left as they are.
	 */
	private void clearAllFields()
	{
		resistor1Field.setText("");
		resistor2Field.setText("");
		capacitorField.setText("");
		voltageField.setText("");
		chargeField.setText("");
		resultLabelView.setText("");
		resultValueView.setText("");
		resultUnitView.setText("");
		resultRow.setBackgroundResource(resultRowDefault);
		capacitorUnitSpinner.setSelection(10);
		prefixSpinner.setSelection(0);
		voltageUnitSpinner.setSelection(8);
		resistor1UnitSpinner.setSelection(8);
		resistor2UnitSpinner.setSelection(8);
	}
	private void highlightResultRow()
	{
        // Called only after a result has been written; the highlight is removed by clearAllFields,
        // hideInputFields and each mode switch.
        resultRow.setBackgroundResource(resultRowHighlight);
	}
	/**
	 * After this no calculate control is visible until a mode selection calls
	 * updateKeypadVisibility.
	 */
	private void hideKeypadButtons()
	{
		keypadLayout.setVisibility(View.GONE);
		calculateButton.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
	}
	
	/**
	 * Runs when the circuit type changes: every input, spinner, hint and result is hidden or
	 * emptied, and each mode case in onCheckedChanged later shows back only the inputs its formula
	 * reads.
	 */
	private void hideInputFields()
	{
		resistor1Label.setVisibility(View.GONE);
		resistor2Label.setVisibility(View.GONE);
		capacitorLabel.setVisibility(View.GONE);
		voltageLabel.setVisibility(View.GONE);
		chargeLabel.setVisibility(View.GONE);
		resistor1Field.setVisibility(View.GONE);
		resistor2Field.setVisibility(View.GONE);
		capacitorField.setVisibility(View.GONE);
		voltageField.setVisibility(View.GONE);
		chargeField.setVisibility(View.GONE);
		resistor1UnitSpinner.setVisibility(View.GONE);
		resistor2UnitSpinner.setVisibility(View.GONE);
		capacitorUnitSpinner.setVisibility(View.GONE);
		voltageUnitSpinner.setVisibility(View.GONE);
		prefixSpinner.setVisibility(View.GONE);
		resultRow.setBackgroundResource(resultRowDefault);
		hideKeypadButtons();
		resultLabelView.setText("");
		resultValueView.setText("");
		resultUnitView.setText("");
		keypadHintView.setVisibility(View.GONE);
	}
	
	/**
	 * Exactly one of the two entry setups is shown: the keypad with its own calculate and clear
	 * keys, or the two standalone buttons for the device keyboard.
	 */
	private void updateKeypadVisibility()
	{
		if(useDeviceKeyboard==true)
		{
			keypadLayout.setVisibility(View.GONE);
			calculateButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}
		if(useDeviceKeyboard==false)
		{
			keypadLayout.setVisibility(View.VISIBLE);
			calculateButton.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Both radio groups share this callback. The group's checked button text goes into the
	 * matching header line, then isChecked, which holds the newly checked button id, selects the
	 * view setup; one switch covers both groups because their button ids differ.
	 */
	@Override
	public void onCheckedChanged(RadioGroup item, int isChecked) 
	{    
		int checkedNow=item.getCheckedRadioButtonId();
		// getCheckedRadioButtonId returns -1 after clearCheck, and then the header is left
		// untouched.
		if (checkedNow != -1 && item.equals(circuitTypeGroup))
		{
			RadioButton circuitTypeGroupRBS = rootView.findViewById(checkedNow);					
			String circuitType=circuitTypeGroupRBS.getText().toString();
			circuitType=circuitTypeFull+": " + circuitType;
			circuitTypeView.setText(circuitType);
		}
		if (checkedNow != -1 && item.equals(calculationGroup))
		{			
			RadioButton requestedTypeRBS = rootView.findViewById(checkedNow);					
			String requestedType=requestedTypeRBS.getText().toString();
			requestedType=ohmsMeter+": " + requestedType;
			calculationTypeView.setText(requestedType);
		}
		switch (isChecked) 
		{	        
			// One-shot mode shows voltage and capacitor inputs and hides the charge input;
			// resistor inputs stay hidden from hideInputFields. The trailing clearAllFields also
			// resets every spinner to its starting unit.
			case R.id.OneShotButton:  
				voltageLabel.setVisibility(View.VISIBLE);
				voltageField.setVisibility(View.VISIBLE);
				voltageUnitSpinner.setVisibility(View.VISIBLE);
				chargeLabel.setVisibility(View.GONE);
				chargeField.setVisibility(View.GONE);
				prefixSpinner.setVisibility(View.GONE);
				capacitorLabel.setVisibility(View.VISIBLE);
				capacitorField.setVisibility(View.VISIBLE);
				capacitorUnitSpinner.setVisibility(View.VISIBLE);
				
				updateKeypadVisibility();		            										
				
				keypadHintView.setVisibility(View.VISIBLE);
				// Focus is put on the first input so keypad presses land there, since onClick
				// picks the target field from focus.
				voltageField.requestFocus();	
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");
				
				clearAllFields();
				break;
				
			// The four RC modes and radioResistanceMode all show the same two resistors and the
			// capacitor, and none of them clears the fields, so entered values carry over when
			// switching among these five modes.
			case R.id.radioRcTimeMode:  
				resistor1Label.setVisibility(View.VISIBLE);
				resistor2Label.setVisibility(View.VISIBLE);
				capacitorLabel.setVisibility(View.VISIBLE);
				
				resistor1Field.setVisibility(View.VISIBLE);
				resistor2Field.setVisibility(View.VISIBLE);
				capacitorField.setVisibility(View.VISIBLE);
				
				resistor1UnitSpinner.setVisibility(View.VISIBLE);
				resistor2UnitSpinner.setVisibility(View.VISIBLE);
				capacitorUnitSpinner.setVisibility(View.VISIBLE);
				
				updateKeypadVisibility();		            								
				
				keypadHintView.setVisibility(View.VISIBLE);
				resistor1Field.requestFocus();	
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");			            								
				break;			            						         		            										         					         			        
			case R.id.radioRcFrequencyMode:		            								
				resistor1Label.setVisibility(View.VISIBLE);
				resistor2Label.setVisibility(View.VISIBLE);
				capacitorLabel.setVisibility(View.VISIBLE);
				
				resistor1Field.setVisibility(View.VISIBLE);
				resistor2Field.setVisibility(View.VISIBLE);
				capacitorField.setVisibility(View.VISIBLE);
				
				resistor1UnitSpinner.setVisibility(View.VISIBLE);
				resistor2UnitSpinner.setVisibility(View.VISIBLE);
				capacitorUnitSpinner.setVisibility(View.VISIBLE);
				
				updateKeypadVisibility();
				
				keypadHintView.setVisibility(View.VISIBLE);
				resistor1Field.requestFocus();
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");			            								
				break;
				
			case R.id.radioRcCapacitorMode:	    								
				resistor1Label.setVisibility(View.VISIBLE);
				resistor2Label.setVisibility(View.VISIBLE);
				capacitorLabel.setVisibility(View.VISIBLE);
				
				resistor1Field.setVisibility(View.VISIBLE);
				resistor2Field.setVisibility(View.VISIBLE);
				capacitorField.setVisibility(View.VISIBLE);
				
				resistor1UnitSpinner.setVisibility(View.VISIBLE);
				resistor2UnitSpinner.setVisibility(View.VISIBLE);
				capacitorUnitSpinner.setVisibility(View.VISIBLE);
				
				updateKeypadVisibility();
				
				keypadHintView.setVisibility(View.VISIBLE);
				resistor1Field.requestFocus();
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");	
				break;
			case R.id.radioRcVoltageMode:	    								
				resistor1Label.setVisibility(View.VISIBLE);
				resistor2Label.setVisibility(View.VISIBLE);
				capacitorLabel.setVisibility(View.VISIBLE);
				
				resistor1Field.setVisibility(View.VISIBLE);
				resistor2Field.setVisibility(View.VISIBLE);
				capacitorField.setVisibility(View.VISIBLE);
				
				resistor1UnitSpinner.setVisibility(View.VISIBLE);
				resistor2UnitSpinner.setVisibility(View.VISIBLE);
				capacitorUnitSpinner.setVisibility(View.VISIBLE);
				
				updateKeypadVisibility();
				
				keypadHintView.setVisibility(View.VISIBLE);
				resistor1Field.requestFocus();	
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");		
				break;
			case R.id.radioResistanceMode:	    								
				resistor1Label.setVisibility(View.VISIBLE);
				resistor2Label.setVisibility(View.VISIBLE);
				capacitorLabel.setVisibility(View.VISIBLE);
				
				resistor1Field.setVisibility(View.VISIBLE);
				resistor2Field.setVisibility(View.VISIBLE);
				capacitorField.setVisibility(View.VISIBLE);
				
				resistor1UnitSpinner.setVisibility(View.VISIBLE);
				resistor2UnitSpinner.setVisibility(View.VISIBLE);
				capacitorUnitSpinner.setVisibility(View.VISIBLE);
				
				updateKeypadVisibility();
				
				keypadHintView.setVisibility(View.VISIBLE);
				resistor1Field.requestFocus();	
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");		
				break;
			// The listener is detached around clearCheck so clearing the mode group does not call
			// back into this method; the header is reset to the bare ohmsMeter text and only the
			// five RC-side mode buttons are shown.
			case R.id.rcButton:  
				resultImage.setVisibility(View.VISIBLE);
				resultImage.setImageResource(R.drawable.rc);
				 
				calculationGroup.setOnCheckedChangeListener(null);
				calculationGroup.clearCheck();
				calculationGroup.setOnCheckedChangeListener(this);
				
				calculationTypeView.setVisibility(View.VISIBLE);
				calculationTypeView.setText(ohmsMeter);
				
				radioRcTimeMode.setVisibility(View.VISIBLE);
				radioRcFrequencyMode.setVisibility(View.VISIBLE);
				radioRcCapacitorMode.setVisibility(View.VISIBLE);
				radioRcVoltageMode.setVisibility(View.VISIBLE);
				radioResistanceMode.setVisibility(View.VISIBLE);
				radioResistanceTimeMode.setVisibility(View.GONE);
				radioResistanceCapacitorMode.setVisibility(View.GONE);
				radioOneShotMode.setVisibility(View.GONE);
				hideInputFields();
				break;
			// No mode button stays visible and the header is hidden, so choosing this type only
			// changes the image and clears the inputs.
			case R.id.limitButton:  
				resultImage.setVisibility(View.VISIBLE);
				resultImage.setImageResource(R.drawable.limit);
				
				calculationTypeView.setVisibility(View.GONE);											
				
				radioRcTimeMode.setVisibility(View.GONE);
				radioRcFrequencyMode.setVisibility(View.GONE);
				radioRcCapacitorMode.setVisibility(View.GONE);
				radioRcVoltageMode.setVisibility(View.GONE);
				radioResistanceMode.setVisibility(View.GONE);
				radioResistanceTimeMode.setVisibility(View.GONE);
				radioResistanceCapacitorMode.setVisibility(View.GONE);
				radioOneShotMode.setVisibility(View.GONE);
				hideInputFields();
				break;
			// Clears the mode group the same way as the RC case, then shows the three other mode
			// buttons (time, capacitor and one-shot).
			case R.id.resistanceButton:  
				resultImage.setVisibility(View.VISIBLE);
				resultImage.setImageResource(R.drawable.steady);
				
				calculationGroup.setOnCheckedChangeListener(null);
				calculationGroup.clearCheck();
				calculationGroup.setOnCheckedChangeListener(this);
				
				calculationTypeView.setVisibility(View.VISIBLE);
				calculationTypeView.setText(ohmsMeter);
				
				radioRcTimeMode.setVisibility(View.GONE);
				radioRcFrequencyMode.setVisibility(View.GONE);
				radioRcCapacitorMode.setVisibility(View.GONE);
				radioRcVoltageMode.setVisibility(View.GONE);
				radioResistanceMode.setVisibility(View.GONE);
				radioResistanceTimeMode.setVisibility(View.VISIBLE);
				radioResistanceCapacitorMode.setVisibility(View.VISIBLE);
				radioOneShotMode.setVisibility(View.VISIBLE);
				hideInputFields();
				break;
			// Shows voltage and charge with its prefix spinner and hides the capacitor input,
			// matching what computeCapacitance reads.
			case R.id.radioResistanceTimeMode:  
				voltageLabel.setVisibility(View.VISIBLE);
				voltageField.setVisibility(View.VISIBLE);
				voltageUnitSpinner.setVisibility(View.VISIBLE);
				chargeLabel.setVisibility(View.VISIBLE);
				chargeField.setVisibility(View.VISIBLE);
				prefixSpinner.setVisibility(View.VISIBLE);
				capacitorLabel.setVisibility(View.GONE);
				capacitorField.setVisibility(View.GONE);
				capacitorUnitSpinner.setVisibility(View.GONE);
				
				updateKeypadVisibility();
				
				keypadHintView.setVisibility(View.VISIBLE);
				voltageField.requestFocus();		
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");
				
				clearAllFields();
				break;   							    	
			// Shows charge and capacitor and hides voltage, matching what computeResistance reads;
			// focus starts on the capacitor field.
			case R.id.radioResistanceCapacitorMode:  
				voltageLabel.setVisibility(View.GONE);
				voltageField.setVisibility(View.GONE);
				voltageUnitSpinner.setVisibility(View.GONE);
				chargeLabel.setVisibility(View.VISIBLE);
				chargeField.setVisibility(View.VISIBLE);
				prefixSpinner.setVisibility(View.VISIBLE);
				capacitorLabel.setVisibility(View.VISIBLE);
				capacitorField.setVisibility(View.VISIBLE);
				capacitorUnitSpinner.setVisibility(View.VISIBLE);
				
				updateKeypadVisibility();
				
				keypadHintView.setVisibility(View.VISIBLE);
				capacitorField.requestFocus();		
				resultRow.setBackgroundResource(resultRowDefault);
				resultLabelView.setText("");
				resultValueView.setText("");
				resultUnitView.setText("");
				
				clearAllFields();
				break;										
			// Same as the limit type apart from the image: all mode buttons and the header are
			// hidden.
			case R.id.visualButton:  
				resultImage.setVisibility(View.VISIBLE);
				resultImage.setImageResource(R.drawable.visual);
				calculationTypeView.setVisibility(View.GONE);
				
				radioRcTimeMode.setVisibility(View.GONE);
				radioRcFrequencyMode.setVisibility(View.GONE);
				radioRcCapacitorMode.setVisibility(View.GONE);
				radioRcVoltageMode.setVisibility(View.GONE);
				radioResistanceMode.setVisibility(View.GONE);
				radioResistanceTimeMode.setVisibility(View.GONE);
				radioResistanceCapacitorMode.setVisibility(View.GONE);
				radioOneShotMode.setVisibility(View.GONE);
				hideInputFields();
				break;     
			default:
				break;
		}	      		
	}
	
	/**
	 * Used only with the in-layout keypad. For a touched input, the input type is set to TYPE_NULL
	 * while the field processes the touch, so it takes focus and cursor placement without a text
	 * input type, then the original type is restored. Returning true marks every touch as
	 * consumed.
	 */
	@Override
	public boolean onTouch (View v, MotionEvent event)
	{
	    switch(v.getId()) 
	    {
	        case R.id.resistor1Field:
	            int inType1 = resistor1Field.getInputType(); 
	            resistor1Field.setInputType(InputType.TYPE_NULL); 
	            resistor1Field.onTouchEvent(event);               
	            resistor1Field.setInputType(inType1);             
	            resistor1Field.requestFocus();					  
	            // The cursor is moved to the end because keypad digits are appended at the end and
	            // backspace deletes before the cursor, so both then act on the last character.
	            resistor1Field.setSelection(resistor1Field.getText().length());
	            return true; 
	        case R.id.resistor2Field:
	            int inType2 = resistor2Field.getInputType(); 
	            resistor2Field.setInputType(InputType.TYPE_NULL); 
	            resistor2Field.onTouchEvent(event);               
	            resistor2Field.setInputType(inType2);             
	            resistor2Field.requestFocus();					  
	            resistor2Field.setSelection(resistor2Field.getText().length());
	            return true; 
	        case R.id.capacitorField:
	            int inType3 = capacitorField.getInputType(); 
	            capacitorField.setInputType(InputType.TYPE_NULL); 
	            capacitorField.onTouchEvent(event);               
	            capacitorField.setInputType(inType3);             
	            capacitorField.requestFocus();					  
	            capacitorField.setSelection(capacitorField.getText().length());
	            return true; 
	        case R.id.chargeField:
	            int inType4 = chargeField.getInputType(); 
	            chargeField.setInputType(InputType.TYPE_NULL); 
	            chargeField.onTouchEvent(event);               
	            chargeField.setInputType(inType4);             
	            chargeField.requestFocus();					  
	            chargeField.setSelection(chargeField.getText().length());
	            return true; 
	        case R.id.voltageField:
	            int inType5 = voltageField.getInputType(); 
	            voltageField.setInputType(InputType.TYPE_NULL); 
	            voltageField.onTouchEvent(event);               
	            voltageField.setInputType(inType5);             
	            voltageField.requestFocus();					  
	            voltageField.setSelection(voltageField.getText().length());
	            return true; 
	    }
	    return true;   
	}  
}
