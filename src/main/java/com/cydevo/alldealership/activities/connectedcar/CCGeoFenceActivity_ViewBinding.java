/*
 * Connects CCGeoFenceActivity's annotated fields to the views in its layout and sends clicks on
 * the set button to onClickSetBtn. The constructor looks up each view by id and expected type and
 * fails if one is missing or has another type. The set button is looked up once, cast, kept in
 * setBtnView and given a debouncing listener. unbind clears the fields and removes that listener,
 * and after that the binding does nothing.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class CCGeoFenceActivity_ViewBinding implements Unbinder {
    private CCGeoFenceActivity target;

    private View setBtnView;

    public CCGeoFenceActivity_ViewBinding(final CCGeoFenceActivity target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // One view serves both as the setBtn field and as the click source. Keeping it in
        // setBtnView lets unbind detach the listener later.
        view = Utils.findRequiredView(source, R.id.set_btn, "field 'setBtn' and method 'onClickSetBtn'");
        target.setBtn = Utils.castView(view, R.id.set_btn, "field 'setBtn'", Button.class);
        this.setBtnView = view;
        // Debouncing drops a quick repeat tap, so a double tap on Set does not submit the geofence
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSetBtn(clicked);
            }
        });
        target.fenceSpinner = Utils.findRequiredViewAsType(source, R.id.fence_spinner, "field 'fenceSpinner'", Spinner.class);
        target.vehicleId = Utils.findRequiredViewAsType(source, R.id.vehicle_id, "field 'vehicleId'", TextView.class);
        target.instantTv = Utils.findRequiredViewAsType(source, R.id.instant_tv, "field 'instantTv'", TextView.class);
        target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CCGeoFenceActivity target = this.target;
        // Returns early when already unbound, so setBtnView is never used after it has been
        // cleared.
        if (target == null) {
            return;
        }
        this.target = null;

        target.ivBackground = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.setBtn = null;
        target.fenceSpinner = null;
        target.vehicleId = null;
        target.instantTv = null;
        target.homeTv = null;
        target.dateTv = null;

        // Removing the listener drops the reference to the activity held by the anonymous click
        // listener.
        setBtnView.setOnClickListener(null);
        setBtnView = null;
    }
}
