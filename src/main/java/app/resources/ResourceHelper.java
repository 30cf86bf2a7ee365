/*
 * Static helpers that resolve a resource id, against the given context, into a Drawable via
 * AppCompatDrawableManager or a ColorStateList via ContextCompat.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

/**
 * Declared abstract and holding only static methods, so it cannot be instantiated directly.
 */
public abstract class ResourceHelper
{
    public static Drawable loadDrawable(Context context, int id)
    {
        return AppCompatDrawableManager.get().getDrawable(context, id);
    }

    public static ColorStateList loadColorStateList(Context context, int id)
    {
        return ContextCompat.getColorStateList(context, id);
    }
}
