/*
 * Implements ButterKnife's Unbinder for CCManageAlertsActivity. The constructor looks up each
 * required view in the given root, stores it in the activity's fields, and forwards clicks and
 * editor actions on three of those views to the activity's annotated handlers. unbind clears the
 * fields and detaches those listeners. The three View fields keep the listener owners so that
 * unbind can still reach them after the activity's own fields are nulled.
 */
package com.cydevo.alldealership.activities.connectedcar;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class CCManageAlertsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled here and cleared in unbind.
     */
    private CCManageAlertsActivity target;
    
    private View homeFenceView;
    
    private View fuelEtView;
    
    private View speedEtView;
    
    public CCManageAlertsActivity_ViewBinding(final CCManageAlertsActivity target, View view) {
        this.target = target;
        
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted description names the field in that error.
        target.ivBackground = Utils.findRequiredViewAsType(view, R.id.background, "field 'ivBackground'", AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.maxSpeed = Utils.findRequiredViewAsType(view, R.id.max_speed, "field 'maxSpeed'", SwitchCompat.class);
        target.hardBrake = Utils.findRequiredViewAsType(view, R.id.hard_brake, "field 'hardBrake'", SwitchCompat.class);
        target.hardAccel = Utils.findRequiredViewAsType(view, R.id.hard_accel, "field 'hardAccel'", SwitchCompat.class);
        target.lowFuel = Utils.findRequiredViewAsType(view, R.id.low_fuel, "field 'lowFuel'", SwitchCompat.class);
        target.lowBattery = Utils.findRequiredViewAsType(view, R.id.low_battery, "field 'lowBattery'", SwitchCompat.class);
        target.engineLight = Utils.findRequiredViewAsType(view, R.id.engine_light, "field 'engineLight'", SwitchCompat.class);
        
        View homeFence = Utils.findRequiredView(view, R.id.home_fence, "field 'homeFence' and method 'onClickHomeFence'");
        target.homeFence = Utils.castView(homeFence, R.id.home_fence, "field 'homeFence'", RelativeLayout.class);
        homeFenceView = homeFence;
        // DebouncingOnClickListener drops further clicks until the current one has been posted
        // through, so a quick double tap opens the geofence screen once.
        homeFenceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHomeFence(v);
            }
        });
        
        View fuelEt = Utils.findRequiredView(view, R.id.fuel_et, "field 'fuelEt' and method 'onFuelEditorAction'");
        target.fuelEt = Utils.castView(fuelEt, R.id.fuel_et, "field 'fuelEt'", TextInputEditText.class);
        fuelEtView = fuelEt;
        ((TextView) fuelEtView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onFuelEditorAction(v, actionId, event);
            }
        });
        
        View speedEt = Utils.findRequiredView(view, R.id.speed_et, "field 'speedEt' and method 'onSpeedEditorAction'");
        target.speedEt = Utils.castView(speedEt, R.id.speed_et, "field 'speedEt'", TextInputEditText.class);
        speedEtView = speedEt;
        ((TextView) speedEtView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onSpeedEditorAction(v, actionId, event);
            }
        });
        
        target.speedLayout = Utils.findRequiredViewAsType(view, R.id.speed_layout, "field 'speedLayout'", TextInputLayout.class);
        target.fuelLayout = Utils.findRequiredViewAsType(view, R.id.fuel_layout, "field 'fuelLayout'", TextInputLayout.class);
    }
    
    @Override
    public void unbind() {
        CCManageAlertsActivity activity = target;
        
        activity.ivBackground = null;
        activity.toolbar = null;
        activity.tvToolbarTitle = null;
        activity.maxSpeed = null;
        activity.hardBrake = null;
        activity.hardAccel = null;
        activity.lowFuel = null;
        activity.lowBattery = null;
        activity.engineLight = null;
        activity.homeFence = null;
        activity.fuelEt = null;
        activity.speedEt = null;
        activity.speedLayout = null;
        activity.fuelLayout = null;
        
        homeFenceView.setOnClickListener(null);
        homeFenceView = null;
        
        ((TextView) fuelEtView).setOnEditorActionListener(null);
        fuelEtView = null;
        
        ((TextView) speedEtView).setOnEditorActionListener(null);
        speedEtView = null;
    }
}
