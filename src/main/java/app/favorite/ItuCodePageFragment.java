/*
 * Hosts ItuCodeFragment in a single-frame page with a category title and a heart button that saves
 * or removes this page as a favourite. onCreateView inflates the frame, adds the child fragment
 * when there is no saved state, and then calls initViews, which loads strings, opens a
 * FavouritesDatabase and shows the icon for the stored state. onClick queries the store on each
 * tap and adds or deletes the row keyed by this class's name, followed by a toast. onDestroyView
 * closes the store and drops the reference.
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

import app.calculator.ItuCodeFragment;
import app.database.FavouritesDatabase;

public class ItuCodePageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Fully qualified class name, the row key passed to addFavourite and deleteByClass.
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
        // Index 5 is the sixth entry, so both arrays need at least six items.
        partName = getResources().getStringArray(R.array.spChipNames)[5];
        partDescription = getResources().getStringArray(R.array.spChipDescriptions)[5];
        extraInfo = getString(R.string.toSearchSPChipTitle);
        // Set before the store is built because the constructor takes it; the toasts reuse it.
        context = getActivity();

        String categoryNameText = getString(R.string.internationalChipCodes);

        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(categoryNameText);

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // Required before isFavourite; remains open for onClick until onDestroyView.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // The checks are complementary, so the button always gets exactly one icon.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){
            // Taken from the store, not the cached flag. The first branch does not reassign
            // isFavorite, so the second if evaluates the same value and only one branch runs per
            // tap.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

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
        // attachToRoot false; the fragment manager attaches the view to container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // After recreation the restored child already fills R.id.container, so the add happens
            // only on first creation.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new ItuCodeFragment())
                    .commit();
        }
        // Must follow inflation because it looks up views in rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (favoriteStore != null) {
            favoriteStore.close();
            // Clearing the reference makes a repeated onDestroyView without a new initViews skip
            // the close, and initViews assigns a fresh store on the next view.
            favoriteStore = null;
        }
        super.onDestroyView();
    }
}
