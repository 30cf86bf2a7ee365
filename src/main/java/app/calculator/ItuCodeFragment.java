/*
 * Lists ITU code references built from five parallel string-array resources. ItuCodeAdapter loads
 * all five arrays once in its constructor, and for row i it reads index i from each one. The
 * titles array sets the row count, so every other array needs at least as many entries. getView
 * reuses a recycled row when it gets one and prefixes three fields with localized labels.
 * initList, run from onCreateView, attaches the adapter to a ListView in the shared list layout.
 */
package app.calculator;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * List of common ITU code references
 */
public class ItuCodeFragment extends Fragment {

    private View rootView;

    /**
     * Adapter for the ITU code list
     */
    private class ItuCodeAdapter extends BaseAdapter {

        Context context;
        /**
         * titles sets the row count through getCount; the other four arrays are indexed by the
         * same position.
         */
        String[] titles;
        String[] ituCodes;
        String[] descriptions;
        String[] formats;
        String[] notes;

        ItuCodeAdapter(Context context) {
            this.context = context;
            Resources resources = context.getResources();
            this.titles = resources.getStringArray(R.array.itu_codes_title);
            this.ituCodes = resources.getStringArray(R.array.itu_codes_code);
            this.descriptions = resources.getStringArray(R.array.itu_codes_description);
            this.formats = resources.getStringArray(R.array.itu_codes_format);
            this.notes = resources.getStringArray(R.array.itu_codes_notes);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int i) {
            // The item is the title string, while the id is simply the position.
            return titles[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = view;
            // A recycled row is reused as it is; a new row is inflated only when none is passed
            // in.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = inflater.inflate(R.layout.li_itu_code, viewGroup, false);
            }

            TextView title = itemView.findViewById(R.id.tv_code_title);
            TextView codeSeries = itemView.findViewById(R.id.tv_code_series);
            TextView description = itemView.findViewById(R.id.tv_code_description);
            TextView notationFormat = itemView.findViewById(R.id.tv_notation_format);
            TextView note = itemView.findViewById(R.id.tv_note);

            // Read through the enclosing fragment's getString on every getView call, so the
            // fragment must be attached while rows are built.
            String ituCode = getString(R.string.title_itu_code);
            String ituNotes = getString(R.string.title_itu_notes);
            String ituFormat = getString(R.string.title_morse_format);

            title.setText(titles[i]);
            // With code label L and entry E, this row reads "ITU L: E"; the format and notes rows
            // follow the same "label: value" pattern.
            codeSeries.setText("ITU " + ituCode + ": " + ituCodes[i]);
            description.setText(descriptions[i]);
            notationFormat.setText(ituFormat + ": " + formats[i]);
            note.setText(ituNotes + ": " + notes[i]);

            return itemView;
        }
    }

    /**
     * List view setup with adapter
     */
    private void initList() {
        // The id is lv_ascii because this fragment inflates f_list_calculator, the same layout
        // AsciiFragment uses for its list.
        ListView listView = rootView.findViewById(R.id.lv_ascii);
        listView.setAdapter(new ItuCodeAdapter(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_list_calculator, container, false);
        initList();
        return rootView;
    }
}
