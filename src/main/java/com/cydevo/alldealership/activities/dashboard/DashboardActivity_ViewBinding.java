/*
 * Connects DashboardActivity's annotated view fields to the views found by id under source, and
 * gives each clickable view a listener that calls the matching activity handler. The constructor
 * fills the fields and keeps each clickable view in its own field. unbind then clears the activity
 * fields and removes those listeners. The activity must not be used through these fields after
 * unbind, since every field is then null.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.autosportautopark.R;
import com.viewpagerindicator.CirclePageIndicator;

public class DashboardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private DashboardActivity target;

    /**
     * These ten views are kept only so unbind can remove the listeners the constructor set on
     * them.
     */
    private View viewEmptyButton;
    private View viewErrorButton;
    private View viewMyPointsButton;
    private View viewEmailText;
    private View viewFacebookButton;
    private View viewCallUsText;
    private View viewCallIcon;
    private View viewCallText;
    private View viewRegisterButton;
    private View viewMenuButton;

    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field when the id is missing from
        // the layout, so the layout and these ids must stay in step.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        // For views that also have a handler, the view is looked up once and then cast, and the
        // same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.call_icon, "field 'ivCall' and method 'onClickCallBtn'");
        target.ivCall = Utils.castView(view, R.id.call_icon, "field 'ivCall'", AppCompatImageView.class);
        viewCallIcon = view;
        // DebouncingOnClickListener passes the click to doClick, which forwards it to the activity
        // method named in the description string.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallBtn(v);
            }
        });
        // The call text shares onClickCallBtn with the call icon, so both dial the same number.
        view = Utils.findRequiredView(source, R.id.call_text, "field 'tvCall' and method 'onClickCallBtn'");
        target.tvCall = Utils.castView(view, R.id.call_text, "field 'tvCall'", TextView.class);
        viewCallText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallBtn(v);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.email_text, "field 'emailText' and method 'onClickEmailText'");
        target.emailText = Utils.castView(view, R.id.email_text, "field 'emailText'", TextView.class);
        viewEmailText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmailText(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.call_us_text, "field 'callUsText' and method 'onClickCallUsBtn'");
        target.callUsText = Utils.castView(view, R.id.call_us_text, "field 'callUsText'", TextView.class);
        viewCallUsText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallUsBtn(v);
            }
        });
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multiStateView'", MultiStateView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'tvEmpty'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'tvError'", TextView.class);
        // The empty and error buttons both call onClickEmptyBtn, which reruns init.
        view = Utils.findRequiredView(source, R.id.empty_button, "field 'btnEmpty' and method 'onClickEmptyBtn'");
        target.btnEmpty = Utils.castView(view, R.id.empty_button, "field 'btnEmpty'", Button.class);
        viewEmptyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmptyBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_button, "field 'btnError' and method 'onClickEmptyBtn'");
        target.btnError = Utils.castView(view, R.id.error_button, "field 'btnError'", Button.class);
        viewErrorButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmptyBtn(v);
            }
        });
        // Pagers, indicators and the grid are bound as fields only; the activity sets their
        // adapters and listeners itself.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.pager2, "field 'viewPager2'", ViewPager.class);
        target.circlePageIndicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'circlePageIndicator2'", CirclePageIndicator.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.viewPagerBottomTicker = Utils.findRequiredViewAsType(source, R.id.bottom_ticker_pager, "field 'viewPagerBottomTicker'", ViewPager.class);
        // The register and My Points buttons are two separate views, each with its own handler.
        view = Utils.findRequiredView(source, R.id.regst_btn_action_bar, "field 'btnRegister' and method 'onClickRegistActionButton'");
        target.btnRegister = Utils.castView(view, R.id.regst_btn_action_bar, "field 'btnRegister'", Button.class);
        viewRegisterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRegistActionButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.regst_btn_action_bar_2, "field 'btnMyPoints' and method 'onClickMyPointsActionButton'");
        target.btnMyPoints = Utils.castView(view, R.id.regst_btn_action_bar_2, "field 'btnMyPoints'", Button.class);
        viewMyPointsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyPointsActionButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook_btn_action_bar, "field 'btnFacebook' and method 'onClickFacebookBtn'");
        target.btnFacebook = Utils.castView(view, R.id.facebook_btn_action_bar, "field 'btnFacebook'", Button.class);
        viewFacebookButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFacebookBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_btn_action_bar, "field 'btnMenu' and method 'onClickMenuBtn'");
        target.btnMenu = Utils.castView(view, R.id.menu_btn_action_bar, "field 'btnMenu'", Button.class);
        viewMenuButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMenuBtn(v);
            }
        });
    }

    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        // Throws on a second call because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails at the check above.
        this.target = null;

        target.ivBackground = null;
        target.ivCall = null;
        target.tvCall = null;
        target.ivLogo = null;
        target.emailText = null;
        target.callUsText = null;
        target.multiStateView = null;
        target.tvEmpty = null;
        target.tvError = null;
        target.btnEmpty = null;
        target.btnError = null;
        target.viewPager = null;
        target.viewPager2 = null;
        target.circlePageIndicator2 = null;
        target.circlePageIndicator = null;
        target.recyclerView = null;
        target.viewPagerBottomTicker = null;
        target.btnRegister = null;
        target.btnMyPoints = null;
        target.btnFacebook = null;
        target.btnMenu = null;

        // Removing the listeners stops a later click from calling a handler on an activity whose
        // fields are now null.
        viewEmptyButton.setOnClickListener(null);
        viewEmptyButton = null;
        viewErrorButton.setOnClickListener(null);
        viewErrorButton = null;
        viewMyPointsButton.setOnClickListener(null);
        viewMyPointsButton = null;
        viewEmailText.setOnClickListener(null);
        viewEmailText = null;
        viewFacebookButton.setOnClickListener(null);
        viewFacebookButton = null;
        viewCallUsText.setOnClickListener(null);
        viewCallUsText = null;
        viewCallIcon.setOnClickListener(null);
        viewCallIcon = null;
        viewCallText.setOnClickListener(null);
        viewCallText = null;
        viewRegisterButton.setOnClickListener(null);
        viewRegisterButton = null;
        viewMenuButton.setOnClickListener(null);
        viewMenuButton = null;
    }
}
