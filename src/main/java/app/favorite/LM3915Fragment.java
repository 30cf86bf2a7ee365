/*
 * Hosts CircuitFragment in a single-frame page titled "LM 3915/6" with a heart button for marking
 * the page as a favourite. onCreateView inflates the frame, adds the child fragment when no state
 * is restored, then calls initViews, which loads strings, opens a FavouritesDatabase and shows the
 * icon for the stored state. onClick checks the store on each tap, adds or deletes the row keyed
 * by this class's name and shows a toast. onDestroyView closes the store and clears the reference.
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

import app.circuit.CircuitFragment;
import app.database.FavouritesDatabase;

public class LM3915Fragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Fully qualified class name, the key for lookup, insert and delete.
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
        // Index 9 is the tenth entry, so both parallel arrays need at least ten items.
        partName = getResources().getStringArray(R.array.partNames)[9];
        partDescription = getResources().getStringArray(R.array.partDescriptions)[9];
        extraInfo = getString(R.string.toDiodesTitle);
        context = getActivity();

        TextView blockTitle = rootView.findViewById(R.id.textViewChipInfoType);
        // Literal text, so the title does not change with the device language.
        blockTitle.setText("LM 3915/6");

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // Open before the isFavourite query below; onClick keeps using it until onDestroyView.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // Complementary conditions, so exactly one icon is applied.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){
            // The stored state chooses the action. The first branch does not reassign isFavorite,
            // so the second if sees the same value and one tap performs either the add or the
            // delete, never both.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // Part name, a space, then the added message.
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
        // attachToRoot is false; the fragment manager adds the view to container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Restored state already contains the child, so adding only on first creation avoids a
            // duplicate in R.id.container.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new CircuitFragment())
                    .commit();
        }
        // Called after inflation because it looks up views in rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (favoriteStore != null) {
            favoriteStore.close();
            // With the reference cleared, a repeated onDestroyView before the next initViews skips
            // the close.
            favoriteStore = null;
        }
        super.onDestroyView();
    }
}
