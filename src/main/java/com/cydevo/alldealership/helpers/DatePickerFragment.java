package com.cydevo.alldealership.helpers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker dialog whose result goes to the host activity, which must implement
 * DatePickerDialog.OnDateSetListener. Arguments: "DATE", the date to start from as "yyyy-M-d"
 * (today when absent), and "DATE_RESTRICTION", where "DATE_RESTRICTION_MAX" allows no date after
 * today.
 */
public class DatePickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String date = null;
        String restriction = null;
        if (getArguments() != null) {
            date = getArguments().getString("DATE");
            restriction = getArguments().getString("DATE_RESTRICTION");
        }
        if (date != null) {
            String[] parts = date.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
        if ("DATE_RESTRICTION_MAX".equals(restriction))
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
