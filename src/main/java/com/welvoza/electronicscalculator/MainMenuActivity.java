/*
 * Runs the main menu: a twelve-page ViewPager of menu fragments, a row of image buttons that jump
 * to those pages, a text label naming the current page and a row of page dots. A swipe reaches
 * onPageSelected, which clears every dot and button highlight and then marks the new position
 * through one of the select methods; a button press scrolls the pager and calls the same select
 * method. The menu fragments call back through the open methods, which either swap a detail
 * fragment into the output frame or start a separate activity carrying the chosen position.
 * currentLabel is the state these paths share: it comes from preferences or the saved instance
 * state, sets the first highlight and is saved again for recreation. onCreate must load the label
 * strings and build the adapter before setupButtons runs, because that method compares labels and
 * sizes the dots from the adapter.
 */
package com.welvoza.electronicscalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * The activity receives the callbacks of every listener interface listed here, so each open method
 * decides the display mode itself from inTwoPane, which onCreate sets from the loaded layout.
 */
public class MainMenuActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
    android.view.View.OnClickListener,
    AcCircuitsMenuFragment.MenuListener,
    FavouritesFragment.FavouritesListener,
    IndexFragment.IndexListener,
    PhysicsMenuFragment.PhysicsListener,
    PowerSupplyMenuFragment.PowerSupplyListener,
    ReferenceMenuFragment.ReferenceListener,
    ComponentsMenuFragment.ComponentsListener,
    ConvertersMenuFragment.ConvertersListener,
    DcCircuitsMenuFragment.DcCircuitsListener
{

  /**
   * Supplies the twelve menu pages; the page order here must match the indexes used in onClick,
   * onPageSelected and the select methods.
   */
  private class PageAdapter extends android.support.v4.app.FragmentPagerAdapter
  {

    PageAdapter(FragmentManager fragmentManager){
      super(fragmentManager);
    }

    /**
     * Creates the fragment for page i and asks that page's button to take focus.
     * FragmentPagerAdapter calls this only when it has no fragment for the position yet, so the
     * focus request happens when a page is first built, not each time it is shown. A position
     * outside 0 to 11 falls to default and returns null; getCount keeps the pager from asking for
     * one.
     */
    @Override
    public Fragment getItem(int i) {
      Fragment fragment = null;

      switch (i){
        case 0:
          fragment = new IndexFragment();
          indexButton.requestFocusFromTouch();
          break;
        case 1:
          fragment = new FavouritesFragment();
          favoritesButton.requestFocusFromTouch();
          break;
        case 2:
          fragment = new DcCircuitsMenuFragment();
          dcCircuitsButton.requestFocusFromTouch();
          break;
        case 3:
          fragment = new AcCircuitsMenuFragment();
          acCircuitsButton.requestFocusFromTouch();
          break;
        case 4:
          fragment = new PowerSupplyMenuFragment();
          powerSupplyButton.requestFocusFromTouch();
          break;
        case 5:
          fragment = new ComponentsMenuFragment();
          componentsButton.requestFocusFromTouch();
          break;
        case 6:
          fragment = new PhysicsMenuFragment();
          physicsButton.requestFocusFromTouch();
          break;
        case 7:
          fragment = new ConvertersMenuFragment();
          converterButton.requestFocusFromTouch();
          break;
        case 8:
          fragment = new ReferenceMenuFragment();
          referenceButton.requestFocusFromTouch();
          break;
        case 9:
          fragment = new CalculatorFragment();
          calculatorButton.requestFocusFromTouch();
          break;
        case 10:
          fragment = new SettingsFragment();
          settingsButton.requestFocusFromTouch();
          break;
        case 11:
          fragment = new InfoFragment();
          infoButton.requestFocusFromTouch();
          break;

        default:
          break;
      }

      return fragment;

    }

    /**
     * Must equal the number of cases in getItem. It also sets how many dots setupPageDots creates
     * and the range of positions onPageSelected can accept.
     */
    @Override
    public int getCount() {
      return 12;
    }

  }


  /**
   * One dot per pager page, indexed by page position; filled by setupPageDots and repainted by
   * onPageSelected.
   */
  private ImageView[] dotViews;
  /**
   * Copy of the adapter's page count taken in setupPageDots; it bounds the dot loop in
   * onPageSelected, which relies on the dots already existing.
   */
  private int pageCount;
  /**
   * Application context, assigned at the start of setupButtons and used for drawables and both
   * databases; it is null before that call.
   */
  private Context appContext;
  private ViewPager viewPager = null;
  /**
   * One button per pager page; each button's page index is fixed by the matching cases in onClick
   * and getItem.
   */
  private ImageButton indexButton;
  private ImageButton favoritesButton;
  private ImageButton dcCircuitsButton;
  private ImageButton acCircuitsButton;
  private ImageButton powerSupplyButton;
  private ImageButton componentsButton;
  private ImageButton physicsButton;
  private ImageButton converterButton;
  private ImageButton referenceButton;
  private ImageButton settingsButton;
  private ImageButton calculatorButton;
  private ImageButton infoButton;
  private PageAdapter pagerAdapter;
  /**
   * True only when the loaded layout has a visible output frame; onCreate sets it and every open
   * method reads it to choose between replacing a fragment and starting an activity. It stays
   * false until onCreate checks the layout.
   */
  private boolean inTwoPane;
  /**
   * Resource strings loaded in onCreate; currentLabel is matched against them with equals to find
   * which button to highlight.
   */
  private String indexLabel;
  private String favoritesLabel;
  private String dcCircuitsLabel;
  private String acCircuitsLabel;
  private String powerSupplyLabel;
  private String componentsLabel;
  private String physicsLabel;
  private String convertersLabel;
  private String referenceLabel;
  private String settingsLabel;
  private String calculatorLabel;
  private String infoLabel;
  /**
   * Label of the page last selected; it seeds the first highlight in setupButtons, is updated by
   * every select method and is stored under "label" in onSaveInstanceState.
   */
  private String currentLabel;
  private TextView labelView;
  /**
   * Opened in initDatabase; openFavourite reads fragment class names from it.
   */
  private FavouritesDatabase favouritesDatabase;



  /**
   * Required by OnPageChangeListener; changes of scroll state need no action here.
   */
  @Override
  public void onPageScrollStateChanged(int state) {


  }



  /**
   * Scroll progress is not used; dots and highlights change only through onPageSelected and onClick.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


  }

  /**
   * Finds and wires the twelve buttons, highlights the one whose label equals currentLabel, then
   * opens the databases and builds the page dots. It needs labelView, the label strings,
   * currentLabel and pagerAdapter to be set first, which onCreate does before calling it.
   */
  private void setupButtons(){

    // Assigned here rather than in onCreate, so initDatabase, setupPageDots and onPageSelected can
    // only use it after this line has run.
    appContext = getApplicationContext();

    //Find the button views:
    indexButton = (ImageButton) findViewById(R.id.mainIndexButton);
    favoritesButton = (ImageButton) findViewById(R.id.mainFavoritesButton);
    dcCircuitsButton = (ImageButton) findViewById(R.id.dcCircuitsButton);
    acCircuitsButton = (ImageButton) findViewById(R.id.acCircuitsButton);
    powerSupplyButton = (ImageButton) findViewById(R.id.powerSupplyButton);
    componentsButton = (ImageButton) findViewById(R.id.componentsButton);
    physicsButton = (ImageButton) findViewById(R.id.physicsButton);
    converterButton = (ImageButton) findViewById(R.id.converterButton);
    referenceButton = (ImageButton) findViewById(R.id.referenceButton);
    settingsButton = (ImageButton) findViewById(R.id.settingsButton);
    calculatorButton = (ImageButton) findViewById(R.id.calculatorButton);
    infoButton = (ImageButton) findViewById(R.id.infoButton);

    //Set listeners to the button views:
    indexButton.setOnClickListener(this);
    favoritesButton.setOnClickListener(this);
    dcCircuitsButton.setOnClickListener(this);
    acCircuitsButton.setOnClickListener(this);
    powerSupplyButton.setOnClickListener(this);
    componentsButton.setOnClickListener(this);
    physicsButton.setOnClickListener(this);
    converterButton.setOnClickListener(this);
    referenceButton.setOnClickListener(this);
    settingsButton.setOnClickListener(this);
    calculatorButton.setOnClickListener(this);
    infoButton.setOnClickListener(this);

    //Check which button should be highlighted based on the current label
    if(currentLabel.equals(indexLabel)){
      // This check and the ones after it are separate ifs, not else-if, and compare by string
      // equality. With no saved state and no "startupString" preference, currentLabel is
      // indexLabel, so only the index button gets the pressed background and the label shows the
      // index string. If currentLabel matches no label, no button is highlighted and labelView
      // keeps its layout text.
      indexButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(indexLabel);
    }
    if(currentLabel.equals(favoritesLabel)){
      favoritesButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(favoritesLabel);
    }
    if(currentLabel.equals(dcCircuitsLabel)){
      dcCircuitsButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(dcCircuitsLabel);
    }
    if(currentLabel.equals(acCircuitsLabel)){
      acCircuitsButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(acCircuitsLabel);
    }
    if(currentLabel.equals(powerSupplyLabel)){
      powerSupplyButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(powerSupplyLabel);
    }
    if(currentLabel.equals(componentsLabel)){
      componentsButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(componentsLabel);
    }
    if(currentLabel.equals(physicsLabel)){
      physicsButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(physicsLabel);
    }
    if(currentLabel.equals(convertersLabel)){
      converterButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(convertersLabel);
    }
    if(currentLabel.equals(referenceLabel)){
      referenceButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(referenceLabel);
    }
    if(currentLabel.equals(calculatorLabel)){
      calculatorButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(calculatorLabel);
    }
    if(currentLabel.equals(settingsLabel)){
      settingsButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(settingsLabel);
    }
    if(currentLabel.equals(infoLabel)){
      infoButton.setBackgroundResource(R.drawable.main_listview_pressed);
      labelView.setText(infoLabel);
    }

    //Initialise the database:
    initDatabase();
    // Runs last because it needs appContext and the adapter. It marks dot 0 even when the startup
    // page is another one; onCreate's later setCurrentItem moves the mark through onPageSelected.
    setupPageDots();
  }



  /**
   * Creates the database through DatabaseHelper, then opens it and the favourites database. A
   * failure in either step is rethrown as an Error, which nothing in this class catches, so
   * startup does not continue without data.
   */
  private void initDatabase(){
    DatabaseHelper myDbHelper = new DatabaseHelper(appContext);
    favouritesDatabase = new FavouritesDatabase(appContext);

    try
    {
      myDbHelper.createDatabase();
    }
    catch (IOException ioe)
    {
      throw new Error("Unable to create database");
    }

    try {
      myDbHelper.openDatabase();
      favouritesDatabase.openDatabase();

    } catch (SQLException sqle) {
      throw new Error("Unable to open database");

    } finally {
      // Runs whether opening succeeded or failed, so the helper is always closed;
      // favouritesDatabase gets no matching close here, so openFavourite can still query it.
      myDbHelper.closeDatabase();
    }
  }


  /**
   * Adds one dot per adapter page (12) to the viewPagerCountDots row and marks dot 0 as selected.
   * Any other selected dot is painted only by onPageSelected.
   */
  private void setupPageDots(){

    // Taken from the adapter so the number of dots follows getCount; with 12 pages this makes dots
    // 0 to 11.
    pageCount = pagerAdapter.getCount();
    dotViews = new ImageView[pageCount];

    for (int i=0; i<pageCount; i++){
      dotViews[i] = new ImageView(this);
      dotViews[i].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_non_selected));

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // 8 pixels of margin on each side spaces the dots apart; setMargins takes pixel values, not
      // density-independent units.
      params.setMargins(8,0,8,0);

      LinearLayout pageDots = (LinearLayout) findViewById(R.id.viewPagerCountDots);
      pageDots.addView(dotViews[i], params);
    }

    // Only dot 0 is marked here, matching the pager's initial item before onCreate applies the
    // startup page.
    dotViews[0].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_selected));

  }


  /**
   * Each select method sets the label text, currentLabel and its own button's highlight only. It
   * does not clear other buttons; onPageSelected resets all of them.
   */
  private void selectIndex(){
    labelView.setText(indexLabel);
    // currentLabel is what onSaveInstanceState stores, so the page chosen here is the one
    // setupButtons highlights again after recreation.
    currentLabel = indexLabel;
    indexButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectFavourites(){
    labelView.setText(favoritesLabel);
    currentLabel = favoritesLabel;
    favoritesButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectDcCircuits(){
    labelView.setText(dcCircuitsLabel);
    currentLabel = dcCircuitsLabel;
    dcCircuitsButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectAcCircuits(){
    labelView.setText(acCircuitsLabel);
    currentLabel = acCircuitsLabel;
    acCircuitsButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectPowerSupply(){
    labelView.setText(powerSupplyLabel);
    currentLabel = powerSupplyLabel;
    powerSupplyButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectComponents(){
    labelView.setText(componentsLabel);
    currentLabel = componentsLabel;
    componentsButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectPhysics(){
    labelView.setText(physicsLabel);
    currentLabel = physicsLabel;
    physicsButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectConverters(){
    labelView.setText(convertersLabel);
    currentLabel = convertersLabel;
    converterButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectReference(){
    labelView.setText(referenceLabel);
    currentLabel = referenceLabel;
    referenceButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectCalculator(){
    labelView.setText(calculatorLabel);
    currentLabel = calculatorLabel;
    calculatorButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }


  private void selectSettings(){
    labelView.setText(settingsLabel);
    currentLabel = settingsLabel;
    settingsButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }

  private void selectInfo(){
    labelView.setText(infoLabel);
    currentLabel = infoLabel;
    infoButton.setBackgroundResource(R.drawable.main_listview_pressed);
  }



  /**
   * Handles a chosen DC circuits entry. In two-pane mode positions 0 to 5 each replace the output
   * frame with their page fragment; any other position commits nothing, so the frame keeps what it
   * showed. On a single pane the position goes to DcCircuitsPhoneActivity under "position"
   * whatever its value, and that activity decides what to show.
   */
  @Override
  public void openDcCircuit(int position) {

    Fragment viewFragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    // The transaction is begun in both modes but committed only inside a matching case of the
    // two-pane branch.
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    if(inTwoPane){

      switch(position){

        case 0:
          viewFragment = new DcCircuitsPage0();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 1:
          viewFragment = new DcCircuitsPage1();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 2:
          viewFragment = new DcCircuitsPage2();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 3:
          viewFragment = new DcCircuitsPage3();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 4:
          viewFragment = new DcCircuitsPage4();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 5:
          viewFragment = new DcCircuitsPage5();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        default:

          break;

      }

    } else {

      Intent intent = new Intent(this, DcCircuitsPhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);

    }

  }

  /**
   * Same pattern as openDcCircuit with positions 0 to 4: position 2, for example, shows
   * AcCircuitsPage2 in the output frame on a two-pane layout, or starts AcCircuitsPhoneActivity
   * with position 2 on a single pane.
   */
  @Override
  public void openAcCircuit(int position) {

    Fragment viewFragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    if(inTwoPane){

      switch(position){

        case 0:
          viewFragment = new AcCircuitsPage0();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 1:
          viewFragment = new AcCircuitsPage1();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 2:
          viewFragment = new AcCircuitsPage2();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 3:
          viewFragment = new AcCircuitsPage3();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 4:
          viewFragment = new AcCircuitsPage4();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        default:

          break;

      }

    } else {

      Intent intent = new Intent(this, AcCircuitsPhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);
    }

  }



  /**
   * Same pattern for converters with positions 0 to 6; a single pane passes the position to
   * ConverterPhoneActivity.
   */
  @Override
  public void openConverter(int position) {

    Fragment viewFragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    if(inTwoPane){

      switch(position){

        case 0:
          viewFragment = new ConverterPage0();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 1:
          viewFragment = new ConverterPage1();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 2:
          viewFragment = new ConverterPage2();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 3:
          viewFragment = new ConverterPage3();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 4:
          viewFragment = new ConverterPage4();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;
        case 5:
          viewFragment = new ConverterPage5();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;
        case 6:
          viewFragment = new ConverterPage6();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        default:

          break;

      }

    } else {

      Intent intent = new Intent(this, ConverterPhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);
    }

  }



  /**
   * Targets the page one past the given position, so page 0 is never reached from here: position 0
   * scrolls to page 1 (favourites), position 1 to page 2 (DC circuits) and position 10 to page 11
   * (info). The page change then reaches onPageSelected, which updates dots, highlight and label.
   */
  @Override
  public void scrollToPage(int position){

    viewPager.setCurrentItem(position + 1, true);

  }


  /**
   * Looks up the stored fragment class name for the favourite row and instantiates it by
   * reflection, which needs a public no-argument constructor. Any exception in the lookup, class
   * loading, construction or the cast to Fragment is caught and printed, leaving viewFragment
   * null. On a single pane the fragment built here serves only to confirm the class loads;
   * FavouritesPhoneActivity receives the position as a long extra and must read it as a long.
   */
  @Override
  public void openFavourite(long position) {

    Fragment viewFragment = null;

    try {
      viewFragment = (Fragment)(Class.forName(favouritesDatabase.getFragmentClassName(position)).newInstance());

    } catch (Exception e) {
      e.printStackTrace();
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    // Both branches require a fragment, so a favourite whose class cannot be built is ignored in
    // either layout and the tap does nothing.
    if(inTwoPane && viewFragment != null){

      fragmentTransaction.replace(R.id.outputFrame, viewFragment);
      fragmentTransaction.commit();

    } else if (!inTwoPane && viewFragment != null){

      Intent intent = new Intent(this, FavouritesPhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);

    }

  }



  /**
   * Same pattern for reference pages with positions 0 to 5; a single pane passes the position to
   * ReferencePhoneActivity.
   */
  @Override
  public void openReference(int position) {

    Fragment viewFragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    if(inTwoPane){

      switch(position){

        case 0:
          viewFragment = new ReferencePage0();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 1:
          viewFragment = new ReferencePage1();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 2:
          viewFragment = new ReferencePage2();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 3:
          viewFragment = new ReferencePage3();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 4:
          viewFragment = new ReferencePage4();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 5:
          viewFragment = new ReferencePage5();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        default:

          break;

      }

    } else {

      Intent intent = new Intent(this, ReferencePhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);
    }

  }



  /**
   * Same pattern for physics pages, with only positions 0 to 2 shown in two-pane mode; a single
   * pane passes the position to PhysicsPhoneActivity.
   */
  @Override
  public void openPhysics(int position) {

    Fragment viewFragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    if(inTwoPane){

      switch(position){

        case 0:
          viewFragment = new PhysicsPage0();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 1:
          viewFragment = new PhysicsPage1();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 2:
          viewFragment = new PhysicsPage2();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        default:

          break;

      }

    } else {

      Intent intent = new Intent(this, PhysicsPhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);
    }

  }



  /**
   * Same pattern for power supply pages with positions 0 to 3; a single pane passes the position
   * to PowerSupplyPhoneActivity.
   */
  @Override
  public void openPowerSupply(int position) {

    Fragment viewFragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    if(inTwoPane){

      switch(position){

        case 0:
          viewFragment = new PowerSupplyPage0();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 1:
          viewFragment = new PowerSupplyPage1();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 2:
          viewFragment = new PowerSupplyPage2();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 3:
          viewFragment = new PowerSupplyPage3();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        default:

          break;

      }

    } else {

      Intent intent = new Intent(this, PowerSupplyPhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);

    }

  }



  /**
   * Same pattern for components with positions 0 to 7, the widest range of the open methods; a
   * single pane passes the position to ComponentsPhoneActivity.
   */
  @Override
  public void openComponent(int position) {

    Fragment viewFragment = null;

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    if(inTwoPane){

      switch(position){

        case 0:
          viewFragment = new ComponentsPage0();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 1:
          viewFragment = new ComponentsPage1();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 2:
          viewFragment = new ComponentsPage2();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 3:
          viewFragment = new ComponentsPage3();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 4:
          viewFragment = new ComponentsPage4();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 5:
          viewFragment = new ComponentsPage5();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 6:
          viewFragment = new ComponentsPage6();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        case 7:
          viewFragment = new ComponentsPage7();
          fragmentTransaction.replace(R.id.outputFrame, viewFragment);
          fragmentTransaction.commit();
          break;

        default:

          break;

      }

    } else {

      Intent intent = new Intent(this, ComponentsPhoneActivity.class);
      intent.putExtra("position", position);
      startActivity(intent);

    }

  }



  /**
   * Runs for swipes, button presses and setCurrentItem calls alike, so it is the one place that
   * clears old state: every dot goes back to unselected and every button to the plain background
   * before the select method for the position marks the new one. The position indexes dotViews, so
   * it must lie in 0 to pageCount - 1. Example: moving to page 3 marks dot 3, highlights the AC
   * circuits button and sets both the label text and currentLabel to the AC circuits string.
   */
  @Override
  public void onPageSelected(int position) {

    // Resetting all dots first leaves exactly one selected after the next step.
    for (int i=0; i<pageCount; i++)
      dotViews[i].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_non_selected));

    //Set new selected dot
    dotViews[position].setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.dot_selected));

    //Set all pressed button shades back to default:
    indexButton.setBackgroundResource(R.drawable.listview_background);
    favoritesButton.setBackgroundResource(R.drawable.listview_background);
    dcCircuitsButton.setBackgroundResource(R.drawable.listview_background);
    acCircuitsButton.setBackgroundResource(R.drawable.listview_background);
    powerSupplyButton.setBackgroundResource(R.drawable.listview_background);
    componentsButton.setBackgroundResource(R.drawable.listview_background);
    physicsButton.setBackgroundResource(R.drawable.listview_background);
    converterButton.setBackgroundResource(R.drawable.listview_background);
    referenceButton.setBackgroundResource(R.drawable.listview_background);
    settingsButton.setBackgroundResource(R.drawable.listview_background);
    calculatorButton.setBackgroundResource(R.drawable.listview_background);
    infoButton.setBackgroundResource(R.drawable.listview_background);

    //Highlight the button that belongs to the selected page:
    switch (position){

      // Cases follow the page order of PageAdapter.getItem; adding a page means adding a case
      // here, in getItem and in onClick.
      case 0:
        selectIndex();
        break;
      case 1:
        selectFavourites();
        break;
      case 2:
        selectDcCircuits();
        break;
      case 3:
        selectAcCircuits();
        break;
      case 4:
        selectPowerSupply();
        break;
      case 5:
        selectComponents();
        break;
      case 6:
        selectPhysics();
        break;
      case 7:
        selectConverters();
        break;
      case 8:
        selectReference();
        break;
      case 9:
        selectCalculator();
        break;
      case 10:
        selectSettings();
        break;
      case 11:
        selectInfo();
        break;

    }

  }




  /**
   * Each button scrolls the pager to its index and highlights itself at once. Clearing the
   * previous highlight is left to onPageSelected.
   */
  @Override
  public void onClick(View view) {

    //react to pressing menu buttons

    switch (view.getId()){

      case R.id.mainIndexButton:
        // setCurrentItem comes first: when the page changes, onPageSelected clears the old
        // highlight, and the select call after it keeps the button highlighted even when its page
        // is already current and no selection is reported.
        viewPager.setCurrentItem(0, true);
        selectIndex();
        break;


      case R.id.mainFavoritesButton:
        viewPager.setCurrentItem(1, true);
        selectFavourites();
        break;


      case R.id.dcCircuitsButton:
        viewPager.setCurrentItem(2, true);
        selectDcCircuits();
        break;


      case R.id.acCircuitsButton:
        viewPager.setCurrentItem(3, true);
        selectAcCircuits();
        break;


      case R.id.powerSupplyButton:
        viewPager.setCurrentItem(4, true);
        selectPowerSupply();
        break;


      case R.id.componentsButton:
        viewPager.setCurrentItem(5, true);
        selectComponents();
        break;


      case R.id.physicsButton:
        viewPager.setCurrentItem(6, true);
        selectPhysics();
        break;


      case R.id.converterButton:
        viewPager.setCurrentItem(7, true);
        selectConverters();
        break;


      case R.id.referenceButton:
        viewPager.setCurrentItem(8, true);
        selectReference();
        break;

      // Calculator is page 9 and settings page 10, the same order as getItem, although the fields
      // list settings first.
      case R.id.calculatorButton:
        viewPager.setCurrentItem(9, true);
        selectCalculator();
        break;

      case R.id.settingsButton:
        viewPager.setCurrentItem(10, true);
        selectSettings();
        break;

      case R.id.infoButton:
        viewPager.setCurrentItem(11, true);
        selectInfo();
        break;

    }

  }



  /**
   * Builds the menu in a fixed order: window flags before setContentView, adapter and page
   * listener before the buttons and dots, labels and currentLabel before setupButtons, the startup
   * page once the dots exist, and the two-pane check last.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {

    super.onCreate(savedInstanceState);

    //extract default preferences:
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

    // Hide the title bar and the status bar:

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Both window changes are made before setContentView; requesting a window feature after the
    // content is set raises an exception.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);



    // Page index stored under "startup", defaulting to 0, the index page; it is applied only after
    // setupButtons has created the dots.
    int startupPage = defaultSharedPreferences.getInt("startup", 0);



    //Set the View to the main activity:
    setContentView(R.layout.main_menu_activity);

    //Find the viewPager:
    viewPager = (ViewPager) findViewById(R.id.mainListContainer);

    //set the viewPager's transformer to the custom defined zoom transformer
    viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
      // Scale is |(|position| - 1)| / 2 + 0.5: the centred page at 0 gives 1.0, a page half off
      // screen at ±0.5 gives 0.75 and a neighbour at ±1 gives 0.5. Beyond ±1 the value rises
      // again, so ±1.5 gives 0.75 and ±2 gives 1.0.
      @Override
      public void transformPage(View page, float position) {
        // Shrink pages as they move away from the centre
        float offset = Math.abs(Math.abs(position) - 1.0F);
        page.setScaleX(offset / 2.0F + 0.5F);
        page.setScaleY(offset / 2.0F + 0.5F);
      }
    });




    //set PagerAdapter to the viewPager:
    pagerAdapter = new PageAdapter(getSupportFragmentManager());
    // The adapter must be set before setupButtons, which reads its page count to size the dots.
    viewPager.setAdapter(pagerAdapter);

    // Registered before setCurrentItem, so the startup page change is reported to onPageSelected;
    // setupButtons has built the dots by then.
    viewPager.addOnPageChangeListener(this);


    labelView = (TextView) findViewById(R.id.tvMainMenuLabel);

    // Labels are read before currentLabel and setupButtons, which compare against them.
    indexLabel = getString(R.string.index);
    favoritesLabel = getString(R.string.favorites);
    dcCircuitsLabel = getString(R.string.dc_circuits);
    acCircuitsLabel = getString(R.string.ac_circuits);
    powerSupplyLabel = getString(R.string.power_supply);
    componentsLabel = getString(R.string.components);
    physicsLabel = getString(R.string.physics);
    convertersLabel = getString(R.string.converters);
    referenceLabel = getString(R.string.reference);
    settingsLabel = getString(R.string.action_settings);
    calculatorLabel = getString(R.string.calculator);
    infoLabel = getString(R.string.info);
    // The "startupString" preference, or the index label when it is absent, picks the first
    // highlighted button; it is read separately from the "startup" page number.
    currentLabel = defaultSharedPreferences.getString("startupString", indexLabel);

    if(savedInstanceState != null){

      // After recreation the label saved in onSaveInstanceState takes precedence over the
      // preference.
      currentLabel = savedInstanceState.getString("label");

    }

    setupButtons();

    // Jumps without animation. For a startup page other than 0 the pager reports the change to
    // onPageSelected, which moves the dot and replaces the highlight and currentLabel set above
    // with those of that page.
    viewPager.setCurrentItem(startupPage);



    FrameLayout outputFrame = (FrameLayout) findViewById(R.id.outputFrame);

    // Two-pane mode depends only on the layout: a layout with a visible outputFrame sets
    // inTwoPane, so the open methods show detail fragments in this activity instead of starting
    // other activities.
    if(outputFrame != null && outputFrame.getVisibility() == View.VISIBLE){

      inTwoPane = true;

      FrameLayout calculatorFragment = (FrameLayout) findViewById(R.id.calculatorFragment);

      // Only in two-pane layouts, a visible calculatorFragment container also gets its own
      // CalculatorFragment, apart from the calculator page in the pager.
      if(calculatorFragment != null && calculatorFragment.getVisibility() == View.VISIBLE){

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment viewFragment = new CalculatorFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace puts a new CalculatorFragment in the container on every onCreate, including
        // after recreation, in place of any fragment already held there.
        fragmentTransaction.replace(R.id.calculatorFragment, viewFragment);
        fragmentTransaction.commit();

      }

    }


  }

  /**
   * Stores the current label under "label" so onCreate can restore the highlight after the
   * activity is recreated.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putString("label", currentLabel);

  }




}
