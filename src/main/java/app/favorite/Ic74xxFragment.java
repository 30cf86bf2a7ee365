/*
 * Hosts SearchFragment in a single-frame page with a fixed title and a heart button that toggles
 * this page's entry in the favourites store. onCreateView inflates the frame, queues the child
 * fragment on first creation and then calls initViews, which reads strings, opens a
 * FavouritesDatabase and shows the matching icon. onClick rechecks the store on each tap and
 * either adds or deletes the row keyed by this class's name, with a toast. onDestroyView closes
 * the database.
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

import app.calculator.SearchFragment;
import app.database.FavouritesDatabase;

public class Ic74xxFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Runtime class name used as the row key; deleteByClass removes by the same value.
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
        // Index 2 takes the third entry, so both arrays need at least three items.
        partName = getResources().getStringArray(R.array.spChipNames)[2];
        partDescription = getResources().getStringArray(R.array.spChipDescriptions)[2];
        extraInfo = getString(R.string.toSearchSPChipTitle);
        context = getActivity();


        TextView blockTitle = rootView.findViewById(R.id.textViewChipInfoType);
        // A literal, so the title stays the same in every locale.
        blockTitle.setText("74xx IC");

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // Opening must precede isFavourite; onClick keeps using this connection until
        // onDestroyView closes it.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // Complementary checks, so one of the two icons is always set.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){
            // The stored state decides the action, not the cached field. The first branch does not
            // reassign isFavorite, so the second if cannot also fire in the same tap.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // The part name and the added message are joined with one space.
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
        // The view is returned unattached; the fragment framework places it in container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);
        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Only when there is no saved state; otherwise the restored child is already in
            // R.id.container and another add would duplicate it.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new SearchFragment())
                    .commit();
        }
        // Called after inflation because it reads views from rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Skips the close when initViews never created the store.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
