/*
 * Offers the same confirm-dialog layout and styling as a support DialogFragment for subclasses to
 * fill. onCreate inflates confirm_view and finds its views, and onCreateView returns that prebuilt
 * root. onViewCreated applies the type's styles and the background, and onStart sizes the window
 * to 70% of the screen width. The protected setters use the views without null checks, so they
 * work only after onCreate has run.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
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

/**
 * base dialog fgm
 */

public class BaseDialogFgm extends AppCompatDialogFragment {

    private DialogType dialogType;

    public AppCompatTextView title, message, cancel, yes, no;

    private LinearLayoutCompat rootView;

    /**
     * Always MESSAGE here. onCreate reads it once, so a subclass that overrides this method
     * chooses which style set loadItemCss applies.
     */
    public DialogType getDialogType() {
        return DialogType.MESSAGE;
    }

    /**
     * MESSAGE styles five views, ERROR styles two, and other types none. An exception from any
     * loadCss skips the rest and is only logged.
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
     * Gets its context from getActivity, so it has to run while the fragment is attached, as it
     * does from onViewCreated.
     */
    private void loadCss(View view, String styleName) throws Exception {
        FragmentActivity context = getActivity();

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
     * Returns the root built in onCreate instead of inflating here, ignoring the inflater and
     * container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and before any view callback, so the setters can fill these
        // views between onCreate and display.
        this.rootView = (LinearLayoutCompat) LayoutInflater.from(getActivity()).inflate(R.layout.confirm_view, null);
        this.title = (AppCompatTextView) rootView.findViewById(R.id.confirm_title);
        this.message = (AppCompatTextView) rootView.findViewById(R.id.confirm_message);
        this.cancel = (AppCompatTextView) rootView.findViewById(R.id.confirm_cancel);
        this.yes = (AppCompatTextView) rootView.findViewById(R.id.confirm_yes);
        this.no = (AppCompatTextView) rootView.findViewById(R.id.confirm_no);

        dialogType = getDialogType();

        // Theme 0 keeps the default dialog theme and only removes the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the dialog exists, because the window background set below needs getDialog.
        loadItemCss(dialogType);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
        }
    }

    @Override
    public void onStart() {
        // Runs after super.onStart, so the dialog window exists. Example: a screen 720 px wide
        // gives a 504 px dialog, and its height wraps the content.
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;

            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = (int) (screenWidth * 0.7);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Only calls the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Protected setters for subclasses. Each one reveals its view, sets its text or string
     * resource and, for buttons, the click listener, then returns this for chaining.
     */
    protected BaseDialogFgm setYesButton(String text, View.OnClickListener listener) {
        yes.setVisibility(View.VISIBLE);
        yes.setText(text);
        yes.setOnClickListener(listener);
        return this;
    }

    protected BaseDialogFgm setYesButton(int resId, View.OnClickListener listener) {
        yes.setVisibility(View.VISIBLE);
        yes.setText(resId);
        yes.setOnClickListener(listener);
        return this;
    }

    protected BaseDialogFgm setNoButton(String text, View.OnClickListener listener) {
        no.setVisibility(View.VISIBLE);
        no.setText(text);
        no.setOnClickListener(listener);
        return this;
    }

    protected BaseDialogFgm setNoButton(int resId, View.OnClickListener listener) {
        no.setVisibility(View.VISIBLE);
        no.setText(resId);
        no.setOnClickListener(listener);
        return this;
    }

    protected BaseDialogFgm setCancelButton(String text, View.OnClickListener listener) {
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(text);
        cancel.setOnClickListener(listener);
        return this;
    }

    protected BaseDialogFgm setCancelButton(int resId, View.OnClickListener listener) {
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(resId);
        cancel.setOnClickListener(listener);
        return this;
    }

    protected BaseDialogFgm setTitle(String text) {
        title.setVisibility(View.VISIBLE);
        title.setText(text);
        return this;
    }

    protected BaseDialogFgm setTitle(int resId) {
        title.setVisibility(View.VISIBLE);
        title.setText(resId);
        return this;
    }

    protected BaseDialogFgm setMessage(String text) {
        message.setVisibility(View.VISIBLE);
        message.setText(text);
        return this;
    }

    protected BaseDialogFgm setMessage(int resId) {
        message.setVisibility(View.VISIBLE);
        message.setText(resId);
        return this;
    }


}
