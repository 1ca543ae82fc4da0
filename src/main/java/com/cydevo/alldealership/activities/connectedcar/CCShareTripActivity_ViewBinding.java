/*
 * Binds the share-trip screen's views from a source view hierarchy onto the activity's fields, and
 * routes taps on the share button to the activity's onClickSubmitBtn. The constructor does every
 * lookup at once, so each listed id must exist in the layout with a matching view type or
 * construction fails with a message naming the field. unbind reverses the work: it clears the
 * fields and detaches the click listener, and it may run only once.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class CCShareTripActivity_ViewBinding implements Unbinder {
    private CCShareTripActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view it was attached to, because
     * the activity's shareBtn field is cleared before that happens.
     */
    private View viewShareBtn;

    public CCShareTripActivity_ViewBinding(final CCShareTripActivity target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", AppCompatImageView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextInputEditText.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", TextInputLayout.class);
        // The button is looked up once as a plain View and then cast for the field, so the field
        // and the click listener both use the same instance.
        view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClickSubmitBtn'");
        target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", Button.class);
        viewShareBtn = view;
        // The debouncing listener filters out repeated taps in quick succession, so a fast burst
        // of clicks does not call onClickSubmitBtn once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSubmitBtn(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CCShareTripActivity target = this.target;
        // Because target is set to null right after this check, a second unbind call fails here
        // instead of writing to a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.ivLogo = null;
        target.email = null;
        target.message = null;
        target.emailLayout = null;
        target.messageLayout = null;
        target.shareBtn = null;

        // The listener is removed only after the fields are cleared, and it is removed through the
        // saved view, which is the reason viewShareBtn exists.
        viewShareBtn.setOnClickListener(null);
        viewShareBtn = null;
    }
}
