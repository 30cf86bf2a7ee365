/*
 * Hosts ElectrostaticsFragment in a single-frame page with a header title and a heart button that
 * records this page as a favourite. onCreateView inflates the frame, adds the child fragment when
 * there is no saved state, and then calls initViews, which reads strings, opens a
 * FavouritesDatabase and sets the icon. onClick queries the database on every tap and adds or
 * deletes the row keyed by this class's name, reporting the result in a toast. The database is
 * closed again in onDestroyView.
 */
package app.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.circuit.ElectrostaticsFragment;
import app.database.FavouritesDatabase;

public class ElectrostaticsPageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Key of this page's row in the favourites store; being the runtime class name, each page
     * class gets its own row.
     */
    private String className;
    private String partName;
    private String partDescription;
    private String extraInfo;

    private boolean isFavorite;
    private String addedMessage;
    private String removedMessage;

    private void initViews(){
        className = getClass().getName();
        // Index 0 is the first entry, so both arrays need at least one item.
        partName = getResources().getStringArray(R.array.electrostaticsPartNames)[0];
        partDescription = getResources().getStringArray(R.array.electrostaticsPartDescriptions)[0];
        extraInfo = getString(R.string.toElectrostaticsTitle);
        // The hosting activity is the context for the database and for the toasts shown in
        // onClick.
        context = getActivity();

        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(getString(R.string.sensorChips));

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);

        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;
        favoriteStore = new FavouritesDatabase(context);
        // The isFavourite call right after needs the store open; it remains open for onClick until
        // onDestroyView closes it.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){

            // Read fresh from the store. Because the first branch leaves isFavorite untouched, the
            // second if evaluates the same value, so a tap runs exactly one of the two branches.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // Message is the part name, a space, then the added text, for example name plus
                // the addedToFavorites string.
                Toast toast = Toast.makeText(context, partName + " "+addedMessage,
                        Toast.LENGTH_SHORT);
                toast.show();
            }
            if (isFavorite){
                favoriteButton.setImageResource(favoriteOffIcon);
                favoriteStore.deleteByClass(className);

                Toast toast = Toast.makeText(context, partName +" "+ removedMessage,
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view to container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Restored state already contains the child, so adding it again would place a second
            // instance in R.id.container.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new ElectrostaticsFragment())
                    .commit();
        }
        // Must follow inflation since it searches rootView for the title and the button.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Null only if initViews did not run for this instance.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
