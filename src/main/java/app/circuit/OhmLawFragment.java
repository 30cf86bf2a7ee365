/*
 * Solves a series LED circuit (supply voltage, resistor, per-LED voltage, LED current and LED
 * count) for whichever quantity the selected radio button marks as unknown. A mode change in
 * onCheckedChanged shows the matching fields, swaps keypad and plain buttons through
 * updateInputMode, and wipes inputs with clearAll. A calculate press then routes to calcR,
 * calcVin, calcVinled or calcIled. Each solver reads the visible EditTexts, scales them by their
 * spinner's multiplier, computes with the shared double fields, and writes text into the first
 * result row (the first two for calcR). initViews must run right after inflation, because every
 * handler uses the view fields it fills.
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

import app.format.SiValue;
import app.unit.SpinnerMultiplier;

/**
 * Calculator for a supply feeding ledCount identical LEDs in series through one resistor. Each mode
 * solves one unknown from the other four fields. Input comes either from the device keyboard or
 * from an on-screen keypad, chosen by the useDeviceKeyboard preference.
 */
public class OhmLawFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener{

	/**
	 * teksPar1..6 are the input labels. wynik1..12 form four result rows of three cells each
	 * (description, value, unit), in the order they are bound in initViews. Only the first two
	 * rows ever receive results; rows three and four are only cleared.
	 */
	private TextView mod, teksPar1, teksPar2, teksPar3, teksPar4, teksPar5, 
	teksPar6, wynik1, wynik2, wynik3, wynik4, wynik5, wynik6, wynik7, wynik8,
	wynik9, wynik10, wynik11, wynik12, main_title;
	
	/**
	 * From the solvers: parametr1 is resistance, parametr2 supply voltage, parametr3 LED voltage,
	 * parametr4 LED current and parametr5 the LED count. focusedField is the target of on-screen
	 * keypad presses and holds the last field seen with focus.
	 */
	private EditText parametr1, parametr2, parametr3, parametr4, parametr5, focusedField;
	
	private RadioButton rbR, rbVinled, rbVin, rbIled;
	
	/**
	 * multiplierN scales parametrN for N = 1..4. parametr5 has no spinner, so the LED count is
	 * always used unscaled.
	 */
	private Spinner multiplier1, multiplier2, multiplier3, multiplier4;
	
	private TableLayout keypadTable;
	
	private TableRow row1, row2, row3, row4;
	
	private Button bOblicz, bCls;
	
	private Context context;
	
	private SpinnerMultiplier scaleHelper;
	
	/**
	 * Inputs after spinner scaling, overwritten on each solve. A mode's unknown keeps whatever
	 * value an earlier solve left in it.
	 */
	private double resistance,supplyVoltage,ledVoltage,ledCurrent;
	
	private View rootView;
	
	private int highlightBackground;
	
	private int noBackground;

	/**
	 * ledCount is parsed as a double, so a fractional count such as 2.5 is accepted. result is
	 * reused for each quantity a solver computes.
	 */
	private double ledCount,result, multi1, multi2, multi3, multi4;
	
	/**
	 * All four strings are loaded from resources in initViews and stay fixed afterwards.
	 */
	private String resistorUnit, overflowInfo, main_mod_title, err;
	
	/**
	 * Hold the most recently formatted value and its labels. They are overwritten by each solve
	 * and read nowhere else in this class.
	 */
	private SiValue lastSi;
	
	private String lastResultTxt, lastTxt;
	
	/**
	 * Read once from preferences in initViews. It decides which input path onClick follows and
	 * whether onTouch is attached at all.
	 */
	private boolean useDeviceKeyboard;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This is the same id as checkedId. It is used here only to fetch the button whose caption
		// goes into the mode label.
		int selectedId = group.getCheckedRadioButtonId();
		 
		//Show the selected option in the mode label
		 String tx = ((RadioButton) rootView.findViewById(selectedId))
		 .getText().toString();
		 
		 String mtxt = main_mod_title+": "+tx;
		 // mod shows, for example, "<main_mod_title>: <caption>", built from the string resource
		 // and the selected button's text.
		 mod.setText(mtxt);
		
		 //Show the keypad or the plain buttons, depending on the input setting
		 updateInputMode();
		 
		 // clearAll runs before the fields are shown or hidden, so values typed in the previous
		 // mode never leak into the new one.
		 main_title.setVisibility(View.VISIBLE);
		 //Let's clear all data
		 clearAll();
		
		 
		// In each mode, the label, EditText and spinner of the unknown quantity are set to GONE
		// and everything else is shown. The count label, field and its extra label (teksPar5,
		// parametr5, teksPar6) are always visible.
		switch(checkedId){
		case R.id.rbLedCurrent:
			teksPar1.setVisibility(View.VISIBLE);
		    teksPar2.setVisibility(View.VISIBLE);
		    teksPar3.setVisibility(View.VISIBLE);
		    teksPar4.setVisibility(View.GONE);
		    teksPar5.setVisibility(View.VISIBLE);
		    teksPar6.setVisibility(View.VISIBLE);
		    parametr1.setVisibility(View.VISIBLE);
		    parametr2.setVisibility(View.VISIBLE);
		    parametr3.setVisibility(View.VISIBLE);
		    parametr5.setVisibility(View.VISIBLE);
		    parametr4.setVisibility(View.GONE);
		    multiplier1.setVisibility(View.VISIBLE);
		    multiplier2.setVisibility(View.VISIBLE);
		    multiplier3.setVisibility(View.VISIBLE);
		    multiplier4.setVisibility(View.GONE);
			// Focus goes to the first visible field, so the on-screen keypad has a target straight
			// after a mode change.
			parametr1.requestFocus();
			break;
		case R.id.rbR:
			teksPar1.setVisibility(View.GONE);
		    teksPar2.setVisibility(View.VISIBLE);
		    teksPar3.setVisibility(View.VISIBLE);
		    teksPar4.setVisibility(View.VISIBLE);
		    teksPar5.setVisibility(View.VISIBLE);
		    teksPar6.setVisibility(View.VISIBLE);
		    parametr1.setVisibility(View.GONE);
		    parametr2.setVisibility(View.VISIBLE);
		    parametr3.setVisibility(View.VISIBLE);
		    parametr4.setVisibility(View.VISIBLE);
		    parametr5.setVisibility(View.VISIBLE);
		    multiplier1.setVisibility(View.GONE);
		    multiplier2.setVisibility(View.VISIBLE);
		    multiplier3.setVisibility(View.VISIBLE);
		    multiplier4.setVisibility(View.VISIBLE);
			// parametr1 is hidden in this mode, so focus starts at the supply voltage field.
			parametr2.requestFocus();
			break;
		case R.id.rbVinled:
			teksPar1.setVisibility(View.VISIBLE);
		    teksPar2.setVisibility(View.VISIBLE);
		    teksPar3.setVisibility(View.GONE);
		    teksPar4.setVisibility(View.VISIBLE);
		    teksPar5.setVisibility(View.VISIBLE);
		    teksPar6.setVisibility(View.VISIBLE);
		    parametr1.setVisibility(View.VISIBLE);
		    parametr2.setVisibility(View.VISIBLE);
		    parametr3.setVisibility(View.GONE);
		    parametr4.setVisibility(View.VISIBLE);
		    parametr5.setVisibility(View.VISIBLE);
		    multiplier1.setVisibility(View.VISIBLE);
		    multiplier2.setVisibility(View.VISIBLE);
		    multiplier3.setVisibility(View.GONE);
		    multiplier4.setVisibility(View.VISIBLE);
			parametr1.requestFocus();
			break;
		case R.id.rbVin:
			teksPar1.setVisibility(View.VISIBLE);
		    teksPar2.setVisibility(View.GONE);
		    teksPar3.setVisibility(View.VISIBLE);
		    teksPar4.setVisibility(View.VISIBLE);
		    teksPar5.setVisibility(View.VISIBLE);
		    teksPar6.setVisibility(View.VISIBLE);
		    parametr1.setVisibility(View.VISIBLE);
		    parametr2.setVisibility(View.GONE);
		    parametr3.setVisibility(View.VISIBLE);
		    parametr4.setVisibility(View.VISIBLE);
		    parametr5.setVisibility(View.VISIBLE);
		    multiplier1.setVisibility(View.VISIBLE);
		    multiplier2.setVisibility(View.GONE);
		    multiplier3.setVisibility(View.VISIBLE);
		    multiplier4.setVisibility(View.VISIBLE);
			parametr1.requestFocus();
			break;
			
		}
		
	}
	
	/**
	 * Solves for supply voltage as the sum of the drop across all LEDs and the drop across the
	 * resistor. An empty or non-numeric field makes parseDouble throw NumberFormatException, which
	 * is caught below and shown as the err toast.
	 */
	private void calcVin(){
		try{
			// scaleHelper is rebuilt for each spinner; only the multi values are kept. Each typed value is
			// scaled by its spinner's factor before use.
			scaleHelper = new SpinnerMultiplier(multiplier1);
			multi1 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier3);
			multi3 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier4);
			multi4 = scaleHelper.getMultiplier();
			
			// For example, "150" with a multiplier of 1 gives 150. The same text with a larger
			// spinner factor is scaled before it enters the formula.
			resistance = Double.parseDouble(parametr1.getText().toString())*multi1;
			ledVoltage = Double.parseDouble(parametr3.getText().toString())*multi3;
			ledCurrent = Double.parseDouble(parametr4.getText().toString())*multi4;
			ledCount = Double.parseDouble(parametr5.getText().toString());
			// Example: ledVoltage = 2, ledCount = 3, resistance = 150, ledCurrent = 0.02 gives 6 + 3 = 9 V.
			result = (ledVoltage*ledCount) + (resistance*ledCurrent);
			
			// SiValue splits the result into a signed mantissa for the value cell and an SI
			// prefix, which is joined to the unit letter in the unit cell.
			lastSi = new SiValue(result);
			lastTxt = "V in =";
			wynik1.setText(lastTxt);
			wynik2.setText(lastSi.getSignedValue());
			lastResultTxt = lastSi.getPrefix()+"V";
			wynik3.setText(lastResultTxt);
			highlightResultRow();
		} catch (NumberFormatException e) {Toast.makeText(getActivity().getApplicationContext(), err, Toast.LENGTH_LONG).show();}
	}
						
	/**
	 * Solves for the voltage of one LED: the supply minus the resistor drop, shared equally across
	 * ledCount LEDs. Its inputs are parametr1, 2, 4 and 5, matching the fields shown in Vinled
	 * mode.
	 */
	private void calcVinled(){
		try{
			scaleHelper = new SpinnerMultiplier(multiplier1);
			multi1 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier2);
			multi2 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier4);
			multi4 = scaleHelper.getMultiplier();

			resistance = Double.parseDouble(parametr1.getText().toString())*multi1;
			supplyVoltage = Double.parseDouble(parametr2.getText().toString())*multi2;
			ledCurrent = Double.parseDouble(parametr4.getText().toString())*multi4;
			ledCount = Double.parseDouble(parametr5.getText().toString());
			
			// Example: (9 - 150 * 0.02) / 3 = 2 V. A ledCount of 0 gives an infinite or NaN double, not
			// an exception.
			result = (supplyVoltage-(resistance*ledCurrent))/ledCount;
			
			lastSi = new SiValue(result);
			lastTxt = "V led =";
			wynik1.setText(lastTxt);
			wynik2.setText(lastSi.getSignedValue());
			lastResultTxt = lastSi.getPrefix()+"V";
			wynik3.setText(lastResultTxt);
			highlightResultRow();
		} catch (NumberFormatException e) {Toast.makeText(getActivity().getApplicationContext(), err, Toast.LENGTH_LONG).show();}
	}
	
	/**
	 * Solves for LED current from the voltage left over for the resistor. It reads parametr1, 2, 3
	 * and 5 with their spinners.
	 */
	private void calcIled(){
		try{
			scaleHelper = new SpinnerMultiplier(multiplier1);
			multi1 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier2);
			multi2 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier3);
			multi3 = scaleHelper.getMultiplier();
			
			resistance = Double.parseDouble(parametr1.getText().toString())*multi1;
			supplyVoltage = Double.parseDouble(parametr2.getText().toString())*multi2;
			ledVoltage = Double.parseDouble(parametr3.getText().toString())*multi3;
			ledCount = Double.parseDouble(parametr5.getText().toString());
			
			// When the LEDs together drop at least the full supply, no positive current can flow.
			// For example, 3 LEDs at 3 V on a 9 V supply gives 9 >= 9. The result cells are
			// blanked, and overflowInfo is shown in the value cell and as a toast instead of a
			// number.
			if (ledVoltage*ledCount >= supplyVoltage){
				wynik1.setText("");
				wynik2.setText("");
				wynik3.setText("");
				row1.setBackgroundResource(highlightBackground);
				wynik2.setText(overflowInfo);
				Toast.makeText(context, overflowInfo, Toast.LENGTH_SHORT).show();
			} else {
				// Example: supplyVoltage 9, ledVoltage 2, ledCount 3, resistance 150 gives (9 - 6) / 150 =
				// 0.02 A. A resistance of 0 gives an infinite double rather than an exception.
				result = (supplyVoltage - ledVoltage*ledCount)/resistance;
				lastSi = new SiValue(result);
				lastTxt = "I led =";
				wynik1.setText(lastTxt);
				wynik2.setText(lastSi.getSignedValue());
				lastResultTxt = lastSi.getPrefix()+"A";
				wynik3.setText(lastResultTxt);
				highlightResultRow();
			}
	} catch (NumberFormatException e) {Toast.makeText(getActivity().getApplicationContext(), err, Toast.LENGTH_LONG).show();}
	}
	
	/**
	 * Solves for the series resistor and the power it dissipates, filling two result rows. It
	 * shares the overflow check of calcIled.
	 */
	private void calcR(){
		try{
			scaleHelper = new SpinnerMultiplier(multiplier2);
			multi2 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier3);
			multi3 = scaleHelper.getMultiplier();
			scaleHelper = new SpinnerMultiplier(multiplier4);
			multi4 = scaleHelper.getMultiplier();
			
			// In R mode, ledCurrent is the divisor and resistance is not read.
			supplyVoltage = Double.parseDouble(parametr2.getText().toString())*multi2;
			ledVoltage = Double.parseDouble(parametr3.getText().toString())*multi3;
			ledCurrent = Double.parseDouble(parametr4.getText().toString())*multi4;
			ledCount = Double.parseDouble(parametr5.getText().toString());
			
			// Every result cell is cleared and rows two to four are unhighlighted here, so a power
			// value from an earlier successful solve does not stay next to the overflow message.
			if (ledVoltage*ledCount >= supplyVoltage){
				wynik1.setText("");
				wynik2.setText("");
				wynik3.setText("");
				wynik4.setText("");
				wynik5.setText("");
				wynik6.setText("");
				wynik7.setText("");
				wynik8.setText("");
				wynik9.setText("");
				wynik10.setText("");
				wynik11.setText("");
				wynik12.setText("");
				row1.setBackgroundResource(highlightBackground);
				row2.setBackgroundResource(noBackground);
				row3.setBackgroundResource(noBackground);
				row4.setBackgroundResource(noBackground);
				wynik2.setText(overflowInfo);
				Toast.makeText(context, overflowInfo, Toast.LENGTH_SHORT).show();
			} else {
			// Example: supply 9 V, 3 LEDs at 2 V and 0.02 A gives (9 - 6) / 0.02 = 150. A current
			// of 0 yields an infinite double rather than an exception.
			result = (supplyVoltage-ledVoltage*ledCount)/ledCurrent;
			lastSi = new SiValue(result);
			lastTxt = "Rs =";
			wynik1.setText(lastTxt);
			wynik2.setText(lastSi.getSignedValue());
			lastResultTxt = lastSi.getPrefix()+resistorUnit;
			wynik3.setText(lastResultTxt);
			highlightResultRow();
			
			// The resistor's power is the voltage across it times the current. With the same
			// numbers, (9 - 6) * 0.02 = 0.06 W, shown in the second result row.
			result = (supplyVoltage-ledVoltage*ledCount)*ledCurrent;
			lastSi =  new SiValue(result); 
			lastTxt = "Pr =";
			wynik4.setText(lastTxt);
			wynik5.setText(lastSi.getSignedValue());
			lastResultTxt = lastSi.getPrefix()+"W";
			wynik6.setText(lastResultTxt);
			// highlightResultRow only covers row1, so the power row is highlighted here directly.
			row2.setBackgroundResource(highlightBackground);
			
			//LED power, computed but not shown
			result = ledVoltage*(ledCount*ledCurrent);
			lastSi =  new SiValue(result); 
			}
		} catch (NumberFormatException e) {Toast.makeText(getActivity().getApplicationContext(), err, Toast.LENGTH_LONG).show();}
	}
	/**
	 * Resets the form for a new calculation. It is called on every mode change and by both clear
	 * buttons.
	 */
	private void clearAll(){
		//Zerujemy pola edytowalne
		parametr1.setText("");
		parametr2.setText("");
		parametr3.setText("");
		parametr4.setText("");
		//Pole parametr 5 ( moznik ) ustawiamy na 1
		parametr5.setText("1");
		// Each spinner goes back to a fixed default index: 8 for the first three and 9 for the
		// current spinner. These indices depend on the order of the resource arrays bound in
		// initViews.
		multiplier1.setSelection(8);
		multiplier2.setSelection(8);
		multiplier3.setSelection(8);
		multiplier4.setSelection(9);
		
		wynik1.setText("");
		wynik2.setText("");
		wynik3.setText("");
		
		wynik4.setText("");
		wynik5.setText("");
		wynik6.setText("");
		
		wynik7.setText("");
		wynik8.setText("");
		wynik9.setText("");
		
		wynik10.setText("");
		wynik11.setText("");
		wynik12.setText("");
		
		// noBackground is 0, and setBackgroundResource(0) removes the background. That is how
		// rows lose their highlight.
		row1.setBackgroundResource(noBackground);
		row2.setBackgroundResource(noBackground);
		row3.setBackgroundResource(noBackground);
		row4.setBackgroundResource(noBackground);
		
		
	}
	
	/**
	 * Marks the first result row. Every successful solve calls it, and clearAll undoes it.
	 */
	private void highlightResultRow(){
		row1.setBackgroundResource(highlightBackground);
		}
		
	
	/**
	 * Handles the plain calculate and clear buttons as well as every on-screen keypad key. Which
	 * branch runs depends only on useDeviceKeyboard, so the two branches never both run for one
	 * click.
	 */
	@Override
	public void onClick(View v) {
		//Device keyboard: only the calculate and clear buttons are handled here
				if(useDeviceKeyboard){
				switch(v.getId()){
					//Oblicz
					case R.id.btnOblicz:
						// Each checked mode button calls its own solver. With no mode chosen yet,
						// nothing is computed.
						if (rbR.isChecked()) calcR();
						if (rbVin.isChecked()) calcVin();
						if (rbVinled.isChecked()) calcVinled();
						if (rbIled.isChecked()) calcIled();
					break;
					//Clear
					case R.id.btnCls:
						clearAll();
					break;
			
				}
			}
				//On-screen keypad
				if(!useDeviceKeyboard){
				try{
					// Every view registered with this listener in initViews is a Button, so the
					// cast holds. Any exception in this branch, including one from a missing
					// focused field, ends in the main_info toast.
					Button clickedButton = (Button) v;
		     		String keyText = clickedButton.getText().toString();
		     		
		     		// Only one field can hold focus, so at most one of these matches. If none
		     		// does, focusedField keeps the field from the previous press.
		     		if (parametr1.hasFocus()) focusedField = parametr1;
		     		if (parametr4.hasFocus()) focusedField = parametr4;
		     		if (parametr2.hasFocus()) focusedField = parametr2;
		     		if (parametr3.hasFocus()) focusedField = parametr3;
		     		if (parametr5.hasFocus()) focusedField = parametr5;
		     		
		     		// editable is the live text of the field, so deleting from it below changes
		     		// the field directly.
		     		Editable editable = focusedField.getText();
		     		// Digit and dot keys append to the end of the field. A second dot is refused:
		     		// "1.5" followed by "." stays "1.5" and a "'.'" toast appears.
		     		if (("0123456789.").contains(keyText)){ 
		     			if (((keyText.equals("."))&&(editable.toString().contains(".")))) {
		     				Toast.makeText(context, "'.'", Toast.LENGTH_SHORT).show();
		     			} else
		     				if (("0123456789.").contains(keyText)){ 
		     				focusedField.append(keyText); 
		     		}}
		     		switch(v.getId())
		     		{
		     		case R.id.btnBack: //BACK
			 			 // Back removes the character just before the cursor. At position 0, or in
			 			 // an empty field, nothing is deleted.
			 			 int	cursorPos = focusedField.getSelectionStart();
			 			    if (editable != null && cursorPos > 0) {
			 			    editable.delete(cursorPos - 1, cursorPos);
			 			}
			     break;
		     		case R.id.btnO1: //Calculate
		     			if (rbR.isChecked()) calcR();
						if (rbVin.isChecked()) calcVin();
						if (rbVinled.isChecked()) calcVinled();
						if (rbIled.isChecked()) calcIled();
		     		break;
		     		case R.id.btnCls1: //CLS
		     			clearAll();
		     		 break;
		     		// Sign toggle: "12" becomes "-12" and "-12" becomes "12". A lone "0" and an
		     		// empty field are left unchanged. The caret is then moved to the end.
		     		case R.id.btnKom1: //+/-
		     			String txt2 = focusedField.getText().toString();
		     				
		     			int length = txt2.length();
		     				if (length>0)
		     				{
		     				try{
		     				if (!txt2.equals("0")){
		     					if (txt2.charAt(0)=='-'){
		     						focusedField.setText(txt2.subSequence(1, length)); 
		     						} else {
		     				    focusedField.setText("-"+txt2);
		     				    }
		     				    focusedField.setSelection(focusedField.length());}
		     				} catch (IndexOutOfBoundsException e){Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();}	
		     			}
		     		 break;
		     		}
	    }catch (Exception e){Toast.makeText(context, getString(R.string.main_info), Toast.LENGTH_LONG).show();}

			}}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// For the five input fields, the input type is set to TYPE_NULL while the EditText
		// processes the touch. This positions the field without raising the soft keyboard. The
		// original type is then restored so the text can still be edited.
		switch(v.getId()){
		case R.id.etSI1:
			int inType1 = parametr1.getInputType();
			parametr1.setInputType(InputType.TYPE_NULL);
			parametr1.onTouchEvent(event);
			parametr1.setInputType(inType1);
			parametr1.requestFocus();
			// The caret is forced to the end because keypad keys always append. This keeps
			// appending and the Back key consistent.
			int caretPos1 = parametr1.getText().length();
			parametr1.setSelection(caretPos1);
		break;
		case R.id.etSI2:
			int inType2 = parametr2.getInputType();
			parametr2.setInputType(InputType.TYPE_NULL);
			parametr2.onTouchEvent(event);
			parametr2.setInputType(inType2);
			parametr2.requestFocus();
			int caretPos2 = parametr2.getText().length();
			parametr2.setSelection(caretPos2);
		break;
		case R.id.etSI3:
			int inType3 = parametr3.getInputType();
			parametr3.setInputType(InputType.TYPE_NULL);
			parametr3.onTouchEvent(event);
			parametr3.setInputType(inType3);
			parametr3.requestFocus();
			int caretPos3 = parametr3.getText().length();
			parametr3.setSelection(caretPos3);
		break;
		case R.id.etSI4:
			int inType4 = parametr4.getInputType();
			parametr4.setInputType(InputType.TYPE_NULL);
			parametr4.onTouchEvent(event);
			parametr4.setInputType(inType4);
			parametr4.requestFocus();
			int caretPos4 = parametr4.getText().length();
			parametr4.setSelection(caretPos4);
		break;
		case R.id.etSI5:
			int inType5 = parametr5.getInputType();
			parametr5.setInputType(InputType.TYPE_NULL);
			parametr5.onTouchEvent(event);
			parametr5.setInputType(inType5);
			parametr5.requestFocus();
			int caretPos5 = parametr5.getText().length();
			parametr5.setSelection(caretPos5);
		break;
		}
		// Returning true consumes the touch, so the field does not process it a second time with
		// its normal input type.
		return true;
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.ohm_fragment, container, false);

		initViews();

		return rootView;
	}

	/**
	 * Binds every view, listener, adapter and string the handlers use. The preference is read
	 * first because it decides below whether the touch listeners are attached.
	 */
	private void initViews() {
		
		context = getActivity();
		SharedPreferences siPrefs = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
		// When the preference has never been saved, the device keyboard is the default.
		useDeviceKeyboard = siPrefs.getBoolean("useDeviceKeyboard", true);
		
		mod = rootView.findViewById(R.id.tv_applied_mod5);

		teksPar1 = rootView.findViewById(R.id.tv_param5);
		teksPar2 = rootView.findViewById(R.id.tv_param6);
		teksPar3 = rootView.findViewById(R.id.tv_param8);
		teksPar4 = rootView.findViewById(R.id.tv_param7);
		teksPar5 = rootView.findViewById(R.id.tv_param9);
		teksPar6 = rootView.findViewById(R.id.tv_param10);
		
		wynik1 = rootView.findViewById(R.id.tv_desc5);
		wynik2 = rootView.findViewById(R.id.tv_res5);
		wynik3 = rootView.findViewById(R.id.tv_unit5);
		
		main_title = rootView.findViewById(R.id.tv_applied_title5);
		
		wynik4 = rootView.findViewById(R.id.tv_desc6);
		wynik5 = rootView.findViewById(R.id.tv_res6);
		wynik6 = rootView.findViewById(R.id.tv_unit6);
		
		wynik7 = rootView.findViewById(R.id.tv_desc7);
		wynik8 = rootView.findViewById(R.id.tv_res7);
		wynik9 = rootView.findViewById(R.id.tv_unit7);
		
		wynik10 = rootView.findViewById(R.id.tv_desc8);
		wynik11 = rootView.findViewById(R.id.tv_res8);
		wynik12 = rootView.findViewById(R.id.tv_unit8);
		
		ImageView img = rootView.findViewById(R.id.iv_image5);
		img.setImageResource(R.drawable.transistor_applied_z);	
		
		RadioGroup radioGroup = rootView.findViewById(R.id.rGroup5);
		radioGroup.setOnCheckedChangeListener(this);
		
		rbR = rootView.findViewById(R.id.rbR);
		rbVin = rootView.findViewById(R.id.rbVin);
		rbVinled = rootView.findViewById(R.id.rbVinled);
		rbIled = rootView.findViewById(R.id.rbLedCurrent);
		
		parametr1 = rootView.findViewById(R.id.etSI1);
		parametr2 = rootView.findViewById(R.id.etSI2);
		parametr3 = rootView.findViewById(R.id.etSI3);
		parametr4 = rootView.findViewById(R.id.etSI4);
		parametr5 = rootView.findViewById(R.id.etSI5);
		
		// Touch interception is only needed for the on-screen keypad. With the device keyboard,
		// the fields behave normally.
		if (!useDeviceKeyboard){
		parametr1.setOnTouchListener(this);
		parametr2.setOnTouchListener(this);
		parametr3.setOnTouchListener(this);
		parametr4.setOnTouchListener(this);
		parametr5.setOnTouchListener(this);
		}
		
		
		multiplier1 = rootView.findViewById(R.id.spinner1);
		multiplier2 = rootView.findViewById(R.id.spinner2);
		multiplier3 = rootView.findViewById(R.id.spinner3);
		multiplier4 = rootView.findViewById(R.id.spinner4);
	
		// The first spinner uses spinner_multi_1, spinners two and three share spinner_multi_2,
		// and the current spinner uses arrUnits. All of them share the same row and dropdown
		// layouts.
		ArrayAdapter<CharSequence> spinnerAdapter1 = new ArrayAdapter<CharSequence>(
				context, R.layout.row_layout_1,
				getResources().getStringArray(R.array.spinner_multi_1));
		spinnerAdapter1
				.setDropDownViewResource(R.layout.spinner_dropdownfix_1);
		multiplier1.setAdapter(spinnerAdapter1);
		
		ArrayAdapter<CharSequence> spinnerAdapter2 = new ArrayAdapter<CharSequence>(
				context, R.layout.row_layout_1,
				getResources().getStringArray(R.array.spinner_multi_2));
		spinnerAdapter2
				.setDropDownViewResource(R.layout.spinner_dropdownfix_1);
		multiplier2.setAdapter(spinnerAdapter2);
		
		ArrayAdapter<CharSequence> spinnerAdapter3 = new ArrayAdapter<CharSequence>(
				context, R.layout.row_layout_1,
				getResources().getStringArray(R.array.spinner_multi_2));
		spinnerAdapter3
				.setDropDownViewResource(R.layout.spinner_dropdownfix_1);
		multiplier3.setAdapter(spinnerAdapter3);
		
		ArrayAdapter<CharSequence> spinnerAdapter4 = new ArrayAdapter<CharSequence>(
				context, R.layout.row_layout_1,
				getResources().getStringArray(R.array.arrUnits));
		spinnerAdapter4
				.setDropDownViewResource(R.layout.spinner_dropdownfix_1);
		multiplier4.setAdapter(spinnerAdapter4);
		
		row1 = rootView.findViewById(R.id.tr_row1);
		row2 = rootView.findViewById(R.id.tr_row2);
		row3 = rootView.findViewById(R.id.tr_row3);
		row4 = rootView.findViewById(R.id.tr_row4);
		
		//Background drawable of a highlighted result row
		highlightBackground = R.drawable.decibel_drawable_c3;
		noBackground = 0;
		
		//Create buttons
		bOblicz = rootView.findViewById(R.id.btnOblicz);
		bCls = rootView.findViewById(R.id.btnCls);

		// Keypad buttons get listeners even in device-keyboard mode, but there they sit in the
		// hidden keypad table and onClick ignores them.
		Button keypadSolveButton = rootView.findViewById(R.id.btnO1);
		Button keypadClearButton = rootView.findViewById(R.id.btnCls1);
		Button oneButton = rootView.findViewById(R.id.btn1);
		Button twoButton = rootView.findViewById(R.id.btn2);
		Button threeButton = rootView.findViewById(R.id.btn3);
		Button fourButton = rootView.findViewById(R.id.btn4);
		Button fiveButton = rootView.findViewById(R.id.btn5);
		Button sixButton = rootView.findViewById(R.id.btn6);
		Button sevenButton = rootView.findViewById(R.id.btn7);
		Button eightButton = rootView.findViewById(R.id.btn8);
		Button nineButton = rootView.findViewById(R.id.btn9);
		Button zeroButton = rootView.findViewById(R.id.btn0);
		Button dotButton = rootView.findViewById(R.id.btnKom);
		Button backButton = rootView.findViewById(R.id.btnBack);
		Button signButton = rootView.findViewById(R.id.btnKom1);
		
		keypadSolveButton.setOnClickListener(this);
		keypadClearButton.setOnClickListener(this);
		bOblicz.setOnClickListener(this);
		bCls.setOnClickListener(this);
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		fourButton.setOnClickListener(this);
		fiveButton.setOnClickListener(this);
		sixButton.setOnClickListener(this);
		sevenButton.setOnClickListener(this);
		eightButton.setOnClickListener(this);
		nineButton.setOnClickListener(this);
		zeroButton.setOnClickListener(this);
		dotButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		signButton.setOnClickListener(this);
		
		overflowInfo = this.getString(R.string.overflow);
		err = this.getString(R.string.err1);
		main_mod_title = this.getString(R.string.main_mod_title);
		
		keypadTable = rootView.findViewById(R.id.table5);
		// The keypad starts hidden whatever the preference is. It only appears after the first
		// mode change calls updateInputMode.
		keypadTable.setVisibility(View.GONE);
		
		resistorUnit = this.getString(R.string.resistor_unit);
	}
		
		/**
		 * Called on every mode change, since useDeviceKeyboard is read only once, in initViews.
		 */
		private void updateInputMode(){
			//Show either the on-screen keypad or the plain calculate/clear buttons
			if (useDeviceKeyboard){
				keypadTable.setVisibility(View.GONE);
				bOblicz.setVisibility(View.VISIBLE);
				bCls.setVisibility(View.VISIBLE);
			}
			// Exactly one of the two branches runs. The keypad includes its own calculate and
			// clear keys, so the plain buttons are hidden while it is shown.
			if (!useDeviceKeyboard){
				keypadTable.setVisibility(View.VISIBLE);
				bOblicz.setVisibility(View.GONE);
				bCls.setVisibility(View.GONE);
			} 
		}
			
}
