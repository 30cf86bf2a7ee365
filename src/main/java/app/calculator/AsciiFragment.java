/*
 * Shows the ASCII table from ElectronicsDatabase in a fast-scrolling ListView. onCreateView
 * inflates the layout and calls initList, which creates the database helper and starts
 * AsciiLoadTask. That task calls openDatabase and then close in the background, and its
 * onPostExecute, back on the main thread, calls showCursor, which queries getAsciiTable and hands
 * the cursor to AsciiAdapter. The adapter inflates one row layout per item and fills eight text
 * views from named columns, rendering the symbol column as HTML. initList sets context, database
 * and listView, and showCursor reads them later, so showCursor must not run before initList.
 */
package app.calculator;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.Fragment;

import app.database.ElectronicsDatabase;

/**
 * Display the list of ASCII characters
 */
public class AsciiFragment extends Fragment {

    /**
     * initList reads this, so onCreateView must assign it before calling initList.
     */
    private View rootView;
    private Context context;
    private ElectronicsDatabase database;
    private ListView listView;

    /**
     * Method for parsing and returning HTML code as Spanned
     * @param cursor Cursor positioned on the row whose symbol is parsed
     * @return 'Spanned' resource
     */
    private static Spanned parseSymbol(Cursor cursor) {
        Spanned string;
        // API level 24 added the fromHtml overload that takes flags. Both branches parse the same
        // asciiSymbol column of the current row and differ only in which overload they call.
        if (Build.VERSION.SDK_INT >= 24) {
            string = Html.fromHtml(cursor.getString(cursor.getColumnIndex("asciiSymbol")), Html.FROM_HTML_MODE_LEGACY);
        } else {
            string = Html.fromHtml(cursor.getString(cursor.getColumnIndex("asciiSymbol")));
        }
        return string;
    }

    /**
     * Class for loading SQLiteDatabase on different thread
     */
    private class AsciiLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                database.openDatabase();
            } catch (SQLException ex) {
                // A failed open is rethrown as an unchecked Error. The finally block still runs
                // close first, and onPostExecute is not reached, so the list is never filled.
                throw new Error("Unable to open database");
            } finally {
                // Runs whether or not opening succeeded, so the task always ends with
                // close called.
                database.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread only after doInBackground returned normally, so the cursor
            // is queried once the open-and-close step has finished.
            showCursor();
        }
    }

    /**
     * Custom CursorAdapter for ASCII characters list
     */
    private class AsciiAdapter extends CursorAdapter {

        AsciiAdapter(Context context, Cursor cursor, int flags) {
            super(context, cursor, flags);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // The adapter keeps no view holder, so all eight lookups repeat on every bind,
            // including for recycled rows.
            TextView decView = view.findViewById(R.id.tv_ascii_dec);
            TextView octView = view.findViewById(R.id.tv_ascii_oct);
            TextView hexView = view.findViewById(R.id.tv_ascii_hex);
            TextView binView = view.findViewById(R.id.tv_ascii_bin);
            TextView symbolView = view.findViewById(R.id.tv_ascii_symbol);
            TextView htmlNumView = view.findViewById(R.id.tv_html_num);
            TextView htmlNameView = view.findViewById(R.id.tv_html_name);
            TextView descView = view.findViewById(R.id.tv_ascii_desc);

            decView.setText(cursor.getString(cursor.getColumnIndex("asciiDec")));
            octView.setText(cursor.getString(cursor.getColumnIndex("asciiOct")));
            hexView.setText(cursor.getString(cursor.getColumnIndex("asciiHex")));
            binView.setText(cursor.getString(cursor.getColumnIndex("asciiBin")));
            // The symbol is stored as HTML markup, so it goes through parseSymbol instead of being
            // set as plain text like the other columns.
            symbolView.setText(parseSymbol(cursor));
            htmlNumView.setText(cursor.getString(cursor.getColumnIndex("asciiHtmlNum")));
            htmlNameView.setText(cursor.getString(cursor.getColumnIndex("asciiHtmlName")));
            descView.setText(cursor.getString(cursor.getColumnIndex("asciiDesc")));
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // attachToRoot is false because the ListView adds the row itself; parent is passed
            // only so the row gets its layout params.
            return LayoutInflater.from(context).inflate(R.layout.li_ascii, parent, false);
        }
    }

    /**
     * Add adapter to ListView
     */
    private void initList() {
        context = getActivity();
        listView = rootView.findViewById(R.id.lv_ascii);
        listView.setFastScrollEnabled(true);
        database = new ElectronicsDatabase(context);
        // The task runs asynchronously, so initList returns before any adapter is set and the list
        // starts empty.
        new AsciiLoadTask().execute();
    }

    /**
     * Show the ASCII table in the list
     */
    private void showCursor() {
        Cursor cursor = database.getAsciiTable();
        // Flags 0 turn off auto-requery and the content observer. The adapter owns this cursor
        // from here on, and onDestroyView closes it through changeCursor(null).
        AsciiAdapter adapter = new AsciiAdapter(context, cursor, 0);
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_list_calculator, container, false);
        initList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the view is destroyed before the task finished, getAdapter is null and fails
        // instanceof, so nothing is released.
        if (listView != null && listView.getAdapter() instanceof CursorAdapter) {
            // changeCursor closes the cursor previously held by the adapter
            ((CursorAdapter) listView.getAdapter()).changeCursor(null);
        }
    }
}
