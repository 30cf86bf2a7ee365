/*
 * Builds an arithmetic expression in an EditText from button presses, then evaluates it with
 * EvalEx and shows the BigDecimal result in a TextView. onCreateView inflates the layout, locks
 * small and normal screens to portrait and calls initViews, which sends every button to the shared
 * onClick and the input field to onTouch. onClick dispatches on the view id: operators go through
 * insertOperator, and "=" goes through evaluate. Flags kept across presses decide whether a
 * decimal point is allowed, how log is inserted, and whether the next key after a result starts a
 * fresh expression.
 */
package app.circuit;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.udojava.evalex.Expression;

import java.math.BigDecimal;

/**
 * Calculator screen: builds an expression from button presses and shows the evaluated result.
 */
public class CalculatorFragment extends Fragment implements OnClickListener, OnTouchListener {
	/**
	 * Inflated layout; every findViewById in initViews searches it, so it must be set before
	 * initViews runs.
	 */
	private View rootView;
	/**
	 * Holds the expression text; most keys insert at the cursor, but log and the decimal point
	 * append at the end.
	 */
	private EditText inputField;
	/**
	 * Shows the last result, "0" after a clear, or "ERROR"; onClick copies its text back into the
	 * input when an operator follows a result.
	 */
	private TextView resultView;
	/**
	 * Read from resources in initViews; evaluate uses it as a regex pattern to rewrite the symbol
	 * to "PI".
	 */
	private String piText;
	private String logText;
	/**
	 * Label of the button just pressed; onClick sets it before calling insertOperator, which reads
	 * it.
	 */
	private String buttonText;
	//stores the fact that a digit has been entered after the last operation
	//used for putting "log" button
	private boolean digitEntered = false;
	//true once a decimal point has been added to the current number
	private boolean decimalAdded = false;
	//when set, the next operator first closes an open parenthesis
	private boolean closeParenPending = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 

		 rootView=inflater.inflate(R.layout.fragment_calculator, container, false);
		if((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			//disable rotation in devices of less than large screen size.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ;
			
		}
		// Must follow the inflate above, since initViews looks up views in rootView.
		initViews();
		return rootView;
	}

	private void initViews() {
        /*inputField must act both as a touch listener and show cursor without keyboard pop out.
         * The soft keyboard pop up is avoided by setting input type to none
         * and cursor is shown by calling requestFocus()
         */
		
		inputField = rootView.findViewById(R.id.input_field);
		// The fragment itself handles touches on the field; onTouch consumes each one.
		inputField.setOnTouchListener(this);
		resultView = rootView.findViewById(R.id.result_field);
		
		Button buttonC = rootView.findViewById(R.id.button_c);
		Button buttonRightParen = rootView
				.findViewById(R.id.button_right_paren);
		Button buttonLeftParen = rootView
				.findViewById(R.id.button_left_paren);
		Button buttonDivision = rootView
				.findViewById(R.id.button_division);
		Button buttonLog = rootView.findViewById(R.id.button_log);
		Button buttonPi = rootView.findViewById(R.id.button_pi);
		Button buttonCaret = rootView.findViewById(R.id.button_caret);
		Button buttonMultiplication = rootView
				.findViewById(R.id.button_multiplication);
		Button buttonCe = rootView.findViewById(R.id.button_ce);
		Button buttonEqual = rootView.findViewById(R.id.button_equal);
		Button buttonDecimalPoint = rootView
				.findViewById(R.id.button_decimal_point);
		Button buttonMinus = rootView.findViewById(R.id.button_minus);
		Button buttonPlus = rootView.findViewById(R.id.button_plus);

		Button button0 = rootView.findViewById(R.id.button_0);
		Button button1 = rootView.findViewById(R.id.button_1);
		Button button2 = rootView.findViewById(R.id.button_2);
		Button button3 = rootView.findViewById(R.id.button_3);
		Button button4 = rootView.findViewById(R.id.button_4);
		Button button5 = rootView.findViewById(R.id.button_5);
		Button button6 = rootView.findViewById(R.id.button_6);
		Button button7 = rootView.findViewById(R.id.button_7);
		Button button8 = rootView.findViewById(R.id.button_8);
		Button button9 = rootView.findViewById(R.id.button_9);

		Button buttonLeftNav = rootView
				.findViewById(R.id.button_left_nav);
		Button buttonRightNav = rootView
				.findViewById(R.id.button_right_nav);
		Button buttonHome = rootView.findViewById(R.id.button_home);
		Button buttonEnd = rootView.findViewById(R.id.button_end);

		buttonC.setOnClickListener(this);
		buttonRightParen.setOnClickListener(this);
		buttonLeftParen.setOnClickListener(this);
		buttonDivision.setOnClickListener(this);
		buttonLog.setOnClickListener(this);
		buttonPi.setOnClickListener(this);
		buttonCaret.setOnClickListener(this);
		buttonMultiplication.setOnClickListener(this);
		buttonCe.setOnClickListener(this);
		buttonEqual.setOnClickListener(this);
		buttonDecimalPoint.setOnClickListener(this);
		buttonMinus.setOnClickListener(this);
		buttonPlus.setOnClickListener(this);
		buttonEnd.setOnClickListener(this);
		buttonHome.setOnClickListener(this);

		buttonLeftNav.setOnClickListener(this);
		buttonRightNav.setOnClickListener(this);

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

		piText = getString(R.string.pi_symbol);
		logText = getString(R.string.log_symbol);
	}

	@Override
	public void onClick(View v) {
		// The cast holds because initViews registers this listener only on Buttons.
		Button pressedButton = (Button) v;
		buttonText = pressedButton.getText().toString();
		String inputText = inputField.getText().toString();

		// Taken before the reset block below; the keys that use it (navigation, home, end, C) are
		// excluded from that block, so it still matches the field.
		int inputLength = inputText.length();

		// keep the cursor visible in the input field
		inputField.requestFocus();
		// After a result, a key that adds to the input starts a new expression, and an operator
		// goes on from the result shown.
		int id = v.getId();
		// Applies only when replaceOnInput is set and the text ends with "=". For example, after
		// "2 + 3=" shows 5, pressing "+" loads "5" and insertOperator then adds the operator,
		// while pressing "7" clears the field to "7".
		if (replaceOnInput && inputText.endsWith("=") && id != R.id.button_equal && id != R.id.button_c
				&& id != R.id.button_left_nav && id != R.id.button_right_nav && id != R.id.button_home
				&& id != R.id.button_end) {
			boolean operator = id == R.id.button_plus || id == R.id.button_minus
					|| id == R.id.button_multiplication || id == R.id.button_division;
			inputField.setText(operator ? resultView.getText() : "");
			// Moves the cursor to the end so the operator inserted next follows the copied result.
			inputField.setSelection(inputField.length());
			digitEntered = false;
			decimalAdded = false;
			replaceOnInput = false;
		}
		switch (id) {
		case R.id.button_pi:
			inputField.getText().insert(inputField.getSelectionStart(),
					buttonText);
			// Counts pi as a number, so a following log gets the logText prefix.
			digitEntered = true;
			break;

		// All four operators share insertOperator, which inserts buttonText set above.
		case R.id.button_division:
			insertOperator();	
			break;
		case R.id.button_multiplication:
			insertOperator();
			break;
		case R.id.button_minus:
			insertOperator();
			break;
		case R.id.button_plus:
			insertOperator();
			break;

		case R.id.button_left_nav:
			//move cursor to left
			if (inputLength > 0 && inputField.getSelectionStart() > 0) {
				inputField.setSelection(inputField.getSelectionStart() - 1);
			}
			break;
		case R.id.button_right_nav:
			// Keeps the cursor from moving past the end of the text.
			if (inputLength > 0
					&& inputField.getSelectionStart()<inputField.length()) {
				inputField.setSelection(inputField.getSelectionStart() + 1);
			}
			break;
		case R.id.button_home:
			inputField.setSelection(0);
			break;

		case R.id.button_end:
			inputField.setSelection(inputLength);
			break;

		// Resets the result to "0" and clears the digit and decimal flags; replaceOnInput is left
		// as it is.
		case R.id.button_ce:
			resultView.setText("0");
			inputField.setText("");
			digitEntered = false;
            decimalAdded = false;
			break;

		
		case R.id.button_log:
			if (digitEntered)
			{
				// After a number, logText is placed between spaces before "log(", so "2" becomes
				// "2 " + logText + " log(". digitEntered is not changed here.
				inputField.append(" " + logText + " " + "log(");
				
			}
			else
			{
				inputField.append("log(");
				
			}

			break;
		case R.id.button_caret:
			inputField.getText().insert(inputField.getSelectionStart(),
					buttonText);
			break;

		case R.id.button_decimal_point:
			// A point needs a digit since the last operator and no earlier point in this number.
			// After "3" then ".", the field shows "3." and further points are refused until an
			// operator or a clear resets the flags.
			if (digitEntered && !decimalAdded){
				inputField.append(".");
				digitEntered = false;
                decimalAdded = true;
            }
			break;
        case R.id.button_c: {
            // One less than the text length, so input of zero or one character is wiped entirely.
            // For example, "7" becomes "" with the result "0" and replaceOnInput set.
            int inputFieldLength = inputLength - 1;
            try {
                if (inputFieldLength < 1) {

                    inputField.setText("");

                    resultView.setText("0");
                    replaceOnInput = true;
                } else {
                    final int cursorPosition = inputField.getSelectionStart();
                    if (cursorPosition > 0) {

                        // Removes the character before the cursor. The selection is then restored
                        // to one left of its old place because setText moves it. A cursor at 0
                        // deletes nothing.
                        String tempText = inputField.getText().delete(cursorPosition - 1, cursorPosition).toString();

                        inputField.setText(tempText);
                        inputField.setSelection(cursorPosition - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
		break;

		case R.id.button_left_paren:
			inputField.getText().insert(inputField.getSelectionStart(),
					buttonText);
			break;
		case R.id.button_right_paren:
			inputField.getText().insert(inputField.getSelectionStart(),
					buttonText);
			break;
		case R.id.button_equal:
			// Appends "=" only once; if the text already ends with "=", it evaluates again without
			// adding a second one. evaluate relies on that last character being "=".
			if (inputField.getText().length() > 0) {
				String ch = inputText.substring(inputLength - 1, inputLength);
				if (!ch.equals("=")) {

					inputField.getText().insert(inputField.length(),
							buttonText);
					evaluate();
				}
				else
				{
					evaluate();
				}
			}
			break;

		default:
			// Only labels starting with a digit are inserted; any other unmatched button does
			// nothing.
			if (Character.isDigit(buttonText.charAt(0))) {
				inputField.getText().insert(inputField.getSelectionStart(),
						buttonText);
				digitEntered = true;
                replaceOnInput = false;
			}
		}

	}
    /**
     * Starts true and is set true again after a successful evaluation or a full clear by C.
     */
    boolean replaceOnInput = true;
	
	/**
	 * Inserts the operator at the cursor between spaces, first closing a parenthesis when
	 * closeParenPending is set. It then clears both number flags so the next number may take its
	 * own decimal point.
	 */
	private void insertOperator(){
		try {
			if(closeParenPending){
				inputField.getText().insert(inputField.getSelectionStart(), ") "+buttonText+" ");
				closeParenPending = false;
			}
			else
			inputField.getText().insert(inputField.getSelectionStart(), " "+buttonText+" ");
			
			digitEntered = false;
            decimalAdded = false;
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}

	}
	/**
	 * Drops the trailing "=", then rewrites "%" to "/100" ("50%" becomes "50/100"), the pi symbol
	 * to "PI" and "log" to "Log10". Evaluation uses 13 significant digits. stripTrailingZeros with
	 * toPlainString shows 2.500 as "2.5" and 1E+3 as "1000".
	 */
	private void evaluate() {
		try {
			String inputText = inputField.getText().toString();
			if(!inputText.contentEquals("")) // should not enter here if input field does not have any thing
			{
				//drop the trailing "=" and replace special chars and symbols before evaluation
				inputText = inputText.substring(0, inputText.length() - 1) 
										.replaceAll("%", "/100")
										.replaceAll(piText, "PI")
										.replaceAll("log", "Log10");
				
				//BigDecimal for setting precision and rounding
				BigDecimal answer = new Expression(inputText).setPrecision(13).eval();
				resultView.setText(answer.stripTrailingZeros().toPlainString());
                // Arms the reset in onClick so the next input key acts on the shown result.
                replaceOnInput= true;
			}
		
		} catch (Exception e) {
			// Any evaluation failure shows ERROR and keeps the input without its trailing "=".
			// Clearing digitEntered means a decimal point is refused until another digit is entered.
			resultView.setText("ERROR");
			// Removing the "=" lets the user edit and retry; replaceOnInput stays unchanged, so
			// the next key keeps editing.
			String failedText = inputField.getText().toString();
			if (failedText.endsWith("=")) {
				inputField.getText().delete(failedText.length() - 1, failedText.length());
			}
			digitEntered = false;
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Sets the input type to none while the field handles the touch, so the cursor moves
		// without opening the soft keyboard, then restores the old type. The cursor is always put
		// at the end, and returning true consumes the event.
		int inType = inputField.getInputType();
		//disable keyboard, but show cursor
        inputField.setInputType(InputType.TYPE_NULL); 
        inputField.onTouchEvent(event);
        //restore input type
        inputField.setInputType(inType); 
        //make the cursor visible,show caret
        inputField.requestFocus();
        
       
        // always show cursor at the end
        inputField.setSelection(inputField.getText().length());
        
		
		return true;
	
	}

	
}
