package app.menu.tabs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.settings.InfoDialogFragment;

/**
 * Shows the app's version and release and opens an info dialog. It also links to store pages,
 * trying the store app first and then the web page.
 */
public class AboutFragment extends Fragment implements View.OnClickListener
{
    /*
     * Variables
     */
    private Context context;
    private String errorMessage, versionName;
    private int versionCode;
    /**
     * Static and set in setupViews; the ioctavecalc button reads it, so it only holds a value once
     * a view has been created.
     */
    private static String packageName;
    private View rootView;

    /*
     * Tries to start an activity with a given intent
     */
    private boolean tryStartActivity(Intent intent)
    {
        // Only ActivityNotFoundException is turned into false; any other exception from
        // startActivity propagates to the caller.
        try
        {
            // attempt to start an activity app - may throw an exception
            startActivity(intent);
            return true;
        }
        catch(ActivityNotFoundException e)
        {
            return false;
        }
    }

    /*
     * Sets up the view objects and text views
     */
    private void setupViews()
    {
        // get the context and package name before using it later
        context = getActivity();
        // Loaded here so every store fallback in onClick can show the same message without looking
        // it up again.
        errorMessage = getString(R.string.error_app);
        packageName = getActivity().getPackageName();

        // get the the text views
        TextView version = rootView.findViewById(R.id.text_version);
        TextView release = rootView.findViewById(R.id.text_release);

        // dynamically display version and release numbers of this app by:
        // obtain the version and release numbers from the package manager:
        try
        {
            // Both values come from this app's own package info, looked up with flags 0.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        version.setText("Version: " + versionName);
        release.setText("Release: " + String.valueOf(versionCode));

        // get the action views
        ImageButton octaveApp, electronicsPro, ultimate;
        ImageButton rfApp, rfAppPro, vieditorApp, info;
        octaveApp = rootView.findViewById(R.id.button_ioctavecalc);
        info = rootView.findViewById(R.id.button_info);
        electronicsPro = rootView.findViewById(R.id.button_electronicspro);
        ultimate = rootView.findViewById(R.id.button_ultimate);
        rfApp = rootView.findViewById(R.id.button_rf);
        rfAppPro = rootView.findViewById(R.id.button_rfpro);
        vieditorApp = rootView.findViewById(R.id.button_vieditor);

        // set the on click listeners
        octaveApp.setOnClickListener(this);
        info.setOnClickListener(this);
        electronicsPro.setOnClickListener(this);
        ultimate.setOnClickListener(this);
        rfApp.setOnClickListener(this);
        rfAppPro.setOnClickListener(this);
        vieditorApp.setOnClickListener(this);
    }

    /*
     * Overrides the onClick method of the action views in this tab view
     */
    @Override
    public void onClick(View v)
    {
        // declare and initialize some strings and objects that will be used
        // to show dialog boxes or intent with the Google Play Store
        String textInfo1, textHeader, packageName, actionString;
        // One Intent is reused: each branch overwrites its data with the store URI before starting
        // it, then with the web URI.
        Bundle dataBundle = new Bundle();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        switch(v.getId())
        {
            // The header goes under "label" and the body text under "info" in the bundle passed to
            // the dialog.
            case R.id.button_info:
                textInfo1 = getResources().getString(R.string.textInfo1);
                textHeader = getResources().getString(R.string.header);
                FragmentManager fragmentManager = getParentFragmentManager();
                dataBundle.putString("label", textHeader);
                dataBundle.putString("info", textInfo1);
                InfoDialogFragment infoDialog = new InfoDialogFragment();
                infoDialog.setArguments(dataBundle);
                infoDialog.show(fragmentManager, "infoDialogBox");
                break;

            case R.id.button_electronicspro:

                // attempt to use the Google Play app
                packageName = "com.example.electronicscalculatorpro";
                actionString = "market://details?id=";
                intent.setData(Uri.parse(actionString + packageName));
                if(!tryStartActivity(intent))
                {
                    // if Google Play app does not exist, try an implicit browser intent to access the app
                    actionString = "https://play.google.com/store/apps/details?id=";
                    intent.setData(Uri.parse(actionString + packageName));
                    if(!tryStartActivity(intent))
                    {
                        // both intents failed - show a transient warning to the user
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.button_rf:
                // attempt to use the Google Play app
                packageName = "com.example.rfcalculator";
                actionString = "market://details?id=";
                intent.setData(Uri.parse(actionString + packageName));
                if(!tryStartActivity(intent))
                {
                    // if Google Play app does not exist, try an implicit browser intent to access the app
                    actionString = "https://play.google.com/store/apps/details?id=";
                    intent.setData(Uri.parse(actionString + packageName));
                    if(!tryStartActivity(intent))
                    {
                        // both intents failed - show a transient warning to the user
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.button_rfpro:
                // attempt to use the Google Play app
                packageName = "com.example.rfcalculatorpro";
                actionString = "market://details?id=";
                intent.setData(Uri.parse(actionString + packageName));
                if(!tryStartActivity(intent))
                {
                    // if Google Play app does not exist, try an implicit browser intent to access the app
                    actionString = "https://play.google.com/store/apps/details?id=";
                    intent.setData(Uri.parse(actionString + packageName));
                    if(!tryStartActivity(intent))
                    {
                        // both intents failed - show a transient warning to the user
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.button_ultimate:
                // attempt to use the Google Play app
                packageName = "example.ultimatecalculator";
                actionString = "market://details?id=";
                intent.setData(Uri.parse(actionString + packageName));
                if(!tryStartActivity(intent))
                {
                    // if Google Play app does not exist, try an implicit browser intent to access the app
                    actionString = "https://play.google.com/store/apps/details?id=";
                    intent.setData(Uri.parse(actionString + packageName));
                    if(!tryStartActivity(intent))
                    {
                        // both intents failed - show a transient warning to the user
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.button_vieditor:
                // attempt to use the Google Play app
                packageName = "example.sample.vieditorassistant";
                actionString = "market://details?id=";
                intent.setData(Uri.parse(actionString + packageName));
                if(!tryStartActivity(intent))
                {
                    // if Google Play app does not exist, try an implicit browser intent to access the app
                    actionString = "https://play.google.com/store/apps/details?id=";
                    intent.setData(Uri.parse(actionString + packageName));
                    if(!tryStartActivity(intent))
                    {
                        // both intents failed - show a transient warning to the user
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.button_ioctavecalc:
                // attempt to use the Google Play app
                packageName = AboutFragment.packageName;
                actionString = "market://details?id=";
                intent.setData(Uri.parse(actionString + packageName));
                if(!tryStartActivity(intent))
                {
                    // if Google Play app does not exist, try an implicit browser intent to access the app
                    actionString = "https://play.google.com/store/apps/details?id=";
                    intent.setData(Uri.parse(actionString + packageName));
                    if(!tryStartActivity(intent))
                    {
                        // both intents failed - show a transient warning to the user
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /*
     * Inflates and displays the fragment about page in onCreateView method
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);
        // Must follow the inflate, because setupViews looks up every view inside rootView.
        setupViews();
        return rootView;
    }
}
