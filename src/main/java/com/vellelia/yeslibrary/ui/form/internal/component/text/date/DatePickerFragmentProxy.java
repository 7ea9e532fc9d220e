/*
 * Builds the date and time picker shown for a form's date component and writes the chosen value
 * back to that component. onCreateView looks the component up from the fragment arguments, copies
 * its value into the shared temDate calendar and builds spinners whose change callbacks edit only
 * that copy. Four click listeners end the edit: OK and Clear, each offered both as an in-view
 * button and as an action-bar menu item. Each queues a ChainTaskQueueEntry that sets the component
 * to temDate's time or to null, then closes the screen. onCreateView must run before the menu or
 * any listener fires, because they read datePicker, temDate and textColor, which are set there.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the fragment's delegate for view building, menu and lifecycle callbacks, and also as
 * the listener for both spinners, so one instance holds all the state these callbacks read.
 */
public class DatePickerFragmentProxy implements IPopFragmentProxy, android.widget.DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    /**
     * Ids for the action-bar items. OK and Clear are handled by the click listeners on their
     * action views, not by onOptionsItemSelected, which reacts only to home.
     */
    private static final int MENU_ITEM_ID_OK = 0;
    private static final int MENU_ITEM_ID_CLEAR = 1;
    /**
     * The form component being edited, found in onCreateView. Every OK or Clear listener writes to
     * it through outer.
     */
    DatePicker datePicker;
    /**
     * Optional label color for the menu items, taken from the "foreColor" argument. When it is
     * null the layout's own color stays.
     */
    private Integer textColor;
    /**
     * Working copy of the value that the spinner callbacks edit. The component itself changes only
     * when an OK listener posts this copy.
     */
    Calendar temDate;
    /**
     * Edit type from the component's metadata. A value of 2 leaves out the in-view Clear and OK
     * buttons.
     */
    private int editType = 0;

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The caller must have put the form id, component key and row index into the arguments.
        // Null arguments would fail on the first read.
        Bundle arguments = fragment.getArguments();
        int formKey = arguments.getInt("form_id");
        String cellComp = arguments.getString("comp_key");
        Integer index = arguments.getInt("row_index");

        // If no form is registered under the key, no view is built and null is returned.
        IForm form = DefaultApplication.getAppProxy(inflater.getContext()).getForm(formKey);
        if (form == null) {
            return null;
        }
        datePicker = (DatePicker) form.getLookup().find(cellComp, index);

        Date dateTime = datePicker.getValue();
        boolean onlyDate = datePicker.getMetaComp().isOnlyDate();

        //复制一个临时的变量，在此变量上来回更改
        temDate = Calendar.getInstance();
        // A null value starts the edit at the current moment. Seconds and milliseconds are cleared
        // because the spinners set only date, hour and minute, so a posted value never carries
        // leftover seconds.
        temDate.setTime(dateTime == null ? new Date() : dateTime);
        temDate.set(Calendar.SECOND, 0);
        temDate.set(Calendar.MILLISECOND, 0);
        editType = datePicker.getMetaComp().getEditType();
        Context context = inflater.getContext();
        textColor = (Integer) arguments.getSerializable("foreColor");

        // The original dateTime is passed rather than temDate, so a null value still opens the
        // spinners at today. The proxy itself is passed as both listeners, so every spinner change
        // lands in temDate.
        return getSelectView(fragment, context, dateTime, onlyDate, this, this);
    }

    @Override
    public void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater) {
        // Drops any items the host added, so only OK and Clear are shown.
        menu.clear();
        Context context = fragment.getContext();

        //ok
        {
            // Each item uses an inflated TextView as its action view instead of a plain title, so
            // that textColor can be applied to the label.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.menu_item_textview, null);
            view.setText(R.string.date_picker_ok);
            if (textColor != null) {
                view.setTextColor(textColor);
            }
            view.setOnClickListener(new MenuOkClickListener(this));
            // OK gets order Menu.NONE (0) and Clear gets order 1, which keeps OK first in the bar.
            MenuItem item0 = menu.add(Menu.NONE, MENU_ITEM_ID_OK, Menu.NONE, R.string.date_picker_ok);
            MenuItemCompat.setActionView(item0, view);
        }

        //clear
        {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.menu_item_textview, null);
            view.setText(R.string.date_picker_clear);
            if (textColor != null) {
                view.setTextColor(textColor);
            }
            view.setOnClickListener(new MenuClearClickListener(this));
            MenuItem item0 = menu.add(Menu.NONE, MENU_ITEM_ID_CLEAR, 1, R.string.date_picker_clear);
            MenuItemCompat.setActionView(item0, view);
        }

        // Every item is forced into the action bar, so both action views stay visible rather than
        // moving to an overflow menu.
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItemCompat.setShowAsAction(menu.getItem(i), MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
        FragmentActivity activity = fragment.getActivity();
        // Home (up) cancels: the activity ends with RESULT_CANCELED and the component is left
        // unchanged. Any other item returns false so normal menu handling continues.
        if (item.getItemId() == android.R.id.home) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored unchanged; for
     * example, the third month arrives as 2 and is set as 2. The hour and minute in temDate keep
     * their current values.
     */
    @Override
    public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        //更改日期
        temDate.set(year, monthOfYear, dayOfMonth);
    }

    /**
     * Changes only the hour and minute of temDate, leaving the date and the zeroed seconds as they
     * are.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        temDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        temDate.set(Calendar.MINUTE, minute);
    }

    /**
     * Builds a scrolling vertical column holding an optional Clear/OK row, then the date spinner,
     * then the time spinner. The year, month and day come from dateTime, or from now when it is
     * null, and seed the date spinner.
     */
    private View getSelectView(Fragment fragment, Context context, Date dateTime, boolean isOnlyDate, android.widget.DatePicker.OnDateChangedListener onDateChangedListener, TimePicker.OnTimeChangedListener onTimeChangedListener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime == null ? new Date() : dateTime);
        int iYear = calendar.get(Calendar.YEAR);
        int iMon = calendar.get(Calendar.MONTH);
        int iDay = calendar.get(Calendar.DAY_OF_MONTH);

        NestedScrollView scrollView = new NestedScrollView(context);
        LinearLayout content = new LinearLayout(context);
        scrollView.addView(content);
        content.setOrientation(LinearLayout.VERTICAL);

        // With editType 2 no button row is added, so only the menu items can end the edit.
        if (this.editType != 2) {
            // buttons
            LinearLayout buts = new LinearLayout(context);
            content.addView(buts);
            // One shared LayoutParams with zero width and weight 1 splits the row evenly between
            // the two buttons.
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

            {
                TextView clear = (TextView) View.inflate(context, R.layout.component_button, null);
                clear.setText(R.string.date_picker_clear);
                clear.setLayoutParams(lp0);
                // The button listeners receive the fragment so they can dismiss it as a dialog,
                // while the menu listeners finish the activity instead.
                clear.setOnClickListener(new ClearButtonClickListener(this, fragment));
                buts.addView(clear);
            }

            {
                TextView confirm = (TextView) View.inflate(context, R.layout.component_button, null);
                confirm.setText(R.string.date_picker_ok);
                confirm.setLayoutParams(lp0);
                confirm.setOnClickListener(new OkButtonClickListener(this, fragment));
                buts.addView(confirm);
            }
        }


        // pickers
        android.widget.DatePicker datePicker = (android.widget.DatePicker) View.inflate(context, R.layout.component_datepicker_spinner, null);
        TimePicker timePicker = (TimePicker) View.inflate(context, R.layout.component_timepicker_spinner, null);

        // Order of addView sets the layout: the date spinner sits above the time spinner.
        content.addView(datePicker);
        content.addView(timePicker);

        // listeners
        datePicker.init(iYear, iMon, iDay, onDateChangedListener);
        timePicker.setOnTimeChangedListener(onTimeChangedListener);

        // For date-only components the time spinner is set to 00:00 and hidden. Its listener is
        // already attached, so any change event these setters raise also reaches temDate, and the
        // posted value can then carry hour and minute zero.
        if (isOnlyDate) {
            timePicker.setCurrentHour(0);
            timePicker.setCurrentMinute(0);
            timePicker.setVisibility(View.GONE);
        } else {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            timePicker.setVisibility(View.VISIBLE);
        }

        // setCalendarViewShown exists only from Honeycomb on, so the call sits behind this check
        // inside HighAPI. It hides the calendar grid so that only the spinners show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            HighAPI.setCalendar(datePicker);
        }


        return scrollView;

    }

    /**
     * This lifecycle callback, like the later lifecycle, dialog and result callbacks, needs no
     * work here and is left empty.
     */
    @Override
    public void onCreate(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Fragment fragment) {

    }

    @Override
    public void onResume(Fragment fragment) {

    }

    @Override
    public void onPause(Fragment fragment) {

    }

    @Override
    public void onStop(Fragment fragment) {

    }

    @Override
    public void onDestroy(Fragment fragment) {

    }

    @Override
    public void onCancel(Fragment fragment, DialogInterface dialog) {

    }

    @Override
    public void onDismiss(Fragment fragment, DialogInterface dialog) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @SuppressLint("NewApi")
    private static class HighAPI {
        static void setCalendar(android.widget.DatePicker datePicker) {
            datePicker.setCalendarViewShown(false);
        }
    }

    /**
     * OK action in the menu: writes temDate to the component and finishes the activity.
     */
    static class MenuOkClickListener implements View.OnClickListener {
        /**
         * Static description of this listener's onClick, built once in the static block and reused
         * for the join point of each click.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final DatePickerFragmentProxy outer;

        MenuOkClickListener(final DatePickerFragmentProxy proxy) {
            outer = proxy;
        }

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            final Factory factory = new Factory("DatePickerFragmentProxy.java", MenuOkClickListener.class);
            MenuOkClickListener.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy$MenuOkClickListener", "android.view.View", "v", "", "void"), 106);
        }

        @Override
        public void onClick(final View view) {
            // Each click builds a join point with this view as its only argument and sends it
            // through the single-click check before the body runs.
            final JoinPoint joinPoint = Factory.makeJP(MenuOkClickListener.clickJoinPoint, this, this, view);
            onClickWithAspect(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        /**
         * Takes the first View among the join point's arguments as the clicked view; if there is
         * none, the body always runs. Otherwise the body runs only when onClick carries
         * DisableSingleClick or the click is not a fast double click within the app's single-click
         * interval for that view's context, so a quick second tap is dropped.
         */
        private static final void onClickWithAspect(final MenuOkClickListener listener, final View view, final JoinPoint joinPoint, final SingleClickAspect singleClickAspect, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            final int length = args.length;
            View clickedView = null;
            for (int i = 0; i < length; ++i) {
                final Object o = args[i];
                if (o instanceof View) {
                    clickedView = (View)o;
                    break;
                }
            }
            if (clickedView == null) {
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            final boolean annotationPresent = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class);
            if (annotationPresent || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }

        /**
         * Builds a ChainTaskQueueEntry for the view, stores temDate's current time as the
         * component's new value, posts it, then finishes the activity that owns the view.
         * Calendar.getTime returns a new Date, so later changes to temDate do not alter the posted
         * value.
         */
        private static final void onClickBody(final MenuOkClickListener listener, final View view, final JoinPoint joinPoint) {
            final Activity activityFromView = ViewAttrsUtils.getActivityFromView(view);
            final ChainTaskQueueEntry instance = ChainTaskQueueEntry.newInstance(view);
            instance.setValue(listener.outer.datePicker, listener.outer.temDate.getTime(), true);
            instance.post();
            activityFromView.finish();
        }
    }

    /**
     * Clear action in the menu: follows the same flow as the OK item but posts null, which empties
     * the component, and ignores temDate.
     */
    static class MenuClearClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final DatePickerFragmentProxy outer;

        MenuClearClickListener(final DatePickerFragmentProxy proxy) {
            outer = proxy;
        }

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            final Factory factory = new Factory("DatePickerFragmentProxy.java", MenuClearClickListener.class);
            MenuClearClickListener.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy$MenuClearClickListener", "android.view.View", "v", "", "void"), 125);
        }

        @Override
        public void onClick(final View view) {
            final JoinPoint joinPoint = Factory.makeJP(MenuClearClickListener.clickJoinPoint, this, this, view);
            onClickWithAspect(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        /**
         * Applies the same single-click check as the OK menu item: with no View argument the body
         * always runs, otherwise only when the annotation is present or the tap is not a fast
         * repeat.
         */
        private static final void onClickWithAspect(final MenuClearClickListener listener, final View view, final JoinPoint joinPoint, final SingleClickAspect singleClickAspect, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            final int length = args.length;
            View clickedView = null;
            for (int i = 0; i < length; ++i) {
                final Object o = args[i];
                if (o instanceof View) {
                    clickedView = (View)o;
                    break;
                }
            }
            if (clickedView == null) {
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            final boolean annotationPresent = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class);
            if (annotationPresent || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }

        /**
         * Posts null as the component's value and then finishes the activity found from the
         * clicked view.
         */
        private static final void onClickBody(final MenuClearClickListener listener, final View view, final JoinPoint joinPoint) {
            final Activity activityFromView = ViewAttrsUtils.getActivityFromView(view);
            final ChainTaskQueueEntry instance = ChainTaskQueueEntry.newInstance(view);
            instance.setValue(listener.outer.datePicker, null, true);
            instance.post();
            activityFromView.finish();
        }
    }

    /**
     * Clear button inside the view: posts null to the component and dismisses the fragment. The
     * fragment must be a DialogFragment, or the cast fails.
     */
    static class ClearButtonClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final DatePickerFragmentProxy outer;
        final Fragment fragment;

        ClearButtonClickListener(final DatePickerFragmentProxy proxy, final Fragment fragment) {
            outer = proxy;
            this.fragment = fragment;
        }

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            final Factory factory = new Factory("DatePickerFragmentProxy.java", ClearButtonClickListener.class);
            ClearButtonClickListener.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy$ClearButtonClickListener", "android.view.View", "v", "", "void"), 221);
        }

        @Override
        public void onClick(final View view) {
            final JoinPoint joinPoint = Factory.makeJP(ClearButtonClickListener.clickJoinPoint, this, this, view);
            onClickWithAspect(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        /**
         * Applies the same single-click check as the menu listeners before running the body.
         */
        private static final void onClickWithAspect(final ClearButtonClickListener listener, final View view, final JoinPoint joinPoint, final SingleClickAspect singleClickAspect, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            final int length = args.length;
            View clickedView = null;
            for (int i = 0; i < length; ++i) {
                final Object o = args[i];
                if (o instanceof View) {
                    clickedView = (View)o;
                    break;
                }
            }
            if (clickedView == null) {
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            final boolean annotationPresent = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class);
            if (annotationPresent || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }

        private static final void onClickBody(final ClearButtonClickListener listener, final View view, final JoinPoint joinPoint) {
            // Posting null clears the component's value. The dialog is dismissed only after the
            // entry is posted.
            final ChainTaskQueueEntry instance = ChainTaskQueueEntry.newInstance(view);
            instance.setValue(listener.outer.datePicker, null, true);
            instance.post();
            ((DialogFragment)listener.fragment).dismiss();
        }
    }

    /**
     * OK button inside the view: posts temDate's time to the component and dismisses the fragment,
     * which must be a DialogFragment.
     */
    static class OkButtonClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final DatePickerFragmentProxy outer;
        final Fragment fragment;

        OkButtonClickListener(final DatePickerFragmentProxy proxy, final Fragment fragment) {
            outer = proxy;
            this.fragment = fragment;
        }

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            final Factory factory = new Factory("DatePickerFragmentProxy.java", OkButtonClickListener.class);
            OkButtonClickListener.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy$OkButtonClickListener", "android.view.View", "v", "", "void"), 234);
        }

        @Override
        public void onClick(final View view) {
            final JoinPoint joinPoint = Factory.makeJP(OkButtonClickListener.clickJoinPoint, this, this, view);
            onClickWithAspect(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        /**
         * Applies the same single-click check as the other listeners, so a fast second tap on OK
         * does not post the value twice.
         */
        private static final void onClickWithAspect(final OkButtonClickListener listener, final View view, final JoinPoint joinPoint, final SingleClickAspect singleClickAspect, final ProceedingJoinPoint proceedingJoinPoint) {
            final Object[] args = proceedingJoinPoint.getArgs();
            final int length = args.length;
            View clickedView = null;
            for (int i = 0; i < length; ++i) {
                final Object o = args[i];
                if (o instanceof View) {
                    clickedView = (View)o;
                    break;
                }
            }
            if (clickedView == null) {
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            final boolean annotationPresent = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class);
            if (annotationPresent || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }

        private static final void onClickBody(final OkButtonClickListener listener, final View view, final JoinPoint joinPoint) {
            // Sends the current date and time held in temDate, including any spinner changes made
            // so far, then dismisses the dialog.
            final ChainTaskQueueEntry instance = ChainTaskQueueEntry.newInstance(view);
            instance.setValue(listener.outer.datePicker, listener.outer.temDate.getTime(), true);
            instance.post();
            ((DialogFragment)listener.fragment).dismiss();
        }
    }

}
