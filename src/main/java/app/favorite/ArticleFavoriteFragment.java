/*
 * Shows an ElectricalCalcFragment inside a shared root layout with a button that toggles whether
 * this page is saved as a favorite. onCreateView inflates the layout, adds the child on first
 * creation only, and then runs initViews. initViews loads the magazine labels, opens a
 * FavouritesDatabase and chooses the starting icon. Each click asks the store for the current
 * state and adds or deletes the entry. onDestroyView closes the store.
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

import app.R;
import app.circuit.ElectricalCalcFragment;
import app.database.FavouritesDatabase;

/**
 * Fragment of a single Favorite item
 */
public class ArticleFavoriteFragment extends Fragment
        implements View.OnClickListener {

    //views
    private View rootView;
    private ImageButton favoriteButton;

    /**
     * favoriteKey holds "app.favorite.ArticleFavoriteFragment", the class name, so the stored
     * favorite is per class rather than per instance.
     */
    private String favoriteKey, title, subtitle, category;
    private int favoriteIconRes, unfavoriteIconRes;

    private void initViews() {
        //strings
        favoriteKey = this.getClass().getName();
        String[] titles = getResources().getStringArray(R.array.magazineTitles);
        // Index 3 is the fourth entry, so R.array.magazineTitles and magazineSubtitles each need
        // at least four items.
        title = titles[3];
        String[] subtitles = getResources().getStringArray(R.array.magazineSubtitles);
        subtitle = subtitles[3];
        category = getString(R.string.section_magazine);
        context = getActivity();

        TextView rootViewTitle = rootView.findViewById(R.id.root_title);
        rootViewTitle.setText(getString(R.string.subcategory_magazine_images));

        //favorite
        favoriteButton = rootView.findViewById(R.id.favorite_btn);
        favoriteButton.setOnClickListener(this);
        favoriteIconRes = R.drawable.ic_favorite_24dp;
        unfavoriteIconRes = R.drawable.ic_unfavorite_24dp;
        favoriteStore = new FavouritesDatabase(context);
        // The store must be open before isFavourite is called on the next line. onDestroyView
        // pairs this with close.
        favoriteStore.open();
        isFavorite = favoriteStore.isFavourite(favoriteKey);
        // The two complementary checks set exactly one icon.
        if(isFavorite) favoriteButton.setImageResource(favoriteIconRes);
        if(!isFavorite) favoriteButton.setImageResource(unfavoriteIconRes);
        addedMessage = getString(R.string.added_favorite);
        removedMessage = getString(R.string.removed_favorite);
    }

    private FavouritesDatabase favoriteStore;
    private Context context;
    private boolean isFavorite;
    private String addedMessage;
    private String removedMessage;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.favorite_btn) {
            // The stored state, not the value from initViews, decides the branch. The flag is
            // fixed for this tap, so adding does not also trigger the delete branch below.
            isFavorite = favoriteStore.isFavourite(favoriteKey);
            if(!isFavorite) {
                favoriteButton.setImageResource(favoriteIconRes);
                // The saved row carries the title, subtitle and section label read in initViews.
                favoriteStore.addFavourite(favoriteKey,
                        title, subtitle, category);
                Toast.makeText(context,
                        title +" "+addedMessage, Toast.LENGTH_SHORT)
                        .show();
            }

            if(isFavorite) {
                favoriteButton.setImageResource(unfavoriteIconRes);
                favoriteStore.deleteByClass(favoriteKey);
                Toast.makeText(context,
                        title +" "+removedMessage, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_root_layout, container,
                false);
        // Adds the child only when there is no saved state, since a restored child fragment
        // manager already holds it.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ElectricalCalcFragment()).commit();
        }
        // Runs after inflate so that rootView lookups succeed.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (favoriteStore != null) {
            favoriteStore.close();
        }
        super.onDestroyView();
    }
}
