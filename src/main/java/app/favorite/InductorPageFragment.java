/*
 * Hosts InductorFragment inside a single-frame page with a header title and a heart button that
 * toggles this page in the favourites store. onCreateView inflates the frame, queues the child
 * fragment on first creation and then calls initViews, which loads strings, opens a
 * FavouritesDatabase and shows the icon for the stored state. Each onClick rechecks the store,
 * then adds or deletes the row keyed by this class's name and shows a toast. onDestroyView closes
 * the store again.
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

import app.circuit.InductorFragment;
import app.database.FavouritesDatabase;

public class InductorPageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Runtime class name, the key for both the lookup and the delete.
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
        // Index 6 is the seventh entry, so both parallel arrays need at least seven items or
        // onCreateView throws.
        partName = getResources().getStringArray(R.array.partNames)[6];
        partDescription = getResources().getStringArray(R.array.partDescriptions)[6];
        extraInfo = getString(R.string.toDiodesTitle);
        // Used by the FavouritesDatabase constructor below and later by the toasts.
        context = getActivity();


        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(getString(R.string.inductorPageTitle));

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // Open before the isFavourite query; onClick relies on it until onDestroyView.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // Exactly one of these conditions holds, so one icon is applied.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){
            // Fresh read from the store. Since the first branch leaves isFavorite unchanged, the
            // second if sees the same value and a tap never both adds and deletes.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // Toast text is the part name, a space and the added message.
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
        // Inflated without attaching; the fragment framework adds the view to container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Restored state already holds the child, so this add runs only on first creation to
            // avoid a duplicate in R.id.container.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new InductorFragment())
                    .commit();
        }
        // Needs the inflated rootView to find the title and button.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Null only when initViews was not reached.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
