/*
 * Stand-in for com.google.zxing.integration.android.IntentIntegrator with the 3-argument
 * shareText(text, type, showContents) that BarcodeShare calls: the IntentIntegrator of the served
 * zxing-android-embedded 3.6.0 has no shareText, and this class takes the place of its class of the
 * same name (nothing else in the project or in that AAR uses its other members). shareText asks
 * the zxing barcode app to encode the text and show it as a barcode, from where it can be shared.
 */
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

public class IntentIntegrator {

    private static final String ENCODE_ACTION = "com.google.zxing.client.android.ENCODE";

    private final Activity activity;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public void shareText(String text, String type, boolean showContents) {
        Intent intent = new Intent(ENCODE_ACTION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("ENCODE_TYPE", type);
        intent.putExtra("ENCODE_DATA", text);
        intent.putExtra("ENCODE_SHOW_CONTENTS", showContents);
        activity.startActivity(intent);
    }
}
