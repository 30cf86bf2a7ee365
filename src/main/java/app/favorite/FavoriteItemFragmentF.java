/*
 * Places a nested converter page under a heading and keeps a favourite toggle for it. The
 * lifecycle sets the order: onCreateView inflates the shared layout, adds the child page once,
 * then calls setupViews. setupViews loads the strings, opens the favourites store and shows the
 * current icon. Clicks store or remove this page's row, and onDestroyView closes the store and
 * clears the field.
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

public class FavoriteItemFragmentF extends Fragment implements View.OnClickListener {
	private View rootView;
	private ImageButton favButton;
	private Context context;
	private FavouritesDatabase favStore;
	private String favKey;
	private String title, summary, seeAlso;
	private boolean isFavorite;
	private int favIcon, unfavIcon;
	private String strFaved, strUnfaved;

	/**
	 * Runs only after inflation, because the heading and button are looked up in rootView. The
	 * context comes before the store that takes it.
	 */
	private void setupViews() {
		// The class name is the key used for the lookup, the add and the delete alike.
		favKey = this.getClass().getName();
		// The sixth filter entry (index 5) supplies the title and see-also text; a shorter array
		// throws here.
		title = getResources().getStringArray(R.array.convertersFilters)[5];
		seeAlso = getResources().getStringArray(R.array.convertersFiltersExamples)[5];
		summary = getResources().getString(R.string.SummaryConvertersFilters);
		context = getActivity();
		TextView headingView = rootView.findViewById(R.id.tvReflectionDetailMainHeading);
		headingView.setText(getResources().getString(R.string.WaveformTransform));
		favButton = rootView.findViewById(R.id.BtnFavourite);
		favButton.setOnClickListener(this);
		favIcon = R.drawable.fav_romb;
		unfavIcon = R.drawable.unfav_romb;
		favStore = new FavouritesDatabase(context);
		favStore.open();
		isFavorite = favStore.isFavourite(favKey);
		if (isFavorite)
			favButton.setImageResource(favIcon);
		if (!isFavorite)
			favButton.setImageResource(unfavIcon);
		strFaved = getResources().getString(R.string.TxtFaved);
		strUnfaved = getResources().getString(R.string.TxtUnfaved);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_main_detail, container, false);

		// On recreation the nested page is restored by the child fragment manager, so it is only
		// added when the bundle is null.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().add(R.id.container_detail_main,
							new app.circuit.ConverterFragment()).commit();
		}
		setupViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The null check and reset make repeated calls close the store at most once.
		if (favStore != null) {
			favStore.close();
			favStore = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.BtnFavourite) {
			// The stored value, not the setup-time field, decides which branch runs.
			isFavorite = favStore.isFavourite(favKey);
			if (!isFavorite) {
				favButton.setImageResource(favIcon);
				favStore.addFavourite(favKey, title, seeAlso, summary);
				Toast.makeText(context, title + " " + strFaved, Toast.LENGTH_SHORT).show();
			}
			// The test reuses the value read before any change, so one click never both adds and
			// deletes.
			if (isFavorite) {
				favButton.setImageResource(unfavIcon);
				favStore.deleteByClass(favKey); 
				Toast.makeText(context, title + " " + strUnfaved, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
