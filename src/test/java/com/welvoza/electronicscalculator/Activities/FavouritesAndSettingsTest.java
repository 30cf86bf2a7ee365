/*
 * Drives favourite stars, the favourites page, the settings dialogs and the about page through
 * Robolectric. It reuses the MENUS table and helpers of MainMenuActivityTest and the open, tap,
 * idle, text and toast helpers of Pages. A star's state is read from the resource its drawable was
 * made from, and counts as set or unset by membership in one of two icon lists, since layouts use
 * different drawables. Stored state is read through a newly opened FavouritesDatabase, keyed by
 * the class name of a page's first fragment. Every click is followed by idle() so posted work runs
 * before the asserts.
 */
package com.welvoza.electronicscalculator.Activities;

import static com.welvoza.electronicscalculator.Activities.MainMenuActivityTest.MENUS;
import static com.welvoza.electronicscalculator.Activities.MainMenuActivityTest.assertTabMarked;
import static com.welvoza.electronicscalculator.Activities.MainMenuActivityTest.fragments;
import static com.welvoza.electronicscalculator.Activities.MainMenuActivityTest.page;
import static com.welvoza.electronicscalculator.Activities.MainMenuActivityTest.shownPage;
import static com.welvoza.electronicscalculator.Activities.MainMenuActivityTest.start;
import static com.welvoza.electronicscalculator.Pages.idle;
import static com.welvoza.electronicscalculator.Pages.open;
import static com.welvoza.electronicscalculator.Pages.tap;
import static com.welvoza.electronicscalculator.Pages.text;
import static com.welvoza.electronicscalculator.Pages.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.welvoza.electronicscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.database.FavouritesDatabase;

/**
 * Favourite toggles, the favourites page, the settings dialogs and the about page, driven from
 * MainMenuActivity and the pages as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndSettingsTest {

    /**
     * Page layouts use different ids for the star; star() returns the first of these that the
     * page's view tree holds.
     */
    private static final int[] STAR_IDS = {R.id.favorite_btn, R.id.BtnFavourite, R.id.favorite_button,
            R.id.imageButtonFavorite};
    /**
     * Any of these counts as the starred look and any of NOT_FAVOURITE_ICONS as unstarred; the
     * tests only check membership, never which one.
     */
    private static final List<Integer> FAVOURITE_ICONS = Arrays.asList(R.drawable.fav_romb,
            R.drawable.ic_favorite_24dp, R.drawable.ic_sharp_favorite_18px, R.drawable.im_fav_newpres);
    private static final List<Integer> NOT_FAVOURITE_ICONS = Arrays.asList(R.drawable.unfav_romb,
            R.drawable.ic_unfavorite_24dp, R.drawable.ic_sharp_favorite_border_18px, R.drawable.im_fav_newunpres);

    /**
     * Opens a new handle on the application context at each call, so every check reads what the
     * preceding clicks stored.
     */
    private static FavouritesDatabase favourites() {
        return new FavouritesDatabase(RuntimeEnvironment.getApplication()).open();
    }

    /**
     * A page holding none of the four ids fails with a named AssertionError rather than a
     * NullPointerException at the click.
     */
    private static ImageButton star(Activity page) {
        for (int id : STAR_IDS) {
            if (page.findViewById(id) != null) {
                return page.findViewById(id);
            }
        }
        throw new AssertionError("no favourite button");
    }

    /**
     * Returns the resource id that Robolectric's shadow recorded when the button's current
     * drawable was created, which is how starred and unstarred are told apart.
     */
    private static int icon(ImageButton star) {
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /** Opens a menu row's page and taps its star; returns the page. */
    private static FragmentActivity favour(int menu, int row) {
        // menu indexes MENUS, not the pager, and MENUS[menu][1] is the phone activity; favour(0,
        // 1) opens row 1 of DcCircuitsPhoneActivity, the voltage divider.
        FragmentActivity page = open((Class<? extends FragmentActivity>) MENUS[menu][1], row);
        star(page).performClick();
        // Lets posted work from the click finish before the caller asserts on the database or the
        // toast.
        idle();
        return page;
    }

    /**
     * For each row of each menu: the star starts unstarred, a first tap stores the key, shows a
     * starred icon and toasts a text ending in added_favorite, and a second tap reverses all
     * three. Each row must start unstarred, so this relies on the database starting empty for the
     * test.
     */
    @Test
    public void everyPageTogglesItsFavourite() {
        start();
        Context context = RuntimeEnvironment.getApplication();
        for (Object[] menu : MENUS) {
            String[] rows = (String[]) menu[2];
            for (int row = 0; row < rows.length; row++) {
                FragmentActivity page = open((Class<? extends FragmentActivity>) menu[1], row);
                // The first fragment in the activity's manager is the page wrapper; its fully
                // qualified name is the database key, e.g. app.favorite.ItemDetailFragmentO for DC
                // row 1.
                Fragment wrapper = page.getSupportFragmentManager().getFragments().get(0);
                String key = wrapper.getClass().getName();
                ImageButton star = star(page);
                assertTrue(key, NOT_FAVOURITE_ICONS.contains(icon(star)));

                star.performClick();
                idle();
                assertTrue(key, favourites().isFavourite(key));
                assertTrue(key, FAVOURITE_ICONS.contains(icon(star)));
                // The toast is a title, a space and the added text; only the suffix is checked
                // because titles differ per row.
                assertTrue(toast(), toast().endsWith(" " + context.getString(R.string.added_favorite)));

                star.performClick();
                idle();
                assertFalse(key, favourites().isFavourite(key));
                assertTrue(key, NOT_FAVOURITE_ICONS.contains(icon(star)));
                assertTrue(toast(), toast().endsWith(" " + context.getString(R.string.removed_favorite)));
            }
        }
        // the stored title is the page's menu row title
        favour(0, 1);
        // The loop left every row unstarred, so favour(0, 1) adds DC row 1 again and the whole
        // toast is its menu title followed by the added text.
        assertEquals("Voltage divider added to favourites", toast());
        // a page opened again shows the stored state
        assertTrue(FAVOURITE_ICONS.contains(icon(star(open(DcCircuitsPhoneActivity.class, 1)))));
    }

    /**
     * Reads from whichever pager page is shown, so it is called only after the favourites tab has
     * been tapped, and again after refresh and clear instead of reusing an old reference.
     */
    private static ListView favouritesList(MainMenuActivity activity) {
        return shownPage(activity).getView().findViewById(R.id.favorites_list_view);
    }

    /**
     * Builds a fresh row view from the adapter instead of reading on-screen children, so any
     * position can be read; id picks which text field of the row.
     */
    private static String row(ListView list, int position, int id) {
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * Returns null if no fragment has the tag; a non-dialog fragment under the tag would fail the
     * cast.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Stars two rows, then checks the list's size and order, a refresh, opening a row in
     * FavouritesPhoneActivity, and both buttons of the clear dialog.
     */
    @Test
    public void favouritesPageListsOpensAndClearsThem() {
        favour(0, 1);
        favour(1, 3);
        MainMenuActivity activity = start();
        tap(activity, R.id.fab_1);
        ListView list = favouritesList(activity);
        View clear = activity.findViewById(R.id.clearButton_favorites);
        // With favourites present the clear button is visible; it turns INVISIBLE once the list is
        // empty, as checked at the end.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // sorted by class name: ItemDetailFragmentA (AC power), ItemDetailFragmentO (divider)
        assertEquals("AC power", row(list, 0, R.id.textFavFav0));
        // Per the asserted values, textFavFav0 holds the row title, textFavFav1 the page
        // description and textFavFav2 the menu the page belongs to.
        assertEquals("Active, reactive and apparent power, power factor", row(list, 0, R.id.textFavFav1));
        assertEquals("AC circuits", row(list, 0, R.id.textFavFav2));
        assertEquals("Voltage divider", row(list, 1, R.id.textFavFav0));

        // refresh shows one stored since (the impulse wave page, FavoriteItemFragmentH, sorts first)
        favour(6, 0);
        // After refresh the count is three; the FavoriteItemFragmentH entry sorts first, which
        // moves Voltage divider from position 1 to 2.
        tap(activity, R.id.refreshButton_favorites);
        list = favouritesList(activity);
        assertEquals(3, list.getAdapter().getCount());

        // a favourite opens its page through FavouritesPhoneActivity
        assertEquals("Voltage divider", row(list, 2, R.id.textFavFav0));
        // The adapter's item id, not the list position, is what the page receives, as the long
        // extra named position.
        long id = list.getAdapter().getItemId(2);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, id);
        // On a normal screen the click starts an activity instead of filling a pane; Robolectric
        // records the intent without launching it, so the activity is built by hand from that
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouritesPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("position", -1));
        FragmentActivity phone = (FragmentActivity) org.robolectric.Robolectric
                .buildActivity(FavouritesPhoneActivity.class, intent).setup().get();
        idle();
        // The captured intent alone is enough for FavouritesPhoneActivity to rebuild the voltage
        // divider page, wrapper first, then its calculator.
        assertTrue(fragments(phone).startsWith("ItemDetailFragmentO VoltageDividerFragment"));

        // cancel keeps them, OK deletes all
        tap(activity, R.id.clearButton_favorites);
        // Cancel dismisses the confirm dialog without deleting, so the list still has three rows.
        dialog(activity, "dialog").getDialog().findViewById(R.id.cancelButton).performClick();
        idle();
        assertEquals(3, favouritesList(activity).getAdapter().getCount());
        tap(activity, R.id.clearButton_favorites);
        // OK deletes every stored favourite, empties the list and hides the clear button.
        dialog(activity, "dialog").getDialog().findViewById(R.id.okButton).performClick();
        idle();
        assertEquals(0, favouritesList(activity).getAdapter().getCount());
        assertTrue(favourites().isEmpty());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    /**
     * Opens FavouritesPhoneActivity by intent with long extra position 1 while only the voltage
     * divider is starred, then clears its star from inside that page. After recreation the page
     * must not finish and must still hold its wrapper and calculator, even though its favourite
     * entry is gone.
     */
    @Test
    public void aFavouritePageStaysOpenWhenRotatedAfterItsStarIsCleared() {
        favour(0, 1);
        Intent intent = new Intent().putExtra("position", 1L);
        org.robolectric.android.controller.ActivityController<FavouritesPhoneActivity> controller =
                org.robolectric.Robolectric.buildActivity(FavouritesPhoneActivity.class, intent).setup();
        idle();
        star(controller.get()).performClick();
        idle();
        assertFalse(favourites().isFavourite("app.favorite.ItemDetailFragmentO"));
        // recreate() runs the same destroy and rebuild that a rotation causes.
        controller.recreate();
        idle();
        assertFalse(controller.get().isFinishing());
        assertTrue(fragments(controller.get()).startsWith("ItemDetailFragmentO VoltageDividerFragment"));
    }

    /**
     * large-land selects the two-pane layout. favour(3, 2) stars Components row 2, whose wrapper
     * ItemDetailFragmentG is the only favourite and so sits at position 0; tapping it must fill
     * detail_container and start no activity.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void onALargeLandscapeScreenAFavouriteOpensInTheDetailPane() {
        favour(3, 2);
        MainMenuActivity activity = start();
        tap(activity, R.id.fab_1);
        ListView list = favouritesList(activity);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("ItemDetailFragmentG", activity.getSupportFragmentManager()
                .findFragmentById(R.id.detail_container).getClass().getSimpleName());
    }

    /**
     * Pager page 10 is the settings menu with two rows: row 0 opens the keyboard dialog and row 1
     * the startup dialog. The row number is passed as both position and id.
     */
    private static void openSetting(MainMenuActivity activity, int row) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(10);
        idle();
        ListView list = shownPage(activity).getView().findViewById(R.id.window_list_view);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    /**
     * The device keyboard radio starts checked; choosing the custom keypad and OK stores
     * useDeviceKeyboard false in the sharedPrefs file. The default of true in getBoolean means a
     * missing key also fails the check.
     */
    @Test
    public void keyboardSettingSwitchesTheCalculatorsToTheKeypad() {
        MainMenuActivity activity = start();
        openSetting(activity, 0);
        DialogFragment keyboard = dialog(activity, "keyDialog");
        assertTrue(((android.widget.RadioButton) keyboard.getDialog().findViewById(R.id.deviceKeyboardRb)).isChecked());
        keyboard.getDialog().findViewById(R.id.customKeyboardRb).performClick();
        keyboard.getDialog().findViewById(R.id.keyboardOkButton).performClick();
        idle();
        assertFalse(activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .getBoolean("useDeviceKeyboard", true));

        // the keypad types into the focused field
        Activity page = open(DcCircuitsPhoneActivity.class, 0);
        // Keypad taps go to the focused field, so after the radio and checkbox clicks and focusing
        // edit_H, the keys 1, 2, dot and 5 type 12.5 there.
        page.findViewById(R.id.radio_solve_G).performClick();
        page.findViewById(R.id.checkbox_H).performClick();
        page.findViewById(R.id.edit_H).requestFocus();
        tap(page, R.id.one_button);
        tap(page, R.id.two_button);
        tap(page, R.id.dot_button);
        tap(page, R.id.five_button);
        assertEquals("12.5", text(page, R.id.edit_H));
    }

    /**
     * Cancel after picking a radio writes nothing, so the startup key stays absent. OK with the
     * tunnel radio stores 6, and the next MainMenuActivity opens on page 6, titled Physics, with
     * the plug tab marked.
     */
    @Test
    public void startupPageIsSavedAndOpensTheNextStart() {
        MainMenuActivity activity = start();
        openSetting(activity, 1);
        DialogFragment startup = dialog(activity, "startup");
        startup.getDialog().findViewById(R.id.startupCylinderRb).performClick();
        startup.getDialog().findViewById(R.id.cancelButton).performClick();
        idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("startup"));

        openSetting(activity, 1);
        startup = dialog(activity, "startup");
        startup.getDialog().findViewById(R.id.startupTunnelRb).performClick();
        startup.getDialog().findViewById(R.id.okButton).performClick();
        idle();
        // The startup choice goes to the default shared preferences, unlike the keyboard flag,
        // which is kept in the file named sharedPrefs.
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(activity).getInt("startup", 0));

        // A new activity built in the same test reads the saved value; page 6 is the physics menu,
        // MENUS[4].
        MainMenuActivity next = start();
        assertEquals(6, page(next));
        assertEquals("Physics", text(next, R.id.title_text));
        assertTabMarked(next, R.id.plug_icon);
    }

    @Test
    public void aboutPageShowsTheVersionInfoAndStoreLinks() {
        MainMenuActivity activity = start();
        tap(activity, R.id.info);
        assertEquals("Version: 1.0", text(activity, R.id.text_version));
        assertEquals("Release: 1", text(activity, R.id.text_release));

        tap(activity, R.id.button_info);
        DialogFragment info = dialog(activity, "infoDialogBox");
        assertEquals(activity.getString(R.string.header),
                ((TextView) info.getDialog().findViewById(R.id.heading)).getText().toString());
        assertEquals(activity.getString(R.string.textInfo1),
                ((TextView) info.getDialog().findViewById(R.id.infoText)).getText().toString());
        // OK closes the info dialog before the store buttons are tried.
        info.getDialog().findViewById(R.id.okButton).performClick();
        idle();

        // no store app and no browser: the error toast
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity fail for intents that nothing resolves, so
        // with no handler registered the tap ends in the error_app toast.
        tap(activity, R.id.button_rf);
        assertEquals(activity.getString(R.string.error_app), toast());

        // no store app, but a browser: the https address
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.rfcalculator"));
        // A resolver is registered only for the web intent, so the store app intent still has no
        // handler and the tap falls back to the web one.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(activity, R.id.button_rf);
        // The started intent must carry exactly the registered URI.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
