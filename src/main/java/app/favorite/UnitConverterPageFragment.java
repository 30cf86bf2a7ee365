/*
 * Hosts UnitConverterFragment2 in a single-frame page with a category title and a heart button
 * that toggles this page in the favourites store. onCreateView inflates the frame, adds the child
 * fragment when no state is restored, then calls initViews, which loads strings, opens a
 * FavouritesDatabase and shows the icon for the stored state. onClick queries the store on each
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

import app.database.FavouritesDatabase;
import converter.UnitConverterFragment2;

public class UnitConverterPageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Fully qualified class name, the key of this page's favourite row.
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
        // Index 4 is the fifth entry, so both arrays need at least five items or onCreateView
        // throws.
        partName = getResources().getStringArray(R.array.unitConverterPartNames)[4];
        partDescription = getResources().getStringArray(R.array.unitConverterPartDescriptions)[4];
        extraInfo = getString(R.string.toUnitConversiongTitle);
        // Assigned before the store is created since the constructor takes it; the toasts reuse
        // it.
        context = getActivity();

        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(getString(R.string.logicChips));

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // Required before isFavourite; onClick depends on it staying open until onDestroyView.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // The two conditions are complementary, so exactly one icon is set.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){

            // Fresh value from the store. Since isFavorite is not reassigned in the first branch,
            // the second if evaluates the same value and a tap runs exactly one branch: false
            // adds, true deletes.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // Part name, one space, then the added message.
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
        // attachToRoot false; the fragment manager places the view in container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Skipped when state is restored, because the child is already restored into
            // R.id.container and another add would duplicate it.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new UnitConverterFragment2())
                    .commit();
        }
        // Follows inflation because it looks up views in rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // favoriteStore is null only when initViews has not run.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
