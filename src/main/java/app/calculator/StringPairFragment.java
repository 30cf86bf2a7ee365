/*
 * Shows two string-array resources as a two-column list, pairing the entries that share an index.
 * StringPairAdapter loads both arrays in its constructor, takes its row count from the first one,
 * and fills the two text views of each row, reusing recycled rows. initList, called from
 * onCreateView after the layout is inflated, attaches the adapter to the list.
 */
package app.calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Two-column reference list built from string arrays
 */
public class StringPairFragment extends Fragment {

    private View rootView;

    /**
     * Adapter showing two string arrays side by side
     */
    private class StringPairAdapter extends BaseAdapter {

        private Context context;
        private String[] firstColumn;
        /**
         * Read at the same index as firstColumn, so it must be at least as long as firstColumn.
         */
        private String[] secondColumn;

        StringPairAdapter(Context context) {
            this.context = context;
            // Resources come through the enclosing fragment's getResources, not the context
            // argument, so the fragment must be attached; the stored context is used only for
            // inflating rows.
            firstColumn = getResources().getStringArray(R.array.regexp_shortcut_first);
            secondColumn = getResources().getStringArray(R.array.regexp_shortcut_second);
        }

        @Override
        public int getCount() {
            return firstColumn.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the string at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Reuses the IC list row: the first column goes into tv_ic_name and the second
                // into tv_ic_description.
                view = inflater.inflate(R.layout.li_ic_order, parent, false);
            }

            TextView firstView = view.findViewById(R.id.tv_ic_name);
            TextView secondView = view.findViewById(R.id.tv_ic_description);

            firstView.setText(firstColumn[position]);
            secondView.setText(secondColumn[position]);

            return view;
        }
    }

    /**
     * Initialize the ListView with adapter
     */
    private void initList() {
        ListView listView = rootView.findViewById(R.id.lv_string_pair);
        StringPairAdapter stringPairAdapter = new StringPairAdapter(getActivity());
        listView.setAdapter(stringPairAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_string_pair, container, false);
        initList();
        return rootView;
    }
}
