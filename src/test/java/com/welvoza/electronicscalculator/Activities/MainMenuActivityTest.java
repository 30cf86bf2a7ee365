/*
 * Drives MainMenuActivity and the seven phone activities under Robolectric, and supplies the
 * helpers FavouritesAndSettingsTest imports: MENUS, start, page, shownPage, fragments and
 * assertTabMarked. MENUS ties each pager page to its phone activity and lists, per row, the
 * expected wrapper and calculator class names. Tests walk it to click rows, build an activity from
 * the captured intent and compare its fragments. Fragment checks use the space-separated names
 * from fragments(): a row passes when the list starts with its wrapper and contains its
 * calculator. The large-land tests use the two-pane path, where rows fill detail_container and no
 * activity starts.
 */
package com.welvoza.electronicscalculator.Activities;

import static com.welvoza.electronicscalculator.Pages.idle;
import static com.welvoza.electronicscalculator.Pages.tap;
import static com.welvoza.electronicscalculator.Pages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvoza.electronicscalculator.Pages;
import com.welvoza.electronicscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.circuit.CalculatorFragment;
import app.menu.tabs.FavoritesFragment;
import app.menu.tabs.IconGridFragment;

/**
 * The start, the tabs, the icon grid and the seven menus of MainMenuActivity, on a phone and on a
 * large landscape screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /** Menu page, its phone activity, and per row the page wrapper and the calculator it holds. */
    static final Object[][] MENUS = {
            {2, DcCircuitsPhoneActivity.class, new String[]{
                    "MovieFavoriteFragment OhmsLawFragment", "ItemDetailFragmentO VoltageDividerFragment",
                    "SongFavoriteFragment OhmLawFragment", "ItemDetailFragmentL RcCalculatorFragment",
                    "FavoriteItemFragmentC CircuitCalculatorFragment", "FavoriteItemFragmentB CircuitFragment2"}},
            {3, AcCircuitsPhoneActivity.class, new String[]{
                    "FavoriteItemFragmentD ResonanceFragment", "ImpedancePageFragment ImpedanceFragment",
                    "FavoriteItemFragmentJ CalculatorFragment2", "ItemDetailFragmentA AcPowerFragment",
                    "DecibelPageFragment DecibelCalculatorFragment"}},
            {4, PowerSupplyPhoneActivity.class, new String[]{
                    "ItemDetailFragmentN OhmFragment", "FavoriteItemFragmentE RectifierCalculatorFragment",
                    "ItemDetailFragmentE CircuitCalcFragment", "ItemDetailFragmentM ContentFragmentCapA"}},
            {5, ComponentsPhoneActivity.class, new String[]{
                    "FavoriteItemFragmentG ValueCombinerFragment", "AlbumFavoriteFragment ComponentCalcFragment",
                    "ItemDetailFragmentG FormulaFragment", "ArticleFavoriteFragment ElectricalCalcFragment",
                    "DiodePageFragment DiodeFragment", "FavoriteItemFragmentF ConverterFragment",
                    "InductorPageFragment InductorFragment", "ItemDetailFragmentF CapacitorFragment",
                    "LM3914Fragment ResistorCalcFragment", "LM3915Fragment CircuitFragment"}},
            {6, PhysicsPhoneActivity.class, new String[]{
                    "ElectrostaticsPageFragment ElectrostaticsFragment",
                    "PodcastFavoriteFragment ElectricalCalcFragment2",
                    "ChapterFavoriteFragment ElectricalFormulaFragment"}},
            {7, ConverterPhoneActivity.class, new String[]{
                    "ItemDetailFragmentC UnitConverterFragment", "ItemDetailFragmentB ContentFragmentBA",
                    "FavoriteItemFragmentK TemperatureFragment", "FavoriteItemFragmentA UnitConverterFragment3",
                    "UnitConverterPageFragment UnitConverterFragment2", "FavoriteItemFragmentI WaveformCalculatorFragment",
                    "GalleryFavoriteFragment ContentCommentFragment"}},
            {8, ReferencePhoneActivity.class, new String[]{
                    "FavoriteItemFragmentH DetailFragmentH", "VideoFavoriteFragment GateFragment",
                    "Ic74xxFragment SearchFragment", "ItemDetailFragmentD AsciiFragment",
                    "StringPairPageFragment StringPairFragment", "ItuCodePageFragment ItuCodeFragment"}},
    };

    /**
     * setup() creates, starts and resumes the activity; the idle then runs pager and fragment work
     * posted during startup before callers read views.
     */
    static MainMenuActivity start() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The pager's current item is the page index: 0 is the icon grid, 1 favourites and 11 about in
     * these tests.
     */
    static int page(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /**
     * Fragments the pager adds carry the pager's id, and the visible-hint check picks the shown
     * page over neighbours the pager keeps resumed offscreen. Returns null if none qualifies, so
     * callers calling getView() on it would throw.
     */
    static Fragment shownPage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed() && fragment.getUserVisibleHint() && fragment.getId() == R.id.viewPager) {
                return fragment;
            }
        }
        return null;
    }

    /** The simple class names of every fragment the activity holds, nested ones included. */
    static String fragments(FragmentActivity activity) {
        // E.g. a phone activity on DC row 1 gives "ItemDetailFragmentO VoltageDividerFragment "
        // with a trailing space, which the recreation test's equality expects.
        StringBuilder names = new StringBuilder();
        collect(activity.getSupportFragmentManager(), names);
        return names.toString();
    }

    /**
     * Depth-first, so each fragment's name is followed at once by its children's names and a
     * wrapper's calculator comes right after it.
     */
    private static void collect(FragmentManager manager, StringBuilder names) {
        for (Fragment fragment : manager.getFragments()) {
            names.append(fragment.getClass().getSimpleName()).append(' ');
            collect(fragment.getChildFragmentManager(), names);
        }
    }

    /**
     * A tab counts as marked when its background was created from tab_selected; the other tabs use
     * tab_not_selected.
     */
    static void assertTabMarked(Activity activity, int tabId) {
        View tab = activity.findViewById(tabId);
        assertEquals(R.drawable.tab_selected, shadowOf(tab.getBackground()).getCreatedFromResId());
    }

    /**
     * One dot per page, twelve in all: dot 0 is light for the shown page and the rest are dark.
     * Tapping fab_1 moves to page 1, the favourites.
     */
    @Test
    public void startsOnTheIconGridWithTheFirstTabMarked() {
        MainMenuActivity activity = start();

        assertEquals("Home", text(activity, R.id.title_text));
        assertEquals(0, page(activity));
        assertTrue(shownPage(activity) instanceof IconGridFragment);
        assertTabMarked(activity, R.id.fab_2);
        LinearLayout dots = activity.findViewById(R.id.dots_layout);
        assertEquals(12, dots.getChildCount());
        assertEquals(R.drawable.dot_light,
                shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_dark,
                shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        tap(activity, R.id.fab_1);
        assertEquals(1, page(activity));
        assertEquals("Favourites", text(activity, R.id.title_text));
        assertTrue(shownPage(activity) instanceof FavoritesFragment);
        assertTabMarked(activity, R.id.fab_1);
    }

    /**
     * Uses a controller so the same activity can be recreated at the end. The grid has 11 icons,
     * and icon 2, AC Circuits, opens page 3, one past its own position.
     */
    @Test
    public void iconsTabsAndSwipesSwitchThePageAndTheLabelSurvivesRecreation() {
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity activity = controller.get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_page_icons);
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals("AC Circuits", textOf(grid.findViewHolderForAdapterPosition(2).itemView, R.id.tv_choice));

        // icon 2 opens page 3, the AC circuits menu
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(3, page(activity));
        assertEquals("AC Circuits", text(activity, R.id.title_text));
        assertTabMarked(activity, R.id.clock);
        LinearLayout dots = activity.findViewById(R.id.dots_layout);
        assertEquals(R.drawable.dot_light,
                shadowOf(((ImageView) dots.getChildAt(3)).getDrawable()).getCreatedFromResId());
        // Marking the new tab also resets the home tab's background.
        assertEquals(R.drawable.tab_not_selected,
                shadowOf(activity.findViewById(R.id.fab_2).getBackground()).getCreatedFromResId());

        tap(activity, R.id.info);
        // The info tab selects the last page, 11.
        assertEquals(11, page(activity));
        assertEquals("About", text(activity, R.id.title_text));
        // the twelve tabs share the screen's width, so the last one is in sight
        assertTrue(Pages.endsOnScreen(activity, R.id.info));

        // a swipe is a page change of the pager
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(8);
        idle();
        // setCurrentItem is what a swipe ends in, so the title and marked tab follow it to page 8.
        assertEquals("Reference", text(activity, R.id.title_text));
        assertTabMarked(activity, R.id.sort_list);

        // The new activity keeps page 8's title and tab instead of returning to Home.
        controller.recreate();
        idle();
        assertEquals("Reference", text(controller.get(), R.id.title_text));
        assertTabMarked(controller.get(), R.id.sort_list);
    }

    private static String textOf(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * For each menu: goes to its pager page, checks there is one list row per MENUS entry, each
     * with a non-empty subtitle, then clicks each row. The captured intent must name the phone
     * activity with int extra position equal to the row. The activity built from it must show the
     * wrapper first, the calculator inside it, and a view holding the row title.
     */
    @Test
    public void eachMenuRowOpensItsPageInThePhoneActivity() {
        MainMenuActivity activity = start();
        for (Object[] menu : MENUS) {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem((Integer) menu[0]);
            idle();
            ListView list = shownPage(activity).getView().findViewById(R.id.window_list_view);
            String[] rows = (String[]) menu[2];
            assertEquals(rows.length, list.getAdapter().getCount());
            for (int row = 0; row < rows.length; row++) {
                View item = list.getAdapter().getView(row, null, list);
                assertTrue(textOf(item, android.R.id.text2).length() > 0);
                // Position and id are both the row number; the intent is then taken from
                // Robolectric's record rather than launched.
                list.performItemClick(item, row, row);
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(((Class<?>) menu[1]).getName(), intent.getComponent().getClassName());
                assertEquals(row, intent.getIntExtra("position", -1));

                FragmentActivity phone = (FragmentActivity) Robolectric
                        .buildActivity((Class<? extends Activity>) menu[1], intent).setup().get();
                idle();
                String[] classes = rows[row].split(" ");
                String shown = fragments(phone);
                // The trailing space, and the spaces around the calculator name, keep a longer
                // class name that shares the prefix from matching.
                assertTrue(shown, shown.startsWith(classes[0] + " "));
                assertTrue(shown, shown.contains(" " + classes[1] + " "));
                // the page is headed with its menu row's title
                String title = textOf(item, android.R.id.text1);
                java.util.ArrayList<View> headings = new java.util.ArrayList<>();
                // FIND_VIEWS_WITH_TEXT matches text containing the title, ignoring case, so any
                // heading that holds the title is enough.
                phone.getWindow().getDecorView().findViewsWithText(headings, title, View.FIND_VIEWS_WITH_TEXT);
                assertTrue(title, !headings.isEmpty());
            }
        }
    }

    /**
     * Builds each phone activity straight from an int extra and recreates it; exactly the wrapper
     * and calculator must remain, so a second calculator added on top of the restored one fails
     * the equality.
     */
    @Test
    public void eachPageKeepsItsOneCalculatorWhenRecreated() {
        for (Object[] menu : MENUS) {
            String[] rows = (String[]) menu[2];
            for (int row = 0; row < rows.length; row++) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        (Class<? extends Activity>) menu[1], new Intent().putExtra("position", row)).setup();
                idle();
                controller.recreate();
                idle();
                assertEquals(rows[row] + " ", fragments((FragmentActivity) controller.get()));
            }
        }
    }

    /**
     * On Components, page 5, rows are picked one after another in the detail pane; only the last
     * row's wrapper and calculator may remain, at the end of the fragment list.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void aRowPickedForTheDetailPaneDropsThePreviousCalculator() {
        MainMenuActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(5);
        idle();
        ListView list = shownPage(activity).getView().findViewById(R.id.window_list_view);
        for (int row : new int[]{4, 8, 9}) { // diode, LM3914, LM3915
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            idle();
        }
        String shown = fragments(activity);
        assertTrue(shown, shown.endsWith(" LM3915Fragment CircuitFragment "));
        assertTrue(shown, !shown.contains(" DiodeFragment ") && !shown.contains(" ResistorCalcFragment "));
    }

    /**
     * On large-land the detail pane is visible from the start, and singleLargeContainer holds a
     * CalculatorFragment. For each menu the last row is clicked: no activity may start, and
     * detail_container must hold that row's wrapper, e.g. LM3915Fragment for Components.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void onALargeLandscapeScreenRowsFillTheDetailPane() {
        MainMenuActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_container).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.singleLargeContainer)
                instanceof CalculatorFragment);

        for (Object[] menu : MENUS) {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem((Integer) menu[0]);
            idle();
            ListView list = shownPage(activity).getView().findViewById(R.id.window_list_view);
            String[] rows = (String[]) menu[2];
            // The last row, e.g. 9 for the ten Components rows.
            int row = rows.length - 1;
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            idle();
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.detail_container);
            assertNotNull(detail);
            assertEquals(rows[row].split(" ")[0], detail.getClass().getSimpleName());
        }

        // the phone activities close themselves here
        Activity phone = Robolectric.buildActivity(DcCircuitsPhoneActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        // Finishing already after setup means the phone activity calls finish during its own start
        // on this screen.
        assertTrue(phone.isFinishing());
    }
}
