package com.vellelia.yeslibrary.compat;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Hides every character of a password behind a dot. Unlike the platform's
 * PasswordTransformationMethod it never shows the last typed character, and it keeps the text on
 * one line.
 */
public class PasswordTransformationMethodCompat implements TransformationMethod {

    private static final char DOT = '\u2022';
    private static PasswordTransformationMethodCompat sInstance;

    public static PasswordTransformationMethodCompat getInstance() {
        if (sInstance == null) {
            sInstance = new PasswordTransformationMethodCompat();
        }
        return sInstance;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Hidden(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    /**
     * A live view of the source: its length follows the source as the user types.
     */
    private static class Hidden implements CharSequence {
        private final CharSequence source;

        Hidden(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // Line breaks are hidden too, so the text stays on one line.
            return DOT;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            char[] chars = new char[end - start];
            java.util.Arrays.fill(chars, DOT);
            return new String(chars);
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
