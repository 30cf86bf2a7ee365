package app.menu.tabs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.database.FavouritesDatabase;
import app.settings.ConfirmDialogFragment;
import app.favorites.FavoritesCursorAdapter;

/**
 * Lists the stored favourites from the database. It can clear them all after a confirm dialog and
 * reports the tapped entry's row id to the host.
 */
public class FavoritesFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /*
     * Callback interface
     */
    public interface FavoriteListener
    {
        void onFavoriteSelected(long id);
    }

    /*
     * Variables
     */
    private View rootView;
    private Context context;

    private Button addButton;
    private ListView favoritesList;

    private FavoriteListener listener;
    private FavouritesDatabase database;
    private Cursor favoritesCursor;

    /*
     * The method that updates the add button
     */
    private void updateAddButton()
    {
        if(database.isEmpty())
            addButton.setVisibility(View.INVISIBLE);
        else
            addButton.setVisibility(View.VISIBLE);
    }

    /*
     * The method that sets up the views
     */
    private void setupViews()
    {
        // setup the context
        context = getActivity();

        // get the button views and set their on click listeners
        Button refreshButton;
        refreshButton = rootView.findViewById(R.id.refreshButton_favorites);
        addButton = rootView.findViewById(R.id.clearButton_favorites);
        refreshButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // get the list view
        favoritesList = rootView.findViewById(R.id.favorites_list_view);

        // create and open the database
        database = new FavouritesDatabase(context);
        // Failing to open is fatal here: the SQLException becomes an unchecked Error, so the view
        // is never built without a database.
        try
        {
            database.open();
        }
        catch(SQLException e)
        {
            throw new Error("Unable to open database");
        }

        // set the add button to invisible when there are no favorite entries
        updateAddButton();

        // load in the favorites
        loadFavorites();
    }

    /*
     * The method that loads the list views with favorites
     */
    private void loadFavorites()
    {
        // get the cursor and make a cursor adapter from our derived class (FavoritesCursorAdapter)
        Cursor previousCursor = favoritesCursor;
        favoritesCursor = database.getAll();
        // Columns and view ids pair by index: favTitle to textFavFav0, favDescription to
        // textFavFav1, favCategory to textFavFav2.
        String[] columns = new String[]{"favTitle", "favDescription", "favCategory"};
        int[] views = new int[]{R.id.textFavFav0, R.id.textFavFav1, R.id.textFavFav2};
        FavoritesCursorAdapter cursorAdapter = new FavoritesCursorAdapter(context, R.layout.favourites_three_row, favoritesCursor, columns, views, 0);
        favoritesList.setAdapter(cursorAdapter);
        if(previousCursor != null)
            previousCursor.close();
        favoritesList.setOnItemClickListener(this);
    }

    /*
     * Overrides the onActivity result method which is used to delete
     * all the entries in the favorites database
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 0 is the request code given to the confirm dialog in onClick; other codes are ignored.
        if(requestCode == 0)
        {
            // check to see if all the entries have been deleted in the database
            if(database.deleteAll())
            {
                loadFavorites();
                addButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
     * Overrides the onAttach method
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Unlike the other tabs, this casts the context argument itself.
        try
        {
            // parent activity will implement this callback interface
            listener = (FavoriteListener) context;
        }
        catch(ClassCastException e)
        {
            e.printStackTrace();
        }
    }

    /*
     * Overrides the onClick method for the add and refresh views
     */
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            // The target fragment and request code 0 route the dialog's result back to
            // onActivityResult.
            case R.id.clearButton_favorites:
                FragmentManager fragmentManager = getParentFragmentManager();
                ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(fragmentManager, "dialog");
                break;
            case R.id.refreshButton_favorites:
                // Reloads before re-checking, so the button visibility matches the list just
                // shown.
                loadFavorites();
                updateAddButton();
                break;
        }
    }

    /*
     * Overrides the onItemClick method
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // Passes the adapter's row id, not the list position, to the host.
        listener.onFavoriteSelected(id);
    }

    /*
     * Overrides the onCreateView method to inflate the favorites layout
     * and use the setupViews method to set up its views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.favourites_layout, container, false);
        setupViews();
        return rootView;
    }

    /*
     * Closes the database that setupViews opened for this view
     */
    @Override
    public void onDestroyView()
    {
        database.close();
        super.onDestroyView();
    }
}
