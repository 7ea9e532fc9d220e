/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (that library
 * is not served here). The project only switches it off, so it carries no text.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
