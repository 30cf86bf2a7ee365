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
 * Shows the items as a title and subtitle list and hands the tapped row position to the host.
 */
public class ItemListFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /*
     * Callback interface
     */
    public interface ItemListener
    {
        void onItemSelected(int position);
    }

    /*
     * Variables
     */
    private ItemListener listener;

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
            listener = (ItemListener) getActivity();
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
        // R.array.items.
        listener.onItemSelected(position);
    }

    /*
     * Overrides the onCreateView method which is used to display
     * the String Pair Adapter with subtitles (among many items in the adapter)
     * in the onCreateView method
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Context context = getActivity();

        // layout the components
        View rootView = inflater.inflate(R.layout.list_window, container, false);

        // create a string pair array adapter (an array adapter with sub-titles) using
        // the item titles and subtitles from the string resources
        ListView itemList = rootView.findViewById(R.id.window_list_view);
        // Titles and subtitles are handed over together, so keep both arrays in the same order and
        // length.
        String[] itemTitles = context.getResources().getStringArray(R.array.items);
        String[] itemSubtitles = context.getResources().getStringArray(R.array.item_subtitles);
        StringPairAdapter stringPairAdapter = new StringPairAdapter(context, itemTitles, itemSubtitles);
        itemList.setAdapter(stringPairAdapter);
        itemList.setOnItemClickListener(this);

        return rootView;
    }

}
