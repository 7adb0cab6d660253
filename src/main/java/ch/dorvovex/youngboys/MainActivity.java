/*
 * Hosts the app's navigation shell: onCreate builds the side drawer with its header and footer,
 * shows the home fragment, routes push-notification extras to a section, and starts location setup
 * when Play services are present. Drawer clicks, push data and bus events all lead into
 * openSection or openFragment, which show a fragment through FragmentNavigator and then mark the
 * matching drawer identifier as selected. Login state is read from UserSession, and events on
 * BooleanStateBus make the header and membership item redraw. Request code 1 links the permission
 * dialog to onRequestPermissionsResult, and code 2 links the location settings dialog to
 * onActivityResult.
 */
package ch.dorvovex.youngboys;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.dorvovex.youngboys.base.AnalyticsFragment;
import ch.dorvovex.youngboys.base.BaseActivity;
import ch.dorvovex.youngboys.data.model.gcm.LivetickerPushData;
import ch.dorvovex.youngboys.data.model.news.NewsEntryData;
import ch.dorvovex.youngboys.bus.BooleanStateBus;
import ch.dorvovex.youngboys.bus.BooleanStateEvent;
import ch.dorvovex.youngboys.bus.DecodedValue;
import ch.dorvovex.youngboys.bus.DecodedValueBus;
import ch.dorvovex.youngboys.fans.FansOverviewFragment;
import ch.dorvovex.youngboys.gcm.FCMTaskService;
import ch.dorvovex.youngboys.geofence.GeofenceManager;
import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.dorvovex.youngboys.login.LoginFragment;
import ch.dorvovex.youngboys.matchcenter.MatchCenterOverviewFragment;
import ch.dorvovex.youngboys.member.MemberOverviewFragment;
import ch.dorvovex.youngboys.news.NewsTabsFragment;
import ch.dorvovex.youngboys.season.SeasonFragment;
import ch.dorvovex.youngboys.settings.SettingsFragment;
import ch.dorvovex.youngboys.stadium.StadiumOverviewFragment;
import ch.dorvovex.youngboys.store.GlobalStore;
import ch.dorvovex.youngboys.team.TeamPagerFragment;
import ch.dorvovex.youngboys.theme.FontProvider;
import ch.dorvovex.youngboys.theme.MenuDrawerItem;
import ch.dorvovex.youngboys.util.AppUtils;
import ch.dorvovex.youngboys.util.customtabs.CustomTabsManager;
import ch.dorvovex.youngboys.web.HybridWebViewFragment;
import ch.dorvovex.youngboys.web.ads.AdBannerController;
import ch.xentran.bscyb.R;

import com.adobe.mobile.Analytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.util.KeyboardUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import timber.log.Timber;

public class MainActivity extends BaseActivity implements Drawer.OnDrawerItemClickListener {

    /**
     * Passed to requestPermissions with request code 1; onRequestPermissionsResult checks only the
     * first grant result, which belongs to this single permission.
     */
    private final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Dependencies
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected Drawer drawer = null;

    /**
     * Created last in onCreate; loadAd and pauseAds use it without a null check, so they must not
     * be called before onCreate finishes.
     */
    private AdBannerController adBanner;

    /**
     * Bound in onStart and unbound in onStop, so its service connection follows the time the
     * activity is visible.
     */
    private CustomTabsManager customTabsManager;

    /**
     * Both subscriptions are made in onCreate and ended in onDestroy. Their anonymous listeners
     * hold a reference to this activity until then.
     */
    private Subscription userSubscription;
    private Subscription fanSubscription;

    /**
     * Stays null until startGeofence runs, which happens only when Play services are available and
     * the location permission is granted; onDestroy checks it for null before disconnecting.
     */
    private GoogleApiClient apiClient;

    /**
     * Filled by ButterKnife.bind in onCreate through MainActivity$$ViewBinder; it is null before
     * that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Receives every page title through the setTitle overrides, because the toolbar's own title
     * display is switched off in onCreate.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity();

        // The layout must be in place before ButterKnife.bind, which looks up R.id.toolbar and
        // R.id.toolbar_title and requires both to exist.
        super.setContentView(R.layout.activity_main);

        // Bind the annotated views of this activity
        ButterKnife.bind(this);

        if(toolbar != null) {
            setSupportActionBar(toolbar);
            // Hiding the built-in title leaves toolbarTitle as the only place where text appears.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Manually bind custom tabs service into life-cycle
        customTabsManager = new CustomTabsManager();

        // Configure and create the sidebar
        DrawerBuilder drawerBuilder = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHeader(R.layout.nav_draw_header)
                .addDrawerItems(
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_home)
                                .withIcon(FontProvider.Icon.yb_home)
                                .withIdentifier(1L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_news)
                                .withIcon(FontProvider.Icon.yb_news)
                                .withIdentifier(3L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_matchcenter)
                                .withIcon(FontProvider.Icon.yb_matchcenter)
                                .withIdentifier(4L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_saison)
                                .withIcon(FontProvider.Icon.yb_saison)
                                .withIdentifier(5L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_fans)
                                .withIcon(FontProvider.Icon.yb_fans)
                                .withIdentifier(2L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_team)
                                .withIcon(FontProvider.Icon.yb_team)
                                .withIdentifier(6L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_stadion)
                                .withIcon(FontProvider.Icon.yb_stadion)
                                .withIdentifier(7L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_tickets)
                                .withIcon(FontProvider.Icon.yb_tickets)
                                .withIdentifier(9L)
                                .withSelectable(false),
                        new MenuDrawerItem()
                                .withName(R.string.menu_item_shop)
                                .withIcon(FontProvider.Icon.yb_shop)
                                .withIdentifier(10L)
                                .withSelectable(false)
                )
                .withHeaderDivider(false)
                .withActionBarDrawerToggleAnimated(true)
                .withFooter(R.layout.nav_draw_footer)
                .withOnDrawerItemClickListener(this)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Hides any open soft keyboard so it does not stay on screen over the
                        // opened drawer.
                        KeyboardUtil.hideKeyboard(MainActivity.this);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                })
                .withSavedInstance(savedInstanceState)
                .withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                    @Override
                    public boolean onNavigationClickListener(View view) {
                        // Called when the toolbar's navigation icon is clicked while the drawer
                        // indicator is off, as showBackIcon and showCloseIcon set it; the click is
                        // treated like a back press, and true marks it handled.
                        onBackPressed();
                        return true;
                    }
                });

        // The nine items carry identifiers that match the cases in openSection, but list order
        // differs from identifier order: fans is identifier 2 yet appears fifth, and 8 is unused.
        // Identifier 11 is kept free for the membership item that updateMembershipItem inserts.
        // withSavedInstance restores the state stored by onSaveInstanceState after a configuration
        // change.
        drawer = drawerBuilder.build();
        drawer.getRecyclerView().setVerticalScrollBarEnabled(false);

        // Custom header button click handling
        drawer.getHeader().findViewById(R.id.header_settings_button).setOnClickListener(headerClickListener);
        drawer.getHeader().findViewById(R.id.header_login_button).setOnClickListener(headerClickListener);

        // Set user dependent items
        updateLoginHeader();
        // Both run once here, after the drawer exists, so the first drawer shown matches the
        // stored session; later changes arrive through the BooleanStateBus subscription below.
        updateMembershipItem();

        // Custom footer click handling
        drawer.getFooter().findViewById(R.id.terms).setOnClickListener(footerClickListener);
        drawer.getFooter().findViewById(R.id.impressum).setOnClickListener(footerClickListener);
        drawer.getFooter().findViewById(R.id.contact).setOnClickListener(footerClickListener);
        // All four footer views share one listener, which tells them apart by view id.
        drawer.getFooter().findViewById(R.id.website).setOnClickListener(footerClickListener);

        // Now navigate user to the first fragment
        FragmentNavigator.showFragment(this, "Home", HomeFragment.newInstance(), true, false, true);

        // handle any new push notifications
        handlePushIntent();

        // Location setup runs only when checkPlayServices returns true. Otherwise it is retried
        // only through onRequestPermissionsResult, never on a later start.
        if(checkPlayServices() == true) {
            // Location permissions
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The explanation dialog comes first, and only its OK button requests the
                // permission, with request code 1. Cancel, or a dialog that cannot be dismissed
                // any other way, leaves location setup off for this activity instance.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(getString(R.string.general_location_permission_setting_approval))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MainActivity.this, locationPermissions, 1);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setCancelable(false)
                        .show();
            } else {
                // startGeofence must come first, because it builds and connects apiClient, which
                // requestLocationUpdates passes to the settings check.
                startGeofence();
                requestLocationUpdates();
            }
        }

        // Every BooleanStateEvent, whatever value it carries, redraws the header and the
        // membership item from UserSession rather than from the event itself.
        userSubscription = BooleanStateBus.getInstance().observe()
                .subscribe(new Action1<BooleanStateEvent>() {
                    @Override
                    public void call(BooleanStateEvent event) {
                        // Update the sidebar header and any items linked to user state
                        updateLoginHeader();
                        updateMembershipItem();
                    }
                });

        fanSubscription = DecodedValueBus.getInstance().observe()
                .subscribe(new Action1<DecodedValue>() {

                    @Override
                    public void call(DecodedValue decoded) {
                        // Only a decoded value equal to this exact string opens the fans section
                        // (identifier 2); any other value, empty or null included, is ignored.
                        if (AppUtils.isNotEmpty(decoded.getValue()) && decoded.getValue().equals("btd://fan/meinyb")) {
                            openSection(2);
                        }
                    }

                });

        // The banner container is looked up here, after the layout has been set.
        adBanner = new AdBannerController(this, findViewById(R.id.pull_in_banner_container));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onCreate always creates both subscriptions, so they exist here; unsubscribing stops bus
        // events from reaching a destroyed activity.
        userSubscription.unsubscribe();
        fanSubscription.unsubscribe();
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request made by the explanation dialog. An empty grantResults array, as
        // happens when the request is interrupted, counts as a denial.
        if (requestCode == 1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startGeofence();
                requestLocationUpdates();
            } else {
                Timber.i("Permission not granted!");
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Other Lifecycle Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Saves the drawer state for configuration changes
     *
     * @param outState Saves in {@link Bundle} the current state of the drawer
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The bundle comes back to onCreate, where withSavedInstance restores the drawer from it.
        drawer.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        customTabsManager.bindService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the drawer when the activity leaves the screen means it is shut when the user
        // returns.
        drawer.closeDrawer();
        customTabsManager.unbindService(this);
    }

    /**
     * Updates the activity title
     *
     * @param titleId The title to set
     */
    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and routes it through the CharSequence overload, so both
        // overloads end at toolbarTitle and neither one calls super.
        setTitle(getText(titleId));
    }

    /**
     * Sets the passed string as the current page title
     *
     * @param title The title to show
     */
    @Override
    public void setTitle(CharSequence title) {
        toolbarTitle.setText(title);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Drawer management
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the settings and login buttons have this listener; any other id falls through
            // the switch and does nothing.
            switch (view.getId()) {
                case R.id.header_settings_button:
                    FragmentNavigator.showFragment(MainActivity.this, "Settings", SettingsFragment.newInstance(), false, true, false);
                    drawer.closeDrawer();
                    break;
                case R.id.header_login_button:
                    // The same button toggles between two actions. A logged-in user is logged out;
                    // anyone else is sent to the login page. updateLoginHeader sets the button's
                    // icon and label to match.
                    if (UserSession.getInstance().isLoggedIn()) {
                        Analytics.trackAction("user/logout", GlobalStore.getValues());
                        // The session id is read here, before the posted runnable clears the
                        // session. The request's result and any failure of it are ignored.
                        DorvovexApplication.services.getBtdService()
                                .logout(UserSession.getInstance().getSessionId(), true)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Actions.empty(), Actions.empty());

                        // The drawer starts closing before the session is cleared; the clearing is
                        // posted below.
                        MainActivity.this.drawer.closeDrawer();

                        // Posting to the drawer's list view runs the clearing later on the main
                        // thread, after this click handler has returned.
                        drawer.getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Clear the local user session
                                UserSession.getInstance().clearSession(MainActivity.this);
                                // Update header and any subscriptions on user
                                BooleanStateBus.getInstance().post(new BooleanStateEvent(false));

                                // Token registration is scheduled again with the current Firebase
                                // token once the session has been cleared.
                                FCMTaskService.scheduleTokenRegistration(getApplicationContext(), FirebaseInstanceId.getInstance().getToken());
                            }
                        });
                    } else {
                        FragmentNavigator.showFragment(MainActivity.this, "Login", LoginFragment.newInstance(), false, true, false);
                        MainActivity.this.drawer.closeDrawer();
                    }
                    break;
            }
        }
    };

    private View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.website:
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The custom tab takes the app's primary color and back icon, and it shows the
                    // page title.
                    builder.setToolbarColor(getResources().getColor(R.color.primary));

                    builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.navigation_icon_back));
                    builder.setShowTitle(true);

                    CustomTabsManager.launchUrl(MainActivity.this, builder.build(), Uri.parse("https://www.bscyb.ch/"));
                    Analytics.trackAction("external_browser/official_website", GlobalStore.getValues());
                    break;
                case R.id.terms:
                    // Each legal page is a HybridWebViewFragment built from a remote URL plus a
                    // bundled asset of the same page, both on fixed German paths.
                    HybridWebViewFragment.Builder termsBuilder = new HybridWebViewFragment.Builder(MainActivity.this);

                    termsBuilder.withUrl("https://bscyb-app.bscyb.ch/de/rechtliches.php");
                    termsBuilder.withTitleRes(R.string.menu_item_terms);
                    termsBuilder.withAssetLocation("de/rechtliches.html");

                    HybridWebViewFragment termsWebViewFragment = termsBuilder.build();
                    FragmentNavigator.showFragment(MainActivity.this, "Terms", termsWebViewFragment, true, true, true);

                    break;
                case R.id.impressum:
                    HybridWebViewFragment.Builder impressumBuilder = new HybridWebViewFragment.Builder(MainActivity.this);

                    impressumBuilder.withUrl("https://bscyb-app.bscyb.ch/de/impressum.php");
                    impressumBuilder.withAssetLocation("de/impressum.html");
                    impressumBuilder.withTitleRes(R.string.menu_item_impressum);

                    HybridWebViewFragment impressumWebViewFragment = impressumBuilder.build();
                    FragmentNavigator.showFragment(MainActivity.this, "Impressum", impressumWebViewFragment, true, true, true);
                    break;

                case R.id.contact:
                    // Example: a logged-in user with session id abc gets
                    // "de/kontakt.php?&sid=abc"; a logged-out user gets the plain contact path.
                    String path = !UserSession.getInstance().isLoggedIn() ? "de/kontakt.php" : "de/kontakt.php?&sid=" + UserSession.getInstance().getSessionId();
                    HybridWebViewFragment.Builder contactBuilder = new HybridWebViewFragment.Builder(MainActivity.this);

                    contactBuilder.withUrl("https://bscyb-app.bscyb.ch/" + path);
                    contactBuilder.withAssetLocation("de/kontakt.html");
                    contactBuilder.withTitleRes(R.string.menu_item_contact);

                    HybridWebViewFragment contactWebViewFragment = contactBuilder.build();
                    FragmentNavigator.showFragment(MainActivity.this, "Contact", contactWebViewFragment, true, true, true);
                    break;
            }

            // Runs after every footer click. Selecting -1L matches no drawer identifier, so no
            // drawer item stays marked while a footer page is shown.
            MainActivity.this.drawer.closeDrawer();
            MainActivity.this.drawer.setSelection(-1L, false);
        }
    };

    private void updateLoginHeader() {
        // Skips the update when the drawer has not been built yet.
        if (drawer != null) {
            TextView greeting = (TextView) drawer.getHeader().findViewById(R.id.header_greeting);
            View loginButton = drawer.getHeader().findViewById(R.id.header_login_button);
            // The icon and label live inside the login button view, so they are looked up through
            // it and not through the header.
            TextView iconTextView = loginButton.findViewById(R.id.icon);
            TextView labelTextView = loginButton.findViewById(R.id.label);

            if (UserSession.getInstance().isLoggedIn()) {
                // The user name fills the format argument of the greeting string.
                greeting.setText(getString(R.string.menu_greeting_user, UserSession.getInstance().getUserName()));
                iconTextView.setText(R.string.icon_logout);
                labelTextView.setText(R.string.menu_logout);
            } else {
                greeting.setText(R.string.menu_greeting_default);
                iconTextView.setText(R.string.icon_login);
                labelTextView.setText(R.string.menu_login);
            }
        }
    }

    private void updateMembershipItem() {
        // Removing identifier 11 first means each call starts without the membership item, so
        // repeated bus events do not stack copies. Any exception from the removal or the refresh
        // is swallowed.
        try {
            drawer.removeItem(11L);
            drawer.getAdapter().notifyDataSetChanged();
        } catch (Exception ignored) {

        }

        if (UserSession.getInstance().isMember()) {
            // Position 4 is an index in the drawer's list, not a drawer identifier.
            drawer.addItemAtPosition(
                    new MenuDrawerItem()
                            .withName(R.string.menu_item_membership)
                            .withIcon(FontProvider.Icon.yb_membership)
                            .withIdentifier(11L)
                            .withSelectable(false),
                    4
            );

            try {
                drawer.getAdapter().notifyDataSetChanged();
            } catch (Exception ignored) {

            }
        } else {
            // A user who loses membership while on the membership page is sent back through
            // identifier 1, which clears the whole back stack.
            Fragment currentFragment = FragmentNavigator.getCurrentFragment(getSupportFragmentManager());
            if (currentFragment != null && "Membership overview".equals(currentFragment.getTag())) {
                openSection(1);
            }
        }
    }

    /**
     * Set the navbar to use the menu icons again
     */
    public void showMenuIcon() {
        // Restores the drawer toggle as the navigation button, then sets the menu drawable on the
        // toolbar explicitly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);
    }

    /**
     * Set the navbar to use the close icon
     */
    public void showCloseIcon() {
        // With the indicator off, a navigation click goes to the OnDrawerNavigationListener set in
        // onCreate, which calls onBackPressed.
        drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.navigation_close_icon);
    }

    /**
     * Set the navbar to use the back icon
     */
    public void showBackIcon() {
        drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.navigation_back_icon);
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, a back press only closes it and goes no further.
        if(drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            return;
        }

        // The current fragment gets the first chance to handle the press, but only
        // AnalyticsFragment subclasses can take it, through handleBackPressed.
        boolean handled = false;
        Fragment currentFragment = FragmentNavigator.getCurrentFragment(getSupportFragmentManager());
        if (currentFragment != null) {
            if (currentFragment instanceof AnalyticsFragment) {
                handled = ((AnalyticsFragment) currentFragment).handleBackPressed();
            } else {
                Timber.d("Current fragment is not extending BaseFragment!");
            }
        }

        if(!handled) {
            Fragment fragment = FragmentNavigator.getCurrentFragment(getSupportFragmentManager());
            // Back from the home fragment finishes the activity directly. Any other fragment goes
            // to the default handling, which pops the fragment back stack when it has entries.
            if (fragment != null && fragment instanceof HomeFragment) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void selectDrawerItem(int drawerItemIdentifier) {
        // The int is widened to long for the drawer, and false sets the selection without
        // triggering onItemClick.
        drawer.setSelection(drawerItemIdentifier, false);
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem != null) {
            // Clicking the item that is already selected only closes the drawer, so the same
            // section is not shown again.
            if (drawerItem.getIdentifier() != drawer.getCurrentSelection()) {
                // Open the section for drawer item
                openSection(drawerItem.getIdentifier());
                drawer.closeDrawer();
            } else {
                drawer.closeDrawer();
            }

            // true tells the drawer the click was handled; a null item returns false and leaves
            // the drawer to its own handling.
            return true;
        }
        return false;
    }

    public void openSection(long identifier) {
        // Cases are drawer identifiers. Identifier 8, and any other value without a case, shows
        // nothing but still reaches setSelection below.
        switch ((int) identifier) {
            case 1:
                // Pops every back-stack entry at once instead of showing a new fragment, leaving
                // only what sits below the stack.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case 2:
                // The fans section also asks GeofenceManager for location updates before its
                // fragment is shown.
                GeofenceManager.requestLocationUpdates(this);
                FragmentNavigator.showFragment(this, "Fans overview", FansOverviewFragment.newInstance(), true, true, true);
                break;
            case 3:
                FragmentNavigator.showFragment(this, "News Overview", NewsTabsFragment.newInstance(), true, true, true);
                break;
            case 4:
                FragmentNavigator.showFragment(this, "Matchcenter overview", MatchCenterOverviewFragment.newInstance(), true, true, true);
                break;
            case 5:
                FragmentNavigator.showFragment(this, "Season overview", SeasonFragment.newInstance(), true, true, true);
                break;
            case 6:
                FragmentNavigator.showFragment(this, "Team overview", TeamPagerFragment.newInstance(), true, true, true);
                break;
            case 7:
                FragmentNavigator.showFragment(this, "Stadium overview", StadiumOverviewFragment.newInstance(), true, true, true);
                break;
            case 9:
                // Tickets and shop open an external URL and return before setSelection, so the
                // drawer keeps its previous selection.
                Analytics.trackAction("external_browser/tickets", GlobalStore.getValues());
                AppUtils.openUrl(this, "https://tickets.bscyb.ch/");
                return;
            case 10:
                Analytics.trackAction("external_browser/fanshop", GlobalStore.getValues());
                AppUtils.openUrl(this, "https://www.ybshop.ch/");
                return;
            case 11:
                FragmentNavigator.showFragment(this, "Membership overview", MemberOverviewFragment.newInstance(), true, true, true);
                break;
        }

        drawer.setSelection(identifier, false);
    }

    /**
     * Unlike openSection, this shows a fragment the caller has already built, for example one
     * opened at a sub page, while still marking the given drawer item. The push handling below
     * uses it to reach sub pages.
     */
    public void openFragment(long drawerItemIdentifier, String title, Fragment target) {
        FragmentNavigator.showFragment(this, title, target, true, true, true);
        drawer.setSelection(drawerItemIdentifier, false);
    }

    public void loadAd(String url) {
        adBanner.load(url);
    }

    public void pauseAds() {
        adBanner.pause();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // GCM methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void handlePushIntent() {
        // An activity started again from recent apps gets its old intent back with the same
        // extras. This check stops an old push from being routed a second time.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // Was started from history so no need to handle it
            return;
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return; // there is no push notification data
        }

        // A missing category becomes an empty string, which matches no case, so extras that are
        // not from a push do nothing.
        String category = bundle.getString("ARG_PUSH_CATEGORY", "");
        String data = bundle.getString("ARG_PUSH_DATA");

        switch (category) {
            case "liveticker_home":
            case "liveticker_away":
                LivetickerPushData livetickerData = null;
                if (data != null) {
                    livetickerData = DorvovexApplication.services.json().fromJson(data, LivetickerPushData.class);
                }

                // Example: liveticker data whose eventType is "lineup" opens the match center at
                // sub page 1 with item 4 selected. Null data, a null parse result or any other
                // event type opens the plain match center section.
                if (livetickerData != null && "lineup".equals(livetickerData.eventType)) {
                    openFragment(4, "Matchcenter overview", MatchCenterOverviewFragment.newInstanceForSubPage(1));
                } else {
                    openSection(4);
                }
                break;
            case "games":
                // Null becomes an empty string because a switch on a null String throws
                // NullPointerException. The empty string then reaches the default case, which
                // opens fans sub page 3.
                if (data == null) {
                    data = "";
                }

                switch (data) {
                    case "predictiongame":
                        openFragment(2, "predictiongame", FansOverviewFragment.newInstanceWithSubpage(2));
                        break;
                    case "playerCompetition":
                        openFragment(2, "Fans overview", FansOverviewFragment.newInstanceWithSubpage(1));
                        break;
                    case "gameCompetition":
                        openFragment(2, "Fans overview", FansOverviewFragment.newInstanceWithSubpage(3));
                        break;
                    case "takepictureCompetition":
                        openSection(2);
                        break;
                    case "bringafriend":
                        // A non-member gets nothing for this push, so the home fragment shown in
                        // onCreate stays on screen.
                        if (UserSession.getInstance().isMember()) {
                            openFragment(11, "Membership overview", MemberOverviewFragment.newInstanceForSubpage(2));
                        }
                        break;
                    default:
                        // Unknown competition name
                        openFragment(2, "Fans overview", FansOverviewFragment.newInstanceWithSubpage(3));
                        break;
                }
                break;
            case "news":
                if (data == null) {
                    openSection(3);
                } else {
                    NewsEntryData entry = DorvovexApplication.services.json().fromJson(data, NewsEntryData.class);

                    // A members-only entry opens only for members. For anyone else the push is
                    // dropped and home stays visible.
                    if (entry.membersOnly) {
                        if (UserSession.getInstance().isMember()) {
                            FragmentNavigator.openMembersNewsEntry(this, entry);
                        }
                    } else {
                        FragmentNavigator.openNewsEntry(this, entry);
                    }
                }
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Geofence management
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void startGeofence() {
        // Each call replaces apiClient with a newly built client that starts connecting; onDestroy
        // disconnects only the latest one.
        apiClient = GeofenceManager.buildApiClient(getApplicationContext());
        apiClient.connect();
    }

    protected void requestLocationUpdates() {
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder();

        LocationRequest locationRequest = new LocationRequest();
        // The settings check below tests the device against this balanced-power request.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        builder.addLocationRequest(locationRequest);

        // Only checks whether device location settings satisfy the request. Geofencing is set up
        // right away on SUCCESS, or after the user fixes the settings, through onActivityResult
        // with code 2.
        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build())
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Timber.i("All location settings are satisfied.");
                        GeofenceManager.setupGeofencing(getApplicationContext(), apiClient);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Timber.i("Location settings are not satisfied. Show the user a dialog to upgrade location settings.");

                        try {
                            // Request code 2 ties the outcome of the settings dialog back to
                            // onActivityResult. If the intent cannot be sent, only a log line is
                            // written.
                            status.startResolutionForResult(MainActivity.this, 2);
                        } catch (IntentSender.SendIntentException e) {
                            Timber.i("PendingIntent unable to execute request.");
                        }

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Timber.i("Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands fragment results (e.g. the fan photo) on to their fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the code-2 settings dialog sets up geofencing; a cancelled dialog
        // leaves it off.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                GeofenceManager.setupGeofencing(getApplicationContext(), apiClient);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Validation of google services
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // When the error is user-resolvable, a dialog with request code 9000 is shown. Otherwise the
            // activity finishes. Either way the result is false, so onCreate skips location setup.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                Timber.i("This device is not supported.");
                finish();
            }
            return false;
        }
        // SUCCESS is the only status that lets onCreate go on to location setup.
        return true;
    }

}
