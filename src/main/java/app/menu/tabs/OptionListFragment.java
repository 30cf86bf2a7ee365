package app.menu.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.lists.StringPairAdapter;

/**
 * Shows the options as a title and subtitle list and hands the tapped row position to the host.
 */
public class OptionListFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /*
     * Callback interface
     */
    public interface OptionListener
    {
        void onOptionSelected(int position);
    }

    /*
     * Variables
     */
    private OptionListener listener;

    /*
     * Overrides the onAttach method
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The cast targets the object from getActivity(), not the context argument. On failure the user only
        // sees a short toast and attachment still completes.
        try
        {
            // parent activity will implement this callback interface
            listener = (OptionListener) getActivity();
        }
        catch(ClassCastException e)
        {
            Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Overrides the onItemClick method which occurs when an item
     * in the list is clicked and calls the activity callback
     * method to notify the parent activity
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // propagate the option selection by calling the implemented
        // callback method
        listener.onOptionSelected(position);
    }

    /*
     * Overrides the onCreateView method which is used to layout
     * the components (display items using a String Pair Adapter)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // need to get a context first
        Context context = getActivity();

        // layout the components
        View rootView = inflater.inflate(R.layout.list_window, container, false);

        // create a string pair array adapter (an array adapter with sub-titles) using
        // the options titles and subtitles from the string resources
        ListView optionsList = rootView.findViewById(R.id.window_list_view);
        // Titles and subtitles are handed over together, so keep both arrays in the same order and
        // length.
        String[] optionTitles = context.getResources().getStringArray(R.array.options);
        String[] optionSubtitles = context.getResources().getStringArray(R.array.option_subtitles);
        StringPairAdapter stringPairAdapter = new StringPairAdapter(context, optionTitles, optionSubtitles);
        optionsList.setAdapter(stringPairAdapter);
        optionsList.setOnItemClickListener(this);

        return rootView;
    }
}
