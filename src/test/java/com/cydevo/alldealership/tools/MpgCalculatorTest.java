/*
 * Stores a last fill-up reading of 12000 miles in the "OdometerMiles" preferences before each
 * test, then drives MPGCalculatorActivity. Trip miles are the odometer entry minus that reading,
 * and MPG is trip miles divided by gallons. A successful calculation replaces the stored reading;
 * a rejected one leaves it.
 */
package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.activities.mpgcalculator.MPGCalculatorActivity;
import com.cydevo.autosportautopark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MpgCalculatorTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void lastFillUpAt12000Miles() {
        // commit writes synchronously, so the screen opened next reads 12000.
        app.getSharedPreferences("OdometerMiles", Context.MODE_PRIVATE).edit().putFloat("miles", 12000f).commit();
    }

    private static String text(MPGCalculatorActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tripMilesOverGallonsGiveTheMpgAndTheReadingIsKept() {
        MPGCalculatorActivity screen = FromDashboard.open("MPG Calculator", MPGCalculatorActivity.class);
        assertEquals("Last filled up at: 12000.0 miles", text(screen, R.id.last_filled_Miles));

        ((EditText) screen.findViewById(R.id.veh_miles)).setText("12300");
        // 12300 − 12000 = 300.0, updated while typing, before any button press.
        assertEquals("300.0", text(screen, R.id.trip_miles));
        ((EditText) screen.findViewById(R.id.gallons)).setText("12");
        Steps.click(screen.findViewById(R.id.calculate_btn));

        // 300 miles / 12 gallons = 25.0.
        assertEquals("25.0", text(screen, R.id.text_mpg));
        assertEquals(12300f, app.getSharedPreferences("OdometerMiles", Context.MODE_PRIVATE).getFloat("miles", 0f), 0f);
    }

    @Test
    public void aBlankGallonsFieldIsMarkedAndNothingIsCalculatedOrStored() {
        MPGCalculatorActivity screen = FromDashboard.open("MPG Calculator", MPGCalculatorActivity.class);
        ((EditText) screen.findViewById(R.id.veh_miles)).setText("12300");
        ((EditText) screen.findViewById(R.id.gallons)).setText(" ");
        Steps.click(screen.findViewById(R.id.calculate_btn));

        assertEquals("Field should not empty", ((EditText) screen.findViewById(R.id.gallons)).getError().toString());
        assertEquals("", text(screen, R.id.text_mpg));
        // The stored reading is still 12000, so nothing was saved.
        assertEquals(12000f, app.getSharedPreferences("OdometerMiles", Context.MODE_PRIVATE).getFloat("miles", 0f), 0f);
    }
}
