package com.vellelia.yeslibrary.compat;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns input into lower case, the counterpart of {@link InputFilter.AllCaps}.
 */
public class LowerInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean hasUpper = false;
        for (int i = start; i < end; i++) {
            if (Character.isUpperCase(source.charAt(i))) {
                hasUpper = true;
                break;
            }
        }
        if (!hasUpper) {
            return null;
        }
        String lower = source.subSequence(start, end).toString().toLowerCase(Locale.getDefault());
        if (source instanceof Spanned && lower.length() == end - start) {
            // Same length, so the spans of the input can be copied onto the same positions.
            SpannableString s = new SpannableString(lower);
            TextUtils.copySpansFrom((Spanned) source, start, end, null, s, 0);
            return s;
        }
        return lower;
    }
}
