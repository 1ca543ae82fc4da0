/*
 * Connects RegistrationActivity's fields and click handlers to the views of its inflated layout,
 * and later disconnects them. The constructor finds each view by id inside the source view and
 * assigns it to the matching field. It then sets listeners on the register and sign-in buttons
 * that call onClickSignUpBtn and onClickSignInTv. unbind reverses all of this and may run only
 * once per instance.
 */
package com.cydevo.alldealership.activities.signin;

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

public class RegistrationActivity_ViewBinding implements Unbinder {
    private RegistrationActivity target;

    /**
     * Kept so unbind can remove this button's click listener; the activity's button field is
     * cleared separately.
     */
    private View registerButtonView;

    private View switchButtonView;

    public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has a different type.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", AppCompatImageView.class);
        target.registtextView1 = Utils.findRequiredViewAsType(source,R.id.regist_textView_1,"field 'registtextView1'",TextView.class);
        target.registtextView2 = Utils.findRequiredViewAsType(source,R.id.regist_textView_2,"field 'registtextView2'",TextView.class);
        target.firstname = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstname'", TextInputEditText.class);
        target.lastname = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastname'", TextInputEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", TextInputEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", TextInputEditText.class);
        target.firstnamelayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstnamelayout'", TextInputLayout.class);
        target.lastnamelayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastnamelayout'", TextInputLayout.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);

        View view;
        // The button is found once as a plain view to carry the listener and then cast for the
        // field. The description names both uses so a failed lookup reports them.
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerbtn' and method 'onClickSignUpBtn'");
        target.registerbtn = Utils.castView(view, R.id.register_btn,"field 'registerbtn'", Button.class);
        registerButtonView = view;
        // DebouncingOnClickListener ignores clicks that come right after one it has already
        // handled, so a quick double tap does not send two registration requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSignUpBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_to_signin_activity,
                "field 'switchtosigninactivity' and method 'onClickSignInTv'");
        target.switchtosigninactivity = Utils.castView(view, R.id.switch_to_signin_activity,"field 'switchtosigninactivity'", Button.class);
        switchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSignInTv(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationActivity target = this.target;
        // The target is set to null first, so a second call finds it null and throws instead of
        // clearing the views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBackground = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.ivLogo = null;
        target.registtextView1 = null;
        target.registtextView2 = null;
        target.firstname = null;
        target.lastname = null;
        target.etEmail = null;
        target.etPassword = null;
        target.firstnamelayout = null;
        target.lastnamelayout = null;
        target.emailLayout = null;
        target.passwordLayout = null;
        target.registerbtn = null;
        target.switchtosigninactivity = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        switchButtonView.setOnClickListener(null);
        switchButtonView = null;
    }
}
