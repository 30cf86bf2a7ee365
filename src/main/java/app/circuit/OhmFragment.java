/*
 * Calculator screen that solves one of eight winding quantities (voltage, current, turns or
 * impedance on the primary or secondary side) by scaling one entered value with the ratio of a
 * known primary/secondary pair. The ratio is applied linearly for voltage, current and turns
 * pairs, and through square roots or a square where impedances take part. The user first picks the
 * unknown in one of two radio groups that clear each other, which resets the form and hides the
 * calculate controls. Then the user picks the known pair, which reveals the needed fields and the
 * controls. A calculate press dispatches to one of 24 calc methods that parse the visible fields,
 * apply unit multipliers and fill the result row, with input typed either by the system keyboard
 * or by an on-screen keypad chosen from a stored preference.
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

import java.text.DecimalFormat;
import java.text.Format;

public class OhmFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        View.OnTouchListener {
    /**
     * Eight entry fields, one per quantity, which the calc methods parse directly with
     * Double.parseDouble. Which ones are visible depends on the chosen unknown and pair. Every
     * radio handler calls clearInputs first, so all eight start empty after any change of
     * selection.
     */
    private EditText isInput;
    private EditText ipInput;
    private EditText nsInput;
    private EditText npInput;
    private EditText vsInput;
    private EditText vpInput;
    private EditText zsInput;
    private EditText zpInput;
    /**
     * Unit spinners exist for the voltage, current and impedance fields only. The turns fields
     * have none and are parsed without a multiplier. Each spinner gets its own adapter in
     * initViews, and clearInputs returns every one of them to position 8.
     */
    private Spinner vsUnitSpinner;
    private Spinner vpUnitSpinner;
    private Spinner isUnitSpinner;
    private Spinner ipUnitSpinner;
    private Spinner zsUnitSpinner;
    private Spinner zpUnitSpinner;
    /**
     * Replaced by a new SpinnerMultiplier for every spinner a calc method reads. Only the
     * multiplier taken from it right after construction is used, so it carries nothing from one
     * read to the next.
     */
    private SpinnerMultiplier spinnerScale;
    /**
     * Read once in initViews from the "sharedPrefs" file. True selects the system keyboard with
     * the Calc and Clr buttons; false selects the on-screen keypad, with touch handling that keeps
     * the system keyboard closed. It is not read again while this view exists.
     */
    private boolean useDeviceKeyboard;
    private View rootView;
    /**
     * Multipliers taken from the unit spinners just before parsing. Each calc method refreshes
     * only the ones it needs, so the others keep values from whatever calculation last set them.
     */
    private double vsScale, vpScale, isScale, ipScale, zsScale, zpScale;
    /**
     * Scratch values shared by all calc methods. Each run overwrites the inputs it parses and its
     * result, so nothing here is meant to survive between calculations. The turns-result methods
     * hold their result in npValue or nsValue rather than in resultNumber.
     */
    private double vsValue, vpValue, isValue, ipValue, zsValue, zpValue, npValue, nsValue, resultNumber;
    /**
     * Formatted turns results, produced by numberFormat and written straight into the result value
     * text.
     */
    private String npText, nsText;
    /**
     * primaryGroup and secondaryGroup each offer the unknown for one winding, and their listeners
     * clear the opposite group so only one unknown stays checked across both. pairGroup offers the
     * known ratio pair and is handled by this fragment's own onCheckedChanged.
     */
    private RadioGroup primaryGroup;
    private RadioGroup secondaryGroup;
    private RadioGroup pairGroup;
    private RadioButton rbVp;
    private RadioButton rbIp;
    private RadioButton rbNp;
    private RadioButton rbZp;
    private RadioButton rbVs;
    private RadioButton rbIs;
    private RadioButton rbNs;
    private RadioButton rbZs;
    /**
     * Pair choices. The pair whose quantity matches the chosen unknown is hidden, and rbPairNp is
     * hidden for both turns unknowns. This way the calculate dispatch never has to pair an unknown
     * with its own quantity.
     */
    private RadioButton rbPairVp;
    private RadioButton rbPairIp;
    private RadioButton rbPairNp;
    private RadioButton rbPairZp;
    private Context appContext;
    /**
     * Localized strings fetched once in initViews. The quantity names feed the radio texts and the
     * header, turnsName also serves as the unit text of turns results, and ohmSymbol is appended
     * after the SI prefix of impedance results.
     */
    private String headerPrefix, voltageName, currentName, turnsName, impedanceName, invalidInputMessage, ohmSymbol;
    private TextView headerText;
    private TextView primaryLabel;
    private TextView labelVp;
    private TextView labelVs;
    private TextView labelIp;
    private TextView labelIs;
    private TextView labelNp;
    private TextView labelNs;
    private TextView labelZp;
    private TextView labelZs;
    /**
     * Extra labels shown only when a single turns field is on screen or the turns pair is chosen.
     * They are toggled together with labelNp and labelNs in every selection handler.
     */
    private TextView labelNpRef;
    private TextView labelNsRef;
    /**
     * Result row parts: a name such as "Vp =", the formatted number, and the prefixed unit.
     * resultHint is hidden when an unknown is chosen and shown again once a pair is chosen.
     */
    private TextView resultName, resultValueText, resultUnitText, resultHint;
    private TableRow resultRow;
    /**
     * Background resources for the result row. Passing 0 to setBackgroundResource removes the
     * background, so clearBackgroundRes takes away the highlight that highlightResultRow puts on.
     */
    private int highlightBackgroundRes;
    private int clearBackgroundRes;
    private Button calcButton;
    private Button clearButton;
    /**
     * On-screen keypad table. It is hidden at start and made visible only by updatePanelVisibility
     * in keypad mode.
     */
    private TableLayout extraPanel;
    /**
     * The pattern "##.####" keeps at most four fraction digits and drops trailing zeros. A turns
     * result of 66.666666 shows as "66.6667", and 200.0 shows as "200".
     */
    private Format numberFormat;
    /**
     * The field the keypad keys act on. onClick sets it to whichever field has focus and keeps the
     * earlier field when none has focus. It stays null until a key is pressed while some field has
     * focus.
     */
    private EditText focusedInput;
    /**
     * Wraps a numeric result so it can be shown as a signed value plus an SI prefix string, which
     * the calc methods join with the unit letter or ohmSymbol.
     */
    private SiValue valueSI;

    /** onCreateView
     * Инициализация дочернего интерфейса и его контроллера
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, since the fragment framework
        // attaches the returned view itself. initViews then wires every listener before the view
        // is returned.
        rootView = inflater.inflate(R.layout.fragment_ohm, container, false);
        initViews();
        return rootView;
    }

    /** initViews()
     * Инициализация View
     */
    private void initViews() {
        // appContext holds the hosting activity. It is used to build the spinner adapters and to
        // show the keypad error toast.
        appContext = getActivity();
        // The preference defaults to true, so when no value has been stored the system keyboard
        // and the Calc/Clr buttons are used.
        SharedPreferences settings = getActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        useDeviceKeyboard = settings.getBoolean("useDeviceKeyboard", true); /* true : системная клавиатура */
        // All display strings are read once here. headerPrefix is the application name, which each
        // unknown handler puts in front of the quantity name in the header.
        headerPrefix = getString(R.string.application_name);
        voltageName = getString(R.string.voltage_title);
        currentName = getString(R.string.current_title);
        turnsName = getString(R.string.turns_title);
        impedanceName = getString(R.string.impedanse_title);
        invalidInputMessage = getString(R.string.toast_invalid_value);
        ohmSymbol = getString(R.string.units_ohm);

        headerText = rootView.findViewById(R.id.ohm_header_text);
        primaryLabel = rootView.findViewById(R.id.ohmLabel);
        labelVp = rootView.findViewById(R.id.ohmVpLabel);
        labelVs = rootView.findViewById(R.id.ohmVsLabel);
        labelIp = rootView.findViewById(R.id.ohmIpLabel);
        labelIs = rootView.findViewById(R.id.ohmIsLabel);
        labelNp = rootView.findViewById(R.id.ohmNpLabel);
        labelNs = rootView.findViewById(R.id.ohmNsLabel);
        labelNpRef = rootView.findViewById(R.id.ohmNpRefLabel);
        labelNsRef = rootView.findViewById(R.id.ohmNsRefLabel);
        labelZp = rootView.findViewById(R.id.ohmZpLabel);
        labelZs = rootView.findViewById(R.id.ohmZsLabel);
        resultName = rootView.findViewById(R.id.ohm_result_name);
        resultValueText = rootView.findViewById(R.id.ohm_result_value);
        resultUnitText = rootView.findViewById(R.id.ohm_result_units);
        resultHint = rootView.findViewById(R.id.ohm_hint_input);

        // Field labels are fixed symbols set in code, the same in every locale, while the radio
        // texts below mix in localized names.
        labelVp.setText("Vp =");
        labelVs.setText("Vs =");
        labelIp.setText("Ip =");
        labelIs.setText("Is =");
        labelNp.setText("Np =");
        labelNs.setText("Ns =");
        labelZp.setText("Zp =");
        labelZs.setText("Zs =");

        vsInput = rootView.findViewById(R.id.editText_ohm_Vs);
        vpInput = rootView.findViewById(R.id.editText_ohm_Vp);
        isInput = rootView.findViewById(R.id.editText_ohm_Is);
        ipInput = rootView.findViewById(R.id.editText_ohm_Ip);
        nsInput = rootView.findViewById(R.id.editText_ohm_Ns);
        npInput = rootView.findViewById(R.id.editText_ohm_Np);
        zsInput = rootView.findViewById(R.id.editText_ohm_Zs);
        zpInput = rootView.findViewById(R.id.editText_ohm_Zp);
        // onTouch returns true for these fields, so attaching it replaces their default touch
        // handling. In system-keyboard mode no listener is attached and the fields behave as
        // ordinary EditTexts.
        if (!useDeviceKeyboard) {
            /* при встроенной клавиатуре касание поля не вызывает системную клавиатуру */
            vsInput.setOnTouchListener(this);
            vpInput.setOnTouchListener(this);
            isInput.setOnTouchListener(this);
            ipInput.setOnTouchListener(this);
            nsInput.setOnTouchListener(this);
            npInput.setOnTouchListener(this);
            zsInput.setOnTouchListener(this);
            zpInput.setOnTouchListener(this);
        }
        // The two unknown groups get anonymous listeners that reference each other's group and
        // listener, while the pair group is handled by the fragment itself.
        primaryGroup = rootView.findViewById(R.id.ohm_rg_primary);
        secondaryGroup = rootView.findViewById(R.id.ohm_rg_secondary);
        pairGroup = rootView.findViewById(R.id.ohm_rg_pair);
        primaryGroup.setOnCheckedChangeListener(primaryGroupListener);
        secondaryGroup.setOnCheckedChangeListener(secondaryGroupListener);
        pairGroup.setOnCheckedChangeListener(this);
        rbVp = rootView.findViewById(R.id.ohm_rb_vp);
        rbIp = rootView.findViewById(R.id.ohm_rb_ip);
        rbNp = rootView.findViewById(R.id.ohm_rb_np);
        rbZp = rootView.findViewById(R.id.ohm_rb_zp);
        rbVs = rootView.findViewById(R.id.ohm_rb_vs);
        rbIs = rootView.findViewById(R.id.ohm_rb_is);
        rbNs = rootView.findViewById(R.id.ohm_rb_ns);
        rbZs = rootView.findViewById(R.id.ohm_rb_zs);
        rbPairVp = rootView.findViewById(R.id.ohm_rb_pair_vp);
        rbPairIp = rootView.findViewById(R.id.ohm_rb_pair_ip);
        rbPairNp = rootView.findViewById(R.id.ohm_rb_pair_np);
        rbPairZp = rootView.findViewById(R.id.ohm_rb_pair_zp);
        // Radio texts combine the localized quantity name with fixed symbols. For example, the
        // current pair reads as the current name followed by " (Ip | Is)".
        rbVp.setText(voltageName + " (Vp)");
        rbIp.setText(currentName + " (Ip)");
        rbNp.setText(turnsName + " (Np)");
        rbZp.setText(impedanceName + " (Zp)");
        rbVs.setText(voltageName + " (Vs)");
        rbIs.setText(currentName + " (Is)");
        rbNs.setText(turnsName + " (Ns)");
        rbZs.setText(impedanceName + " (Zs)");
        rbPairVp.setText(voltageName + " (Vp | Vs)");
        rbPairIp.setText(currentName + " (Ip | Is)");
        rbPairNp.setText(turnsName + " (Np | Ns)");
        rbPairZp.setText(impedanceName + " (Zp | Zs)");

        //получаем экземпляр элемента Spinner
        vsUnitSpinner = rootView.findViewById(R.id.ohm_vs_units);
        vpUnitSpinner = rootView.findViewById(R.id.ohm_vp_units);
        isUnitSpinner = rootView.findViewById(R.id.ohm_is_units);
        ipUnitSpinner = rootView.findViewById(R.id.ohm_ip_units);
        zsUnitSpinner = rootView.findViewById(R.id.ohm_zs_units);
        zpUnitSpinner = rootView.findViewById(R.id.ohm_zp_units);
        //настраиваем адаптер
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                appContext, R.layout.spinner_layout, getResources().getStringArray(R.array.voltageUnits));
        adapter.setDropDownViewResource(R.layout.spinner_dd_layout);
        //устанавливаем адаптер
        vsUnitSpinner.setAdapter(adapter);
        // A separate adapter is built for each spinner, even where two spinners list the same
        // array. Voltage fields use voltageUnits, current fields currentUnits, and impedance
        // fields impedanceUnits, all with the same item and drop-down layouts.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(
                appContext, R.layout.spinner_layout, getResources().getStringArray(R.array.voltageUnits));
        adapter2.setDropDownViewResource(R.layout.spinner_dd_layout);
        vpUnitSpinner.setAdapter(adapter2);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(
                appContext, R.layout.spinner_layout, getResources().getStringArray(R.array.currentUnits));
        adapter3.setDropDownViewResource(R.layout.spinner_dd_layout);
        isUnitSpinner.setAdapter(adapter3);
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(
                appContext, R.layout.spinner_layout, getResources().getStringArray(R.array.currentUnits));
        adapter4.setDropDownViewResource(R.layout.spinner_dd_layout);
        ipUnitSpinner.setAdapter(adapter4);
        ArrayAdapter<String> adapter5 = new ArrayAdapter<>(
                appContext, R.layout.spinner_layout, getResources().getStringArray(R.array.impedanceUnits));
        adapter5.setDropDownViewResource(R.layout.spinner_dd_layout);
        zsUnitSpinner.setAdapter(adapter5);
        ArrayAdapter<String> adapter6 = new ArrayAdapter<>(
                appContext, R.layout.spinner_layout, getResources().getStringArray(R.array.impedanceUnits));
        adapter6.setDropDownViewResource(R.layout.spinner_dd_layout);
        zpUnitSpinner.setAdapter(adapter6);

        resultRow = rootView.findViewById(R.id.ohm_result_row);
        highlightBackgroundRes = R.drawable.panelborder;
        clearBackgroundRes = 0;
        // Calc and Clr serve system-keyboard mode. buttonKeyCalc, buttonKeyClr and the digit, dot,
        // delete and sign keys belong to the keypad. All of them share onClick, which uses
        // useDeviceKeyboard to decide which ids it answers.
        calcButton = rootView.findViewById(R.id.buttonCalc);
        clearButton = rootView.findViewById(R.id.buttonClr);
        View buttonKeyCalc = rootView.findViewById(R.id.buttonKeyCalc);
        View buttonKeyClr = rootView.findViewById(R.id.buttonKeyClr);
        View button0 = rootView.findViewById(R.id.buttonNum0);
        View button1 = rootView.findViewById(R.id.buttonNum1);
        View button2 = rootView.findViewById(R.id.buttonNum2);
        View button3 = rootView.findViewById(R.id.buttonNum3);
        View button4 = rootView.findViewById(R.id.buttonNum4);
        View button5 = rootView.findViewById(R.id.buttonNum5);
        View button6 = rootView.findViewById(R.id.buttonNum6);
        View button7 = rootView.findViewById(R.id.buttonNum7);
        View button8 = rootView.findViewById(R.id.buttonNum8);
        View button9 = rootView.findViewById(R.id.buttonNum9);
        View buttonDot = rootView.findViewById(R.id.buttonDot);
        View buttonDel = rootView.findViewById(R.id.buttonDel);
        View buttonNeg = rootView.findViewById(R.id.buttonNeg);
        calcButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        buttonKeyCalc.setOnClickListener(this);
        buttonKeyClr.setOnClickListener(this);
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
        buttonDel.setOnClickListener(this);
        buttonNeg.setOnClickListener(this);
        ImageView imageView = rootView.findViewById(R.id.ohmImage);
        imageView.setImageResource(R.drawable.schem2);
        // numberFormat is used only for turns results. Voltage, current and impedance results go
        // through SiValue instead.
        numberFormat = new DecimalFormat("##.####");
        // The keypad starts hidden even in keypad mode. It appears only after a pair has been
        // selected, through updatePanelVisibility.
        extraPanel = rootView.findViewById(R.id.key_ohm);
        extraPanel.setVisibility(View.GONE);
    }

    /** updatePanelVisibility()
     * настройка видимости вспомогательных панелей ввода
     * зависит от состояния соответствующих переключателей в настройках
     */
    private void updatePanelVisibility() {
        // This is called only from the pair handler, so the calculate controls never appear before
        // a pair is chosen. The two branches are mutually exclusive, and each sets all three
        // views, which undoes hideKeypadAndButtons for the current mode.
        if (useDeviceKeyboard) {
            extraPanel.setVisibility(View.GONE);
            calcButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        if (!useDeviceKeyboard) {
            extraPanel.setVisibility(View.VISIBLE);
            calcButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /** primaryGroupListener
     * выбор искомой величины первичной обмотки
     */
    private RadioGroup.OnCheckedChangeListener primaryGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only a real selection clears the other group; a clear notification (id -1) does not
            // cascade. The other group's listener is detached during its clearCheck, so that
            // group's handler does not run while this one is still rebuilding the layout.
            if (checkedId != -1) {
                secondaryGroup.setOnCheckedChangeListener(null); // удаляем обработчик
                secondaryGroup.clearCheck();
                secondaryGroup.setOnCheckedChangeListener(secondaryGroupListener);
            }
            // Each case resets the form, drops the pair choice and rebuilds visibility for the
            // chosen unknown. A pair therefore has to be picked after the unknown, because
            // pairGroup.clearCheck erases any earlier pair. That clear reaches onCheckedChanged
            // with -1, which falls to its default branch.
            switch (checkedId) {
                case R.id.ohm_rb_ip:
                    clearInputs();
                    pairGroup.clearCheck();
                    headerText.setText(headerPrefix + ": " + currentName + " (Ip)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    // The current pair is hidden because the unknown is itself a current, while
                    // the voltage, turns and impedance pairs stay on offer.
                    rbPairVp.setVisibility(View.VISIBLE);
                    rbPairIp.setVisibility(View.GONE);
                    rbPairNp.setVisibility(View.VISIBLE);
                    rbPairZp.setVisibility(View.VISIBLE);
                    // Only the Is label, the Ip field and the Ip spinner stay visible. Every Ip
                    // calc method reads its non-pair value from ipInput, so this is the field the
                    // user fills before choosing a pair.
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.VISIBLE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.VISIBLE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.VISIBLE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    // The calculate controls stay hidden until a pair is chosen, so no calculation
                    // can be started with only an unknown selected.
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                case R.id.ohm_rb_np:
                    clearInputs();
                    pairGroup.clearCheck();
                    // For a turns unknown, the Ns and Ns reference labels are shown with npInput
                    // and no spinner, because the turns calc methods parse turns without a
                    // multiplier. The turns pair is hidden.
                    headerText.setText(headerPrefix + ": " + turnsName + " (Np)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    rbPairVp.setVisibility(View.VISIBLE);
                    rbPairIp.setVisibility(View.VISIBLE);
                    rbPairNp.setVisibility(View.GONE);
                    rbPairZp.setVisibility(View.VISIBLE);
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.VISIBLE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.VISIBLE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.VISIBLE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                // For the Vp unknown, the Vs label is shown with vpInput and the voltage spinner.
                // Every calcVpWith method parses vpInput as its non-pair value.
                case R.id.ohm_rb_vp:
                    clearInputs();
                    pairGroup.clearCheck();
                    headerText.setText(headerPrefix + ": " + voltageName + " (Vp)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    rbPairVp.setVisibility(View.GONE);
                    rbPairIp.setVisibility(View.VISIBLE);
                    rbPairNp.setVisibility(View.VISIBLE);
                    rbPairZp.setVisibility(View.VISIBLE);
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.VISIBLE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.VISIBLE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.VISIBLE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                // For the Zp unknown, the impedance pair is hidden and only the Zs label, zpInput
                // and its spinner remain. These are the field and spinner the Zp calc methods read
                // besides the pair.
                case R.id.ohm_rb_zp:
                    clearInputs();
                    pairGroup.clearCheck();
                    headerText.setText(headerPrefix + ": " + impedanceName + " (Zp)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    rbPairVp.setVisibility(View.VISIBLE);
                    rbPairIp.setVisibility(View.VISIBLE);
                    rbPairNp.setVisibility(View.VISIBLE);
                    rbPairZp.setVisibility(View.GONE);
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.VISIBLE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.VISIBLE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.VISIBLE);
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                // Any other id, including -1 from a clear, changes nothing beyond what the guard
                // above already did.
                default:
                    break;
            }
        }
    };

    /** clearInputs().
     * Очистка интерфейса
     */
    private void clearInputs() {
        // Empties the result row and every field, hidden ones included, so a later calculation
        // never parses text left over from an earlier layout. Radio selections and panel
        // visibility are left untouched.
        resultName.setText("");
        resultValueText.setText("");
        resultUnitText.setText("");
        resultRow.setBackgroundResource(clearBackgroundRes);
        vsInput.setText("");
        vpInput.setText("");
        isInput.setText("");
        ipInput.setText("");
        nsInput.setText("");
        npInput.setText("");
        zsInput.setText("");
        zpInput.setText("");
        // Every spinner returns to position 8, the same index for all three unit arrays. The calc
        // methods then read their multiplier from that position unless the user changes it.
        vsUnitSpinner.setSelection(8);
        vpUnitSpinner.setSelection(8);
        isUnitSpinner.setSelection(8);
        ipUnitSpinner.setSelection(8);
        zsUnitSpinner.setSelection(8);
        zpUnitSpinner.setSelection(8);
    }

    /** highlightResultRow().
     * Выделяет строку с результатом цветом
     */
    private void highlightResultRow() {
        // Called only after a calc method has written all three result texts, so the highlight
        // appears only together with a finished result. clearInputs and the pair handler remove
        // it.
        resultRow.setBackgroundResource(highlightBackgroundRes);
    }

    /** secondaryGroupListener
     * выбор искомой величины вторичной обмотки
     */
    private RadioGroup.OnCheckedChangeListener secondaryGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Mirror of the primary handler: a real selection clears primaryGroup while its
            // listener is detached, so at most one unknown stays checked across both groups.
            if (checkedId != -1) {
                primaryGroup.setOnCheckedChangeListener(null); // удаляем обработчик
                primaryGroup.clearCheck();
                primaryGroup.setOnCheckedChangeListener(primaryGroupListener);
            }
            switch (checkedId) {
                // For the secondary current unknown, the Ip label is shown with isInput and its
                // spinner. Every Is calc method takes its non-pair value from isInput.
                case R.id.ohm_rb_is:
                    clearInputs();
                    pairGroup.clearCheck();
                    headerText.setText(headerPrefix + ": " + currentName + " (Is)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    rbPairVp.setVisibility(View.VISIBLE);
                    rbPairIp.setVisibility(View.GONE);
                    rbPairNp.setVisibility(View.VISIBLE);
                    rbPairZp.setVisibility(View.VISIBLE);
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.VISIBLE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.VISIBLE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.VISIBLE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                // For the secondary turns unknown, the Np and Np reference labels are shown with
                // nsInput and no spinner. The turns pair is hidden here too, as it is for the Np
                // unknown.
                case R.id.ohm_rb_ns:
                    clearInputs();
                    pairGroup.clearCheck();
                    headerText.setText(headerPrefix + ": " + turnsName + " (Ns)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    rbPairVp.setVisibility(View.VISIBLE);
                    rbPairIp.setVisibility(View.VISIBLE);
                    rbPairNp.setVisibility(View.GONE);
                    rbPairZp.setVisibility(View.VISIBLE);
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.VISIBLE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.VISIBLE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.VISIBLE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                // For the Vs unknown, the Vp label is shown with vsInput and its spinner, and the
                // voltage pair is hidden. The calcVsWith methods parse vsInput.
                case R.id.ohm_rb_vs:
                    clearInputs();
                    pairGroup.clearCheck();
                    headerText.setText(headerPrefix + ": " + voltageName + " (Vs)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    rbPairVp.setVisibility(View.GONE);
                    rbPairIp.setVisibility(View.VISIBLE);
                    rbPairNp.setVisibility(View.VISIBLE);
                    rbPairZp.setVisibility(View.VISIBLE);
                    labelVp.setVisibility(View.VISIBLE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.VISIBLE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.VISIBLE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                // For the Zs unknown, the Zp label is shown with zsInput and its spinner, and the
                // impedance pair is hidden. The calcZsWith methods parse zsInput.
                case R.id.ohm_rb_zs:
                    clearInputs();
                    pairGroup.clearCheck();
                    headerText.setText(headerPrefix + ": " + impedanceName + " (Zs)");
                    primaryLabel.setVisibility(View.VISIBLE);
                    rbPairVp.setVisibility(View.VISIBLE);
                    rbPairIp.setVisibility(View.VISIBLE);
                    rbPairNp.setVisibility(View.VISIBLE);
                    rbPairZp.setVisibility(View.GONE);
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.VISIBLE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.VISIBLE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.VISIBLE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    hideKeypadAndButtons();
                    resultHint.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /** calcVpWithIpIs()
     * вычисляет Vp по Ip,Is
     */
    private void calcVpWithIpIs() {
        // All three spinners are read before any field is parsed. A blank or non-numeric field
        // makes Double.parseDouble throw NumberFormatException; the rest of the method is skipped,
        // so the result texts stay as they were and only a toast appears. Example with every
        // multiplier 1: vpInput 12, ipInput 2 and isInput 0.5 give 12 × 2 / 0.5 = 48.
        try {
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale; /* получение значений */
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale;
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale;
            // A zero in isInput does not throw. Double division yields Infinity (or NaN for 0/0),
            // and that value is passed to SiValue unchanged.
            resultNumber = vpValue * ipValue / isValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Vp =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "V");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcVpWithNpNs()
     * вычисляет Vp по Np,Ns
     */
    private void calcVpWithNpNs() {
        // Turns are parsed as plain numbers, without a spinner multiplier. Example: vpInput 230
        // with multiplier 1, npInput 1000 and nsInput 50 give 230 × 50 / 1000 = 11.5, shown
        // through SiValue with the unit V.
        try {
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale; /* получение значений */
            npValue = Double.parseDouble(npInput.getText().toString());
            nsValue = Double.parseDouble(nsInput.getText().toString());
            resultNumber = vpValue * nsValue / npValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Vp =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "V");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcVpWithZpZs()
     * вычисляет Vp по Zp,Zs
     */
    private void calcVpWithZpZs() {
        // Impedances enter through square roots. Example with multipliers 1: vpInput 10, zsInput
        // 400 and zpInput 4 give 10 × 20 / 2 = 100. A negative impedance makes Math.sqrt return
        // NaN, which carries into the result instead of raising an exception.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale; /* получение значений */
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            resultNumber = vpValue * (Math.sqrt(zsValue) / Math.sqrt(zpValue));
            valueSI = new SiValue(resultNumber);
            resultName.setText("Vp =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "V");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcVsWithIpIs()
     * вычисляет Vs по Ip,Is
     */
    private void calcVsWithIpIs() {
        // Same shape as calcVpWithIpIs, but the ratio is inverted: isValue over ipValue. Example
        // with multipliers 1: vsInput 6, isInput 3 and ipInput 1.5 give 6 × 3 / 1.5 = 12, labelled
        // "Vs =". Parsing follows the assignment order, so the first bad field stops the method.
        try {
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale; /* получение значений */
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale;
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale;
            resultNumber = vsValue * isValue / ipValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Vs =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "V");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcVsWithNpNs()
     * вычисляет Vs по Np,Ns
     */
    private void calcVsWithNpNs() {
        // Example: vsInput 10, npInput 200 and nsInput 50 give 10 × 200 / 50 = 40. An nsInput of 0
        // gives Infinity through double division; no exception is raised for it.
        try {
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale; /* получение значений */
            npValue = Double.parseDouble(npInput.getText().toString());
            nsValue = Double.parseDouble(nsInput.getText().toString());
            resultNumber = vsValue * npValue / nsValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Vs =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "V");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcVsWithZpZs()
     * вычисляет Vs по Zp,Zs
     */
    private void calcVsWithZpZs() {
        // The root ratio here is the reverse of calcVpWithZpZs. Example with multipliers 1:
        // vsInput 5, zpInput 900 and zsInput 9 give 5 × 30 / 3 = 50.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale; /* получение значений */
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            resultNumber = vsValue * (Math.sqrt(zpValue) / Math.sqrt(zsValue));
            valueSI = new SiValue(resultNumber);
            resultName.setText("Vs =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "V");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcIsWithZpZs()
     * вычисляет Is по Zp,Zs
     */
    private void calcIsWithZpZs() {
        // Example with multipliers 1: isInput 2, zsInput 16 and zpInput 4 give 2 × 4 / 2 = 4,
        // shown through SiValue with the unit A.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale; /* получение значений */
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            resultNumber = isValue * (Math.sqrt(zsValue) / Math.sqrt(zpValue));
            valueSI = new SiValue(resultNumber);
            resultName.setText("Is =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "A");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcIsWithNpNs()
     * вычисляет Is по Np,Ns
     */
    private void calcIsWithNpNs() {
        // Only the current has a multiplier. Example: isInput 1, nsInput 100 and npInput 25 give 1
        // × 100 / 25 = 4.
        try {
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale; /* получение значений */
            npValue = Double.parseDouble(npInput.getText().toString());
            nsValue = Double.parseDouble(nsInput.getText().toString());
            resultNumber = isValue * nsValue / npValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Is =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "A");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcIpWithNpNs()
     * вычисляет Ip по Np,Ns
     */
    private void calcIpWithNpNs() {
        // Example: ipInput 3, npInput 20 and nsInput 60 give 3 × 20 / 60 = 1, labelled "Ip =" with
        // the unit A after SiValue's prefix.
        try {
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale; /* получение значений */
            npValue = Double.parseDouble(npInput.getText().toString());
            nsValue = Double.parseDouble(nsInput.getText().toString());
            resultNumber = ipValue * npValue / nsValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Ip =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "A");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcIpWithVpVs()
     * вычисляет Ip по Vp,Vs
     */
    private void calcIpWithVpVs() {
        // Three spinners are read, then three fields. Example with multipliers 1: ipInput 2,
        // vpInput 120 and vsInput 12 give 2 × 120 / 12 = 20.
        try {
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale; /* получение значений */
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale;
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale;
            resultNumber = ipValue * vpValue / vsValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Ip =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "A");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcIpWithZpZs()
     * вычисляет Ip по Zp,Zs
     */
    private void calcIpWithZpZs() {
        // Example with multipliers 1: ipInput 1, zpInput 100 and zsInput 25 give 1 × 10 / 5 = 2.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale; /* получение значений */
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            resultNumber = ipValue * (Math.sqrt(zpValue) / Math.sqrt(zsValue));
            valueSI = new SiValue(resultNumber);
            resultName.setText("Ip =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "A");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcIsWithVpVs()
     * вычисляет Is по Vp,Vs
     */
    private void calcIsWithVpVs() {
        // Example with multipliers 1: isInput 4, vsInput 24 and vpInput 240 give 4 × 24 / 240 =
        // 0.4, which SiValue then presents with whatever prefix it chooses.
        try {
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale; /* получение значений */
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale;
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale;
            resultNumber = isValue * vsValue / vpValue;
            valueSI = new SiValue(resultNumber);
            resultName.setText("Is =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + "A");
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcNsWithVpVs()
     * вычисляет Ns по Vp,Vs
     */
    private void calcNsWithVpVs() {
        // Turns results skip SiValue: the value is formatted by numberFormat, and the unit text is
        // the localized turns name. The computed value is held in npValue before formatting.
        // Example with multipliers 1: nsInput 100, vpInput 230 and vsInput 23 give 100 × 230 / 23
        // = 1000, shown as "1000".
        try {
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            nsValue = Double.parseDouble(nsInput.getText().toString()); /* чтение значений */
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale;
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale;
            npValue = nsValue * vpValue / vsValue;
            // DecimalFormat formats NaN and infinite values with its own symbols instead of
            // throwing, so a zero divisor still produces some text in the result row.
            nsText = numberFormat.format(npValue); // форматируем число
            resultName.setText("Ns =");
            resultValueText.setText(nsText);
            resultUnitText.setText(turnsName);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcNsWithIpIs()
     * вычисляет Ns по Ip,Is
     */
    private void calcNsWithIpIs() {
        // Example with multipliers 1: nsInput 50, isInput 2 and ipInput 4 give 50 × 2 / 4 = 25,
        // shown as "25" with the turns name as unit.
        try {
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            nsValue = Double.parseDouble(nsInput.getText().toString()); /* чтение значений */
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale;
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale;
            npValue = nsValue * isValue / ipValue;
            nsText = numberFormat.format(npValue); // форматируем число
            resultName.setText("Ns =");
            resultValueText.setText(nsText);
            resultUnitText.setText(turnsName);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcNsWithZpZs()
     * вычисляет Ns по Zp,Zs
     */
    private void calcNsWithZpZs() {
        // Example with multipliers 1: nsInput 10, zpInput 100 and zsInput 4 give 10 × 10 / 2 = 50.
        // A ratio such as 10 × √2 ≈ 14.1421356 is cut to four fraction digits and shows as
        // "14.1421".
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            nsValue = Double.parseDouble(nsInput.getText().toString()); /* чтение значений */
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            npValue = nsValue * (Math.sqrt(zpValue) / Math.sqrt(zsValue));
            nsText = numberFormat.format(npValue); // форматируем число
            resultName.setText("Ns =");
            resultValueText.setText(nsText);
            resultUnitText.setText(turnsName);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcNpWithVpVs()
     * вычисляет Np по Vp,Vs
     */
    private void calcNpWithVpVs() {
        // Mirror of calcNsWithVpVs, with the result held in nsValue and labelled "Np =". Example
        // with multipliers 1: npInput 500, vsInput 12 and vpInput 240 give 500 × 12 / 240 = 25.
        try {
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            npValue = Double.parseDouble(npInput.getText().toString()); /* чтение значений */
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale;
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale;
            nsValue = npValue * vsValue / vpValue;
            npText = numberFormat.format(nsValue); // форматируем число
            resultName.setText("Np =");
            resultValueText.setText(npText);
            resultUnitText.setText(turnsName);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcNpWithIpIs()
     * вычисляет Np по Ip,Is
     */
    private void calcNpWithIpIs() {
        // Example with multipliers 1: npInput 300, ipInput 0.5 and isInput 3 give 300 × 0.5 / 3 =
        // 50.
        try {
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            npValue = Double.parseDouble(npInput.getText().toString()); /* чтение значений */
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale;
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale;
            nsValue = npValue * ipValue / isValue;
            npText = numberFormat.format(nsValue); // форматируем число
            resultName.setText("Np =");
            resultValueText.setText(npText);
            resultUnitText.setText(turnsName);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcNpWithZpZs()
     * вычисляет Np по Zp,Zs
     */
    private void calcNpWithZpZs() {
        // Example with multipliers 1: npInput 40, zsInput 64 and zpInput 4 give 40 × 8 / 2 = 160.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            npValue = Double.parseDouble(npInput.getText().toString()); /* чтение значений */
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            nsValue = npValue * (Math.sqrt(zsValue) / Math.sqrt(zpValue));
            npText = numberFormat.format(nsValue); // форматируем число
            resultName.setText("Np =");
            resultValueText.setText(npText);
            resultUnitText.setText(turnsName);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcZpWithIpIs()
     * вычисляет Zp по Ip,Is
     */
    private void calcZpWithIpIs() {
        // Taking the root and then squaring makes the result equal, up to rounding, to zpValue ×
        // (ipValue / isValue)² for a non-negative zpValue. Example with multipliers 1: zpInput 8,
        // ipInput 1 and isInput 2 give (2.828… × 0.5)² = 2. A negative zpValue yields NaN, while
        // the square removes any sign from the current ratio.
        try {
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale;
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale;
            resultNumber = Math.pow(Math.sqrt(zpValue) * ipValue / isValue, 2.0);
            valueSI = new SiValue(resultNumber);
            resultName.setText("Zp =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + ohmSymbol);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcZpWithVpVs()
     * вычисляет Zp по Vp,Vs
     */
    private void calcZpWithVpVs() {
        // Example with multipliers 1: zpInput 4, vsInput 30 and vpInput 10 give (2 × 30 / 10)² =
        // 36, shown with ohmSymbol after SiValue's prefix.
        try {
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale;
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale;
            resultNumber = Math.pow(Math.sqrt(zpValue) * vsValue / vpValue, 2.0);
            valueSI = new SiValue(resultNumber);
            resultName.setText("Zp =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + ohmSymbol);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcZpWithNpNs()
     * вычисляет Zp по Np,Ns
     */
    private void calcZpWithNpNs() {
        // Only the impedance has a multiplier. Example: zpInput 16, nsInput 50 and npInput 100
        // give (4 × 50 / 100)² = 4.
        try {
            spinnerScale = new SpinnerMultiplier(zpUnitSpinner);
            zpScale = spinnerScale.getMultiplier();
            zpValue = Double.parseDouble(zpInput.getText().toString()) * zpScale;
            npValue = Double.parseDouble(npInput.getText().toString());
            nsValue = Double.parseDouble(nsInput.getText().toString());
            resultNumber = Math.pow(Math.sqrt(zpValue) * nsValue / npValue, 2.0);
            valueSI = new SiValue(resultNumber);
            resultName.setText("Zp =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + ohmSymbol);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcZsWithIpIs()
     * вычисляет Zs по Ip,Is
     */
    private void calcZsWithIpIs() {
        // Example with multipliers 1: zsInput 9, isInput 2 and ipInput 1 give (3 × 2 / 1)² = 36.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(ipUnitSpinner);
            ipScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(isUnitSpinner);
            isScale = spinnerScale.getMultiplier();
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            ipValue = Double.parseDouble(ipInput.getText().toString()) * ipScale;
            isValue = Double.parseDouble(isInput.getText().toString()) * isScale;
            resultNumber = Math.pow(Math.sqrt(zsValue) * isValue / ipValue, 2.0);
            valueSI = new SiValue(resultNumber);
            resultName.setText("Zs =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + ohmSymbol);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcZsWithVpVs()
     * вычисляет Zs по Vp,Vs
     */
    private void calcZsWithVpVs() {
        // Example with multipliers 1: zsInput 25, vpInput 100 and vsInput 10 give (5 × 100 / 10)²
        // = 2500, which SiValue may show with a prefix.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vpUnitSpinner);
            vpScale = spinnerScale.getMultiplier();
            spinnerScale = new SpinnerMultiplier(vsUnitSpinner);
            vsScale = spinnerScale.getMultiplier();
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            vpValue = Double.parseDouble(vpInput.getText().toString()) * vpScale;
            vsValue = Double.parseDouble(vsInput.getText().toString()) * vsScale;
            resultNumber = Math.pow(Math.sqrt(zsValue) * vpValue / vsValue, 2.0);
            valueSI = new SiValue(resultNumber);
            resultName.setText("Zs =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + ohmSymbol);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** calcZsWithNpNs()
     * вычисляет Zs по Np,Ns
     */
    private void calcZsWithNpNs() {
        // Example: zsInput 1, npInput 30 and nsInput 10 give (1 × 30 / 10)² = 9.
        try {
            spinnerScale = new SpinnerMultiplier(zsUnitSpinner);
            zsScale = spinnerScale.getMultiplier();
            zsValue = Double.parseDouble(zsInput.getText().toString()) * zsScale;
            npValue = Double.parseDouble(npInput.getText().toString());
            nsValue = Double.parseDouble(nsInput.getText().toString());
            resultNumber = Math.pow(Math.sqrt(zsValue) * npValue / nsValue, 2.0);
            valueSI = new SiValue(resultNumber);
            resultName.setText("Zs =");
            resultValueText.setText(valueSI.getSignedValue());
            resultUnitText.setText(valueSI.getPrefix() + ohmSymbol);
            highlightResultRow();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity().getApplicationContext(), invalidInputMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** hideKeypadAndButtons()
     * скрывает встроенную клавиатуру
     * и кнопки вычисления и очистки
     */
    private void hideKeypadAndButtons() {
        // Called on every change of unknown. Only updatePanelVisibility, run from the pair
        // handler, brings these views back.
        extraPanel.setVisibility(View.GONE);
        calcButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    /** onClick(View v)
     * обработчик нажатий на кнопки интерфейса и экранной клавиатуры
     */
    @Override
    public void onClick(View v) {
        String text;
        Editable editable;
        // The mode flag splits handling. In system-keyboard mode only buttonCalc and buttonClr do
        // anything, and keypad ids fall to default. In keypad mode the keypad ids are handled, and
        // buttonCalc and buttonClr match no case.
        if (useDeviceKeyboard) {
            switch (v.getId()) { // Распределение действий при нажатии на кнопку
                case R.id.buttonCalc:
                    // The unknown handlers clear the opposite group and pairGroup keeps a single
                    // choice, so at most one of these conditions holds and at most one calc method
                    // runs. With no pair or no unknown checked, none runs and the press has no
                    // effect.
                    if (rbVp.isChecked() && rbPairIp.isChecked())
                        calcVpWithIpIs();
                    if (rbVp.isChecked() && rbPairNp.isChecked())
                        calcVpWithNpNs();
                    if (rbVp.isChecked() && rbPairZp.isChecked())
                        calcVpWithZpZs();
                    if (rbVs.isChecked() && rbPairIp.isChecked()) // если указано Vs
                        calcVsWithIpIs();
                    if (rbVs.isChecked() && rbPairNp.isChecked())
                        calcVsWithNpNs();
                    if (rbVs.isChecked() && rbPairZp.isChecked())
                        calcVsWithZpZs();
                    if (rbIp.isChecked() && rbPairVp.isChecked()) // если указано Ip
                        calcIpWithVpVs();
                    if (rbIp.isChecked() && rbPairNp.isChecked())
                        calcIpWithNpNs();
                    if (rbIp.isChecked() && rbPairZp.isChecked())
                        calcIpWithZpZs();
                    if (rbIs.isChecked() && rbPairVp.isChecked())
                        calcIsWithVpVs();
                    if (rbIs.isChecked() && rbPairNp.isChecked())
                        calcIsWithNpNs();
                    if (rbIs.isChecked() && rbPairZp.isChecked())
                        calcIsWithZpZs();
                    if (rbNp.isChecked() && rbPairVp.isChecked())
                        calcNpWithVpVs();
                    if (rbNp.isChecked() && rbPairIp.isChecked())
                        calcNpWithIpIs();
                    if (rbNp.isChecked() && rbPairZp.isChecked())
                        calcNpWithZpZs();
                    if (rbNs.isChecked() && rbPairVp.isChecked())
                        calcNsWithVpVs();
                    if (rbNs.isChecked() && rbPairIp.isChecked())
                        calcNsWithIpIs();
                    if (rbNs.isChecked() && rbPairZp.isChecked())
                        calcNsWithZpZs();
                    if (rbZp.isChecked() && rbPairVp.isChecked())
                        calcZpWithVpVs();
                    if (rbZp.isChecked() && rbPairIp.isChecked())
                        calcZpWithIpIs();
                    if (rbZp.isChecked() && rbPairNp.isChecked())
                        calcZpWithNpNs();
                    if (rbZs.isChecked() && rbPairVp.isChecked())
                        calcZsWithVpVs();
                    if (rbZs.isChecked() && rbPairIp.isChecked())
                        calcZsWithIpIs();
                    if (rbZs.isChecked() && rbPairNp.isChecked())
                        calcZsWithNpNs();
                    break;
                // Clr resets the fields, spinners and result row but keeps both radio selections,
                // so the same unknown and pair can be entered again.
                case R.id.buttonClr:
                    clearInputs();
                    break;
                default:
                    break;
            }
        }
        if (!useDeviceKeyboard) {
            // Any exception in keypad handling is caught by the outer handler and shown as a
            // generic error toast. This includes a key pressed before any field has had focus,
            // when focusedInput is still null. The pair handler requests focus on one of the pair
            // fields, which normally gives the focus scan below a target.
            try {
                Button keyPressed = (Button) v; // Получаем, какая клавиша была нажата
                String keyName = keyPressed.getText().toString();

                // The scan runs on every key press, and if several checks matched, the last one
                // would win. When no field has focus, focusedInput keeps the field from the
                // previous press.
                if (isInput.hasFocus())
                    focusedInput = isInput;
                if (ipInput.hasFocus())
                    focusedInput = ipInput;
                if (nsInput.hasFocus())
                    focusedInput = nsInput;
                if (npInput.hasFocus())
                    focusedInput = npInput;
                if (vsInput.hasFocus())
                    focusedInput = vsInput;
                if (vpInput.hasFocus())
                    focusedInput = vpInput;
                if (zsInput.hasFocus())
                    focusedInput = zsInput;
                if (zpInput.hasFocus())
                    focusedInput = zpInput;

                editable = focusedInput.getText();
                // The key's label text, not its id, decides whether it types. Digits and the dot
                // are appended at the end whatever the caret position, and a second dot is
                // refused, so "3.1" stays "3.1" when dot is pressed again.
                if ("0123456789.".contains(keyName)) {
                    if ((!keyName.equals(".")) || (!editable.toString().contains("."))) {
                        if ("0123456789.".contains(keyName)) {
                            focusedInput.append(keyName);
                        }
                    }
                }

                switch (v.getId()) {
                    case R.id.buttonDel:
                        // Unlike appending, deletion works at the caret: it removes the character
                        // just before the selection start. Nothing happens at position 0 or in an
                        // empty field.
                        int caretPos = focusedInput.getSelectionStart();
                        if ((editable != null) && (caretPos > 0)) {
                            editable.delete(caretPos - 1, caretPos);
                        }
                        break;
                    // The keypad's calculate key runs the same dispatch as the system-keyboard
                    // Calc button, with the same rule that at most one condition matches.
                    case R.id.buttonKeyCalc:
                        if (rbVp.isChecked() && rbPairIp.isChecked())
                            calcVpWithIpIs();
                        if (rbVp.isChecked() && rbPairNp.isChecked())
                            calcVpWithNpNs();
                        if (rbVp.isChecked() && rbPairZp.isChecked())
                            calcVpWithZpZs();
                        if (rbVs.isChecked() && rbPairIp.isChecked()) // если указано Vs
                            calcVsWithIpIs();
                        if (rbVs.isChecked() && rbPairNp.isChecked())
                            calcVsWithNpNs();
                        if (rbVs.isChecked() && rbPairZp.isChecked())
                            calcVsWithZpZs();
                        if (rbIp.isChecked() && rbPairVp.isChecked()) // если указано Ip
                            calcIpWithVpVs();
                        if (rbIp.isChecked() && rbPairNp.isChecked())
                            calcIpWithNpNs();
                        if (rbIp.isChecked() && rbPairZp.isChecked())
                            calcIpWithZpZs();
                        if (rbIs.isChecked() && rbPairVp.isChecked())
                            calcIsWithVpVs();
                        if (rbIs.isChecked() && rbPairNp.isChecked())
                            calcIsWithNpNs();
                        if (rbIs.isChecked() && rbPairZp.isChecked())
                            calcIsWithZpZs();
                        if (rbNp.isChecked() && rbPairVp.isChecked())
                            calcNpWithVpVs();
                        if (rbNp.isChecked() && rbPairIp.isChecked())
                            calcNpWithIpIs();
                        if (rbNp.isChecked() && rbPairZp.isChecked())
                            calcNpWithZpZs();
                        if (rbNs.isChecked() && rbPairVp.isChecked())
                            calcNsWithVpVs();
                        if (rbNs.isChecked() && rbPairIp.isChecked())
                            calcNsWithIpIs();
                        if (rbNs.isChecked() && rbPairZp.isChecked())
                            calcNsWithZpZs();
                        if (rbZp.isChecked() && rbPairVp.isChecked())
                            calcZpWithVpVs();
                        if (rbZp.isChecked() && rbPairIp.isChecked())
                            calcZpWithIpIs();
                        if (rbZp.isChecked() && rbPairNp.isChecked())
                            calcZpWithNpNs();
                        if (rbZs.isChecked() && rbPairVp.isChecked())
                            calcZsWithVpVs();
                        if (rbZs.isChecked() && rbPairIp.isChecked())
                            calcZsWithIpIs();
                        if (rbZs.isChecked() && rbPairNp.isChecked())
                            calcZsWithNpNs();
                        break;
                    case R.id.buttonKeyClr:
                        clearInputs();
                        break;
                    case R.id.buttonNeg:
                        // Sign toggle: "12" becomes "-12" and "-12" becomes "12". An empty field
                        // or the exact text "0" is left unchanged, while other zero spellings such
                        // as "0.0" are toggled.
                        text = focusedInput.getText().toString();
                        int len = text.length();
                        if (len > 0) {
                            try {
                                if (!text.equals("0")) {
                                    if (text.charAt(0) == '-')
                                        focusedInput.setText(text.subSequence(1, len));
                                    else
                                        focusedInput.setText("-" + text);
                                    focusedInput.setSelection(focusedInput.length()); // установка курсора в конец строки
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                        break;
                    default:
                        break;
                } // конец switch(v.getId())
            } // конец try
            catch (Exception ex) { // Неизвестная ошибка
                // Uses appContext, the activity captured in initViews. The message comes from a
                // different resource than the invalid-input toast of the calc methods.
                Toast.makeText(appContext, getString(R.string.toast_unknown_error2), Toast.LENGTH_LONG).show();
            }
        } //конец if (!useDeviceKeyboard)
    }

    /** onTouch(View v, MotionEvent event)
     * при встроенной клавиатуре переводит фокус в поле без вызова системной клавиатуры
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Setting the input type to TYPE_NULL before forwarding the event lets the field take the
        // touch (focus, caret) without the system keyboard opening. The saved type is then
        // restored, so the field keeps whatever type it had before.
        if ((v.getId() == R.id.editText_ohm_Is)) {
            int inputType = isInput.getInputType();
            isInput.setInputType(InputType.TYPE_NULL);
            isInput.onTouchEvent(event);
            isInput.setInputType(inputType);
            // requestFocus makes this the field that onClick's focus scan picks next. The caret is
            // then moved to the end, matching where the keypad appends digits.
            isInput.requestFocus();
            isInput.setSelection(isInput.getText().length()); // установка курсора в конец строки
        }
        // Each field repeats the same sequence. The checks are independent ifs on the view id, and
        // only the touched field matches.
        if ((v.getId() == R.id.editText_ohm_Ip)) {
            int inputType = ipInput.getInputType();
            ipInput.setInputType(InputType.TYPE_NULL);
            ipInput.onTouchEvent(event);
            ipInput.setInputType(inputType);
            ipInput.requestFocus();
            ipInput.setSelection(ipInput.getText().length()); // установка курсора в конец строки
        }
        if ((v.getId() == R.id.editText_ohm_Ns)) {
            int inputType = nsInput.getInputType();
            nsInput.setInputType(InputType.TYPE_NULL);
            nsInput.onTouchEvent(event);
            nsInput.setInputType(inputType);
            nsInput.requestFocus();
            nsInput.setSelection(nsInput.getText().length()); // установка курсора в конец строки
        }
        if ((v.getId() == R.id.editText_ohm_Np)) {
            int inputType = npInput.getInputType();
            npInput.setInputType(InputType.TYPE_NULL);
            npInput.onTouchEvent(event);
            npInput.setInputType(inputType);
            npInput.requestFocus();
            npInput.setSelection(npInput.getText().length()); // установка курсора в конец строки
        }
        if ((v.getId() == R.id.editText_ohm_Vs)) {
            int inputType = vsInput.getInputType();
            vsInput.setInputType(InputType.TYPE_NULL);
            vsInput.onTouchEvent(event);
            vsInput.setInputType(inputType);
            vsInput.requestFocus();
            vsInput.setSelection(vsInput.getText().length()); // установка курсора в конец строки
        }
        if ((v.getId() == R.id.editText_ohm_Vp)) {
            int inputType = vpInput.getInputType();
            vpInput.setInputType(InputType.TYPE_NULL);
            vpInput.onTouchEvent(event);
            vpInput.setInputType(inputType);
            vpInput.requestFocus();
            vpInput.setSelection(vpInput.getText().length()); // установка курсора в конец строки
        }
        if ((v.getId() == R.id.editText_ohm_Zs)) {
            int inputType = zsInput.getInputType();
            zsInput.setInputType(InputType.TYPE_NULL);
            zsInput.onTouchEvent(event);
            zsInput.setInputType(inputType);
            zsInput.requestFocus();
            zsInput.setSelection(zsInput.getText().length()); // установка курсора в конец строки
        }
        if ((v.getId() == R.id.editText_ohm_Zp)) {
            int inputType = zpInput.getInputType();
            zpInput.setInputType(InputType.TYPE_NULL);
            zpInput.onTouchEvent(event);
            zpInput.setInputType(inputType);
            zpInput.requestFocus();
            zpInput.setSelection(zpInput.getText().length()); // установка курсора в конец строки
        }
        // Returning true consumes every event delivered here, so each field gets its ordinary
        // touch handling only through the explicit onTouchEvent call above. This listener is
        // attached to the eight fields only in keypad mode.
        return true;
    }

    /** onCheckedChanged(RadioGroup group, int checkedId)
     * выбор пары известных величин
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Handles the pair choice, which must follow the choice of unknown. Each case resets the
        // form, shows both fields of the pair, then adds the single field that belongs to the
        // checked unknown, and finally reveals the calculate controls. A clear (id -1) sent by the
        // unknown handlers falls to default.
        switch (checkedId) {
            // Current pair: both current fields and spinners are shown. The Ip and Is unknowns
            // never reach this case, because rbPairIp is hidden for them, so no branch below
            // handles them. With no unknown checked, only the pair views and controls appear.
            case R.id.ohm_rb_pair_ip:
                clearInputs();
                labelIp.setVisibility(View.VISIBLE);
                labelIs.setVisibility(View.VISIBLE);
                isInput.setVisibility(View.VISIBLE);
                ipInput.setVisibility(View.VISIBLE);
                isUnitSpinner.setVisibility(View.VISIBLE);
                ipUnitSpinner.setVisibility(View.VISIBLE);
                // For the Vp unknown, the Vs label is shown with vpInput, which calcVpWithIpIs
                // parses. Focus moves to isInput so that keypad entry starts in a pair field.
                if (rbVp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.VISIBLE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.VISIBLE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.VISIBLE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    isInput.requestFocus();
                }
                // For the Vs unknown, the Vp label is shown with vsInput and its spinner, the
                // three fields calcVsWithIpIs reads together with the pair.
                if (rbVs.isChecked()) {
                    labelVp.setVisibility(View.VISIBLE);
                    labelVs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.VISIBLE);
                    vpInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.VISIBLE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    isInput.requestFocus();
                }
                // With a turns unknown, the single field is npInput with the Ns and Ns reference
                // labels and no spinner. The current labels stay as set above.
                if (rbNp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.VISIBLE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.VISIBLE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.VISIBLE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    isInput.requestFocus();
                }
                // For the Ns unknown, nsInput is shown with the Np and Np reference labels;
                // calcNsWithIpIs parses it as a plain number.
                if (rbNs.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.VISIBLE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.VISIBLE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.VISIBLE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    isInput.requestFocus();
                }
                // For the Zp unknown, zpInput is shown with its spinner and the Zs label;
                // calcZpWithIpIs reads zpInput, ipInput and isInput.
                if (rbZp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.VISIBLE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.VISIBLE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.VISIBLE);
                    isInput.requestFocus();
                }
                // For the Zs unknown, zsInput is shown with its spinner and the Zp label;
                // calcZsWithIpIs reads zsInput with both currents.
                if (rbZs.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.VISIBLE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.VISIBLE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.VISIBLE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    isInput.requestFocus();
                }
                // Shows either the keypad or the calc and clear buttons. hideKeypadAndButtons hid all
                // of them when the target changed.
                updatePanelVisibility();
                // The hint is shown once a pair is chosen, telling the user to enter values. The
                // row background is set to clearBackgroundRes, so no highlight remains from
                // before.
                resultHint.setVisibility(View.VISIBLE);
                resultRow.setBackgroundResource(clearBackgroundRes);
                break;
            // Turns pair: both turns fields and their reference labels appear without spinners,
            // since turns are parsed as plain numbers. rbPairNp is hidden for both turns unknowns,
            // so neither has a branch here.
            case R.id.ohm_rb_pair_np:
                clearInputs();
                labelNp.setVisibility(View.VISIBLE);
                labelNs.setVisibility(View.VISIBLE);
                labelNpRef.setVisibility(View.VISIBLE);
                labelNsRef.setVisibility(View.VISIBLE);
                nsInput.setVisibility(View.VISIBLE);
                npInput.setVisibility(View.VISIBLE);
                // Each branch below sets only the voltage, current and impedance views. The turns
                // views were all set just above and stay as they are. Focus goes to nsInput.
                if (rbVp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.VISIBLE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.VISIBLE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.VISIBLE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    nsInput.requestFocus();
                }
                // For the Vs unknown, vsInput is shown with its spinner and the Vp label;
                // calcVsWithNpNs multiplies it by npValue / nsValue.
                if (rbVs.isChecked()) {
                    labelVp.setVisibility(View.VISIBLE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    vsInput.setVisibility(View.VISIBLE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.VISIBLE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    nsInput.requestFocus();
                }
                // For the Ip unknown with the turns pair, the Is label is shown with ipInput and
                // its spinner, the inputs calcIpWithNpNs parses besides the two turns fields.
                if (rbIp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.VISIBLE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.VISIBLE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.VISIBLE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    nsInput.requestFocus();
                }
                // For the Is unknown, isInput is shown with its spinner and the Ip label;
                // calcIsWithNpNs scales it by nsValue / npValue.
                if (rbIs.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.VISIBLE);
                    labelIs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.VISIBLE);
                    ipInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.VISIBLE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    nsInput.requestFocus();
                }
                // For the Zp unknown, zpInput is shown with its spinner and the Zs label;
                // calcZpWithNpNs reads zpInput, npInput and nsInput.
                if (rbZp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.VISIBLE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.VISIBLE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.VISIBLE);
                    nsInput.requestFocus();
                }
                // For the Zs unknown, zsInput is shown with its spinner and the Zp label;
                // calcZsWithNpNs squares the scaled root of zsValue.
                if (rbZs.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.VISIBLE);
                    labelZs.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.VISIBLE);
                    zpInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.VISIBLE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    nsInput.requestFocus();
                }
                updatePanelVisibility();
                // Same ending as every pair case: the controls follow the keyboard mode, the hint
                // is shown, and the result row loses its highlight.
                resultHint.setVisibility(View.VISIBLE);
                resultRow.setBackgroundResource(clearBackgroundRes);
                break;
            // Voltage pair: both voltage fields with spinners. The Vp and Vs unknowns hide
            // rbPairVp and have no branch here. Focus goes to vsInput, and the voltage views are
            // not touched again in the branches below.
            case R.id.ohm_rb_pair_vp:
                clearInputs();
                labelVp.setVisibility(View.VISIBLE);
                labelVs.setVisibility(View.VISIBLE);
                vsInput.setVisibility(View.VISIBLE);
                vpInput.setVisibility(View.VISIBLE);
                vsUnitSpinner.setVisibility(View.VISIBLE);
                vpUnitSpinner.setVisibility(View.VISIBLE);
                // For the Ip unknown with the voltage pair, the Is label is shown with ipInput;
                // calcIpWithVpVs reads ipInput together with vpInput and vsInput.
                if (rbIp.isChecked()) {
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.VISIBLE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.VISIBLE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.VISIBLE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    vsInput.requestFocus();
                }
                // For the Is unknown, isInput is shown with its spinner and the Ip label, which
                // calcIsWithVpVs scales by vsValue / vpValue.
                if (rbIs.isChecked()) {
                    labelIp.setVisibility(View.VISIBLE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    isInput.setVisibility(View.VISIBLE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.VISIBLE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    vsInput.requestFocus();
                }
                // For a turns unknown in the voltage pair case, one turns field is shown with its
                // reference label and no spinner; calcNpWithVpVs parses npInput as a plain number.
                if (rbNp.isChecked()) {
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.VISIBLE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.VISIBLE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.VISIBLE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    vsInput.requestFocus();
                }
                // For the Ns unknown, nsInput is shown with the Np and Np reference labels;
                // calcNsWithVpVs reads it together with both voltages.
                if (rbNs.isChecked()) {
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.VISIBLE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.VISIBLE);
                    labelNsRef.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.VISIBLE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    vsInput.requestFocus();
                }
                // For the Zp unknown, zpInput is shown with its spinner and the Zs label;
                // calcZpWithVpVs squares the root of zpValue scaled by vsValue / vpValue.
                if (rbZp.isChecked()) {
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.GONE);
                    labelZs.setVisibility(View.VISIBLE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.GONE);
                    zpInput.setVisibility(View.VISIBLE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.GONE);
                    zpUnitSpinner.setVisibility(View.VISIBLE);
                    vsInput.requestFocus();
                }
                // For the Zs unknown, zsInput is shown with its spinner and the Zp label;
                // calcZsWithVpVs squares the root of zsValue scaled by vpValue / vsValue.
                if (rbZs.isChecked()) {
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelZp.setVisibility(View.VISIBLE);
                    labelZs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    zsInput.setVisibility(View.VISIBLE);
                    zpInput.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsUnitSpinner.setVisibility(View.VISIBLE);
                    zpUnitSpinner.setVisibility(View.GONE);
                    vsInput.requestFocus();
                }
                updatePanelVisibility();
                resultHint.setVisibility(View.VISIBLE);
                resultRow.setBackgroundResource(clearBackgroundRes);
                break;
            // Impedance pair: both impedance fields with spinners. There is no branch for the Zp
            // and Zs unknowns, since rbPairZp is hidden for them. Focus goes to zsInput, and the
            // branches below leave the impedance views as set here.
            case R.id.ohm_rb_pair_zp:
                clearInputs();
                labelZp.setVisibility(View.VISIBLE);
                labelZs.setVisibility(View.VISIBLE);
                zsInput.setVisibility(View.VISIBLE);
                zpInput.setVisibility(View.VISIBLE);
                zsUnitSpinner.setVisibility(View.VISIBLE);
                zpUnitSpinner.setVisibility(View.VISIBLE);
                // For the Vp unknown with the impedance pair, the Vs label is shown with vpInput
                // and the voltage spinner; calcVpWithZpZs reads vpInput, zpInput and zsInput.
                if (rbVp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.VISIBLE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.VISIBLE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.VISIBLE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsInput.requestFocus();
                }
                // For the Vs unknown, vsInput is shown with its spinner and the Vp label;
                // calcVsWithZpZs scales it by the ratio of the impedance roots.
                if (rbVs.isChecked()) {
                    labelVp.setVisibility(View.VISIBLE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.VISIBLE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.VISIBLE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsInput.requestFocus();
                }
                // For the Ip unknown, ipInput is shown with its spinner and the Is label, which
                // calcIpWithZpZs scales by √zpValue / √zsValue.
                if (rbIp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.VISIBLE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.VISIBLE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.VISIBLE);
                    zsInput.requestFocus();
                }
                // For the Is unknown, isInput is shown with its spinner and the Ip label, which
                // calcIsWithZpZs scales by √zsValue / √zpValue.
                if (rbIs.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.VISIBLE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.VISIBLE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.VISIBLE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsInput.requestFocus();
                }
                // For the Np unknown, npInput is shown with the Ns and Ns reference labels;
                // calcNpWithZpZs scales it by the ratio of the impedance roots.
                if (rbNp.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.GONE);
                    labelNs.setVisibility(View.VISIBLE);
                    labelNpRef.setVisibility(View.GONE);
                    labelNsRef.setVisibility(View.VISIBLE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.GONE);
                    npInput.setVisibility(View.VISIBLE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsInput.requestFocus();
                }
                // For the Ns unknown, nsInput is shown with the Np and Np reference labels;
                // calcNsWithZpZs multiplies it by √zpValue / √zsValue and formats it with
                // numberFormat.
                if (rbNs.isChecked()) {
                    labelVp.setVisibility(View.GONE);
                    labelVs.setVisibility(View.GONE);
                    labelIp.setVisibility(View.GONE);
                    labelIs.setVisibility(View.GONE);
                    labelNp.setVisibility(View.VISIBLE);
                    labelNs.setVisibility(View.GONE);
                    labelNpRef.setVisibility(View.VISIBLE);
                    labelNsRef.setVisibility(View.GONE);
                    vsInput.setVisibility(View.GONE);
                    vpInput.setVisibility(View.GONE);
                    isInput.setVisibility(View.GONE);
                    ipInput.setVisibility(View.GONE);
                    nsInput.setVisibility(View.VISIBLE);
                    npInput.setVisibility(View.GONE);
                    vsUnitSpinner.setVisibility(View.GONE);
                    vpUnitSpinner.setVisibility(View.GONE);
                    isUnitSpinner.setVisibility(View.GONE);
                    ipUnitSpinner.setVisibility(View.GONE);
                    zsInput.requestFocus();
                }
                updatePanelVisibility();
                // Same ending as the other pair cases: the controls follow the keyboard mode, the
                // hint is shown, and the row background is cleared.
                resultHint.setVisibility(View.VISIBLE);
                resultRow.setBackgroundResource(clearBackgroundRes);
                break;
            // A clear from an unknown handler (id -1) arrives here and leaves the layout exactly
            // as that handler set it.
            default:
                break;
        }
    }
}
