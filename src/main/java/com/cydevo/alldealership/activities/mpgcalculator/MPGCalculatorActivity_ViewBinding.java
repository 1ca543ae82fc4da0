/*
 * Connects MPGCalculatorActivity to its layout. It looks up each view by id in source and stores
 * it in the activity's fields. Both the date field and the row around it get a click listener that
 * calls onClickDateLayout, so tapping either one opens the same date picker.
 */
package com.cydevo.alldealership.activities.mpgcalculator;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevo.autosportautopark.R;

public class MPGCalculatorActivity_ViewBinding implements Unbinder {
    private MPGCalculatorActivity target;
    /**
     * These are the two views that got click listeners; the binding keeps them after the
     * constructor returns.
     */
    private View dateClickView;
    private View dateLayoutClickView;

    public MPGCalculatorActivity_ViewBinding(MPGCalculatorActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.btnCalculate = Utils.findRequiredViewAsType(source, R.id.calculate_btn, "field 'btnCalculate'", Button.class);
        View view = Utils.findRequiredView(source, R.id.date, "field 'etDate' and method 'onClickDateLayout'");
        target.etDate = Utils.castView(view, R.id.date, "field 'etDate'", EditText.class);
        this.dateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateLayout(p0);
            }
        });
        // The remaining inputs and labels are plain lookups with no listeners; the calculate
        // button gets its listener later, in the activity's setupViews.
        target.etCost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'etCost'", EditText.class);
        target.etGallons = Utils.findRequiredViewAsType(source, R.id.gallons, "field 'etGallons'", EditText.class);
        target.etVehMiles = Utils.findRequiredViewAsType(source, R.id.veh_miles, "field 'etVehMiles'", EditText.class);
        target.etTripMiles = Utils.findRequiredViewAsType(source, R.id.trip_miles, "field 'etTripMiles'", EditText.class);
        target.textMpg = Utils.findRequiredViewAsType(source, R.id.text_mpg, "field 'textMpg'", TextView.class);
        target.textMile = Utils.findRequiredViewAsType(source, R.id.last_filled_Miles, "field 'textMile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'onClickDateLayout'");
        target.dateLayout = Utils.castView(view, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
        this.dateLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateLayout(p0);
            }
        });
        target.costLayout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'costLayout'", RelativeLayout.class);
        target.gallonsLayout = Utils.findRequiredViewAsType(source, R.id.gallons_layout, "field 'gallonsLayout'", RelativeLayout.class);
        target.vehMilesLayout = Utils.findRequiredViewAsType(source, R.id.veh_miles_layout, "field 'vehMilesLayout'", RelativeLayout.class);
        target.tripMilesLayout = Utils.findRequiredViewAsType(source, R.id.trip_miles_layout, "field 'tripMilesLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MPGCalculatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.btnCalculate = null;
        target.etDate = null;
        target.etCost = null;
        target.etGallons = null;
        target.etVehMiles = null;
        target.etTripMiles = null;
        target.textMpg = null;
        target.textMile = null;
        target.dateLayout = null;
        target.costLayout = null;
        target.gallonsLayout = null;
        target.vehMilesLayout = null;
        target.tripMilesLayout = null;

        this.dateClickView.setOnClickListener(null);
        this.dateClickView = null;
        this.dateLayoutClickView.setOnClickListener(null);
        this.dateLayoutClickView = null;
    }

}
