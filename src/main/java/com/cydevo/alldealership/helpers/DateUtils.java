package com.cydevo.alldealership.helpers;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// Date helpers for display texts.
public class DateUtils {

    public static Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Formats a date for display, e.g. "Mar 05, 2018".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date);
    }

    /**
     * @param month Month from 1 (January) to 12 (December).
     * @return The full month name, e.g. "March" for 3.
     */
    public static String getMonthName(int month) {
        return new DateFormatSymbols(Locale.getDefault()).getMonths()[month - 1];
    }
}
