package app.menu.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chooser.ChoiceAdapter;
import app.model.PageEntry;

/**
 * Shows the pages as a three-column icon grid and forwards the picked position to the host.
 */
public class IconGridFragment extends Fragment implements ChoiceAdapter.SelectionListener
{
    /*
     * Callback interface
     */
    public interface IconListener
    {
        void onIconPicked(int position);
    }

    /*
     * Variables
     */
    private Context context;
    private IconListener listener;
    private View rootView;

    /*
     * The method that sets up the recycler view and combines it
     * with the ChoiceAdapter to set up the grid of page icons
     */
    private void setupRecyclerView()
    {
        // get the context and create a list of page entries
        // using the page titles and drawable ids from the resources
        context = getContext();
        ArrayList<PageEntry> pageEntries = new ArrayList<>();
        String[] pageTitles = getResources().getStringArray(R.array.page_titles);
        // Entries pair with R.array.page_titles by index. The loop below reads one id per title,
        // so that array must not hold more than these 11 entries.
        int[] pageDrawableIds =
                {
                        R.drawable.ic_info,
                        R.drawable.ic_home,
                        R.drawable.ic_menu,
                        R.drawable.ic_electronics,
                        R.drawable.ic_units,
                        R.drawable.ic_math,
                        R.drawable.ic_components,
                        R.drawable.ic_trigonometry,
                        R.drawable.ic_settings,
                        R.drawable.ic_vehicle,
                        R.drawable.ic_favorites
                };
        // Iterates over the titles, not the ids, so a shorter title array simply leaves trailing
        // icons unused.
        for(int i = 0; i < pageTitles.length; i++)
        {
            pageEntries.add(new PageEntry(pageDrawableIds[i], pageTitles[i]));
        }

        // setup the recycler view by associating the custom adapter to the actual recycler view
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_page_icons);
        ChoiceAdapter adapter = new ChoiceAdapter(context, pageEntries, this);
        // Three columns: with all 11 entries this gives four rows, laid out 3, 3, 3 and 2.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayout for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /*
     * Overrides the onSelected method which notifies the parent activity
     * of the item selection
     */
    @Override
    public void onSelected(int position)
    {
        // The position is the grid index, which matches the index into both arrays above.
        listener.onIconPicked(position);
    }

    /*
     * Overrides the onAttach method
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The cast targets the object from getActivity(). On failure a short toast naming this class is
        // shown, and attachment still completes.
        try
        {
            // parent activity will implement this callback interface
            listener = (IconListener) getActivity();
        }
        catch(ClassCastException e)
        {
            Toast.makeText(getActivity(), this.getClass().toString() + "error", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Overrides the onCreateView method to instantiate an instance of the
     * RecyclerView and use the setupRecyclerView method to set up the grid of views
     * for the icon preferences window
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.recycler_view, container, false);
        setupRecyclerView();
        return rootView;
    }
}
