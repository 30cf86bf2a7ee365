/*
 * Shows one logic-gate symbol at a time, picked through two radio groups that act as a single
 * selection. initViews, called from onCreateView, caches the title label, registers the fragment
 * as the listener on both groups, and loads each gate drawable into its own ImageView.
 * onCheckedChanged first clears the other group, so at most one button across both groups stays
 * checked. It then switches on the checked id to set the title and show only the matching image,
 * hiding the other six. Which buttons belong to which group is decided by the layout.
 */
package app.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Simple logic gates
 */
public class GateFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    private View rootView;
    private TextView titleView;
    private RadioGroup gateGroup;
    private RadioGroup modeGroup;

    private ImageView andImage;
    private ImageView nandImage;
    private ImageView norImage;
    private ImageView orImage;
    private ImageView notImage;
    private ImageView xorImage;
    private ImageView xnorImage;
    /**
     * Read once in initViews and prefixed to every title, giving "<label>: AND" and so on.
     */
    private String gateLabel;

    /**
     * Initialize views and gate images
     */
    private void initViews() {
        gateLabel = getString(R.string.title_gate);

        titleView = rootView.findViewById(R.id.tv_gate);
        gateGroup = rootView.findViewById(R.id.rg_gate_group);
        modeGroup = rootView.findViewById(R.id.rg_gate_mode);
        // Both groups share this one listener, and onCheckedChanged uses its radioGroup argument
        // to tell which group fired.
        gateGroup.setOnCheckedChangeListener(this);
        modeGroup.setOnCheckedChangeListener(this);

        andImage = rootView.findViewById(R.id.iv_gate_and);
        nandImage = rootView.findViewById(R.id.iv_gate_nand);
        orImage = rootView.findViewById(R.id.iv_gate_or);
        norImage = rootView.findViewById(R.id.iv_gate_nor);
        notImage = rootView.findViewById(R.id.iv_gate_not);
        xorImage = rootView.findViewById(R.id.iv_gate_xor);
        xnorImage = rootView.findViewById(R.id.iv_gate_xnor);

        // Only the drawables are set here; visibility is left untouched, so which images show
        // before the first selection is decided by the layout.
        andImage.setImageResource(R.drawable.ic_svg_gate_and);
        nandImage.setImageResource(R.drawable.ic_svg_gate_nand);
        orImage.setImageResource(R.drawable.ic_svg_gate_or);
        norImage.setImageResource(R.drawable.ic_svg_gate_nor);
        notImage.setImageResource(R.drawable.ic_svg_gate_not);
        xorImage.setImageResource(R.drawable.ic_svg_gate_xor);
        xnorImage.setImageResource(R.drawable.ic_svg_gate_xnor);
    }

    /**
     * Show the gate matching the selection
     * @param radioGroup Parent radio group container
     * @param viewId Current selection view id
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
        // A real selection in gateGroup clears modeGroup. Example: with XOR checked in modeGroup,
        // tapping NAND in gateGroup unchecks XOR, and the switch below then titles the view
        // "<label>: NAND" and shows only nandImage.
        if (radioGroup == gateGroup && viewId != RadioGroup.NO_ID) {
            // The listener is detached around clearCheck so that clearing does not call this
            // method again for the other group; it is reattached straight after.
            modeGroup.setOnCheckedChangeListener(null);
            modeGroup.clearCheck();
            modeGroup.setOnCheckedChangeListener(this);
        }

        // Mirror of the block above: a real selection in modeGroup clears gateGroup. The NO_ID
        // check keeps the callback for a cleared group from clearing the opposite group in turn.
        if (radioGroup == modeGroup && viewId != RadioGroup.NO_ID) {
            gateGroup.setOnCheckedChangeListener(null);
            gateGroup.clearCheck();
            gateGroup.setOnCheckedChangeListener(this);
        }

        // viewId is the id of the newly checked button. NO_ID or any id not listed falls to
        // default and leaves the title and images as they were.
        switch (viewId) {
            // AND mode
            case R.id.rb_and:
                // Every case sets all seven images, so the result does not depend on which gate
                // was visible before.
                titleView.setText(gateLabel + ": AND");
                andImage.setVisibility(View.VISIBLE);
                nandImage.setVisibility(View.GONE);
                orImage.setVisibility(View.GONE);
                norImage.setVisibility(View.GONE);
                notImage.setVisibility(View.GONE);
                xorImage.setVisibility(View.GONE);
                xnorImage.setVisibility(View.GONE);
                break;

            // NAND mode
            case R.id.rb_nand:
                titleView.setText(gateLabel + ": NAND");
                andImage.setVisibility(View.GONE);
                nandImage.setVisibility(View.VISIBLE);
                orImage.setVisibility(View.GONE);
                norImage.setVisibility(View.GONE);
                notImage.setVisibility(View.GONE);
                xorImage.setVisibility(View.GONE);
                xnorImage.setVisibility(View.GONE);
                break;

            // NOR mode
            case R.id.rb_nor:
                titleView.setText(gateLabel + ": NOR");
                andImage.setVisibility(View.GONE);
                nandImage.setVisibility(View.GONE);
                orImage.setVisibility(View.GONE);
                norImage.setVisibility(View.VISIBLE);
                notImage.setVisibility(View.GONE);
                xorImage.setVisibility(View.GONE);
                xnorImage.setVisibility(View.GONE);
                break;

            // NOT mode
            case R.id.rb_not:
                titleView.setText(gateLabel + ": NOT");
                andImage.setVisibility(View.GONE);
                nandImage.setVisibility(View.GONE);
                orImage.setVisibility(View.GONE);
                norImage.setVisibility(View.GONE);
                notImage.setVisibility(View.VISIBLE);
                xorImage.setVisibility(View.GONE);
                xnorImage.setVisibility(View.GONE);
                break;

            // OR mode
            case R.id.rb_or:
                titleView.setText(gateLabel + ": OR");
                andImage.setVisibility(View.GONE);
                nandImage.setVisibility(View.GONE);
                orImage.setVisibility(View.VISIBLE);
                norImage.setVisibility(View.GONE);
                notImage.setVisibility(View.GONE);
                xorImage.setVisibility(View.GONE);
                xnorImage.setVisibility(View.GONE);
                break;

            // XNOR mode
            case R.id.rb_xnor:
                titleView.setText(gateLabel + ": XNOR");
                andImage.setVisibility(View.GONE);
                nandImage.setVisibility(View.GONE);
                orImage.setVisibility(View.GONE);
                norImage.setVisibility(View.GONE);
                notImage.setVisibility(View.GONE);
                xorImage.setVisibility(View.GONE);
                xnorImage.setVisibility(View.VISIBLE);
                break;

            // XOR mode
            case R.id.rb_xor:
                titleView.setText(gateLabel + ": XOR");
                andImage.setVisibility(View.GONE);
                nandImage.setVisibility(View.GONE);
                orImage.setVisibility(View.GONE);
                norImage.setVisibility(View.GONE);
                notImage.setVisibility(View.GONE);
                xorImage.setVisibility(View.VISIBLE);
                xnorImage.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_gate, container, false);
        // initViews looks up views through rootView, so the inflate above must come first.
        initViews();
        return rootView;
    }
}
