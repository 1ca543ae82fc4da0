/*
 * Shows a swipeable sequence of tutorial images and then routes the user onward. onCreate binds
 * the views, reads the "more" extra into moreSource, and initTutorial fills the pager and stores
 * the tutorial status through UiHelper. The continue button and the Back key follow one rule: when
 * moreSource equals "more", the activity returns to the previous screen; otherwise openNextScreen
 * picks between the location chooser and a dashboard. setupPager chooses the pages from
 * AppState.appSpecificData, so that state must be set before this activity starts.
 */
package com.cydevo.alldealership.activities.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.dashboard.DashboardActivity;
import com.cydevo.alldealership.activities.dashboardtablet.TabletDashboardActivity;
import com.cydevo.alldealership.activities.menu.MoreLocationActivity;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.autosportautopark.R;
import com.viewpagerindicator.CirclePageIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TutorialActivity extends AppCompatActivity {
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;
    private Context activityContext;
    private String moreSource;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void initTutorial() {
        setupPager();
        // This runs after setupPager and stores false on every creation, whether or not the "more"
        // extra is present.
        UiHelper.setTutorialStatus(activityContext, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);
        activityContext = this;
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; initTutorial uses viewPager and circlePageIndicator, so it cannot run before
        // this.
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing intent, missing extras or an absent "more" key leave moreSource null,
            // which takes the first-start path in both handlers.
            moreSource = getIntent().getExtras().getString("more");
        }
        initTutorial();
    }

    @OnClick(R.id.btn_continue)
    public void onClickContinueBtn(View view) {
        // Only the exact string "more" takes this branch, which goes back to the calling screen
        // through onBackPressed below.
        if (moreSource != null && moreSource.equals("more")) {
            onBackPressed();
        } else {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        // The location chooser opens only when no preferred dealership is recorded and
        // AppState.items holds at least two entries. For example, three items and no preference
        // open MoreLocationActivity with SOURCE "SOURCE_SPLASH_ACTIVITY", while one item or a
        // stored preference goes to a dashboard.
        if (!UiHelper.getPreferredDealershipStatus(activityContext) && AppState.items.size() > 1) {
            Intent intent = new Intent(activityContext, MoreLocationActivity.class);
            intent.putExtra("SOURCE", "SOURCE_SPLASH_ACTIVITY");
            startActivity(intent);
            finish();
        } else {
            // The is_tablet boolean resource picks TabletDashboardActivity or DashboardActivity,
            // so the choice follows the resource qualifiers of the device.
            startActivity(new Intent(activityContext, getResources().getBoolean(R.bool.is_tablet) ? TabletDashboardActivity.class : DashboardActivity.class));
        }
        // The activity is finished on both paths, so it leaves the back stack once it has
        // navigated forward.
        finish();
    }

    // Tutorial images depend on the app specific id
    private void setupPager() {
        Log.d("LOG_MSG", "JUST TEST");
        Log.d("LOG_MSG", "VALUE = " + AppState.appSpecificData.isTutorialNoPoints());

        // Three app ids get their own image sets, with four pages for the first two and three for
        // the third. Any other id uses the generic set below.
        if (AppState.appSpecificData.getAppSpecificId() == 2) {

            viewPager.setAdapter(new TutorialPagerAdapter(activityContext, new int[]{
                    R.drawable.tour1_sig,
                    R.drawable.tour2_sig,
                    R.drawable.tour3_sig,
                    R.drawable.tour4_sig,
            }));

        } else if (AppState.appSpecificData.getAppSpecificId() == 167) {

            viewPager.setAdapter(new TutorialPagerAdapter(activityContext, new int[]{
                    R.drawable.tour1_tcc,
                    R.drawable.tour2_tcc,
                    R.drawable.tour3_tcc,
                    R.drawable.tour4_tcc,
            }));

        } else if (AppState.appSpecificData.getAppSpecificId() == 328) {

            viewPager.setAdapter(new TutorialPagerAdapter(activityContext, new int[]{
                    R.drawable.tutorial_golf1,
                    R.drawable.tutorial_golf2,
                    R.drawable.tutorial_golf3,
            }));

        } else {

            // In the generic set only the first page depends on isTutorialNoPoints; pages two to
            // four are the same.
            if(AppState.appSpecificData.isTutorialNoPoints()) {

                viewPager.setAdapter(new TutorialPagerAdapter(activityContext, new int[]{
                        R.drawable.tutorialnopoints,
                        R.drawable.tutorialtwo,
                        R.drawable.tutorialthree,
                        R.drawable.tutorialfour,
                }));

            } else {

                viewPager.setAdapter(new TutorialPagerAdapter(activityContext, new int[]{
                        R.drawable.tutorialone,
                        R.drawable.tutorialtwo,
                        R.drawable.tutorialthree,
                        R.drawable.tutorialfour,
                }));

            }
        }

        // Every branch above sets an adapter before this call, so the indicator can read the page
        // count from the pager.
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // Opened from the menu ("more"), Back returns to the calling screen; on the first start it
        // moves forward through openNextScreen.
        if (moreSource != null && moreSource.equals("more")) {
            super.onBackPressed();
        } else {
            openNextScreen();
        }
    }
}
