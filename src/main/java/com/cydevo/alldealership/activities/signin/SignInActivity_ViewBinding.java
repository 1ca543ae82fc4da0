/*
 * Binds the sign-in screen's views to SignInActivity fields and routes its submit and
 * forgot-password buttons to the activity's click handlers. The constructor looks up each view by
 * id in the source view and casts it to the field's type, so a missing view or one of the wrong
 * type fails at bind time with a message naming the field. The two button views are also kept here
 * so unbind can detach their listeners after the activity's fields are nulled. unbind works only
 * once; a second call throws.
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

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private SignInActivity target;

  /**
   * Held here so unbind can still reach the button after target.btnSubmit has been cleared.
   */
  private View submitView;
  private View forgotPasswordView;

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", AppCompatImageView.class);
    View view;
    // Fetched as a plain View first because the same view serves both as the Button field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onClickLoginBtn'");
    target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", Button.class);
    submitView = view;
    // ButterKnife's debouncing listener forwards the click to the activity and ignores a rapid
    // repeat arriving before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoginBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_btn, "field 'btnForgotPassword' and method 'onClickForgotBtn'");
    target.btnForgotPassword = Utils.castView(view, R.id.forgot_password_btn, "field 'btnForgotPassword'", Button.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotBtn(v);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", TextInputEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", TextInputEditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivLogo = null;
    target.btnSubmit = null;
    target.btnForgotPassword = null;
    target.etEmail = null;
    target.etPassword = null;
    target.emailLayout = null;
    target.passwordLayout = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
