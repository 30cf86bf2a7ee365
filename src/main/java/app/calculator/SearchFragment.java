package app.calculator;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

import app.database.ElectronicsDatabase;

/**
 * Search in all the IC database
 */
public class SearchFragment extends Fragment implements TextWatcher {

    private View rootView;
    private Context context;
    private EditText searchInput;

    private ListView listView;
    private ElectronicsDatabase database;
    private SimpleCursorAdapter cursorAdapter;

    /**
     * Class for loading SQLiteDatabase on different thread
     */
    private class SearchLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                database.openDatabase();
            } catch (SQLException ex) {
                // An SQLException is rethrown as an Error, so loadResults is not reached for that
                // failure.
                throw new Error("Unable to open database");
            } finally {
                // Runs on both paths, so the task always ends with close called.
                database.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            loadResults();
        }
    }

    /**
     * Initialize list views and search inputs
     */
    private void initViews() {
        database = new ElectronicsDatabase(context);

        searchInput = rootView.findViewById(R.id.et_search);
        searchInput.addTextChangedListener(this);

        ImageButton clearButton = rootView.findViewById(R.id.ib_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, so the list is filtered with an empty
                // string.
                searchInput.setText("");
            }
        });

        listView = rootView.findViewById(R.id.lv_search);
        listView.setFastScrollEnabled(true);

        // cursorAdapter stays null until this task finishes and loadResults assigns it.
        new SearchLoadTask().execute();
    }

    /**
     * Display search results as a SimpleCursorAdapter
     */
    private void loadResults() {
        Cursor cursor = database.getIcTable();
        String[] columns = new String[]{"icCode", "icDescription"};
        int[] rows = new int[]{R.id.tv_ic_name, R.id.tv_ic_description};
        // columns and rows pair by index: icCode fills tv_ic_name and icDescription fills
        // tv_ic_description. CursorAdapter also requires an _id column in the cursor.
        cursorAdapter = new SimpleCursorAdapter(context, R.layout.li_ic_order, cursor, columns, rows, 0);
        listView.setAdapter(cursorAdapter);

        // Search through the database to filter items asynchronously
        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence charSequence) {
                return database.searchIcCodes(charSequence.toString());
            }
        });
        // A term typed while the table was loading is applied now.
        if (searchInput.length() > 0) {
            cursorAdapter.getFilter().filter(searchInput.getText());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        // Edits made before loadResults assigns cursorAdapter are left to loadResults; every
        // later edit, including the clear button's empty text, starts a new filter run.
        if (cursorAdapter == null) {
            return;
        }
        cursorAdapter.getFilter().filter(charSequence);
        cursorAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.f_search, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cursorAdapter != null) {
            cursorAdapter.changeCursor(null);
        }
    }
}
