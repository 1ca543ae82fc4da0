/*
 * Builds the dealership dashboard: it loads the background, logo, call text, a rotating banner
 * pager and a three-column menu grid, then shows or hides action buttons according to AppState
 * settings and stored preferences. onCreate binds views and sets context before init, because init
 * reads preferences and touches those views. onResume re-reads POINT_RESPONSE to pick between the
 * register and points buttons, counts resumes toward a sign-in prompt, and shows a pending report
 * dialog once. The banner timer is shared state: setupCenterSlider cancels the old timer before
 * starting a new one, and onDestroy cancels it. Banner and menu clicks all go through onItemClick
 * to handleItemClick.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.signin.RegistrationActivity;
import com.cydevo.alldealership.activities.signin.SignInActivity;
import com.cydevo.alldealership.activities.signin.ViewAllPointsActivity;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ExternalAppLauncher;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.modelapi.MenuMainResponse;
import com.cydevo.alldealership.prefs.PreferenceStore;
import com.cydevo.autosportautopark.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DashboardActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Drives the automatic banner paging, and is only created when more than one banner is
     * visible; a cancelled Timer cannot be rescheduled, so each setup makes a new one.
     */
    Timer sliderTimer;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.call_icon)
    AppCompatImageView ivCall;
    @BindView(R.id.call_text)
    TextView tvCall;

    @BindView(R.id.logo)
    AppCompatImageView ivLogo;

    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.call_us_text)
    TextView callUsText;
    @BindView(R.id.multistateview)
    MultiStateView multiStateView;
    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;

    @BindView(R.id.empty_button)
    Button btnEmpty;
    @BindView(R.id.error_button)
    Button btnError;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.pager2)
    ViewPager viewPager2;
    @BindView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;

    @BindView(R.id.indicator2)
    CirclePageIndicator circlePageIndicator2;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.bottom_ticker_pager)
    ViewPager viewPagerBottomTicker;

    @BindView(R.id.regst_btn_action_bar)
    Button btnRegister;


    @BindView(R.id.regst_btn_action_bar_2)
    Button btnMyPoints;

    @BindView(R.id.facebook_btn_action_bar)
    Button btnFacebook;

    @BindView(R.id.menu_btn_action_bar)
    Button btnMenu;


    private ArrayList<CarDetailsData> carDetails;

    private ArrayList<ItemData> centerItems;
    private ArrayList<ItemData> menuItems;

    private BannerPagerAdapter centerSliderAdapter;

    private GridLayoutManager gridLayoutManager;
    private DashboardMenuRecyclerAdapter menuAdapter;
    /**
     * Last value read from the POINT_RESPONSE preference; the code re-reads it before each use
     * instead of trusting this copy.
     */
    private String pointResponse;
    /**
     * Message taken from the ACC_REPORT_MSG extra in onCreate; onResume shows it once and then
     * clears it.
     */
    private String reportMessage = null;

    private Intent signInIntent;

    /**
     * Loads the screen content and sets the contact-related visibility; it runs again from the
     * empty and error buttons, so every step here must be safe to repeat.
     */
    private void init() {
        loadBackground();
        updateCallText();
        loadLogo();
        loadMenuData();
        pointResponse = (String) PreferenceStore.getValue(context, "POINT_RESPONSE", null, PreferenceStore.ValueType.STRING);


        // App id 2 shows the Facebook and menu buttons; every other id hides them.
        if (AppState.appSpecificData.getAppSpecificId() == 2) {
            btnFacebook.setVisibility(View.VISIBLE);
            btnMenu.setVisibility(View.VISIBLE);
        } else {
            btnFacebook.setVisibility(View.GONE);
            btnMenu.setVisibility(View.GONE);
        }


        // Neither this block nor the SHL block below ever makes the call icon and call text
        // visible again, so either app id 227 or SHL "true" leaves them hidden.
        if (AppState.appSpecificData.getAppSpecificId() == 227) {
            callUsText.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);


        } else {
            callUsText.setVisibility(View.GONE);
        }

        // Only the exact string "true" shows the email link; a missing value or any other string
        // hides it.
        String shl = ((String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING));

        if (shl != null) {

            if (shl.equals("true")) {

                emailText.setVisibility(View.VISIBLE);
                ivCall.setVisibility(View.GONE);
                tvCall.setVisibility(View.GONE);
            } else emailText.setVisibility(View.GONE);
        } else emailText.setVisibility(View.GONE);

    }

    /**
     * Runs after onCreate and on every return to the screen, so the button choice made here is the
     * one the user actually sees.
     */
    @Override

    protected void onResume() {
        super.onResume();
        pointResponse = (String) PreferenceStore.getValue(context, "POINT_RESPONSE", null, PreferenceStore.ValueType.STRING);

        if (AppState.appSpecificData.isShowAccount()) {
            carDetails = CarListStore.getCarList(context);
            // The match ignores case, so "SUCCESS" also shows My Points; null or any other value
            // shows Register.
            if (pointResponse != null && pointResponse.equalsIgnoreCase("success")) {
                btnRegister.setVisibility(View.GONE);
                btnMyPoints.setVisibility(View.VISIBLE);

            } else {
                btnRegister.setVisibility(View.VISIBLE);
                btnMyPoints.setVisibility(View.GONE);
            }
        } else {
            btnRegister.setVisibility(View.GONE);
            btnMyPoints.setVisibility(View.GONE);
        }

        if (AppState.appSpecificData.getAppSpecificId() == 227) {

            // Prompts to register or sign in once the launch counter reaches 100, then resets it.
            int launchCount = (int) PreferenceStore.getValue(context, "LAUNCH_COUNT", 0, PreferenceStore.ValueType.INTEGER);

            // The counter is read before it is incremented, so starting from 0 the prompt appears
            // on the 101st resume, and because it is then reset to 0 the cycle repeats.
            if (launchCount == 100) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
                builder.setCancelable(false);
                builder.setMessage("Please Register or Signin");
                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(context, SignInActivity.class);
                                startActivity(intent);

                            }
                        }
                )
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // "Later" replaces this screen with a fresh dashboard, whose own
                                // onResume counts again from the reset value.
                                Intent intent = new Intent(context, DashboardActivity.class);
                                startActivity(intent);

                                DashboardActivity.this.finish();
                            }
                        });

                AlertDialog alertDialog = builder.create();

                alertDialog.show();
                // The reset happens as soon as the dialog is shown, whichever button is pressed
                // later.
                PreferenceStore.putValue(context, "LAUNCH_COUNT", 0, PreferenceStore.ValueType.INTEGER);


            } else {
                launchCount = launchCount + 1;
                PreferenceStore.putValue(context, "LAUNCH_COUNT", launchCount, PreferenceStore.ValueType.INTEGER);
            }


        }
        // onCreate fills reportMessage before the first onResume, so the dialog appears on first
        // display; clearing it afterward stops it from returning on later resumes.
        if (reportMessage != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Permission_Dialog);
            builder.setTitle("Report Submitted")
                    .setMessage(reportMessage)
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
            reportMessage = null;
        }
    }

    /**
     * Filtered banner list shared by the pager adapter and the timer runnable; the runnable reads
     * this field each time it runs, so it always uses the latest list.
     */
    private ArrayList<ItemData> visibleCenterItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);
        // context must be set before init and every preference read, since they
        // all use it.
        this.context = this;
        // Views must be bound before init touches them.
        ButterKnife.bind(this);
        init();
        // Both checks are needed because getExtras returns null when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null)
            reportMessage = getIntent().getExtras().getString("ACC_REPORT_MSG");
        // This check uses the stored car list, but onResume sets the same two buttons again from
        // POINT_RESPONSE right after.
        if (AppState.appSpecificData.isShowAccount()) {
            carDetails = CarListStore.getCarList(context);
            if (ListUtils.isNotEmpty(carDetails)) {
                btnRegister.setVisibility(View.GONE);
                btnMyPoints.setVisibility(View.VISIBLE);

            } else {
                btnRegister.setVisibility(View.VISIBLE);
                btnMyPoints.setVisibility(View.GONE);
            }
        } else {
            btnRegister.setVisibility(View.GONE);
            btnMyPoints.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps the base context with Calligraphy so that its font handling applies to views inflated
     * by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Only forwards to super, so ACC_REPORT_MSG in a newly delivered intent is not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @OnClick(R.id.regst_btn_action_bar)
    public void onClickRegistActionButton(View view) {

        pointResponse = (String) PreferenceStore.getValue(context, "POINT_RESPONSE", null, PreferenceStore.ValueType.STRING);
        Log.d("pointResponse", "pointresponse: " + pointResponse);
        // The value is read again at click time. Null, empty or "failure" in any case counts as
        // not signed up; anything else opens the points list.
        if (pointResponse == null || pointResponse.equalsIgnoreCase("failure") || pointResponse.equals("")) {
            // A membership-login setting of "0" sends the user to registration; any other value
            // sends them to sign-in.
            if (AppState.appSpecificData.getMembershipShowLogin().equals("0")) {
                carDetails = CarListStore.getCarList(context);
                {
                    startActivity(new Intent(this, RegistrationActivity.class));
                }

            } else {

                signInIntent = new Intent(context, SignInActivity.class);
                startActivity(signInIntent);
            }
        } else {
            startActivity(new Intent(context, ViewAllPointsActivity.class));
        }

    }

    @OnClick(R.id.regst_btn_action_bar_2)
    public void onClickMyPointsActionButton(View view) {

        startActivity(new Intent(context, ViewAllPointsActivity.class));

    }

    @OnClick(R.id.call_us_text)
    public void onClickCallUsBtn(View view) {


        // Builds a menu item in code instead of taking one from the menu data, so the call-us text
        // goes through the same handleItemClick path as a grid tap, at position 0.
        ItemData item = new ItemData();
        item.setType("menu");
        item.setTitle("Call Service Department");
        item.setSubTitle("");
        item.setTag(99);
        item.setDisplay("Service Department");
        item.setUrl("Menu_CallService");
        item.setShowIconType("icon-Cellphone.png");
        handleItemClick(context, item, 0);

    }

    @OnClick(R.id.menu_btn_action_bar)
    public void onClickMenuBtn(View view) {

        startActivity(new Intent(context, SignatureMenuActivity.class));


    }

    @OnClick(R.id.facebook_btn_action_bar)
    public void onClickFacebookBtn(View view) {
        ExternalAppLauncher.openExternalApp(context, "Facebook", AppState.appSpecificData.getDealerFacebook());
    }

    /**
     * Both buttons rerun init, which reloads the menu data and rebuilds the slider and grid.
     */
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view) {
        init();

    }

    /**
     * The call icon and the call text share this handler and dial the selected item's phone
     * number.
     */
    @OnClick({R.id.call_icon, R.id.call_text})
    public void onClickCallBtn(View view) {
        UiHelper.dialPhone(context, AppState.selectedItem.getPhoneNo());
    }

    @OnClick(R.id.email_text)
    public void onClickEmailText(View view) {
        UiHelper.sendEmail(context, AppState.selectedItem.getEmail(), "Information Request");
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    /**
     * With no phone number the text is cleared rather than formatted with null.
     */
    private void updateCallText() {
        if (AppState.selectedItem.getPhoneNo() != null)
            tvCall.setText(getString(R.string.call_us_format, AppState.selectedItem.getPhoneNo()));
        else
            tvCall.setText(null);
    }

    /**
     * SHL "true" loads the bundled logoXHD.png; a missing value or any other value loads the
     * selected item's logo URL.
     */
    private void loadLogo() {
        String shl = ((String) PreferenceStore.getValue(context, "SHL", null, PreferenceStore.ValueType.STRING));

        if (shl != null) {

            if (shl.equals("true")) {

                ImageLoader.loadImage(context, ivLogo, "logoXHD.png");
            } else
                ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());
        } else
            ImageLoader.loadImage(context, ivLogo, AppState.selectedItem.getLogoUrl());

    }

    /**
     * When the menu data cannot be loaded, only a toast appears; the slider and grid keep whatever
     * they had before.
     */
    private void loadMenuData() {
        MenuMainResponse menuMainResponse = ResourceLoader.loadMenuMain(context);
        if (menuMainResponse != null) {
            Log.d("ok", "Valid Menu Main Response List ");
            centerItems = menuMainResponse.getCenterItemList();
            menuItems = menuMainResponse.getMenuItemList();
            setupCenterSlider();
            setupMenuGrid();
        } else {
            Toast.makeText(context, getString(R.string.error_loading_menu_main_json), Toast.LENGTH_LONG).show();
        }
    }

    private void setupCenterSlider() {

        // A rerun (from the empty/error buttons) starts from an empty list, so no banner is added
        // twice.
        visibleCenterItems = new ArrayList<>();
        // Keeps only items that have not expired and belong to the current dealer (or to none).
        if (ListUtils.isNotEmpty(centerItems)) {
            for (int i = 0; i < centerItems.size(); i++) {

                boolean isValid = true;
                // A null or empty expiration date means the item never expires.
                if (centerItems.get(i).getExpirationDate() != null && !(centerItems.get(i).getExpirationDate().equals(""))) {
                    String dateExp = centerItems.get(i).getExpirationDate();
                    // Removing whitespace, dashes and colons turns a value written as yyyy-MM-dd
                    // HH:mm:ss into the compact yyyyMMddHHmmss form parsed below.
                    dateExp = dateExp.replaceAll("\\s", "");
                    dateExp = dateExp.replaceAll("-", "");
                    dateExp = dateExp.replaceAll(":", "");
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    try {
                        Date targetDate = format.parse(dateExp);
                        // An item expires only once the current time is strictly after the target,
                        // so the exact expiration instant still counts as valid.
                        isValid = !Calendar.getInstance().getTime().after(targetDate);
                    } catch (ParseException exception) {
                        Log.v("Exception", exception.getLocalizedMessage());
                    }
                }
                if (isValid) {
                    // An item with a dealer id is shown only when that id equals the selected
                    // dealer's; a null or empty id shows it to every dealer.
                    if (!(centerItems.get(i).getDlfId() == null) && !(centerItems.get(i).getDlfId().equals("")) && !(centerItems.get(i).getDlfId().equals(AppState.selectedItem.getDlfId()))) {
                        isValid = false;
                    }
                }
                if (isValid) {
                    visibleCenterItems.add(centerItems.get(i));
                }
            }
        }

        if (ListUtils.isNotEmpty(visibleCenterItems)) {
            viewPager.setVisibility(View.VISIBLE);
            centerSliderAdapter = new BannerPagerAdapter(context, visibleCenterItems, this);
            viewPager.setAdapter(centerSliderAdapter);
            Log.d("Center Item List", String.valueOf(visibleCenterItems.size()));


            // A single banner gets no page dots and, further down, no timer.
            if (visibleCenterItems.size() > 1) {
                circlePageIndicator.setVisibility(View.VISIBLE);
                circlePageIndicator.setViewPager(viewPager);
            } else {
                circlePageIndicator.setVisibility(View.GONE);
            }


        } else {

            viewPager.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
        }
        // A rerun stops the timer the last setup started before it starts its own.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        if (visibleCenterItems.size() > 1) {
            // The first visible item's duration, in seconds, sets the interval for all pages; for
            // example, 5 gives 5000 ms before the first advance and between later advances.
            long time = (visibleCenterItems.get(0).getSliderDuration() * 1000L);
            Log.d("Time", "Time from JSON: " + time);
            final Runnable runnable = new Runnable() {
                public void run() {
                    // The modulo wraps back to the start; with 3 items, page 2 goes to (2 + 1) % 3
                    // = 0.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % visibleCenterItems.size());
                }
            };
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on a background thread, so the page change is posted to the
                    // pager to run on the UI thread.
                    viewPager.post(runnable);
                }
            };
            // Only this one runs now; onDestroy cancels it.
            sliderTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException when the period is zero or less, so
            // the first item's slider duration must be positive.
            sliderTimer.schedule(timerTask, time, time);
        }

    }

    /**
     * Cancels the timer so that no further page changes are posted after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A null or empty menu list hides the grid.
     */
    private void setupMenuGrid() {
        if (ListUtils.isNotEmpty(menuItems)) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            menuAdapter = new DashboardMenuRecyclerAdapter(context, menuItems, this);
            recyclerView.setAdapter(menuAdapter);
            // Three columns, vertical, not reversed; the nested scrolling disabled above stops the
            // grid from taking part in nested scrolling with its parent.
            gridLayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);

        } else {

            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The cast assumes each adapter passes an ItemData as the item; DashboardMenuRecyclerAdapter
     * passes items from its list.
     */
    @Override
    public void onItemClick(View view, int position, Object item) {
        handleItemClick(context, (ItemData) item, position);
    }
}
