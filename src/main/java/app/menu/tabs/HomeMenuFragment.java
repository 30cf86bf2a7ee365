package app.menu.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.settings.KeyboardSettingsFragment;
import app.settings.StartupPageFragment;

/**
 * Lists the startup preferences and opens the matching settings dialog itself. It needs no host
 * callback.
 */
public class HomeMenuFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /*
     * Variables
     */
    private Context context;
    private View rootView;

    /*
     * The method that sets up the list views of the array adapter
     */
    private void setupList()
    {
        ListView startupPrefsList = rootView.findViewById(R.id.window_list_view);
        String[] startupPrefsTitles = context.getResources().getStringArray(R.array.startup_prefs);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.list_array_item, startupPrefsTitles);
        startupPrefsList.setAdapter(arrayAdapter);
        startupPrefsList.setOnItemClickListener(this);
    }

    /*
     * Overrides the onItemClick method which shows the settings dialog
     * for the selected item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // position 0 is the keyboard settings fragment
        // position 1 is the startup page fragment
        switch(position)
        {
            case 0:

                FragmentManager fragmentManager = getParentFragmentManager();
                KeyboardSettingsFragment keyboardSettingsFragment = new KeyboardSettingsFragment();
                keyboardSettingsFragment.show(fragmentManager, "keyDialog");
                break;

            case 1:

                fragmentManager = getParentFragmentManager();
                StartupPageFragment startupPageFragment = new StartupPageFragment();
                startupPageFragment.show(fragmentManager, "startup");
                break;
            default:
                break;
        }
    }

    /*
     * Overrides the onCreateView method to display the home menu fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must be set before setupList, which reads the string array through this context.
        context = getActivity();
        rootView = inflater.inflate(R.layout.list_window, container, false);
        setupList();
        return rootView;
    }
}
