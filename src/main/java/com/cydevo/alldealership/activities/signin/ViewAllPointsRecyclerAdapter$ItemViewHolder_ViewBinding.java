/*
 * Butter Knife view binding for the points row holder. ButterKnife.bind(this, root) in the holder
 * causes its constructor to copy each view found by id in the inflated row into the holder's
 * package-private fields, and unbind clears those fields again. The field names in the strings
 * match the holder's fields and the @BindView ids declared there.
 */
package com.cydevo.alldealership.activities.signin;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class ViewAllPointsRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ViewAllPointsRecyclerAdapter.ItemViewHolder target;

  public ViewAllPointsRecyclerAdapter$ItemViewHolder_ViewBinding(
      ViewAllPointsRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.cardetails = Utils.findRequiredViewAsType(source, R.id.car_details, "field 'cardetails'", TextView.class);
    target.VINnotv = Utils.findRequiredViewAsType(source, R.id.VIN_no_tv, "field 'VINnotv'", TextView.class);
    target.loyaltypoints = Utils.findRequiredViewAsType(source, R.id.loyalty_points, "field 'loyaltypoints'", TextView.class);
    target.customerLevel = Utils.findRequiredViewAsType(source, R.id.cust_lvl_tv, "field 'customerLevel'", TextView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameTv'", TextView.class);
    target.redeembtm = Utils.findRequiredViewAsType(source, R.id.redeem_btm, "field 'redeembtm'", TextView.class);
    target.resendbtm = Utils.findRequiredViewAsType(source, R.id.resend_btm, "field 'resendbtm'", TextView.class);
    target.resetbtm = Utils.findRequiredViewAsType(source, R.id.reset_btm, "field 'resetbtm'", TextView.class);
    target.logoregist = Utils.findRequiredViewAsType(source, R.id.logo_regist, "field 'logoregist'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ViewAllPointsRecyclerAdapter.ItemViewHolder target = this.target;
    // Binding can be cleared only once. Clearing target first makes any second call throw instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the holder no longer keeps the row views alive. Touching these
    // fields after unbind throws NullPointerException.
    target.cardetails = null;
    target.VINnotv = null;
    target.loyaltypoints = null;
    target.customerLevel = null;
    target.customerNameTv = null;
    target.redeembtm = null;
    target.resendbtm = null;
    target.resetbtm = null;
    target.logoregist = null;
  }
}
