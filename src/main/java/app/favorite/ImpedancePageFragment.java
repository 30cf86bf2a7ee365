/*
 * Hosts ImpedanceFragment in a single-frame page whose header shows a category title and a heart
 * button for saving the page as a favourite. onCreateView inflates the frame, adds the child
 * fragment when no state is restored, then calls initViews, which loads strings, opens a
 * FavouritesDatabase and sets the icon from the stored state. onClick checks the store on every
 * tap, then adds or deletes the row keyed by this class's name and shows a toast. onDestroyView
 * closes the store.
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

import app.circuit.ImpedanceFragment;
import app.database.FavouritesDatabase;

public class ImpedancePageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Fully qualified name of this class, the key under which the favourite row is saved and
     * removed.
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
        // Index 1 selects the second entry of both arrays, which therefore need at least two
        // items.
        partName = getResources().getStringArray(R.array.decibelPartNames)[1];
        partDescription = getResources().getStringArray(R.array.decibelPartDescriptions)[1];
        extraInfo = getString(R.string.toDecibelCalculatorTitle);
        // The activity context serves both the database constructor and the toasts, so it is set
        // before the store is created.
        context = getActivity();

        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(getString(R.string.generalPurposeChips));

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // The following isFavourite call needs this; the connection stays open for onClick until
        // onDestroyView.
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
            // Reloaded so the button acts on the stored state. isFavorite is not reassigned in the
            // first branch, so exactly one branch runs: false adds the row and fills the heart,
            // true deletes it and clears it.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // Shows the part name followed by a space and the added message.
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
        // attachToRoot false, since the fragment manager attaches the view to container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Adding only without saved state avoids a second child beside the one restored into
            // R.id.container.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new ImpedanceFragment())
                    .commit();
        }
        // Placed after inflation because it looks up views in rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // favoriteStore is still null if initViews has not run.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
