/*
 * Shows pop content as a drop-down window placed next to an anchor view, whose size and screen
 * position setLocationInfo stored in the arguments. It creates a PopFragmentProxy in onCreate and
 * forwards every lifecycle callback to it. After the proxy has handled the view, onViewCreated
 * measures the content and decides whether it fits below the anchor. From that it sets the window
 * offset, the gravity and the corner passed to the pop animation.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.anim.PopAnim;

/**
 * 下拉样式的DialogFragment
 */
public class PopDropDownFragment extends AppCompatDialogFragment {

    private PopFragmentProxy proxy;

    public PopDropDownFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.proxy = new PopFragmentProxy();
        this.proxy.onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.proxy.onCreateView(this, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The proxy handles the view first, so the measurement below includes whatever content it
        // added.
        this.proxy.onViewCreated(this, view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Anchor geometry in screen pixels; a missing key reads as 0.
                int height = arguments.getInt(IPopFragmentProxy.EXTRA_VIEW_HEIGHT);
                int top = arguments.getInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_TOP);
                int left = arguments.getInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_LEFT);
                Window window = getDialog().getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // Dims the background only slightly (0.1), guarded to API 14 and above.
                        window.setDimAmount(0.1F);
                    }
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // With the START gravity set below, x is an offset from the start edge, so the
                    // window lines up with the anchor's left edge.
                    attributes.x = left;
                    DisplayMetrics displayMetrics = ViewAttrsUtils.getWindowDisplayMetrics(activity);
                    int width = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    // Measuring with UNSPECIFIED on both axes gives the content's natural size,
                    // which both the overflow check and the fit test use.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(w, w);
                    // 超出屏幕右边缘的宽度不超过弹窗一半时，视为靠左弹出
                    int widecha = Math.max(0, left + view.getMeasuredWidth() - width);
                    PopAnim.Location l =null;
                    // Example: screen width 1080, anchor left 800, content width 400 gives an
                    // overflow of 120. That is not more than 200, so the pop counts as
                    // left-aligned.
                    boolean isLeft = widecha <= view.getMeasuredWidth() / 2;
                    int dialogH = view.getMeasuredHeight();
                    int statusBarHeight = ViewAttrsUtils.getStatusBarHeight(activity);
                    // Example: screen height 1920, anchor top 1500, anchor height 100, content
                    // height 400 gives 2000 > 1920, so the pop opens above the anchor instead.
                    if (top + height + dialogH <= screenHeight) {
                        // Places the pop just below the anchor; the status bar height is
                        // subtracted from the screen-coordinate top to get the window offset.
                        attributes.y = top + height - statusBarHeight;
                        l = isLeft ? PopAnim.Location.TopLeft : PopAnim.Location.TopRight;
                    } else {
                        l=isLeft?PopAnim.Location.BottomLeft:PopAnim.Location.BottomRight;
                        // Places the pop above the anchor, clamped at 0 so a tall pop never gets a
                        // negative offset; in the example above this is 1100 minus the status bar
                        // height.
                        attributes.y = Math.max(0, top - dialogH - statusBarHeight);
                    }
                    // Passes the chosen corner to PopAnim along with the animation name from the
                    // arguments.
                    PopAnim.setPopAnim(arguments.getString(IPopFragmentProxy.EXTRA_POP_ANIM), window, true, l);
                    // The changed x and y take effect only once they are written back with
                    // setAttributes.
                    window.setAttributes(attributes);
                    // TOP|START gravity makes x and y offsets from the top-left corner rather than
                    // from the center.
                    window.setGravity(Gravity.TOP | Gravity.START);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.proxy.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        this.proxy.onCancel(this, dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here the base class handles the result before the proxy, the reverse order of the other
        // hosts.
        this.proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.proxy.onDismiss(this, dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.proxy.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.proxy.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.proxy.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.proxy.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.proxy.onDestroy(this);
    }
}
