/*
 * Shows a bottom-aligned, untitled dialog without dimming that counts down a login lockout. The
 * remaining time comes from the LimitTime argument; a Handler runnable updates the text once a
 * second, and at zero it removes the stored error time from preferences and dismisses itself.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

public class LoginLimitDialogFgm extends AppCompatDialogFragment {

    /**
     * Argument key; the value is remaining time in milliseconds.
     */
    public static final String LimitTime="LimitTime";
    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_login_limit, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final AppCompatTextView limitTextView=view.findViewById(R.id.login_limit_tv);
        limitTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        Window window=getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_login_limit_bg);
        WindowManager.LayoutParams p = window.getAttributes();//获取对话框当前的参数值
        // Raises the dialog 20dp above the bottom edge.
        p.y = MetricsUtil.dip2px(20);
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        handler = new Handler();
        //每秒刷新一次剩余时间，倒计时结束后关闭对话框
        handler.post(new Runnable() {
            // A missing argument defaults to 0, so the dialog clears the record and closes on the
            // first run.
            long t=getArguments().getLong(LimitTime,0);
            @Override
            public void run() {
                if(t<=0){
                    //清除密码错误时间记录
                    getActivity().getSharedPreferences("LoginError", Context.MODE_PRIVATE).edit().remove("PassErrorTime").apply();
                    dismiss();
                }else{
                    // Shows whole seconds by integer division, e.g. 5500 shows 5, then 4, and so
                    // on down to 0 at 500, and the next tick at -500 dismisses.
                    limitTextView.setText(getResources().getString(R.string.login_pass_error_limit_time,t/1000+""));
                    t=t-1000;
                    handler.postDelayed(this, 1000);
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        handler.removeMessages(0);
        super.onDestroyView();
    }

}
