/*
 * Displays an AsciiFragment inside a detail container and a button that toggles whether this
 * screen is saved as a favourite. onCreateView inflates the shared layout, adds the child only on
 * a first creation and then runs initViews. initViews reads the texts, opens the
 * FavouritesDatabase and sets the icon from the stored state. A click reads the stored state again
 * and applies the reverse change, with a toast. onDestroyView closes the store.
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

import app.calculator.AsciiFragment;
import app.database.FavouritesDatabase;

/**
 * Detail fragment hosting the ASCII table with a button to add it to or remove it from the favourites.
 */
public class ItemDetailFragmentD extends Fragment implements View.OnClickListener {
   /**
    * The content this fragment is presenting.
    */
   private View rootView;
   private Context appContext;
   private FavouritesDatabase favoriteStore;
   private ImageButton favoriteButton;

   private String title;
   private String subtitle;
   private String description;

   /**
    * Re-read from the store on every click, so a value left from an earlier click does not decide
    * the toggle.
    */
   private boolean isFavorite;
   private int addedIconRes;
   private int removedIconRes;

   private String addedMessage;
   private String removedMessage;

   /**
    * Key under which the entry is saved and deleted, the name of this class.
    */
   private String favoriteKey;

   @Override
   public void onClick(View view) {

      // Clicks on other views are ignored.
      if (view.getId() == R.id.favorite_button) {
         // toggle the favourite state of this fragment
         isFavorite = favoriteStore.isFavourite(favoriteKey);

         // Only one branch runs per click: isFavorite is not changed inside the first body, so the
         // second test sees the same value.
         if (!isFavorite) {
            favoriteButton.setImageResource(addedIconRes);
            favoriteStore.addFavourite(favoriteKey, title, subtitle, description);
            Toast.makeText(appContext, title + " " + addedMessage, Toast.LENGTH_SHORT).show();
         }

         if (isFavorite) {
            favoriteButton.setImageResource(removedIconRes);
            // Removes the entry saved under the same key that addFavourite used.
            favoriteStore.deleteByClass(favoriteKey);
            Toast.makeText(appContext, title + " " + removedMessage, Toast.LENGTH_SHORT).show();
         }
      }

   }

   private void initViews() {
      favoriteKey = getClass().getName(); // the class name is the key in the favourites database
      // Index 3 selects the fourth entry; both arrays need four or more entries, or an
      // ArrayIndexOutOfBoundsException is thrown.
      title = getResources().getStringArray(R.array.aB_thirdLayerD)[3];
      subtitle = getResources().getStringArray(R.array.aS_thirdLayerD)[3];
      description = getString(R.string.fo_text_length_dia);
      appContext = getActivity();
      TextView caption = rootView.findViewById(R.id.caption);

      caption.setText(getString(R.string.caption_fav_calculator));

      // setup favoriteButton
      favoriteButton = rootView.findViewById(R.id.favorite_button);
      favoriteButton.setOnClickListener(this);

      addedIconRes = R.drawable.im_fav_newpres;
      removedIconRes = R.drawable.im_fav_newunpres;

      favoriteStore = new FavouritesDatabase(appContext);
      // The store is opened before it is queried below and stays open until onDestroyView.
      favoriteStore.open();

      // The combined assign-and-test plus the negated test that follows give the button exactly
      // one starting icon.
      if ((isFavorite = favoriteStore.isFavourite(favoriteKey))) {
         favoriteButton.setImageResource(addedIconRes);
      }

      if (!isFavorite) {
         favoriteButton.setImageResource(removedIconRes);
      }

      addedMessage = getString(R.string.mm_addedFavorite);
      removedMessage = getString(R.string.mm_removed);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The last two arguments ensure LayoutParams are inflated properly.
      rootView = inflater.inflate(R.layout.rc_container_content, container, false);

      // Create Ascii Fragment
      if (savedInstanceState == null) {
         // Guarded so that a restored child is not added again after recreation.
         getChildFragmentManager().beginTransaction()
            .add(R.id.content_1_frame, new AsciiFragment())
            .commit();
      }

      // Runs after inflation because it looks up the caption and button in rootView.
      initViews();

      return rootView;
   }

   @Override
   public void onDestroyView() {
      // Closes only a store that initViews created.
      if (favoriteStore != null) {
         favoriteStore.close();
      }
      super.onDestroyView();
   }
}
