/*
 * Shows a modal prompt whose buttons come from a bit mask and, when the user answers, queues that
 * answer's callback on the owning form's chain queue as a ChainEvalTask. newInstance stores the
 * message, mask, callback string and animation name in the arguments Bundle and sets the context,
 * scope and form directly on the new fragment. onCreate reads the arguments back and splits the
 * callback string into a map keyed by option name. A click or a cancel looks up the matching
 * entry, and each click first passes a single-click check that can drop a too-fast repeat.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.anim.PopAnim;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ConfirmDialogFgm extends BaseDialogFgm implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Argument keys written by newInstance and read back in onCreate; the animation name is stored
     * under its own literal key.
     */
    public static final String EXTRA_MSG = "ConfirmMessage";
    public static final String EXTRA_TYPE = "ConfirmType";
    public static final String EXTRA_CALL_BACK = "ConfirmCallBack";

    /**
     * Keys looked up in callBackMap; the positive button tries YES first and falls back to OK.
     */
    public static final String OPT_OK = "OK";
    public static final String OPT_YES = "YES";
    public static final String OPT_NO = "NO";
    public static final String OPT_CANCEL = "CANCEL";

    /**
     * Bit flags combined into the type mask, where each set bit adds one button; for example
     * DIALOG_OK | DIALOG_NO is 6 and shows a positive and a negative button.
     */
    public static final int DIALOG_OK = 0b0000_0010;
    public static final int DIALOG_NO = 0b0000_0100;
    public static final int DIALOG_CANCEL = 0b0000_1000;

    private String msg = null;
    private Map<String, String> callBackMap = null;
    /**
     * Stays at a single positive button when no arguments are supplied.
     */
    private int type = DIALOG_OK;

    /**
     * These are held only in fields, not in the Bundle, so an instance made by the no-argument
     * constructor has them null and onCreate dismisses it.
     */
    private ViewEvalContext evalContext;
    private EvalScope evalScope;
    private IForm form;

    public ConfirmDialogFgm() {
    }

    /**
     * Builds and returns a separate fragment and leaves the instance it is called on unchanged.
     */
    public ConfirmDialogFgm newInstance(ViewEvalContext evalContext, EvalScope evalScope, IForm form, String msg,
                                        int type, String callBackString, String popAnim){
        ConfirmDialogFgm df = new ConfirmDialogFgm();
        Bundle args = new Bundle();
        args.putString(EXTRA_MSG, msg);
        args.putInt(EXTRA_TYPE, type);
        args.putString(EXTRA_CALL_BACK, callBackString);
        args.putString("PopAnim",popAnim);
        df.setArguments(args);
        df.evalContext = evalContext;
        df.evalScope = evalScope;
        df.form = form;
        return df;
    }

    @Override
    public DialogType getDialogType() {
        return DialogType.MESSAGE;
    }

    @Override
    public void onStart() {
        super.onStart();

        // With no attached activity the metrics keep their zero defaults, so the computed width is
        // 0.
        DisplayMetrics d = new DisplayMetrics();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        }
        // Dialog width is 70% of the screen width, truncated to an int; a 1080-pixel display gives
        // 756.
        final double percent = 0.7;
        final int maxWidth = d.widthPixels;
        int width = (int) (maxWidth * percent);

        Window w = getDialog().getWindow();
        if (w == null) {
            return;
        }
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = width;
        w.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dismisses at once, because without these three the callbacks could not be evaluated.
        if (evalContext == null || evalScope == null || form == null) {
            dismiss();
            return;
        }

        try {
            Bundle args = getArguments();
            if (args != null) {
                // If the arguments are null, type and msg keep their defaults and callBackMap
                // stays null, so no callback ever runs.
                type = args.getInt(EXTRA_TYPE, DIALOG_OK);
                msg = args.getString(EXTRA_MSG);
                // A missing callback key gives an empty map, so the buttons still close the dialog
                // but queue nothing.
                if (args.containsKey(EXTRA_CALL_BACK)) {
                    String callBack = args.getString(EXTRA_CALL_BACK);
                    callBackMap = ModalCallbackUtil.split(callBack, true);
                } else {
                    callBackMap = new HashMap<>();
                }
            }
        } catch (Exception e) {
            // A parse failure is shown to the user; fields already set stay set and the dialog is
            // not dismissed.
            DialogHelper.showError(getActivity(), e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.prompt);
        setMessage(msg);
        // hasNo records whether a negative or cancel button exists, so the positive button reads
        // yes beside them and ok when alone; type 2 gives one ok button, while type 10 gives
        // cancel plus yes.
        boolean hasNo = false;
        if ((type & DIALOG_NO) > 0) {
            setNoButton(R.string.message_no, this);
            hasNo = true;
        }
        if ((type & DIALOG_CANCEL) > 0) {
            setCancelButton(R.string.message_cancel, this);
            hasNo = true;
        }
        if ((type & DIALOG_OK) > 0) {
            setYesButton(hasNo ? R.string.yes : R.string.ok, this);
        }

        Bundle args = getArguments();
        if (args != null) {
            String animType = args.getString("PopAnim");
            PopAnim.setPopAnim(animType,getDialog());
        }
        // Routes dialog cancellation to onCancel below, which runs the same CANCEL entry as the
        // cancel button.
        getDialog().setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Blank or whitespace-only callbacks are skipped because of the trim check.
        if (callBackMap != null) {
            String callBack = callBackMap.get(OPT_CANCEL);
            if (callBack != null && !TextUtils.isEmpty(callBack.trim())) {
                ChainEvalTask task = new ChainEvalTask(form, evalContext, evalScope, callBack);
                form.getChainQueue().push(task);
            }
        }
    }

    // Join point used by the woven single-click advice around onClick
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // Built once in the static initializer, and onClick reuses this static part for every
        // click.
        Factory factory = new Factory("ConfirmDialogFgm.java",ConfirmDialogFgm.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary" +
                ".ui.form.internal.ConfirmDialogFgm", "android.view.View", "view", "", "void"), 69);
    }

    @Override
    public void onClick(View view) {
        // Wraps this call as a join point, with this fragment as both this and target and the view
        // as its argument, and runs it through the single-click advice instead of calling the body
        // directly.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)point);
    }

    // Skips the click body when it follows too quickly after a previous click on the same view
    private static final void onClickAdvice(ConfirmDialogFgm fgm, View view, JoinPoint point, SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // Takes the first View among the arguments; if there is none, the body runs with no
        // interval check.
        Object[] args = proceedingPoint.getArgs();
        int length = args.length;
        int i = 0;

        View clickedView;
        while(true) {
            if (i < length) {
                Object arg = args[i];
                if (!(arg instanceof View)) {
                    ++i;
                    continue;
                }

                clickedView = (View)arg;
                break;
            }

            clickedView = null;
            break;
        }

        if (clickedView != null) {
            boolean fastDoubleClick;
            // A method marked DisableSingleClick skips the interval check entirely.
            if (!((MethodSignature)proceedingPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
                // The interval comes from AppInterface for the view's context, and a click judged
                // a fast double click is dropped with no dismiss and no callback.
                fastDoubleClick = XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()));
            } else {
                fastDoubleClick = false;
            }

            if (!fastDoubleClick) {
                onClickBody(fgm, view, proceedingPoint);
            }
        } else {
            onClickBody(fgm, view, proceedingPoint);
        }

    }

    private static final void onClickBody(ConfirmDialogFgm fgm, View view, JoinPoint point) {
        // Dismisses before queueing the callback; dismiss does not invoke onCancel, so the CANCEL
        // callback is not queued a second time.
        fgm.dismiss();
        if (fgm.callBackMap != null) {
            String callBack = null;

            // Maps the button id to its option; an unknown id leaves callBack null and nothing is
            // queued.
            int id = view.getId();
            if (id == R.id.confirm_cancel) {
                callBack = fgm.callBackMap.get(OPT_CANCEL);

            } else if (id == R.id.confirm_no) {
                callBack = fgm.callBackMap.get(OPT_NO);

            } else if (id == R.id.confirm_yes) {
                callBack = fgm.callBackMap.get(OPT_YES);
                // The fallback lets callers name the positive action either YES or OK.
                if (callBack == null) {
                    callBack = fgm.callBackMap.get(OPT_OK);
                }
            }

            if (callBack != null && !TextUtils.isEmpty(callBack.trim())) {
                ChainEvalTask task = new ChainEvalTask(fgm.form, fgm.evalContext, fgm.evalScope, callBack);
                fgm.form.getChainQueue().push(task);
            }
        }
    }
}
