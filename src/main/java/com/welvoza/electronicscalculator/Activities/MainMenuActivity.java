/*
 * Runs the home screen: a ViewPager of twelve list pages, a row of twelve tab buttons, a title and
 * a row of page dots, all kept in step by page index. Each list page reports a pick through one of
 * the listener interfaces this activity implements. If detail_container is visible, the pick
 * replaces the fragment in that pane; otherwise it starts a phone activity with the pick's
 * position as an extra. Swipes, tab clicks and icon picks all lead to onPageSelected and the
 * selectXTab helpers, which update currentLabel, the title and the button backgrounds.
 * currentLabel survives recreation, and a favourites database opened during creation stays open
 * until onDestroy.
 */
package com.welvoza.electronicscalculator.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.circuit.CalculatorFragment;
import com.welvoza.electronicscalculator.R;
import app.database.ElectronicsDatabase;
import app.database.FavouritesDatabase;
import app.favorite.DecibelPageFragment;
import app.favorite.ImpedancePageFragment;
import app.favorite.AlbumFavoriteFragment;
import app.favorite.ArticleFavoriteFragment;
import app.favorite.ChapterFavoriteFragment;
import app.favorite.UnitConverterPageFragment;
import app.favorite.ElectrostaticsPageFragment;
import app.favorite.DiodePageFragment;
import app.favorite.InductorPageFragment;
import app.favorite.MovieFavoriteFragment;
import app.favorite.SongFavoriteFragment;
import app.favorite.FavoriteItemFragmentA;
import app.favorite.FavoriteItemFragmentB;
import app.favorite.FavoriteItemFragmentC;
import app.favorite.FavoriteItemFragmentD;
import app.favorite.FavoriteItemFragmentE;
import app.favorite.FavoriteItemFragmentF;
import app.favorite.FavoriteItemFragmentG;
import app.favorite.FavoriteItemFragmentH;
import app.favorite.FavoriteItemFragmentI;
import app.favorite.FavoriteItemFragmentJ;
import app.favorite.FavoriteItemFragmentK;
import app.favorite.GalleryFavoriteFragment;
import app.favorite.ItemDetailFragmentA;
import app.favorite.ItemDetailFragmentB;
import app.favorite.ItemDetailFragmentC;
import app.favorite.ItemDetailFragmentD;
import app.favorite.ItemDetailFragmentE;
import app.favorite.ItemDetailFragmentF;
import app.favorite.ItemDetailFragmentG;
import app.favorite.ItemDetailFragmentL;
import app.favorite.ItemDetailFragmentM;
import app.favorite.ItemDetailFragmentN;
import app.favorite.ItemDetailFragmentO;
import app.favorite.LM3914Fragment;
import app.favorite.LM3915Fragment;
import app.favorite.PodcastFavoriteFragment;
import app.favorite.StringPairPageFragment;
import app.favorite.VideoFavoriteFragment;
import app.favorite.ItuCodePageFragment;
import app.favorite.Ic74xxFragment;
import app.menu.tabs.AboutFragment;
import app.menu.tabs.ChoiceListFragment;
import app.menu.tabs.FavoritesFragment;
import app.menu.tabs.FilterListFragment;
import app.menu.tabs.HomeMenuFragment;
import app.menu.tabs.IconGridFragment;
import app.menu.tabs.ItemListFragment;
import app.menu.tabs.MenuListFragment;
import app.menu.tabs.OptionListFragment;
import app.menu.tabs.PickerListFragment;
import app.menu.tabs.SortListFragment;


/**
 * Page index i pairs with the tab fields of the same ordinal: page 0 with firstTabButton and
 * firstTabLabel, page 9 with tenthTabButton, page 11 with twelfthTabButton. onPageSelected and
 * onClick both rely on this pairing.
 */
public class MainMenuActivity extends FragmentActivity implements
        IconGridFragment.IconListener, ItemListFragment.ItemListener,
        OptionListFragment.OptionListener, FilterListFragment.FilterListener,
        MenuListFragment.MenuListener, ChoiceListFragment.ChoiceListener, View.OnClickListener,
        PickerListFragment.PickerListener, SortListFragment.SortListener, ViewPager.OnPageChangeListener,
        FavoritesFragment.FavoriteListener {
    /**
     * One dot per pager page, created in createPageDots and indexed by page position in
     * onPageSelected, so it must exist before any page change is dispatched.
     */
    private ImageView[] pageDots;
    private TextView titleText;
    private Context appContext;
    /**
     * Label of the selected tab. initViews compares it with each tab label to pick the highlighted
     * button, and onSaveInstanceState stores it under "label".
     */
    private String currentLabel;
    /**
     * Set only when detail_container exists and is visible at creation. Every selection callback
     * reads it to choose between replacing the detail pane and starting a phone activity.
     */
    private boolean isLargeScreen;
    private ImageButton firstTabButton;
    private String firstTabLabel;
    private ImageButton secondTabButton;
    private String secondTabLabel;
    private ImageButton thirdTabButton;
    private String thirdTabLabel;
    private ImageButton fourthTabButton;
    private String fourthTabLabel;
    private ImageButton fifthTabButton;
    private String fifthTabLabel;
    private ImageButton sixthTabButton;
    private String sixthTabLabel;
    private ImageButton seventhTabButton;
    private String seventhTabLabel;
    private ImageButton eighthTabButton;
    private String eighthTabLabel;
    private ImageButton ninthTabButton;
    private String ninthTabLabel;
    /**
     * The eleventh fields are declared before the tenth but are wired consistently. tenth is the
     * options button for page 9, and eleventh is the filter button for page 10.
     */
    private ImageButton eleventhTabButton;
    private String eleventhTabLabel;
    private ImageButton tenthTabButton;
    private String tenthTabLabel;
    private ImageButton twelfthTabButton;
    private String twelfthTabLabel;
    /**
     * Copy of the adapter count (12), taken in createPageDots. It bounds the dot reset loop in
     * onPageSelected.
     */
    private int tabCount;
    private SectionPagerAdapter pagerAdapter;
    private ViewPager viewPager = null;
    /**
     * Opened in openDatabase and closed in onDestroy. onFavoriteSelected reads fragment class
     * names from it.
     */
    private FavouritesDatabase dataAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // requestWindowFeature must be called before setContentView, which is why it comes first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Index of the page shown first. The default 0 is the icon grid.
        int startup = mainPreferences.getInt("startup", 0);
        setContentView(R.layout.activity_main_menu);
        viewPager = findViewById(R.id.viewPager);
        // The true argument asks ViewPager to draw pages in reverse order while they overlap under
        // this scaling.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages shrink towards half size as they move away from the neighbouring slot
                float scaleValue = Math.abs(Math.abs(position) - 1) / 2 + 0.5f;
                // Worked values: position 0 gives |0-1|/2+0.5 = 1.0, position ±0.5 gives 0.75,
                // position ±1 gives 0.5, and position ±2 gives 1.0 again.
                page.setScaleX(scaleValue);
                page.setScaleY(scaleValue);
            }
        });
        // The adapter must be set before initViews, because createPageDots sizes the dot array
        // from its count.
        pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // onPageSelected indexes pageDots and the tab buttons, which initViews creates below. No
        // page change may be dispatched before that.
        viewPager.addOnPageChangeListener(this);
        titleText = findViewById(R.id.title_text);
        // All labels must be read before the startup default and before initViews. Their ordinals
        // follow the pages: options (tenth) is page 9, filter (eleventh) is page 10 and about
        // (twelfth) is page 11.
        firstTabLabel = getString(R.string.circuits_menu_tag);
        secondTabLabel = getString(R.string.favourites_menu_tag);
        thirdTabLabel = getString(R.string.components_menu_tag);
        fourthTabLabel = getString(R.string.converter_menu_tag);
        fifthTabLabel = getString(R.string.physics_menu_tag);
        sixthTabLabel = getString(R.string.calculator_menu_tag);
        seventhTabLabel = getString(R.string.power_supply_menu_tag);
        eighthTabLabel = getString(R.string.electronics_menu_tag);
        ninthTabLabel = getString(R.string.sort_tag);
        eleventhTabLabel = getString(R.string.filter_menu_tag);
        tenthTabLabel = getString(R.string.options_menu_tag);
        twelfthTabLabel = getString(R.string.menu_about_tag);
        currentLabel = mainPreferences.getString("startupString", firstTabLabel);
        // A label saved by onSaveInstanceState overrides the stored preference, so after a
        // rotation the last tab chosen is still highlighted.
        if (savedInstanceState != null) {
            currentLabel = savedInstanceState.getString("label");
        }
        // Needs titleText and currentLabel to be set above. It also opens the databases and builds
        // the page dots.
        initViews();
        // Runs after initViews so that the dots and buttons exist if this change of page
        // dispatches onPageSelected. With startup 0, dot 0 is already lit by createPageDots.
        viewPager.setCurrentItem(startup);
        // Two-pane mode is detected from the inflated layout: the container must both exist and be
        // visible.
        FrameLayout largeView = findViewById(R.id.detail_container);
        if (largeView != null) {
            if (largeView.getVisibility() == View.VISIBLE) {
                isLargeScreen = true;
                FrameLayout smallDualViews = findViewById(R.id.singleLargeContainer);
                if (smallDualViews != null) {
                    // When this extra container is visible too, it gets a CalculatorFragment.
                    // Because replace is used, a recreated activity swaps in a new instance
                    // instead of adding a second one beside the restored one.
                    if (smallDualViews.getVisibility() == View.VISIBLE) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        CalculatorFragment calculatorFragment = new CalculatorFragment();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.singleLargeContainer, calculatorFragment);
                        fragmentTransaction.commit();
                    }
                }
            }
        }
    }

    /**
     * Binds all twelve tab buttons to onClick, highlights the one whose label equals currentLabel
     * and shows that label as the title, then opens the databases and creates the page dots.
     */
    private void initViews() {
        appContext = getApplicationContext();
        // Ids do not follow the field order: fab_2 is the first tab (page 0) and fab_1 the second
        // (page 1). onClick uses the same pairing.
        firstTabButton = findViewById(R.id.fab_2);
        secondTabButton = findViewById(R.id.fab_1);
        thirdTabButton = findViewById(R.id.disc_drive);
        fourthTabButton = findViewById(R.id.clock);
        fifthTabButton = findViewById(R.id.physics_icon);
        sixthTabButton = findViewById(R.id.calculator_icon);
        seventhTabButton = findViewById(R.id.plug_icon);
        eighthTabButton = findViewById(R.id.current_meter);
        ninthTabButton = findViewById(R.id.sort_list);
        eleventhTabButton = findViewById(R.id.filter_list);
        tenthTabButton = findViewById(R.id.options);
        twelfthTabButton = findViewById(R.id.info);
        firstTabButton.setOnClickListener(this);
        secondTabButton.setOnClickListener(this);
        thirdTabButton.setOnClickListener(this);
        fourthTabButton.setOnClickListener(this);
        fifthTabButton.setOnClickListener(this);
        sixthTabButton.setOnClickListener(this);
        seventhTabButton.setOnClickListener(this);
        eighthTabButton.setOnClickListener(this);
        ninthTabButton.setOnClickListener(this);
        eleventhTabButton.setOnClickListener(this);
        tenthTabButton.setOnClickListener(this);
        twelfthTabButton.setOnClickListener(this);
        // The checks are independent ifs, not an else-if chain. If currentLabel matches no label,
        // no button is highlighted and the title keeps its layout text.
        if (currentLabel.equals(firstTabLabel)) {
            firstTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(firstTabLabel);
        }
        if (currentLabel.equals(secondTabLabel)) {
            secondTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(secondTabLabel);
        }
        if (currentLabel.equals(thirdTabLabel)) {
            thirdTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(thirdTabLabel);
        }
        if (currentLabel.equals(fourthTabLabel)) {
            fourthTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(fourthTabLabel);
        }
        if (currentLabel.equals(fifthTabLabel)) {
            fifthTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(fifthTabLabel);
        }
        if (currentLabel.equals(sixthTabLabel)) {
            sixthTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(sixthTabLabel);
        }
        if (currentLabel.equals(seventhTabLabel)) {
            seventhTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(seventhTabLabel);
        }
        if (currentLabel.equals(eighthTabLabel)) {
            eighthTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(eighthTabLabel);
        }
        if (currentLabel.equals(ninthTabLabel)) {
            ninthTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(ninthTabLabel);
        }
        if (currentLabel.equals(tenthTabLabel)) {
            tenthTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(tenthTabLabel);
        }
        if (currentLabel.equals(eleventhTabLabel)) {
            eleventhTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(eleventhTabLabel);
        }
        if (currentLabel.equals(twelfthTabLabel)) {
            twelfthTabButton.setBackgroundResource(R.drawable.tab_selected);
            titleText.setText(twelfthTabLabel);
        }
        // Must run before any favourite can be picked, since onFavoriteSelected reads from
        // dataAccess.
        openDatabase();
        createPageDots();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, where it takes priority over the "startupString" preference.
        outState.putString("label", currentLabel);
    }

    @Override
    protected void onDestroy() {
        // dataAccess is null only if creation never reached openDatabase. It is closed here
        // because openDatabase leaves it open.
        if (dataAccess != null) {
            dataAccess.close();
        }
        super.onDestroy();
    }

    /**
     * Adds one dark dot per page to dots_layout and lights dot 0. It is called once from
     * initViews; a second call would append another full row to the same layout.
     */
    private void createPageDots() {
        tabCount = pagerAdapter.getCount();
        pageDots = new ImageView[tabCount];
        LinearLayout.LayoutParams params;
        for (int i = 0; i < tabCount; i++) {
            pageDots[i] = new ImageView(this);
            pageDots[i].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_dark));
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 8 on each side, so adjacent dots sit 16 px apart.
            params.setMargins(8, 0, 8, 0);
            LinearLayout dotsLayout = findViewById(R.id.dots_layout);
            dotsLayout.addView(pageDots[i], params);
        }
        // Lights dot 0 whatever the startup page is. onPageSelected relights the correct dot
        // whenever the current page changes.
        pageDots[0].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_light));
    }

    @Override
    public void onIconPicked(int position) {
        viewPager.setCurrentItem(position + 1, true);
    }

    /**
     * Builds the fragment whose class name the favourites database returns for position, using
     * reflection. Any failure is printed and leaves favoriteFragment null, so nothing is shown or
     * started. Failures include a class not found, no public no-argument constructor, or a class
     * that is not a Fragment.
     */
    @Override
    public void onFavoriteSelected(long position) {
        Fragment favoriteFragment = null;
        try {
            // The favourites table stores the class name of the fragment to show
            favoriteFragment = (Fragment) Class.forName(dataAccess.getClassName(position)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // On a phone the instance only shows that the class can be created;
        // FavouritesPhoneActivity receives the position instead. The extra is a long, so the
        // receiver must read it with getLongExtra.
        if (isLargeScreen && favoriteFragment != null) {
            fragmentTransaction.replace(R.id.detail_container, favoriteFragment);
            fragmentTransaction.commit();
        } else if (!isLargeScreen && favoriteFragment != null) {
            Intent intent = new Intent(this, FavouritesPhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Two-pane: positions 0 to 5 each replace the detail pane with their own fragment. Any other
     * position leaves the transaction uncommitted and the pane unchanged. Phone: the position is
     * passed unchanged as an int extra to DcCircuitsPhoneActivity.
     */
    @Override
    public void onItemSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isLargeScreen) {
            switch (position) {
                case 0:
                    fragmentTransaction.replace(R.id.detail_container, new MovieFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentO());
                    fragmentTransaction.commit();
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.detail_container, new SongFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentL());
                    fragmentTransaction.commit();
                    break;
                case 4:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentC());
                    fragmentTransaction.commit();
                    break;
                case 5:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentB());
                    fragmentTransaction.commit();
                    break;
            }
        } else {
            Intent intent = new Intent(this, DcCircuitsPhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Same pattern as onItemSelected, with five detail fragments for positions 0 to 4. On a phone
     * the position goes to AcCircuitsPhoneActivity.
     */
    @Override
    public void onOptionSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isLargeScreen) {
            switch (position) {
                case 0:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentD());
                    fragmentTransaction.commit();
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.detail_container, new ImpedancePageFragment());
                    fragmentTransaction.commit();
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentJ());
                    fragmentTransaction.commit();
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentA());
                    fragmentTransaction.commit();
                    break;
                case 4:
                    fragmentTransaction.replace(R.id.detail_container, new DecibelPageFragment());
                    fragmentTransaction.commit();
                    break;
            }
        } else {
            Intent intent = new Intent(this, AcCircuitsPhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Positions 0 to 3 choose one of four detail fragments. PowerSupplyPhoneActivity maps the same
     * positions to the same fragments in the same order, so the two switches have to change
     * together.
     */
    @Override
    public void onFilterSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isLargeScreen) {
            switch (position) {
                case 0:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentN());
                    fragmentTransaction.commit();
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentE());
                    fragmentTransaction.commit();
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentE());
                    fragmentTransaction.commit();
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentM());
                    fragmentTransaction.commit();
                    break;
            }
        } else {
            Intent intent = new Intent(this, PowerSupplyPhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Positions 0 to 2 mirror the switch in PhysicsPhoneActivity.loadFragment; keep both mappings
     * in step. A position of 3 or more does nothing on a large screen.
     */
    @Override
    public void onMenuSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isLargeScreen) {
            switch (position) {
                case 0:
                    fragmentTransaction.replace(R.id.detail_container, new ElectrostaticsPageFragment());
                    fragmentTransaction.commit();
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.detail_container, new PodcastFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.detail_container, new ChapterFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
            }
        } else {
            Intent intent = new Intent(this, PhysicsPhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * The longest mapping, positions 0 to 9. Cases 8 and 9 chain commit onto replace, which works
     * the same way as the separate calls above. On a phone the position goes to
     * ComponentsPhoneActivity.
     */
    @Override
    public void onChoiceSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isLargeScreen) {
            switch (position) {
                case 0:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentG());
                    fragmentTransaction.commit();
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.detail_container, new AlbumFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentG());
                    fragmentTransaction.commit();
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.detail_container, new ArticleFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
                case 4:
                    fragmentTransaction.replace(R.id.detail_container, new DiodePageFragment());
                    fragmentTransaction.commit();
                    break;
                case 5:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentF());
                    fragmentTransaction.commit();
                    break;
                case 6:
                    fragmentTransaction.replace(R.id.detail_container, new InductorPageFragment());
                    fragmentTransaction.commit();
                    break;
                case 7:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentF());
                    fragmentTransaction.commit();
                    break;
                case 8:
                    fragmentTransaction.replace(R.id.detail_container, new LM3914Fragment()).commit();
                    break;
                case 9:
                    fragmentTransaction.replace(R.id.detail_container, new LM3915Fragment()).commit();
                    break;
            }
        } else {
            Intent intent = new Intent(this, ComponentsPhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Positions 0 to 6 each show one detail fragment in two-pane mode. On a phone,
     * ConverterPhoneActivity receives the position.
     */
    @Override
    public void onPickerSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isLargeScreen) {
            switch (position) {
                case 0:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentC());
                    fragmentTransaction.commit();
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentB());
                    fragmentTransaction.commit();
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentK());
                    fragmentTransaction.commit();
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentA());
                    fragmentTransaction.commit();
                    break;
                case 4:
                    fragmentTransaction.replace(R.id.detail_container, new UnitConverterPageFragment());
                    fragmentTransaction.commit();
                    break;
                case 5:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentI());
                    fragmentTransaction.commit();
                    break;
                case 6:
                    fragmentTransaction.replace(R.id.detail_container, new GalleryFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
            }
        } else {
            Intent intent = new Intent(this, ConverterPhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Positions 0 to 5 each show one detail fragment in two-pane mode. On a phone,
     * ReferencePhoneActivity receives the position.
     */
    @Override
    public void onSortSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isLargeScreen) {
            switch (position) {
                case 0:
                    fragmentTransaction.replace(R.id.detail_container, new FavoriteItemFragmentH());
                    fragmentTransaction.commit();
                    break;
                case 1:
                    fragmentTransaction.replace(R.id.detail_container, new VideoFavoriteFragment());
                    fragmentTransaction.commit();
                    break;
                case 2:
                    fragmentTransaction.replace(R.id.detail_container, new Ic74xxFragment());
                    fragmentTransaction.commit();
                    break;
                case 3:
                    fragmentTransaction.replace(R.id.detail_container, new ItemDetailFragmentD());
                    fragmentTransaction.commit();
                    break;
                case 4:
                    fragmentTransaction.replace(R.id.detail_container, new StringPairPageFragment());
                    fragmentTransaction.commit();
                    break;
                case 5:
                    fragmentTransaction.replace(R.id.detail_container, new ItuCodePageFragment());
                    fragmentTransaction.commit();
                    break;
            }
        } else {
            Intent intent = new Intent(this, ReferencePhoneActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs for swipes, tab clicks and icon picks alike. It darkens every dot and lights the
     * selected one, then resets every tab and selects the tab for this page, so exactly one button
     * ends up highlighted. Example: position 9 lights dot 9 and calls selectTenthTab, the options
     * tab.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabCount; i++) {
            pageDots[i].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_dark));
        }
        // position is always 0 to 11 here because the adapter reports 12 pages, matching the dot
        // array length.
        pageDots[position].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_light));
        firstTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        secondTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        thirdTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        fourthTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        fifthTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        sixthTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        seventhTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        eighthTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        ninthTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        eleventhTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        tenthTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        twelfthTabButton.setBackgroundResource(R.drawable.tab_not_selected);
        switch (position) {
            case 0:
                selectFirstTab();
                break;
            case 1:
                selectSecondTab();
                break;
            case 2:
                selectThirdTab();
                break;
            case 3:
                selectFourthTab();
                break;
            case 4:
                selectFifthTab();
                break;
            case 5:
                selectSixthTab();
                break;
            case 6:
                selectSeventhTab();
                break;
            case 7:
                selectEighthTab();
                break;
            case 8:
                selectNinthTab();
                break;
            case 9:
                selectTenthTab();
                break;
            case 10:
                selectEleventhTab();
                break;
            case 11:
                selectTwelfthTab();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Scrolls the pager to the button's page and marks that tab directly. When the page actually
     * changes, onPageSelected also runs and clears the other buttons. Example: the options button
     * goes to page 9 and selects the tenth tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clock:
                viewPager.setCurrentItem(3, true);
                selectFourthTab();
                break;
            case R.id.options:
                viewPager.setCurrentItem(9, true);
                selectTenthTab();
                break;
            case R.id.calculator_icon:
                viewPager.setCurrentItem(5, true);
                selectSixthTab();
                break;
            case R.id.current_meter:
                viewPager.setCurrentItem(7, true);
                selectEighthTab();
                break;
            case R.id.disc_drive:
                viewPager.setCurrentItem(2, true);
                selectThirdTab();
                break;
            case R.id.info:
                viewPager.setCurrentItem(11, true);
                selectTwelfthTab();
                break;
            case R.id.fab_1:
                viewPager.setCurrentItem(1, true);
                selectSecondTab();
                break;
            case R.id.fab_2:
                viewPager.setCurrentItem(0, true);
                selectFirstTab();
                break;
            case R.id.plug_icon:
                viewPager.setCurrentItem(6, true);
                selectSeventhTab();
                break;
            case R.id.physics_icon:
                viewPager.setCurrentItem(4, true);
                selectFifthTab();
                break;
            case R.id.sort_list:
                viewPager.setCurrentItem(8, true);
                selectNinthTab();
                break;
            case R.id.filter_list:
                viewPager.setCurrentItem(10, true);
                selectEleventhTab();
                break;
        }
    }

    /**
     * Each selectXTab helper sets the title, currentLabel and the selected background for one tab.
     * It does not clear the other buttons; onPageSelected does that before calling it.
     */
    private void selectFirstTab() {
        titleText.setText(firstTabLabel);
        currentLabel = firstTabLabel;
        firstTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectSecondTab() {
        titleText.setText(secondTabLabel);
        currentLabel = secondTabLabel;
        secondTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectThirdTab() {
        titleText.setText(thirdTabLabel);
        currentLabel = thirdTabLabel;
        thirdTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectFourthTab() {
        titleText.setText(fourthTabLabel);
        currentLabel = fourthTabLabel;
        fourthTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectFifthTab() {
        titleText.setText(fifthTabLabel);
        currentLabel = fifthTabLabel;
        fifthTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectSixthTab() {
        titleText.setText(sixthTabLabel);
        currentLabel = sixthTabLabel;
        sixthTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectSeventhTab() {
        titleText.setText(seventhTabLabel);
        currentLabel = seventhTabLabel;
        seventhTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectEighthTab() {
        titleText.setText(eighthTabLabel);
        currentLabel = eighthTabLabel;
        eighthTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectNinthTab() {
        titleText.setText(ninthTabLabel);
        currentLabel = ninthTabLabel;
        ninthTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectTenthTab() {
        titleText.setText(tenthTabLabel);
        currentLabel = tenthTabLabel;
        tenthTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectEleventhTab() {
        titleText.setText(eleventhTabLabel);
        currentLabel = eleventhTabLabel;
        eleventhTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    private void selectTwelfthTab() {
        titleText.setText(twelfthTabLabel);
        currentLabel = twelfthTabLabel;
        twelfthTabButton.setBackgroundResource(R.drawable.tab_selected);
    }

    /**
     * Creates the twelve pages on demand. FragmentPagerAdapter calls getItem only when the
     * FragmentManager does not already hold a fragment for that index, so a page keeps its
     * fragment when scrolled away.
     */
    private class SectionPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        SectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            // Index order must match the tab order in onPageSelected and onClick. For example,
            // index 9 is reached from the options button and shows CalculatorFragment.
            switch (i) {
                case 0:
                    fragment = new IconGridFragment();
                    break;
                case 1:
                    fragment = new FavoritesFragment();
                    break;
                case 2:
                    fragment = new ItemListFragment();
                    break;
                case 3:
                    fragment = new OptionListFragment();
                    break;
                case 4:
                    fragment = new FilterListFragment();
                    break;
                case 5:
                    fragment = new ChoiceListFragment();
                    break;
                case 6:
                    fragment = new MenuListFragment();
                    break;
                case 7:
                    fragment = new PickerListFragment();
                    break;
                case 8:
                    fragment = new SortListFragment();
                    break;
                case 9:
                    fragment = new CalculatorFragment();
                    break;
                case 10:
                    fragment = new HomeMenuFragment();
                    break;
                case 11:
                    fragment = new AboutFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This count sets the number of pages, dots and tabCount. Raising it also needs new
            // cases in getItem, onPageSelected and onClick.
            return 12;
        }
    }

    /**
     * Prepares the ElectronicsDatabase and opens it briefly, then closes it in finally whether or
     * not opening worked. Also opens the favourites database, which stays open for
     * onFavoriteSelected. Each failure is rethrown as an Error, so creation does not continue past
     * it.
     */
    private void openDatabase() {
        ElectronicsDatabase databaseAccess = new ElectronicsDatabase(appContext);
        dataAccess = new FavouritesDatabase(appContext);
        try {
            databaseAccess.prepareDatabase();
        } catch (Error ioe) {
            throw new Error("Unable to create database");
        }
        try {
            databaseAccess.openDatabase();
            // If this open throws, dataAccess has already been constructed, so onDestroy still
            // calls close on it.
            dataAccess.open();
        } catch (SQLException sqle) {
            throw new Error("Unable to open database");
        } finally {
            databaseAccess.close();
        }
    }
}
