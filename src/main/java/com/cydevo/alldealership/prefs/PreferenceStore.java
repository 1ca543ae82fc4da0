package com.cydevo.alldealership.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * Name of the single SharedPreferences file every key in this class reads and writes; changing
     * it orphans all values already stored under the old name.
     */
    public static String preferencesName = "dlfPref";

    /**
     * Gets shared preferences instance.
     *
     * @param context application context.
     * @return the {@link SharedPreferences} of this app.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PreferenceStore.preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Puts value in preferences.
     * value could be String, int, long, float, boolean.
     *
     * @param context application context.
     * @param name    preference name.
     * @param value   preference value.
     * @param type    value type.
     */
    public static void putValue(Context context, String name, Object value, ValueType type) {
        // Each call opens its own editor, so a value is visible to readers only after the commit
        // at the end.
        SharedPreferences settings = getPreferences(context);

        SharedPreferences.Editor editor = settings.edit();

        // The cast must match the runtime type of value, or a ClassCastException is thrown;
        // unboxing a null value for a primitive type throws NullPointerException.
        switch (type) {
            case STRING:
                editor.putString(name, (String) value);
                break;
            case INTEGER:
                editor.putInt(name, (int) value);
                break;
            case LONG:
                editor.putLong(name, (long) value);
                break;
            case FLOAT:
                editor.putFloat(name, (float) value);
                break;
            case BOOLEAN:
                editor.putBoolean(name, (boolean) value);
                break;
        }

        // commit writes synchronously and blocks the calling thread until the file is written.
        editor.commit();
    }

    /**
     * Gets value in preferences.
     * value could be String, int, long, float, boolean.
     *
     * @param context      application context.
     * @param name         preference name.
     * @param defaultValue default preference value.
     * @param type         value type.
     */
    public static Object getValue(Context context, String name, Object defaultValue, ValueType type) {
        // The default goes through the same cast as the type, so a primitive type needs a non-null
        // boxed default or unboxing throws.
        SharedPreferences settings = getPreferences(context);

        Object value;

        switch (type) {
            case STRING:
                value = settings.getString(name, (String) defaultValue);
                break;
            case INTEGER:
                value = settings.getInt(name, (int) defaultValue);
                break;
            case LONG:
                value = settings.getLong(name, (long) defaultValue);
                break;
            case FLOAT:
                value = settings.getFloat(name, (float) defaultValue);
                break;
            case BOOLEAN:
                value = settings.getBoolean(name, (boolean) defaultValue);
                break;
            default:
                throw new NullPointerException();
        }

        return value;
    }

    public enum ValueType {
        BOOLEAN,
        INTEGER,
        STRING,
        FLOAT,
        LONG,
    }
}
