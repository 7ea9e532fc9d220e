/*
 * Builds and shows a styled confirm dialog from the confirm_view layout. build inflates the
 * layout, finds the title, message and three button views, styles them by dialog type and creates
 * the AlertDialog. It must run before show, which uses the dialog without a null check. The
 * setters fill and reveal views and return this for chaining. show refuses new dialogs while an
 * error dialog is recorded in a static list that every instance shares, clears that list on
 * dismiss, and sizes the window to 70% of the screen width.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;

import java.util.ArrayList;

/**
 * base dialog
 */

public class BaseDialog {

    /**
     * Set by build and added to the shared list by show.
     */
    private DialogType dialogType;

    private AlertDialog alertDialog;

    /**
     * These stay null until build runs; the setters skip a null view, so setting text before build
     * changes nothing.
     */
    public AppCompatTextView title, message, cancel, yes, no;

    public Activity context;

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    LinearLayoutCompat rootView;

    public BaseDialog() {

    }

    public BaseDialog build(Activity context, DialogType dialogType) {
        this.context = context;

        this.rootView = (LinearLayoutCompat) LayoutInflater.from(context).inflate(R.layout.confirm_view, null);
        this.title = (AppCompatTextView) rootView.findViewById(R.id.confirm_title);
        this.message = (AppCompatTextView) rootView.findViewById(R.id.confirm_message);
        this.cancel = (AppCompatTextView) rootView.findViewById(R.id.confirm_cancel);
        this.yes = (AppCompatTextView) rootView.findViewById(R.id.confirm_yes);
        this.no = (AppCompatTextView) rootView.findViewById(R.id.confirm_no);


        // Styling runs on the views just found, before the dialog wraps them.
        loadItemCss(dialogType);

        this.dialogType = dialogType;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);

        alertDialog = builder.create();

        return this;
    }

    /**
     * Turns the named style into an attribute map and applies the base view attributes. For text
     * views it also applies text attributes, with top and start as the default gravity.
     */
    private void loadCss(View view, String styleName) throws Exception {
        AttrsMap attrsMap = CSSAttrsHelper.newAttrsMap(context, styleName);
        CSSAttrsHelper.loadBaseViewInfo(view,
                CSSAttrsHelper.newBaseViewInfo(DefaultApplication.getAppProxy(context).getResourceManager(), attrsMap),
                false);

        if (view instanceof TextView) {
            CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(attrsMap, Gravity.TOP, Gravity.START);
            CSSAttrsHelper.loadTextInfo((TextView) view, textInfo);
        }
    }

    /**
     * MESSAGE styles all five views, ERROR styles only the message and the yes button, and any
     * other type keeps the layout's own look. An exception from one loadCss skips every later view
     * in that case; it is logged and does not stop build.
     */
    private void loadItemCss(DialogType dialogType) {
        try {
            switch (dialogType) {
                case MESSAGE: {
                    //message-dialog-*
                    loadCss(title, "message-dialog-title");
                    loadCss(message, "message-dialog-message");
                    loadCss(yes, "message-dialog-yes-button");
                    loadCss(no, "message-dialog-no-button");
                    loadCss(cancel, "message-dialog-cancel-button");
                    break;
                }

                case ERROR: {
                    loadCss(message, "error-dialog-message");
                    loadCss(yes, "error-dialog-confirm-button");
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Each button and text setter makes its view visible and sets its text or string resource. The
     * button setters also attach the click listener.
     */
    public BaseDialog setYesButton(String text, View.OnClickListener listener) {
        if (yes != null) {
            yes.setVisibility(View.VISIBLE);
            yes.setText(text);
            yes.setOnClickListener(listener);
        }

        return this;
    }

    public BaseDialog setYesButton(int resId, View.OnClickListener listener) {
        if (yes != null) {
            yes.setVisibility(View.VISIBLE);
            yes.setText(resId);
            yes.setOnClickListener(listener);
        }

        return this;
    }

    public BaseDialog setNoButton(String text, View.OnClickListener listener) {
        if (no != null) {
            no.setVisibility(View.VISIBLE);
            no.setText(text);
            no.setOnClickListener(listener);
        }

        return this;
    }

    public BaseDialog setNoButton(int resId, View.OnClickListener listener) {
        if (no != null) {
            no.setVisibility(View.VISIBLE);
            no.setText(resId);
            no.setOnClickListener(listener);
        }

        return this;
    }

    public BaseDialog setCancelButton(String text, View.OnClickListener listener) {
        if (cancel != null) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(text);
            cancel.setOnClickListener(listener);
        }

        return this;
    }

    public BaseDialog setCancelButton(int resId, View.OnClickListener listener) {
        if (cancel != null) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(resId);
            cancel.setOnClickListener(listener);
        }

        return this;
    }

    public BaseDialog setTitle(String text) {
        if(title != null)
        {

            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }

        return this;
    }

    public BaseDialog setTitle(int resId) {
        if(title != null)
        {
            title.setVisibility(View.VISIBLE);
            title.setText(resId);
        }

        return this;
    }

    public BaseDialog setMessage(String text) {
        if(message != null)
        {
            message.setVisibility(View.VISIBLE);
            message.setText(text);
        }

        return this;
    }

    public BaseDialog setMessage(int resId) {
        if(message != null)
        {
            message.setVisibility(View.VISIBLE);
            message.setText(resId);
        }

        return this;
    }

    public BaseDialog setOnCancelListener(@Nullable final DialogInterface.OnCancelListener listener) {
        if(alertDialog != null) {
            alertDialog.setOnCancelListener(listener);
        }

        return this;
    }

    public void show(final Activity activity) {

        // A finishing activity gets no dialog, and the shared list is left as it was.
        if(activity.isFinishing())
            return;

        // The lock is the monitor of the Object class, shared across the whole process. Once an
        // ERROR dialog is recorded, every later show returns early; any other type is appended.
        // Example: showing MESSAGE and then ERROR gives [MESSAGE, ERROR], and a third dialog is
        // dropped.
        synchronized (Object.class){
            if(tag.contains(DialogType.ERROR)){
                return;
            }else{
                tag.add(dialogType);
            }
        }

        // Replaces any dismiss listener set earlier through getDialog. Dismissing any shown dialog
        // clears the whole list, including entries for other dialogs still on screen.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tag.clear();
            }
        });
        // The window's size and background are adjusted after show.
        alertDialog.show();


        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;

        Window alertWindow = alertDialog.getWindow();
        if (alertWindow != null) {

            // The background drawable is applied only from API 21 on; older versions keep the
            // default dialog background.
            if(Build.VERSION.SDK_INT >= 21){
                alertWindow.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
            }

            WindowManager.LayoutParams layoutParams = alertWindow.getAttributes();
            // Example: a screen 1080 px wide gives a 756 px dialog, and the cast drops any
            // fraction.
            layoutParams.width = (int) (screenWidth * 0.7);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            alertWindow.setAttributes(layoutParams);
        }
    }

    public BaseDialog setCancelable(boolean isCancel){
        if(alertDialog != null){
            alertDialog.setCancelable(isCancel);
        }

        return this;
    }

    /**
     * Null until build has run.
     */
    public AlertDialog getDialog() {
        return alertDialog;
    }


    /**
     * Static, so one record is shared by every BaseDialog instance in the process.
     */
    private static ArrayList<DialogType> tag = new ArrayList<>();
}
