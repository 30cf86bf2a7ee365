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
 * Shows the picker entries as a title and subtitle list and hands the tapped row position to the
 * host.
 */
public class PickerListFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /*
     * Callback interface
     */
    public interface PickerListener
    {
        void onPickerSelected(int position);
    }

    /*
     * Variables
     */
    private View rootView;
    private PickerListener listener;

    /*
     * The method that sets up the list views of the picker window
     */
    private void setupList()
    {
        Context context = getActivity();

        // create a string pair array adapter (an array adapter with sub-titles) using
        // the picker titles and subtitles from the string resources
        ListView pickerList = rootView.findViewById(R.id.window_list_view);
        String[] pickerTitles = context.getResources().getStringArray(R.array.picker);
        String[] pickerSubtitles = context.getResources().getStringArray(R.array.picker_subtitles);
        StringPairAdapter pairAdapter = new StringPairAdapter(context, pickerTitles, pickerSubtitles);
        pickerList.setAdapter(pairAdapter);
        pickerList.setOnItemClickListener(this);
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
            listener = (PickerListener) getActivity();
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
        // R.array.picker.
        listener.onPickerSelected(position);
    }

    /*
     * Overrides the onCreateView method to instantiate an instance of the
     * the item list view and use the setupList method to set up list of views
     * for the picker window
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
