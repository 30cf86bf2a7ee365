/*
 * Hosts StringPairFragment in a single-frame page with a category title and a heart button that
 * toggles whether the page is stored as a favourite. onCreateView inflates the frame, queues the
 * child fragment when there is no saved state, then calls initViews to read strings, open a
 * FavouritesDatabase and set the icon from the stored state. onClick rechecks the store on every
 * tap and either adds or deletes the row keyed by this class's name, then shows a toast. The store
 * is closed in onDestroyView.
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

import app.calculator.StringPairFragment;
import app.database.FavouritesDatabase;

public class StringPairPageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Runtime class name, used as the favourite row key by addFavourite and deleteByClass.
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
        // Index 4 picks the fifth entry; both arrays need at least five items.
        partName = getResources().getStringArray(R.array.spChipNames)[4];
        partDescription = getResources().getStringArray(R.array.spChipDescriptions)[4];
        extraInfo = getString(R.string.toSearchSPChipTitle);
        // Needed by the database constructor below and by the toasts in onClick.
        context = getActivity();

        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(getString(R.string.stringPairPageTitle));

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // Must be open for the isFavourite query; it stays open for onClick until onDestroyView.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // Exactly one of these checks holds, so one icon is always set.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){
            // Read from the store on each tap. The first branch leaves isFavorite unchanged, so
            // the second if sees the same value and only one of add or delete runs.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // The part name followed by a space and the added message.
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
        // Returned unattached; the fragment framework attaches it to container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Only on first creation, because after recreation the restored child already sits in
            // R.id.container.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new StringPairFragment())
                    .commit();
        }
        // Placed after inflation since it reads the title and button from rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Null only if initViews never ran for this instance.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
