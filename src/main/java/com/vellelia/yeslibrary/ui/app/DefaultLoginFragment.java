/*
 * Login screen: it prefills the user code from SharedPreferences, sends the credentials through
 * Login.doOK with two callbacks, and loads the language list on the first touch of the spinner.
 * The arguments "isDisableKeyboard" and "isEnableMultiLang" hide the system keyboard for both
 * fields and show the language row. progressLayout is shown while a login or language request is
 * in flight, and each callback hides it again. After a successful login, the chosen language's
 * value goes to AppProxyHelper.setLocale and the activity finishes.
 */
package com.vellelia.yeslibrary.ui.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.authen.Login;
import com.vellelia.yeslibrary.common.struct.PairItem;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.XClickUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultLoginFragment extends Fragment implements View.OnClickListener,View.OnTouchListener{
    IAppProxy proxy;
    private EditText userCodeEt;
    private EditText passwordEt;
    FrameLayout progressLayout;
    /**
     * Preferences file DefaultLoginInfo, holding the last entered user code under the key
     * userCode.
     */
    private SharedPreferences sp;
    /**
     * Languages from the last getSupportLang result, in the same order as the spinner's items, so
     * a spinner position indexes this list.
     */
    PairItemList pairItemList;
    Spinner languageSp;
    /**
     * True while a language request is pending, so further touches do not start a second one.
     */
    private boolean languageLoading;

    private static final String DEFAULT_LOGIN_INFO = "DefaultLoginInfo";
    private static final String USER_CODE = "userCode";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        View view = inflater.inflate(R.layout.default_login,container,false);
        userCodeEt = view.findViewById(R.id.default_login_user_code_et);
        passwordEt = view.findViewById(R.id.default_login_password_et);
        // A missing key reads as false, so the keyboard stays enabled.
        boolean isDisableKeyboard = bundle.getBoolean("isDisableKeyboard",false);
        if (isDisableKeyboard) {
            ViewAttrsUtils.hideSystemInput(userCodeEt);
            ViewAttrsUtils.hideSystemInput(passwordEt);
        }

        Button loginCancelBt = view.findViewById(R.id.default_login_cancel_bt);
        Button loginBt = view.findViewById(R.id.default_login_login_bt);
        progressLayout = view.findViewById(R.id.default_login_progress_layout);

        LinearLayout languageLayout = view.findViewById(R.id.default_login_language_layout);
        languageSp = view.findViewById(R.id.default_login_language_sp);


        loginCancelBt.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        languageSp.setOnTouchListener(this);

        // It holds the last user code, which is used to prefill the field.
        sp = getContext().getSharedPreferences(DEFAULT_LOGIN_INFO, Context.MODE_PRIVATE);
        proxy = DefaultApplication.getAppProxy(getActivity());
        String userCode = sp.getString(USER_CODE, "");
        userCodeEt.setText(userCode);
        // Puts the cursor after the prefilled text; an empty stored code gives position 0.
        userCodeEt.setSelection(userCode.length());
        // The cast requires the host to be an AppCompatActivity; the up arrow is enabled only when
        // it has an action bar.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        boolean isEnableMultiLang = bundle.getBoolean("isEnableMultiLang",false);
        if (isEnableMultiLang) {
            languageLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // 忽略快速重复点击
        if (view != null && XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
            return;
        }
        int id = view.getId();

        if (id == R.id.default_login_cancel_bt) {
            this.getActivity().finish();
        } else if (id == R.id.default_login_login_bt) {
            progressLayout.setVisibility(View.VISIBLE);
            String userCode = userCodeEt.getText().toString();
            // The code is saved before the request, so it is prefilled next time whether or not
            // the login succeeds.
            sp.edit().putString(USER_CODE, userCode).apply();

            // The first callback hides the overlay and, only if the app data then reports logged
            // in, applies the chosen language and finishes the activity; the second callback only
            // hides the overlay.
            Login.doOK(proxy, this.getActivity(), userCode, passwordEt.getText().toString(), null, null, new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                    boolean isLogin = proxy.getAppData().isLogin();
                    if (isLogin) {
                        int languageIndex = languageSp.getSelectedItemPosition();
                        // A spinner with no adapter or no items reports a negative position, so
                        // the locale is left unchanged if the language list was never loaded.
                        if (languageIndex >= 0) {
                            String locale = (String) pairItemList.get(languageIndex).getValue();
                            AppProxyHelper.setLocale(proxy,locale);
                        }
                        getActivity().finish();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            });

        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        SpinnerAdapter adapter = languageSp.getAdapter();
        if (adapter == null) {// 首点
            // Touches made while loading are consumed and ignored.
            if (languageLoading) {
                return true;
            }
            languageLoading = true;
            progressLayout.setVisibility(View.VISIBLE);
            Login.getSupportLang(proxy, this.getActivity(), new Consumer<PairItemList>() {
                @Override
                public void accept(PairItemList sPairItemList) {
                    languageLoading = false;
                    pairItemList = sPairItemList;
                    int selected = -1;
                    List<String> list;
                    if (pairItemList != null) {
                        int size = pairItemList.size();
                        list = new ArrayList<String>(size);
                        String locale =proxy.getAppData().getLocale();
                        for (int i = 0; i < size; i++) {
                            PairItem pairItem = pairItemList.get(i);
                            list.add(pairItem.toString());
                            // Selects the first item whose value equals the current app locale;
                            // values X, Y, Y with locale Y select index 1.
                            if (locale.equals(pairItem.getValue()) && selected < 0) {
                                selected = i;
                            }
                        }
                    } else {
                        // A null result still sets an empty adapter, so later touches open the
                        // empty list instead of requesting again.
                        list = new ArrayList<String>(0);
                    }
                    ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.select_dialog_item, list);
                    languageSp.setAdapter(listAdapter);

                    if (selected >= 0) {
                        languageSp.setSelection(selected);
                    }
                    progressLayout.setVisibility(View.GONE);
                    languageSp.performClick();
                }

            }, new Runnable() {
                @Override
                public void run() {
                    // No adapter is set on this path, so the next touch requests the list again.
                    languageLoading = false;
                    progressLayout.setVisibility(View.GONE);
                }
            });
            return true;
        }
        return false;
    }
}
