package com.cydevo.alldealership.helpers;

import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.widget.EditText;

// Checks form fields and shows the error on the field's TextInputLayout.
public class FormValidator {

    /**
     * Required field: valid when the text is not blank.
     *
     * @return {@code true} if valid; otherwise the error message is shown and {@code false} returned.
     */
    public static boolean validate(EditText editText, TextInputLayout layout, String errorMsg) {
        return validate(editText, layout, errorMsg, null);
    }

    /**
     * Required field of the given type: "VALIDATE_EMAIL" also checks the text is an e-mail address.
     *
     * @return {@code true} if valid; otherwise the error message is shown and {@code false} returned.
     */
    public static boolean validate(EditText editText, TextInputLayout layout, String errorMsg, String type) {
        String text = editText.getText().toString().trim();
        boolean valid = text.length() > 0;
        if (valid && "VALIDATE_EMAIL".equals(type))
            valid = Patterns.EMAIL_ADDRESS.matcher(text).matches();
        if (valid) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setError(errorMsg);
            layout.setErrorEnabled(true);
        }
        return valid;
    }

    /**
     * @return {@code true} if the field holds non-blank text.
     */
    public static boolean isNotEmpty(EditText editText) {
        return editText.getText().toString().trim().length() > 0;
    }
}
