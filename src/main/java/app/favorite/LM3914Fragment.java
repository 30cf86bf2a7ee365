/*
 * Hosts ResistorCalcFragment in a single-frame page titled "LM 3914" with a heart button that
 * toggles this page in the favourites store. onCreateView inflates the frame, queues the child
 * fragment on first creation and then calls initViews, which reads strings, opens a
 * FavouritesDatabase and shows the icon for the stored state. onClick checks the store on each tap
 * and adds or deletes the row keyed by this class's name, with a confirming toast. onDestroyView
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

import app.circuit.ResistorCalcFragment;
import app.database.FavouritesDatabase;

public class LM3914Fragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Runtime class name used as the key of this page's favourite row.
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
        // Index 8 takes the ninth entry, so both arrays need at least nine items or onCreateView
        // throws.
        partName = getResources().getStringArray(R.array.partNames)[8];
        partDescription = getResources().getStringArray(R.array.partDescriptions)[8];
        extraInfo = getString(R.string.toDiodesTitle);
        // Passed to the database constructor just below and reused for the toasts.
        context = getActivity();

        TextView blockTitle = rootView.findViewById(R.id.textViewChipInfoType);
        // A literal title, so it reads the same in every locale.
        blockTitle.setText("LM 3914");

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // The isFavourite query needs the store open, and onClick uses it until onDestroyView.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // One of these two checks is always true, so one icon is set.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){
            // Reloaded from the store. isFavorite is not changed inside the first branch, so the
            // second if cannot also run: false adds the row, true deletes it.
            isFavorite= favoriteStore.isFavourite(className);

            if (!isFavorite){
                favoriteButton.setImageResource(favoriteOnIcon);
                favoriteStore.addFavourite(className, partName, partDescription, extraInfo);

                // The part name and the added message joined by one space.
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
        // The view is returned unattached for the fragment framework to place in container.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Only without saved state; otherwise a second child would join the restored one in
            // R.id.container.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new ResistorCalcFragment())
                    .commit();
        }
        // Runs once rootView exists, because it searches it for the title and button.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The store is opened again by initViews when the view is recreated.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
