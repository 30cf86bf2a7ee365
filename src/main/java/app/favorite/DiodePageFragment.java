/*
 * Hosts DiodeFragment inside a single-frame page whose header shows a title and a heart button for
 * marking this page as a favourite. onCreateView inflates the frame, calls initViews to read the
 * strings, open a FavouritesDatabase and set the icon from the stored state, and then queues the
 * child fragment on first creation. Each tap in onClick rechecks the database and either adds or
 * removes the row keyed by this class's name, confirming with a toast. onDestroyView closes the
 * database that initViews opened.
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

import app.circuit.DiodeFragment;
import app.database.FavouritesDatabase;

public class DiodePageFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private Context context;

    private FavouritesDatabase favoriteStore;
    private ImageButton favoriteButton;
    private int favoriteOnIcon;
    private int favoriteOffIcon;

    /**
     * Fully qualified class name, used as the database key for both addFavourite and
     * deleteByClass.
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
        // Index 4 picks this page's entry from both parallel arrays; each must hold at least five
        // items.
        partName = getResources().getStringArray(R.array.partNames)[4];
        partDescription = getResources().getStringArray(R.array.partDescriptions)[4];
        extraInfo = getString(R.string.toDiodesTitle);
        // Assigned before the store is constructed because it is passed to FavouritesDatabase, and
        // reused later for the toasts.
        context = getActivity();


        TextView categoryName = rootView.findViewById(R.id.textViewChipInfoType);
        categoryName.setText(getString(R.string.diodePageTitle));

        favoriteButton = rootView.findViewById(R.id.imageButtonFavorite);
        favoriteButton.setOnClickListener(this);
        favoriteOnIcon = R.drawable.ic_sharp_favorite_18px;
        favoriteOffIcon = R.drawable.ic_sharp_favorite_border_18px;

        favoriteStore = new FavouritesDatabase(context);
        // Opened here and closed in onDestroyView; the lookups in onClick depend on this open
        // connection.
        favoriteStore.open();
        isFavorite= favoriteStore.isFavourite(className);
        // The two conditions are complementary, so exactly one icon is applied.
        if(isFavorite){favoriteButton.setImageResource(favoriteOnIcon);}
        if(!isFavorite){favoriteButton.setImageResource(favoriteOffIcon);}

        addedMessage = getString(R.string.addedToFavorites);
        removedMessage = getString(R.string.removedFromFavorites);
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageButtonFavorite){
            // isFavorite is not changed inside the first branch, so the second if sees the same
            // value and only one of add or delete happens per tap.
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
        rootView = inflater.inflate(R.layout.fragment_content_single_frame, container, false);
        // Here initViews runs before the child transaction is queued; the header does not depend
        // on the child, so either order gives the same page.
        initViews();

        //add the child fragment to the parent component
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the restored child already occupies
            // R.id.container and adding another would duplicate it.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new DiodeFragment())
                    .commit();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Guards the case where initViews never created the store.
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
