package app.favorites;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/**
 * Binds the favourites' columns to the views of their row layout.
 */
public class FavoritesCursorAdapter extends SimpleCursorAdapter {

    public FavoritesCursorAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to,
                                  int flags) {
        super(context, layout, cursor, from, to, flags);
    }
}
