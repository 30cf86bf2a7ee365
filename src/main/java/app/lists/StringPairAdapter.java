/*
 * Fills the platform's two-line row: the superclass writes titles[position] into text1, then
 * getView writes subtitles[position] into text2 of the same row.
 */
package app.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List adapter showing each title over the subtitle of the same index.
 */
public class StringPairAdapter extends ArrayAdapter<String> {
    private final String[] subtitles;

    /**
     * The row count comes from titles, so subtitles must be at least as long.
     */
    public StringPairAdapter(Context context, String[] titles, String[] subtitles) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, titles);
        this.subtitles = subtitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text2)).setText(subtitles[position]);
        return view;
    }
}
