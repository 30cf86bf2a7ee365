/*
 * Implements an area-unit converter screen as an Android fragment. onCreateView inflates the
 * layout, and initViews wires every radio button and key to this object as the single listener.
 * Picking a source in categoryGroup records its label, narrows which target buttons are visible
 * and returns to selection mode. Picking a target in unitGroup records its label and switches to
 * input mode. A convert key then runs a chain of source/target checks that picks one conversion
 * method, which parses the field, multiplies by a fixed factor, formats with decimalFormat, writes
 * the equation, result and unit label, and highlights the result row. The useDeviceKeyboard
 * preference, read once at setup, decides whether the soft keyboard with primary/secondary buttons
 * or the in-layout keypad is used, and onClick has a separate branch for each.
 */
package converter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

public class UnitConverterFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener
{
	/**
	 * Formats every converted value with at most seven fraction digits and no grouping separators;
	 * trailing zeros are dropped. Because the pattern has no required integer digit, a value below
	 * one prints without a leading zero, so 0.25 becomes ".25". The decimal separator follows the
	 * default locale, while parsing in the conversion methods always expects a point.
	 */
	private DecimalFormat decimalFormat;
	/**
	 * Inflated layout root; every findViewById lookup goes through it, so it must be assigned
	 * before initViews runs, which is the order onCreateView uses.
	 */
	private View rootView;
	
	/**
	 * State shared across the callbacks. selectedFromUnit and selectedToUnit hold the checked
	 * buttons' labels and feed the title, the question and the result label. inputText holds the
	 * last field text read. titlePrefix and errorMessage are string resources loaded once in
	 * initViews.
	 */
	private String inputText, selectedFromUnit, selectedToUnit, formattedResult, equationText, errorMessage, titlePrefix;
	/**
	 * Last parsed input and its converted value; every conversion method overwrites both before
	 * formatting, and nothing else reads them.
	 */
	private double inputValue, convertedValue;
	
	/**
	 * Views for the category title, the mode prompt, the input label, the "<input> <source> ="
	 * equation line, the numeric result, the target unit label and the "<source> =" question shown
	 * next to the field.
	 */
	private TextView 
	modeTitleView, 
	inputLabelView,
	equationView, 
	resultView, 
	unitLabelView, 
	questionView, 
	categoryTextView;
	
	/**
	 * Number entry field; its text is what every conversion parses and what the keypad's digit,
	 * delete and sign keys edit.
	 */
	private EditText inputField;
	/**
	 * Activity captured in initViews and used as the context for every Toast.
	 */
	private Context appContext;
	/**
	 * categoryGroup supplies the source unit and unitGroup the target; this fragment listens to
	 * both, so onCheckedChanged has to tell them apart by the group argument.
	 */
	private RadioGroup categoryGroup, unitGroup;
	/**
	 * Row wrapping the result; its background switches between plainResId and highlightResId to
	 * mark whether a fresh result is shown.
	 */
	private TableRow resultRow;
	/**
	 * Custom digit keypad; updateKeypadVisibility shows it only when useDeviceKeyboard is false.
	 */
	private TableLayout keypadTable;
	/**
	 * In device-keyboard mode onClick treats primaryButton as convert and secondaryButton as
	 * clear, matching the keypad's convert and clear keys.
	 */
	private  Button primaryButton, secondaryButton;
	
	/**
	 * Unit buttons. The odd-numbered ones are the sources that the onCheckedChanged switch
	 * handles, the even-numbered ones are the targets that switch shows or hides, and onClick
	 * pairs one odd with one even button to pick a conversion.
	 */
	private RadioButton
	radioUnitOne, 
	radioUnitTwo, 
	radioUnitThree, 
	radioUnitFour, 
	radioUnitFive, 
	radioUnitSix, 
	radioUnitSeven, 
	radioUnitEight, 
	radioUnitNine, 
	radioUnitTen, 
	radioUnitEleven, 
	radioUnitTwelve, 
	radioUnitThirteen, 
	radioUnitFourteen,
	radioUnitFifteen, 
	radioUnitSixteen,
	radioUnitSeventeen,
	radioUnitEighteen,
	radioUnitNineteen,
	radioUnitTwenty;
	
	/**
	 * Backgrounds for the result row; plainResId is 0, which setBackgroundResource treats as
	 * removing the background.
	 */
	private int plainResId, highlightResId;

	/**
	 * Read once in initViews and not re-read, so a changed preference takes effect only when the
	 * view is created again.
	 */
	private boolean useDeviceKeyboard;

	/**
	 * Looks up every view from rootView, registers this fragment as the listener, and loads the
	 * number format and string resources. It needs rootView and an attached activity, which is why
	 * onCreateView calls it right after inflating.
	 */
	private void initViews()
	{
		appContext = getActivity();

		// Chooses the input mode for the whole view lifetime; true, which is also the result when
		// the key was never saved, means the soft keyboard plus primary/secondary buttons.
		useDeviceKeyboard = getActivity()
								.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
								.getBoolean("useDeviceKeyboard", true);

		//-------------------

		categoryGroup = rootView.findViewById(R.id.radio_group_category);
		unitGroup = rootView.findViewById(R.id.radio_group_unit);

		// Both groups report to the same onCheckedChanged, which uses the group argument to choose
		// between source and target handling.
		categoryGroup.setOnCheckedChangeListener(this);
		unitGroup.setOnCheckedChangeListener(this);

		//-------------------

		radioUnitOne = rootView.findViewById(R.id.radio_unit_one);
		radioUnitTwo = rootView.findViewById(R.id.radio_unit_two);
		radioUnitThree = rootView.findViewById(R.id.radio_unit_three);
		radioUnitFour = rootView.findViewById(R.id.radio_unit_four);
		radioUnitFive = rootView.findViewById(R.id.radio_unit_five);
		radioUnitSix = rootView.findViewById(R.id.radio_unit_six);
		radioUnitSeven = rootView.findViewById(R.id.radio_unit_seven);
		radioUnitEight = rootView.findViewById(R.id.radio_unit_eight);
		radioUnitNine = rootView.findViewById(R.id.radio_unit_nine);
		radioUnitTen = rootView.findViewById(R.id.radio_unit_ten);
		radioUnitEleven = rootView.findViewById(R.id.radio_unit_eleven);
		radioUnitTwelve = rootView.findViewById(R.id.radio_unit_twelve);
		radioUnitThirteen = rootView.findViewById(R.id.radio_unit_thitteen);
		radioUnitFourteen = rootView.findViewById(R.id.radio_unit_fourteen);
		radioUnitFifteen = rootView.findViewById(R.id.radio_unit_fivteen);
		radioUnitSixteen = rootView.findViewById(R.id.radio_unit_sixteen);
		radioUnitSeventeen = rootView.findViewById(R.id.radio_unit_seventeen);
		radioUnitEighteen = rootView.findViewById(R.id.radio_unit_eighteen);
		radioUnitNineteen = rootView.findViewById(R.id.radio_unit_nineteen);
		radioUnitTwenty = rootView.findViewById(R.id.radio_unit_twenty);

		//-------------------

		categoryTextView = rootView.findViewById(R.id.category_text_view);
		modeTitleView = rootView.findViewById(R.id.mode_selection_text_view);
		inputLabelView = rootView.findViewById(R.id.input_label_text_view);

		equationView = rootView.findViewById(R.id.equation_text_view);
		resultView = rootView.findViewById(R.id.result_text_view);
		unitLabelView = rootView.findViewById(R.id.unit_label_text_view);

		questionView = rootView.findViewById(R.id.question_text_view);

		resultRow = rootView.findViewById(R.id.table_result);

		// The rounded rectangle marks a finished result; 0 leaves the row with no background.
		highlightResId = R.drawable.rounded_rectangle;
		plainResId = 0;

		inputField = rootView.findViewById(R.id.input_edit_text);

		// With the custom keypad, touches on the field go to onTouch, which moves focus and the
		// cursor without opening the soft keyboard.
		if(!useDeviceKeyboard)
			inputField.setOnTouchListener(this);

		//-------------------

		primaryButton = rootView.findViewById(R.id.primary_button);
		secondaryButton = rootView.findViewById(R.id.secondary_button);

		// The keypad keys are locals because nothing needs them after their listener is set;
		// onClick tells them apart by view id or, for digits and the point, by label text.
		Button 
		convertButton = rootView.findViewById(R.id.convert_button), 
		clearButton = rootView.findViewById(R.id.clear_button), 
		zeroButton = rootView.findViewById(R.id.zero_button), 
		oneButton = rootView.findViewById(R.id.one_button), 
		twoButton = rootView.findViewById(R.id.two_button),
		threeButton = rootView.findViewById(R.id.three_button), 
		fourButton = rootView.findViewById(R.id.four_button), 
		fiveButton = rootView.findViewById(R.id.five_button),
		sixButton = rootView.findViewById(R.id.six_button), 
		sevenButton = rootView.findViewById(R.id.seven_button), 
		eightButton = rootView.findViewById(R.id.eight_button),
		nineButton = rootView.findViewById(R.id.nine_button), 
		decimalButton = rootView.findViewById(R.id.dot_button), 
		deleteButton = rootView.findViewById(R.id.delete_button),
		inverseButton = rootView.findViewById(R.id.inverse_button);

		// One listener for every key. onClick checks useDeviceKeyboard first, and each branch
		// handles only its own ids, so the primary/secondary buttons and the keypad keys each act
		// only in their own mode.
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);

		convertButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		// The digit keys need no id case in onClick: it matches their label text against the
		// allowed characters and appends it.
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

		decimalButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		inverseButton.setOnClickListener(this);

		convertButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		//-------------------

		decimalFormat = new DecimalFormat("##.#######");
		// titlePrefix heads the category line built in onCheckedChanged; errorMessage is the long
		// Toast shown when the field text cannot be parsed.
		titlePrefix = getString(R.string.field_category_name);
		errorMessage = getString(R.string.error1_message);

		keypadTable = rootView.findViewById(R.id.keypad_table);

		// The keypad stays hidden until both units are chosen:
		keypadTable.setVisibility(View.GONE);
	}

	/**
	 * Shows the input controls for the current mode: either the keypad table with no
	 * primary/secondary buttons, or the reverse. The two ifs test opposite conditions, so exactly
	 * one of them runs on each call.
	 */
	private void updateKeypadVisibility()
	{
		if(useDeviceKeyboard)
		{
			keypadTable.setVisibility(View.GONE);

			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setVisibility(View.VISIBLE);
		}

		if(!useDeviceKeyboard)
		{
			keypadTable.setVisibility(View.VISIBLE);

			primaryButton.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns to unit selection after a new source is picked. It shows the mode title, hides the
	 * prompt, field and every key, clears the input and result, and unchecks the target so that a
	 * new one has to be chosen before input mode can start again.
	 */
	private void showSelectionMode()
	{
		modeTitleView.setVisibility(View.VISIBLE);

		inputLabelView.setVisibility(View.GONE);
		questionView.setVisibility(View.GONE);
		inputField.setVisibility(View.GONE);

		hideKeypad();

		resultRow.setBackgroundResource(plainResId);

		clearInput();
		
		// The listener is detached while clearCheck runs so that this programmatic clear does not
		// re-enter onCheckedChanged, then reattached so later user picks are still handled.
		unitGroup.setOnCheckedChangeListener(null);
		unitGroup.clearCheck();
		unitGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Enters input mode once a target is checked. It shows the prompt and field, focuses the field
	 * so typing goes there, shows the controls for the current keyboard mode and blanks any
	 * earlier result. Unlike clearInput, it keeps whatever text the field already holds.
	 */
	private void showInputMode()
	{
		questionView.setVisibility(View.VISIBLE);
		inputLabelView.setVisibility(View.VISIBLE);
		inputField.setVisibility(View.VISIBLE);
		inputField.requestFocus();

		updateKeypadVisibility();

		equationView.setText("");
		resultView.setText("");
		unitLabelView.setText("");

		resultRow.setBackgroundResource(plainResId);
	}
	
	/**
	 * Blanks the field and all result views and removes the highlight; both clear keys and
	 * showSelectionMode use it, and it leaves the unit selections alone.
	 */
	private void clearInput()
	{
		inputField.setText("");
		resultView.setText("");
		equationView.setText("");
		unitLabelView.setText("");

		resultRow.setBackgroundResource(plainResId);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Reads the group's current checked id; -1 means nothing is checked, and then neither
		// branch below runs.
		int checkedRadioButtonId = group.getCheckedRadioButtonId();

		// A source was picked: store its label and show a partial title in the form "<prefix>:
		// <source> -" until a target is chosen.
		if(checkedRadioButtonId != -1 && group.equals(categoryGroup))
		{
			// get selected radio button from radioGroup:
			RadioButton radioButton = rootView.findViewById(checkedRadioButtonId);
			selectedFromUnit = radioButton.getText().toString(); 

			String textToSet = titlePrefix + ": " + selectedFromUnit + " -";
			categoryTextView.setText(textToSet);
		}

		// A target was picked: complete the title with both labels, set the question to "<source>
		// =" and switch to input mode. This branch relies on a source having been picked first,
		// because selectedFromUnit is set only by the branch above.
		if(checkedRadioButtonId != -1 && group.equals(unitGroup))
		{
			// get selected radio button from radioGroup:
			RadioButton radioButton = rootView.findViewById(checkedRadioButtonId);
			selectedToUnit = radioButton.getText().toString();
			
			String textToSet = titlePrefix + ": " + selectedFromUnit + " - " + selectedToUnit;
			categoryTextView.setText(textToSet);

			String questionText = selectedFromUnit + " =";
			questionView.setText(questionText);
			
			showInputMode();
		}
		
		//----------
		// Offer only the target units that the chosen source unit converts to:
		
		switch(checkedId)
		{
			// Each case sets all ten target buttons, so no visibility is left over from the
			// previous source, and each source hides the target numbered one above it. The set
			// left visible is exactly the set of targets onClick pairs with that source, so a new
			// conversion needs both places changed. showSelectionMode then drops the old target.
			// Events from unitGroup carry even-numbered ids, which match no case.
			case R.id.radio_unit_one: 
			{
				// From square inches:

				radioUnitTwo.setVisibility(View.INVISIBLE);
				radioUnitFour.setVisibility(View.VISIBLE);
				radioUnitSix.setVisibility(View.VISIBLE);
				radioUnitEight.setVisibility(View.VISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.INVISIBLE);
				radioUnitSixteen.setVisibility(View.INVISIBLE);
				radioUnitEighteen.setVisibility(View.INVISIBLE);
				radioUnitTwenty.setVisibility(View.INVISIBLE);
				
				showSelectionMode();
				
				break;
			}
			
			// Leaves Two, Six, Eight, Ten and Twelve visible, the five targets the
			// square-millimetre block in onClick handles.
			case R.id.radio_unit_three: 
			{
				// From square millimetres:
				
				radioUnitTwo.setVisibility(View.VISIBLE);
				radioUnitFour.setVisibility(View.INVISIBLE);
				radioUnitSix.setVisibility(View.VISIBLE);
				radioUnitEight.setVisibility(View.VISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.INVISIBLE);
				radioUnitSixteen.setVisibility(View.INVISIBLE);
				radioUnitEighteen.setVisibility(View.INVISIBLE);
				radioUnitTwenty.setVisibility(View.INVISIBLE);
				
				showSelectionMode();
				
				break;
				
			}
			
			// Leaves Two, Four, Eight, Ten and Twelve visible, matching the five square-centimetre
			// pairs in onClick.
			case R.id.radio_unit_five: 
			{
				// From square centimetres:
				
				radioUnitTwo.setVisibility(View.VISIBLE);
				radioUnitFour.setVisibility(View.VISIBLE);
				radioUnitSix.setVisibility(View.INVISIBLE);
				radioUnitEight.setVisibility(View.VISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.INVISIBLE);
				radioUnitSixteen.setVisibility(View.INVISIBLE);
				radioUnitEighteen.setVisibility(View.INVISIBLE);
				radioUnitTwenty.setVisibility(View.INVISIBLE);
				
				showSelectionMode();
				
				break;
				
			}
			
			// Leaves Two, Four, Six, Ten and Twelve visible, matching the five square-feet pairs
			// in onClick.
			case R.id.radio_unit_seven: 
			{
				// From square feet:
				
				radioUnitTwo.setVisibility(View.VISIBLE);
				radioUnitFour.setVisibility(View.VISIBLE);
				radioUnitSix.setVisibility(View.VISIBLE);
				radioUnitEight.setVisibility(View.INVISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.INVISIBLE);
				radioUnitSixteen.setVisibility(View.INVISIBLE);
				radioUnitEighteen.setVisibility(View.INVISIBLE);
				radioUnitTwenty.setVisibility(View.INVISIBLE);
								
				showSelectionMode();
				
				break;
				
			}
			
			// Leaves Two, Four, Six, Eight and Twelve visible, matching the five square-yard pairs
			// in onClick.
			case R.id.radio_unit_nine: 
			{
				// From square yards:
				
				radioUnitTwo.setVisibility(View.VISIBLE);
				radioUnitFour.setVisibility(View.VISIBLE);
				radioUnitSix.setVisibility(View.VISIBLE);
				radioUnitEight.setVisibility(View.VISIBLE);
				radioUnitTen.setVisibility(View.INVISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.INVISIBLE);
				radioUnitSixteen.setVisibility(View.INVISIBLE);
				radioUnitEighteen.setVisibility(View.INVISIBLE);
				radioUnitTwenty.setVisibility(View.INVISIBLE);
				
				showSelectionMode();
				
				break;
				
			}
			
			// The only source with seven visible targets: the five small-area ones other than
			// Twelve, plus Sixteen and Twenty, exactly the seven square-metre pairs in onClick.
			case R.id.radio_unit_eleven: 
			{
				// From square metres:
				
				radioUnitTwo.setVisibility(View.VISIBLE);
				radioUnitFour.setVisibility(View.VISIBLE);
				radioUnitSix.setVisibility(View.VISIBLE);
				radioUnitEight.setVisibility(View.VISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.INVISIBLE);
				radioUnitFourteen.setVisibility(View.INVISIBLE);
				radioUnitSixteen.setVisibility(View.VISIBLE);
				radioUnitEighteen.setVisibility(View.INVISIBLE);
				radioUnitTwenty.setVisibility(View.VISIBLE);
								
				showSelectionMode();
				
				break;
				
			}
			
			// Hides every small-area target except Ten and Twelve and adds Sixteen, Eighteen and
			// Twenty, matching the five square-mile pairs in onClick.
			case R.id.radio_unit_thitteen: 
			{
				// From square miles:
				
				radioUnitTwo.setVisibility(View.INVISIBLE);
				radioUnitFour.setVisibility(View.INVISIBLE);
				radioUnitSix.setVisibility(View.INVISIBLE);
				radioUnitEight.setVisibility(View.INVISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.INVISIBLE);
				radioUnitSixteen.setVisibility(View.VISIBLE);
				radioUnitEighteen.setVisibility(View.VISIBLE);
				radioUnitTwenty.setVisibility(View.VISIBLE);
				
				showSelectionMode();
				
				break;
				
			}
			
			// Leaves Ten, Twelve, Fourteen, Eighteen and Twenty visible, matching the five hectare
			// pairs in onClick.
			case R.id.radio_unit_fivteen: 
			{
				// From hectares:
				
				radioUnitTwo.setVisibility(View.INVISIBLE);
				radioUnitFour.setVisibility(View.INVISIBLE);
				radioUnitSix.setVisibility(View.INVISIBLE);
				radioUnitEight.setVisibility(View.INVISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.VISIBLE);
				radioUnitSixteen.setVisibility(View.INVISIBLE);
				radioUnitEighteen.setVisibility(View.VISIBLE);
				radioUnitTwenty.setVisibility(View.VISIBLE);
								
				showSelectionMode();
				
				break;
				
			}
			
			// Leaves Ten, Twelve, Fourteen, Sixteen and Twenty visible, matching the five
			// square-kilometre pairs in onClick.
			case R.id.radio_unit_seventeen: 
			{
				// From square kilometres:
				
				radioUnitTwo.setVisibility(View.INVISIBLE);
				radioUnitFour.setVisibility(View.INVISIBLE);
				radioUnitSix.setVisibility(View.INVISIBLE);
				radioUnitEight.setVisibility(View.INVISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.VISIBLE);
				radioUnitSixteen.setVisibility(View.VISIBLE);
				radioUnitEighteen.setVisibility(View.INVISIBLE);
				radioUnitTwenty.setVisibility(View.VISIBLE);
								
				showSelectionMode();
				
				break;
				
			}
			
			// Leaves Ten, Twelve, Fourteen, Sixteen and Eighteen visible, matching the five acre
			// pairs in onClick.
			case R.id.radio_unit_nineteen: 
			{
				// From acres:
				
				radioUnitTwo.setVisibility(View.INVISIBLE);
				radioUnitFour.setVisibility(View.INVISIBLE);
				radioUnitSix.setVisibility(View.INVISIBLE);
				radioUnitEight.setVisibility(View.INVISIBLE);
				radioUnitTen.setVisibility(View.VISIBLE);
				radioUnitTwelve.setVisibility(View.VISIBLE);
				radioUnitFourteen.setVisibility(View.VISIBLE);
				radioUnitSixteen.setVisibility(View.VISIBLE);
				radioUnitEighteen.setVisibility(View.VISIBLE);
				radioUnitTwenty.setVisibility(View.INVISIBLE);
								
				showSelectionMode();
				
				break;
				
			}
		}
	}
	
	/**
	 * Handles every registered button. In device-keyboard mode only the primary (convert) and
	 * secondary (clear) ids act. In keypad mode, digit and point keys are recognised by label and
	 * delete, convert, clear and inverse keys by id, all inside a catch that turns any other
	 * exception into a long Toast.
	 */
	@Override
	public void onClick(View buttonView)
	{
		if(useDeviceKeyboard)
		{
			switch(buttonView.getId())
			{
				case R.id.primary_button:
				{
					//------------------
					//  Square inches: 
					//------------------
					
					if(radioUnitOne.isChecked() && radioUnitFour.isChecked())
					{
						squareInchesToSquareMillimetres();
					}
					
					if(radioUnitOne.isChecked() && radioUnitSix.isChecked())
					{
						squareInchesToSquareCentimetres();
					}
					
					if(radioUnitOne.isChecked() && radioUnitTwelve.isChecked())
					{
						squareInchesToSquareMetres();
					}
					
					if(radioUnitOne.isChecked() && radioUnitEight.isChecked())
					{
						squareInchesToSquareFeet();
					}
					
					if(radioUnitOne.isChecked() && radioUnitTen.isChecked())
					{
						squareInchesToSquareYards();
					}
					
					//----------------------
					//  Square millimetres: 
					//----------------------
					
					if(radioUnitThree.isChecked() && radioUnitTwo.isChecked())
					{
						squareMillimetresToSquareInches();
					}
					
					if(radioUnitThree.isChecked() && radioUnitSix.isChecked())
					{
						squareMillimetresToSquareCentimetres();
					}
					
					if(radioUnitThree.isChecked() && radioUnitTwelve.isChecked())
					{
						squareMillimetresToSquareMetres(); 
					}
					
					if(radioUnitThree.isChecked() && radioUnitEight.isChecked())
					{
						squareMillimetresToSquareFeet();
					}
					
					if(radioUnitThree.isChecked() && radioUnitTen.isChecked())
					{
						squareMillimetresToSquareYards();
					}
					
					//----------------------
					//  Square centimetres: 
					//----------------------
					
					if(radioUnitFive.isChecked() && radioUnitTwo.isChecked())
					{
						squareCentimetresToSquareInches();
					}
					
					if(radioUnitFive.isChecked() && radioUnitFour.isChecked())
					{
						squareCentimetresToSquareMillimetres();
					}
					
					if(radioUnitFive.isChecked() && radioUnitTwelve.isChecked())
					{
						squareCentimetresToSquareMetres();
					}
					
					if(radioUnitFive.isChecked() && radioUnitEight.isChecked())
					{
						squareCentimetresToSquareFeet();
					}
					
					if(radioUnitFive.isChecked() && radioUnitTen.isChecked())
					{
						squareCentimetresToSquareYards();
					}
					
					//----------------
					//  Square feet: 
					//----------------
					
					if(radioUnitSeven.isChecked() && radioUnitTwo.isChecked())
					{
						squareFeetToSquareInches();
					}
					
					if(radioUnitSeven.isChecked() && radioUnitFour.isChecked())
					{
						squareFeetToSquareMillimetres();
					}
					
					if(radioUnitSeven.isChecked() && radioUnitSix.isChecked())
					{
						squareFeetToSquareCentimetres();
					}
					
					if(radioUnitSeven.isChecked() && radioUnitTwelve.isChecked())
					{
						squareFeetToSquareMetres();
					}
					
					if(radioUnitSeven.isChecked() && radioUnitTen.isChecked())
					{
						squareFeetToSquareYards();
					}
					
					//-----------------
					//  Square yards: 
					//-----------------
					
					if(radioUnitNine.isChecked() && radioUnitTwo.isChecked())
					{
						squareYardsToSquareInches();
					}
					
					if(radioUnitNine.isChecked() && radioUnitFour.isChecked())
					{
						squareYardsToSquareMillimetres();
					}
					
					if(radioUnitNine.isChecked() && radioUnitSix.isChecked())
					{
						squareYardsToSquareCentimetres();
					}
					
					if(radioUnitNine.isChecked() && radioUnitTwelve.isChecked())
					{
						squareYardsToSquareMetres();
					}
					
					if(radioUnitNine.isChecked() && radioUnitEight.isChecked())
					{
						squareYardsToSquareFeet();
					}
					
					//------------------
					//  Square metres: 
					//------------------
					
					if(radioUnitEleven.isChecked() && radioUnitSixteen.isChecked())
					{
						squareMetresToHectares();
					}
					
					if(radioUnitEleven.isChecked() && radioUnitTwo.isChecked())
					{
						squareMetresToSquareInches();
					}
					
					if(radioUnitEleven.isChecked() && radioUnitFour.isChecked())
					{
						squareMetresToSquareMillimetres();
					}
					
					if(radioUnitEleven.isChecked() && radioUnitSix.isChecked())
					{
						squareMetresToSquareCentimetres();
					}
					
					if(radioUnitEleven.isChecked() && radioUnitEight.isChecked())
					{
						squareMetresToSquareFeet();
					}
					
					if(radioUnitEleven.isChecked() && radioUnitTen.isChecked())
					{
						squareMetresToSquareYards();
					}
					
					if(radioUnitEleven.isChecked() && radioUnitTwenty.isChecked())
					{
						squareMetresToAcres();
					}
					
					//-----------------
					//  Square miles: 
					//-----------------
					
					if(radioUnitThirteen.isChecked() && radioUnitEighteen.isChecked())
					{
						squareMilesToSquareKilometres();
					}
					
					if(radioUnitThirteen.isChecked() && radioUnitTwelve.isChecked())
					{
						squareMilesToSquareMetres();
					}
					
					if(radioUnitThirteen.isChecked() && radioUnitSixteen.isChecked())
					{
						squareMilesToHectares();
					}
					
					if(radioUnitThirteen.isChecked() && radioUnitTwenty.isChecked())
					{
						squareMilesToAcres();
					}
					
					if(radioUnitThirteen.isChecked() && radioUnitTen.isChecked())
					{
						squareMilesToSquareYards();
					}
					
					//-------------
					//  Hectares: 
					//-------------
					
					if(radioUnitFifteen.isChecked() && radioUnitEighteen.isChecked())
					{
						hectaresToSquareKilometres();
					}
					
					if(radioUnitFifteen.isChecked() && radioUnitTwelve.isChecked())
					{
						hectaresToSquareMetres();
					}
					
					if(radioUnitFifteen.isChecked() && radioUnitFourteen.isChecked())
					{
						hectaresToSquareMiles();
					}
					
					if(radioUnitFifteen.isChecked() && radioUnitTwenty.isChecked())
					{
						hectaresToAcres();
					}
					
					if(radioUnitFifteen.isChecked() && radioUnitTen.isChecked())
					{
						hectaresToSquareYards();
					}
					
					//----------------------
					//  Square kilometres: 
					//----------------------
					
					if(radioUnitSeventeen.isChecked() && radioUnitFourteen.isChecked())
					{
						squareKilometresToSquareMiles();
					}
					
					if(radioUnitSeventeen.isChecked() && radioUnitTwelve.isChecked())
					{
						squareKilometresToSquareMetres();
					}
					
					if(radioUnitSeventeen.isChecked() && radioUnitSixteen.isChecked())
					{
						squareKilometresToHectares();
					}
					
					if(radioUnitSeventeen.isChecked() && radioUnitTwenty.isChecked())
					{
						squareKilometresToAcres();
					}
					
					if(radioUnitSeventeen.isChecked() && radioUnitTen.isChecked())
					{
						squareKilometresToSquareYards();
					}
					
					//----------
					//  Acres: 
					//----------
					
					if(radioUnitNineteen.isChecked() && radioUnitEighteen.isChecked())
					{
						acresToSquareKilometres();
					}
					
					if(radioUnitNineteen.isChecked() && radioUnitTwelve.isChecked())
					{
						acresToSquareMetres();
					}
					
					if(radioUnitNineteen.isChecked() && radioUnitFourteen.isChecked())
					{
						acresToSquareMiles();
					}
					
					if(radioUnitNineteen.isChecked() && radioUnitSixteen.isChecked())
					{
						acresToHectares();
					}
					
					if(radioUnitNineteen.isChecked() && radioUnitTen.isChecked())
					{
						acresToSquareYards();
					}
					
					break;
				}
				
				// The secondary button clears the field and the result but keeps both unit
				// selections, so another value can be converted at once.
				case R.id.secondary_button:
				{
					clearInput();
					break;
				}
			}
		}
			
			
		// Keypad mode. cPos is read before any edit so that delete removes the character just
		// before where the cursor was when the key was pressed.
		if(!useDeviceKeyboard)
		{
			try
			{
				int cPos = inputField.getSelectionStart();

				// The cast holds for every view this fragment registers, since all are Buttons;
				// anything else would throw and land in the outer catch.
				String buttonText = ((Button) buttonView).getText().toString();
				// inputText snapshots the field before this key's edit; the inverse case toggles
				// the sign of this snapshot.
				inputText = inputField.getText().toString();

				Editable editable = inputField.getText();

				// Digit and point keys are recognised by their label; the digit is appended at the
				// end of the text regardless of the cursor position.
				if("0123456789.".contains(buttonText))
				{
					// A second point is refused, with a short Toast showing the point character,
					// so keypad entry never puts two points in the field.
					if(buttonText.equals(".") && editable.toString().contains("."))
						Toast.makeText(appContext, "\'.\'", Toast.LENGTH_SHORT).show();
					else if("0123456789.".contains(buttonText))
						inputField.append(buttonText);
				}

				switch(buttonView.getId())
				{
					// Deletes one character before the cursor: "12.5" with the cursor at 4 becomes
					// "12.".
					case R.id.delete_button:
					{
						// cPos > 0 excludes both the start of the text and the -1 that
						// getSelectionStart returns when the field has no selection.
						if(editable != null && cPos > 0)
							editable.delete(cPos - 1, cPos);

						break;
					}

					// Same pair checks as the primary button in device-keyboard mode; both lists
					// must stay in step with the visibility rules in onCheckedChanged.
					case R.id.convert_button:
					{
						//------------------
						//  Square inches: 
						//------------------

						if(radioUnitOne.isChecked() && radioUnitFour.isChecked())
						{
							squareInchesToSquareMillimetres();
						}

						if(radioUnitOne.isChecked() && radioUnitSix.isChecked())
						{
							squareInchesToSquareCentimetres();
						}

						if(radioUnitOne.isChecked() && radioUnitTwelve.isChecked())
						{
							squareInchesToSquareMetres();
						}

						if(radioUnitOne.isChecked() && radioUnitEight.isChecked())
						{
							squareInchesToSquareFeet();
						}

						if(radioUnitOne.isChecked() && radioUnitTen.isChecked())
						{
							squareInchesToSquareYards();
						}

						//----------------------
						//  Square millimetres: 
						//----------------------

						if(radioUnitThree.isChecked() && radioUnitTwo.isChecked())
						{
							squareMillimetresToSquareInches();
						}

						if(radioUnitThree.isChecked() && radioUnitSix.isChecked())
						{
							squareMillimetresToSquareCentimetres();
						}

						if(radioUnitThree.isChecked() && radioUnitTwelve.isChecked())
						{
							squareMillimetresToSquareMetres(); 
						}

						if(radioUnitThree.isChecked() && radioUnitEight.isChecked())
						{
							squareMillimetresToSquareFeet();
						}

						if(radioUnitThree.isChecked() && radioUnitTen.isChecked())
						{
							squareMillimetresToSquareYards();
						}

						//----------------------
						//  Square centimetres: 
						//----------------------

						if(radioUnitFive.isChecked() && radioUnitTwo.isChecked())
						{
							squareCentimetresToSquareInches();
						}

						if(radioUnitFive.isChecked() && radioUnitFour.isChecked())
						{
							squareCentimetresToSquareMillimetres();
						}

						if(radioUnitFive.isChecked() && radioUnitTwelve.isChecked())
						{
							squareCentimetresToSquareMetres();
						}

						if(radioUnitFive.isChecked() && radioUnitEight.isChecked())
						{
							squareCentimetresToSquareFeet();
						}

						if(radioUnitFive.isChecked() && radioUnitTen.isChecked())
						{
							squareCentimetresToSquareYards();
						}

						//----------------
						//  Square feet: 
						//----------------

						if(radioUnitSeven.isChecked() && radioUnitTwo.isChecked())
						{
							squareFeetToSquareInches();
						}

						if(radioUnitSeven.isChecked() && radioUnitFour.isChecked())
						{
							squareFeetToSquareMillimetres();
						}

						if(radioUnitSeven.isChecked() && radioUnitSix.isChecked())
						{
							squareFeetToSquareCentimetres();
						}

						if(radioUnitSeven.isChecked() && radioUnitTwelve.isChecked())
						{
							squareFeetToSquareMetres();
						}

						if(radioUnitSeven.isChecked() && radioUnitTen.isChecked())
						{
							squareFeetToSquareYards();
						}

						//-----------------
						//  Square yards: 
						//-----------------

						if(radioUnitNine.isChecked() && radioUnitTwo.isChecked())
						{
							squareYardsToSquareInches();
						}

						if(radioUnitNine.isChecked() && radioUnitFour.isChecked())
						{
							squareYardsToSquareMillimetres();
						}

						if(radioUnitNine.isChecked() && radioUnitSix.isChecked())
						{
							squareYardsToSquareCentimetres();
						}

						if(radioUnitNine.isChecked() && radioUnitTwelve.isChecked())
						{
							squareYardsToSquareMetres();
						}

						if(radioUnitNine.isChecked() && radioUnitEight.isChecked())
						{
							squareYardsToSquareFeet();
						}

						//------------------
						//  Square metres: 
						//------------------

						if(radioUnitEleven.isChecked() && radioUnitSixteen.isChecked())
						{
							squareMetresToHectares();
						}

						if(radioUnitEleven.isChecked() && radioUnitTwo.isChecked())
						{
							squareMetresToSquareInches();
						}

						if(radioUnitEleven.isChecked() && radioUnitFour.isChecked())
						{
							squareMetresToSquareMillimetres();
						}

						if(radioUnitEleven.isChecked() && radioUnitSix.isChecked())
						{
							squareMetresToSquareCentimetres();
						}

						if(radioUnitEleven.isChecked() && radioUnitEight.isChecked())
						{
							squareMetresToSquareFeet();
						}

						if(radioUnitEleven.isChecked() && radioUnitTen.isChecked())
						{
							squareMetresToSquareYards();
						}

						if(radioUnitEleven.isChecked() && radioUnitTwenty.isChecked())
						{
							squareMetresToAcres();
						}

						//-----------------
						//  Square miles: 
						//-----------------

						if(radioUnitThirteen.isChecked() && radioUnitEighteen.isChecked())
						{
							squareMilesToSquareKilometres();
						}

						if(radioUnitThirteen.isChecked() && radioUnitTwelve.isChecked())
						{
							squareMilesToSquareMetres();
						}

						if(radioUnitThirteen.isChecked() && radioUnitSixteen.isChecked())
						{
							squareMilesToHectares();
						}

						if(radioUnitThirteen.isChecked() && radioUnitTwenty.isChecked())
						{
							squareMilesToAcres();
						}

						if(radioUnitThirteen.isChecked() && radioUnitTen.isChecked())
						{
							squareMilesToSquareYards();
						}

						//-------------
						//  Hectares: 
						//-------------

						if(radioUnitFifteen.isChecked() && radioUnitEighteen.isChecked())
						{
							hectaresToSquareKilometres();
						}

						if(radioUnitFifteen.isChecked() && radioUnitTwelve.isChecked())
						{
							hectaresToSquareMetres();
						}

						if(radioUnitFifteen.isChecked() && radioUnitFourteen.isChecked())
						{
							hectaresToSquareMiles();
						}

						if(radioUnitFifteen.isChecked() && radioUnitTwenty.isChecked())
						{
							hectaresToAcres();
						}

						if(radioUnitFifteen.isChecked() && radioUnitTen.isChecked())
						{
							hectaresToSquareYards();
						}

						//----------------------
						//  Square kilometres: 
						//----------------------

						if(radioUnitSeventeen.isChecked() && radioUnitFourteen.isChecked())
						{
							squareKilometresToSquareMiles();
						}

						if(radioUnitSeventeen.isChecked() && radioUnitTwelve.isChecked())
						{
							squareKilometresToSquareMetres();
						}

						if(radioUnitSeventeen.isChecked() && radioUnitSixteen.isChecked())
						{
							squareKilometresToHectares();
						}

						if(radioUnitSeventeen.isChecked() && radioUnitTwenty.isChecked())
						{
							squareKilometresToAcres();
						}

						if(radioUnitSeventeen.isChecked() && radioUnitTen.isChecked())
						{
							squareKilometresToSquareYards();
						}

						//----------
						//  Acres: 
						//----------

						if(radioUnitNineteen.isChecked() && radioUnitEighteen.isChecked())
						{
							acresToSquareKilometres();
						}

						if(radioUnitNineteen.isChecked() && radioUnitTwelve.isChecked())
						{
							acresToSquareMetres();
						}

						if(radioUnitNineteen.isChecked() && radioUnitFourteen.isChecked())
						{
							acresToSquareMiles();
						}

						if(radioUnitNineteen.isChecked() && radioUnitSixteen.isChecked())
						{
							acresToHectares();
						}

						if(radioUnitNineteen.isChecked() && radioUnitTen.isChecked())
						{
							acresToSquareYards();
						}
			
						break;
					}
					
					// Clears the field and result; unit selections stay, as with the secondary
					// button.
					case R.id.clear_button:
					{
						clearInput();
						break;
					}
					
					// Toggles a leading minus on the text read at the start of this click: "12.5"
					// becomes "-12.5" and then "12.5" again. The returns end onClick, which has
					// nothing after this switch.
					case R.id.inverse_button:
					{
						int inputLength = inputText.length();
						
						// Empty text has no sign to toggle and is left alone.
						if(inputLength <= 0) 
							return;
						
						try 
						{
							// A lone "0" is not given a sign, so "-0" is never produced from it.
							if(inputText.equals("0")) 
								return;
							
							// subSequence from index 1 drops the leading minus and keeps the rest:
							// "-3.75" becomes "3.75".
							if(inputText.charAt(0) == '-')
								inputField.setText(inputText.subSequence(1, inputLength));
							
							else 
							{
								String toSet = "-" + inputText;
								inputField.setText(toSet);
							}
							// Set an appropriate cursor position:
							inputField.setSelection(inputField.length());

						} 
						catch(IndexOutOfBoundsException iOOB) 
						{
							// Index errors from subSequence or setSelection show a short generic
							// Toast and leave the field as it stands.
							Toast.makeText(appContext, "Error", Toast.LENGTH_SHORT).show();
						}
						
						break;
					}
				}
			}
			catch(Exception e) 
			{
				// Any other exception in the keypad branch, including a failed cast or a null
				// inputText, is reported with a long Toast instead of propagating.
				Toast.makeText(appContext, getString(R.string.error2_message), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Lets a touch place focus on the field without the soft keyboard: the field handles the event
	 * while its input type is TYPE_NULL, then the saved type is restored so the text keeps its
	 * original input behaviour. The cursor then moves to the end, where keypad appends land, and
	 * returning true consumes the event.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int currentInputType = inputField.getInputType();
		inputField.setInputType(InputType.TYPE_NULL);
		inputField.onTouchEvent(event);
		inputField.setInputType(currentInputType);
		inputField.requestFocus();
		inputField.setSelection(inputField.getText().length());
		return true;
	}

	/**
	 * Inflates without attaching to the container, since the fragment machinery adds the returned
	 * view itself, keeps the root for initViews and returns it.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.unit_converter, container, false);
		initViews();

		return rootView;
	}

	//------------------------------------------------------------------
	//--------------------------   Conversions   -----------------------
	//------------------------------------------------------------------
	
	private void squareInchesToSquareMillimetres()
	{ 	
		// Pattern shared by every conversion below: read and parse the field text, multiply by one
		// factor, format, write "<input> <source> =", the result and the target label, then
		// highlight. Text that parseDouble rejects, such as an empty field, a lone point or a lone
		// minus, shows errorMessage and leaves the previous output in place.
		try
		{
			// inputText is assigned inside the call so the equation echoes the typed text exactly,
			// e.g. "2.50" stays "2.50" rather than the parsed 2.5.
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 645.16 square millimetres per square inch: 2 gives 1290.32.
			convertedValue = inputValue * 645.16;
			formattedResult = decimalFormat.format(convertedValue);
						
			// The equation line reads "<typed text> <source label> =", with the result and target
			// label shown in their own views.
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			// Highlighting comes last, after all three views are written, so a failed parse never
			// highlights a stale result.
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			// Only NumberFormatException is caught here; the field, result and highlight stay as
			// they were.
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareInchesToSquareCentimetres()
	{ 	
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 6.4516 square centimetres per square inch: 10 gives 64.516.
			convertedValue = inputValue * 6.4516;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareInchesToSquareMetres()
	{ 	
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 100 gives 0.064516, shown as ".064516" because the pattern prints no leading zero.
			convertedValue = inputValue * 0.00064516;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareInchesToSquareFeet()
	{ 	
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// Evaluated left to right as (input × 1.0) / 144, a true division rather than a
			// multiplication by a rounded reciprocal: 288 gives 2, and 1 gives ".0069444".
			convertedValue = inputValue * 1.0 / 144.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareInchesToSquareYards()
	{ 	
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1296 square inches per square yard: 1296 gives 1 and 648 gives ".5".
			convertedValue = inputValue * 1.0 / 1296.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-----------------------------------------

	private void squareMillimetresToSquareInches()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1000 gives 1.5500031000062, shown as 1.5500031 after rounding to seven places.
			convertedValue = inputValue * 0.0015500031000062;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMillimetresToSquareCentimetres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 250 gives 2.5.
			convertedValue = inputValue * 0.01; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMillimetresToSquareMetres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 500000 gives ".5"; a single square millimetre gives ".000001", one step above the
			// seven-place limit.
			convertedValue = inputValue * 1e-06; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMillimetresToSquareFeet()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1000 gives 0.01076391…, shown as ".0107639".
			convertedValue = inputValue * 1.076391041670972e-05; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMillimetresToSquareYards()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1000000 gives 1.19599004630108, shown as 1.19599 once the seventh-place zeros are
			// dropped.
			convertedValue = inputValue * 1.19599004630108e-06;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-----------------------------------------

	private void squareCentimetresToSquareInches()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 10 gives 1.5500031.
			convertedValue = inputValue * 0.15500031000062;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareCentimetresToSquareMillimetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 2.5 gives 250.
			convertedValue = inputValue * 100.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareCentimetresToSquareMetres()
	{ 	
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 5000 gives ".5"; the same factor is used for square metres to hectares.
			convertedValue = inputValue * 0.0001;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareCentimetresToSquareFeet()
	{ 	
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 0.001076391…, which rounds up in the seventh place to ".0010764".
			convertedValue = inputValue * 0.001076391041671;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareCentimetresToSquareYards()
	{ 	
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 10000 gives 1.19599004630108, shown as 1.19599.
			convertedValue = inputValue * 1.19599004630108e-04;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-----------------------------------------

	private void squareFeetToSquareInches()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 2 gives 288.
			convertedValue = inputValue * 144.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareFeetToSquareMillimetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 92903.04.
			convertedValue = inputValue * 92903.04;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareFeetToSquareCentimetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 2 gives 1858.0608.
			convertedValue = inputValue * 929.0304;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareFeetToSquareMetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 0.09290304, shown as ".092903" after cutting to seven places and dropping
			// the trailing zero.
			convertedValue = inputValue * 0.09290304;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareFeetToSquareYards()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// A division by 9: 18 gives 2, and 1 gives ".1111111".
			convertedValue = inputValue * 1.0 / 9.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-----------------------------------------

	private void squareYardsToSquareInches()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 1296.
			convertedValue = inputValue * 1296.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareYardsToSquareMillimetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 2 gives 1672254.72; large results print in full with no exponent or grouping.
			convertedValue = inputValue * 836127.36; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareYardsToSquareCentimetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 0.5 gives 4180.6368.
			convertedValue = inputValue * 8361.2736; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareYardsToSquareMetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 0.83612736, which rounds up to ".8361274".
			convertedValue = inputValue * 0.83612736; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareYardsToSquareFeet()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 3 gives 27.
			convertedValue = inputValue * 9.0; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-----------------------------------------

	private void squareMetresToHectares()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 25000 gives 2.5.
			convertedValue = inputValue * 0.0001;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMetresToSquareInches()
	{
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 1550.0031000062, shown as 1550.0031.
			convertedValue = inputValue * 1550.0031000062; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMetresToSquareMillimetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1E06 is 1000000.0: 1.5 gives 1500000.
			convertedValue = inputValue * 1E06;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMetresToSquareCentimetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 0.25 gives 2500.
			convertedValue = inputValue * 10000.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMetresToSquareFeet()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 10.76391041670972, shown as 10.7639104.
			convertedValue = inputValue * 10.76391041670972;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMetresToSquareYards()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 1.19599004630108, shown as 1.19599.
			convertedValue = inputValue * 1.19599004630108; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMetresToAcres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives ".0002471", and 10000 gives 2.4710538.
			convertedValue = inputValue * 0.0002471053814671653; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-----------------------------------------

	private void squareMilesToSquareKilometres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 2.589988110336, shown as 2.5899881.
			convertedValue = inputValue * 2.589988110336; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMilesToSquareMetres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 2.589988110336E06 is 2589988.110336, so 1 shows exactly that.
			convertedValue = inputValue * 2.589988110336E06; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMilesToHectares()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 258.9988110336, shown as 258.998811.
			convertedValue = inputValue * 258.9988110336;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMilesToAcres()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 0.5 gives 320.
			convertedValue = inputValue * 640.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareMilesToSquareYards()
	{ 		
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 3.0976E06 is 3097600: 0.25 gives 774400.
			convertedValue = inputValue * 3.0976E06;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-------------------------------------------

	private void hectaresToSquareKilometres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 250 gives 2.5.
			convertedValue = inputValue * 0.01;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void hectaresToSquareMetres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1.5 gives 15000.
			convertedValue = inputValue * 10000.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void hectaresToSquareMiles()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 0.0038610215…, shown as ".003861" after the seventh-place zero is dropped.
			convertedValue = inputValue * 0.0038610215854245;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void hectaresToAcres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 10 gives 24.71053814671653, shown as 24.7105381.
			convertedValue = inputValue * 2.471053814671653; 
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void hectaresToSquareYards()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 11959.9004630108, shown as 11959.900463.
			convertedValue = inputValue * 11959.9004630108;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-------------------------------------------

	private void squareKilometresToSquareMiles()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 0.38610215…, which rounds up to ".3861022".
			convertedValue = inputValue * 0.3861021585424458;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareKilometresToSquareMetres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 2 gives 2000000.
			convertedValue = inputValue * 1E06;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareKilometresToHectares()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 3 gives 300.
			convertedValue = inputValue * 100.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareKilometresToAcres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 247.1053814671653, which rounds up to 247.1053815.
			convertedValue = inputValue * 247.1053814671653;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void squareKilometresToSquareYards()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 1195990.04630108, shown as 1195990.0463011.
			convertedValue = inputValue * 1.19599004630108E06;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//-------------------------------------------

	private void acresToSquareKilometres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives ".0040469", and 1000 gives 4.0468564.
			convertedValue = inputValue * 0.0040468564224;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void acresToSquareMetres()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 4046.8564224, exactly seven fraction digits, so nothing is rounded.
			convertedValue = inputValue * 4046.8564224;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void acresToSquareMiles()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// A division by 640: 640 gives 1, and 1 gives ".0015625".
			convertedValue = inputValue * 1.0 / 640.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void acresToHectares()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 1 gives 0.40468564224, shown as ".4046856".
			convertedValue = inputValue * 0.40468564224;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void acresToSquareYards()
	{ 
		try
		{
			inputValue = Double.parseDouble(inputText = inputField.getText().toString());
	
			// 2 gives 9680.
			convertedValue = inputValue * 4840.0;
			formattedResult = decimalFormat.format(convertedValue);
						
			equationText = inputText + " " + selectedFromUnit + " =";
			equationView.setText(equationText);
								
			resultView.setText(formattedResult);				
			unitLabelView.setText(selectedToUnit);
	
			highlightResult();
		} 
		catch(NumberFormatException nFE) 
		{				
			Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	//---------- Hide keypad ----------

	private void hideKeypad()
	{
		// Hides both kinds of input controls, the keypad and the primary/secondary buttons,
		// whatever the mode; updateKeypadVisibility brings back the right set when input mode
		// starts.
		keypadTable.setVisibility(View.GONE);

		primaryButton.setVisibility(View.GONE);
		secondaryButton.setVisibility(View.GONE);
	}

	//---------- Highlight result ----------

	private void highlightResult()
	{
		// Marks a fresh result; clearInput, showInputMode and showSelectionMode switch the row
		// back to plainResId.
		resultRow.setBackgroundResource(highlightResId);
	}
}
