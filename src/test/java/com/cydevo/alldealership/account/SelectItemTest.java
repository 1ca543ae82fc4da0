/*
 * Walks the make picker that the add-car form starts for a result. The test checks the picker's
 * starting list, its filtering as a search is typed, its empty and content states, and the result
 * it returns when a make is tapped. That result is handed back to the form by hand, then the
 * intent for the model picker is checked for the chosen make's models.
 */
package com.cydevo.alldealership.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.select.SelectItemActivity;
import com.cydevo.alldealership.activities.signin.AddMyCarActivity;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.MakesData;
import com.cydevo.alldealership.model.ModelData;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectItemTest extends AppTest {

    @Before
    public void dealer() {
        Steps.dealerChosen();
    }

    @Test
    public void theMakePickerFiltersAsTypedAndReturnsTheTappedMake() {
        AddMyCarActivity addCar = AddCarTest.addCar();
        Intent makes = AddCarTest.startedForResult(addCar, R.id.make);
        // The make picker is started with item_type 101; the model picker below uses 102.
        assertEquals(101, makes.getIntExtra("item_type", 0));
        SelectItemActivity screen = Steps.open(makes);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        MultiStateView state = screen.findViewById(R.id.multistateview);
        // Six makes are listed before any search text.
        assertEquals(6, list.getAdapter().getItemCount());

        // A search matching no make leaves an empty adapter. The view switches to its empty state
        // with the empty-state button hidden.
        Steps.type(screen, R.id.search_view, "zz");
        Waits.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, state.getViewState());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_button).getVisibility());

        // Upper-case "ON" still matches "Honda", so the filter ignores case. The wait also needs
        // one child, because layout lags the adapter's count.
        Steps.type(screen, R.id.search_view, "ON");
        Waits.until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
        assertEquals("Honda", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        Steps.click(list.getChildAt(0));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The picker's result is passed back to the form explicitly so the form's onActivityResult
        // runs and fills the make field.
        shadowOf(addCar).receiveResult(makes, Activity.RESULT_OK, result);
        assertEquals("Honda", AddCarTest.text(addCar, R.id.make));

        Intent models = AddCarTest.startedForResult(addCar, R.id.model);
        assertEquals(102, models.getIntExtra("item_type", 0));
        List<String> titles = new ArrayList<>();
        // The model picker receives the chosen make's models as parcelables under "LIST", here
        // Accord, Civic and CR-V in that order.
        for (Object model : models.getParcelableArrayListExtra("LIST")) titles.add(((ModelData) model).getTitle());
        assertEquals(List.of("Accord", "Civic", "CR-V"), titles);
        // The picker's result also carries the tapped MakesData under "OBJECT", alongside the text
        // shown on the form.
        assertEquals("Honda", ((MakesData) result.getParcelableExtra("OBJECT")).getTitle());
    }
}
