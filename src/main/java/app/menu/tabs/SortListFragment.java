package app.menu.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.lists.StringPairAdapter;

/**
 * Shows the sort options as a title and subtitle list and hands the tapped row position to the
 * host.
 */
public class SortListFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /*
     * Callback interface
     */
    public interface SortListener
    {
        void onSortSelected(int position);
    }

    /*
     * Variables
     */
    private View rootView;
    private SortListener listener;

    /*
     * The method that sets up the list views of the sort window
     */
    private void setupList()
    {
        Context context = getActivity();

        // create a string pair array adapter (an array adapter with sub-titles) using
        // the sort titles and subtitles from the string resources
        ListView sortList = rootView.findViewById(R.id.window_list_view);
        String[] sortTitles = context.getResources().getStringArray(R.array.sorts);
        String[] sortSubtitles = context.getResources().getStringArray(R.array.sort_subtitles);
        StringPairAdapter pairAdapter = new StringPairAdapter(context, sortTitles, sortSubtitles);
        sortList.setAdapter(pairAdapter);
        sortList.setOnItemClickListener(this);
    }

    /*
     * Overrides the onAttach method
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast targets the object from getActivity(), not the context argument. A failure is only
        // printed.
        try
        {
            // parent activity will implement this callback interface
            listener = (SortListener) getActivity();
        }
        catch(ClassCastException e)
        {
            e.printStackTrace();
        }
    }

    /*
     * Overrides the onItemClick method which notifies the parent activity
     * of the item selection
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // Forwards the raw row position, so the host's handling must follow the order of
        // R.array.sorts.
        listener.onSortSelected(position);
    }

    /*
     * Overrides the onCreateView method to instantiate an instance of the
     * the item list views and use the setupList method to set up list of views
     * for the sort window
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.list_window, container, false);
        // Must come after the inflate above, because setupList looks up the list inside rootView.
        setupList();
        return rootView;
    }
}
