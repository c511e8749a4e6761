/*
 * Two form checks: required fields and email format.
 */
package com.uni.reeds.utils

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import com.uni.reeds.R

object ValidationUtils {

    /**
     * Flags each empty field with an error; true when none is empty.
     */
    fun validateViews(context: Context, views: List<View>): Boolean {
        var valid = true
        for (view in views) {
            // Views that are not EditText are skipped, and text of only spaces counts as empty.
            // The loop does not stop early, so every empty field gets an error.
            if (view is EditText && view.text.toString().trim().isEmpty()) {
                view.error = context.getString(R.string.error_field_required)
                valid = false
            }
        }
        return valid
    }

    fun isValidEmail(email: String): Boolean {
        // An empty string fails without running the pattern.
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
