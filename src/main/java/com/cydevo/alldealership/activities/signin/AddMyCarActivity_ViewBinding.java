/*
 * Connects an AddMyCarActivity to the views inside a given root view. Each required id is looked
 * up, cast to the type the activity field expects, and stored on the activity, and the clickable
 * ones get listeners that call the activity's handler methods. The constructor does all of this in
 * one pass, so every view must already be inflated under source when it runs. The make, model and
 * year inputs share handlers with their surrounding layouts, so tapping either the field or its
 * layout runs the same method.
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

public class AddMyCarActivity_ViewBinding implements Unbinder {
    /**
     * Set first in the constructor; the listeners call the final constructor parameter directly
     * rather than reading this field.
     */
    private AddMyCarActivity target;

    /**
     * Each clickable view is also kept in one of these fields, one per id that received a
     * listener; vinScanView is the only one with nothing assigned on the activity.
     */
    private View toolbarTitleView;

    private View imageView;

    private View makeView;

    private View modelView;

    private View yearView;

    private View makeLayoutView;

    private View modelLayoutView;

    private View yearLayoutView;

    private View submitButtonView;

    private View vinScanView;

    /**
     * Every lookup throws if its id is absent under source or has another type, using the quoted
     * text to name the field or method in the message. A layout missing any of these ids therefore
     * fails here, not later with a null field on the activity.
     */
    public AddMyCarActivity_ViewBinding(final AddMyCarActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener: find it once, cast it into
        // the field, remember it, then attach the listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The title text is both a field and a click target, so it is found untyped and cast
        // separately, unlike the plain toolbar above that only needs findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'tvToolbarTitle' and method 'onClickToolbarTitle'");
        target.tvToolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        toolbarTitleView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onClickToolbarTitle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickToolbarTitle(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image, "field 'ivImage' and method 'onClickImage'");
        target.ivImage = Utils.castView(view, R.id.image, "field 'ivImage'", AppCompatImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickImage(clickedView);
            }
        });
        // The delete button is only bound as a field; no listener is attached to it here.
        target.btnDeleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'btnDeleteImage'", AppCompatImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", TextInputEditText.class);
        target.etVin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'etVin'", TextInputEditText.class);
        // The make field is wired to onClickMakeBtn. Its layout at make_layout calls the same
        // method, so the handler may receive either view as its argument.
        view = Utils.findRequiredView(source, R.id.make, "field 'etMake' and method 'onClickMakeBtn'");
        target.etMake = Utils.castView(view, R.id.make, "field 'etMake'", TextInputEditText.class);
        makeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMakeBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.model, "field 'etModel' and method 'onClickModelBtn'");
        target.etModel = Utils.castView(view, R.id.model, "field 'etModel'", TextInputEditText.class);
        modelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickModelBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.year, "field 'etYear' and method 'onClickYearBtn'");
        target.etYear = Utils.castView(view, R.id.year, "field 'etYear'", TextInputEditText.class);
        yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickYearBtn(clickedView);
            }
        });
        target.etMiles = Utils.findRequiredViewAsType(source, R.id.miles, "field 'etMiles'", TextInputEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", TextInputEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", TextInputEditText.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", TextInputLayout.class);
        target.vinLayout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vinLayout'", TextInputLayout.class);
        // Second route into onClickMakeBtn: a tap on the surrounding TextInputLayout, not only on
        // the text field, reaches the same handler. Model and year below follow the same pattern.
        view = Utils.findRequiredView(source, R.id.make_layout, "field 'makeLayout' and method 'onClickMakeBtn'");
        target.makeLayout = Utils.castView(view, R.id.make_layout, "field 'makeLayout'", TextInputLayout.class);
        makeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMakeBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.model_layout, "field 'modelLayout' and method 'onClickModelBtn'");
        target.modelLayout = Utils.castView(view, R.id.model_layout, "field 'modelLayout'", TextInputLayout.class);
        modelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickModelBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.year_layout, "field 'yearLayout' and method 'onClickYearBtn'");
        target.yearLayout = Utils.castView(view, R.id.year_layout, "field 'yearLayout'", TextInputLayout.class);
        yearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickYearBtn(clickedView);
            }
        });
        target.milesLayout = Utils.findRequiredViewAsType(source, R.id.miles_layout, "field 'milesLayout'", TextInputLayout.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onClickSubmitBtn'");
        target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSubmitBtn(clickedView);
            }
        });
        // The VIN scan view is found only to attach onVinScan. The description names just the
        // method because nothing is assigned on the activity for it.
        view = Utils.findRequiredView(source, R.id.vin_scan, "method 'onVinScan'");
        vinScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVinScan(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
