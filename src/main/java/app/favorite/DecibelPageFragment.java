/*
 * Hosts DecibelCalculatorFragment inside a single-frame page whose header carries a title and a
 * heart button that toggles whether this page is stored as a favourite. onCreateView inflates the
 * frame, queues the child fragment on first creation, then calls initViews, which reads the
 * display strings, opens a FavouritesDatabase and sets the icon from the stored state. onClick
 * asks the database again on each tap and either adds or deletes the row keyed by this class's
 * name, then shows a short toast. onDestroyView closes the database opened in initViews.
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

import app.calculator.DecibelCalculatorFragment;
import app.database.FavouritesDatabase;

public class DecibelPageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    private String className;
    private String partName;
    private String partDescription;
    private String extraInfo;

    /**
     * Cached answer of isFavourite; onClick reloads it from the store before acting, so a change
     * made elsewhere while this page is open is seen on the next tap.
     */
    private boolean isFavorite;
    private String addedMessage;
    private String removedMessage;

    private void initViews(){
        // The fully qualified class name is the key the favourite row is stored and deleted under,
        // so moving or renaming the class leaves an existing row unmatched.
        className = getClass().getName();
        // Index 4 selects this page's entry; both arrays need at least five items or onCreateView
        // fails with ArrayIndexOutOfBoundsException.
        partName = getResources().getStringArray(R.array.decibelPartNames)[4];
        partDescription = getResources().getStringArray(R.array.decibelPartDescriptions)[4];
        extraInfo = getString(R.string.toDecibelCalculatorTitle);
        context = getActivity();

        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(getString(R.string.decibelPageTitle));

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        // Must be opened before the isFavourite call below; onClick relies on it staying open
        // until onDestroyView.
        favoriteStore = new FavouritesDatabase(context);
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
            // The first branch below never updates isFavorite, so the second check still sees the
            // value read here and exactly one branch runs per tap: false adds the row and fills
            // the heart, true deletes it and empties the heart.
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
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Skipped on recreation because the child fragment manager restores the existing
            // child; adding again would stack a second copy in R.id.container.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new DecibelCalculatorFragment())
                    .commit();
        }
        // Runs after inflation because it looks up the title and button inside rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // favoriteStore is null only when initViews has not run for this instance.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
