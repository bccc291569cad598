package net.lantavia.perfume.utilities;

import android.util.Patterns;

/**
 * Checks the text of a form field by its kind: "email" must be an e-mail address, "name" letters
 * (any script) and spaces.
 */
public class Validation {

    public static boolean validate_information(String value, String type) {
        if (value == null)
            return false;
        switch (type) {
            case "email":
                return Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
            case "name":
                // Digits or punctuation fail, and so does an all-space value, which trims to
                // empty.
                return value.trim().matches("[\\p{L} ]+");
            default:
                return !value.trim().isEmpty();
        }
    }
}
