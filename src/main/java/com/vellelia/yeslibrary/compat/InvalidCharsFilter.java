package com.vellelia.yeslibrary.compat;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Drops every character of the input that appears in the given set of invalid characters.
 */
public class InvalidCharsFilter implements InputFilter {

    private final String invalidChars;

    public InvalidCharsFilter(String invalidChars) {
        this.invalidChars = invalidChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int i = start;
        while (i < end && invalidChars.indexOf(source.charAt(i)) < 0) {
            i++;
        }
        if (i == end) {
            // Nothing to drop: null keeps the input as it is.
            return null;
        }
        // Spans of the kept characters stay with them.
        SpannableStringBuilder kept = new SpannableStringBuilder(source, start, end);
        for (int k = end - start - 1; k >= i - start; k--) {
            if (invalidChars.indexOf(kept.charAt(k)) >= 0) {
                kept.delete(k, k + 1);
            }
        }
        return kept;
    }
}
