/*
 * Drives a selection popup for one form component through the fragment callbacks passed to it.
 * onCreate reads the form ID, component key, row index, items and editType from the fragment
 * arguments and looks up the form and component. onCreateView and onViewCreated then pick and
 * style one of four layouts by editType and by multi- or single-choice mode. onRecyclerViewCreated
 * builds the matching adapter with the items and current value. The adapter's value is written
 * back to the component through a posted ChainTaskQueueEntry on a single-item click, on OK or
 * finish, or when a single-choice dialog is canceled.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.compat.RecyclerViewCompat;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.io.Serializable;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public abstract class SelectFragmentProxy<I extends IItem, T extends Serializable, K extends BaseComponent>
        implements IPopFragmentProxy, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SingleChoiceAdapter.OnItemClickListener, MultiChoiceAdapter.OnCheckStateListener {


    /**
     * Sizes in dp; each is converted with MetricsUtil.dip2px before it is applied.
     */
    private static final int DROPDOWN_RECYCLER_VIEW_MAX_WIDTH = 245;
    private static final int DROPDOWN_RECYCLER_VIEW_MIN_WIDTH = 175;
    private static final int DIALOG_RECYCLER_VIEW_MAX_HEIGHT = 317;
    private static final int DIALOG_MARGIN_LEFT_AND_RIGHT = 65;

    public static final String EXTRA_LIST_ITEM = "ListItem";
    public static final String EXTRA_SELECT_VALUE = "values";
    public static final String EXTRA_VIEW_INFO = "ViewInfo";
    private static final String EXTRA_SELECT_ITEMS = "items";

    /**
     * Built once in the static initializer; each onClick call creates a join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Set first thing in onCreate; the click, cancel and style helpers all read it, so none of
     * them can run before onCreate.
     */
    protected Fragment fgm;

    protected int editType;

    /**
     * Read once in onCreate from the subclass and applied to the adapter as the initial check
     * state.
     */
    @Nullable
    private T value;

    private ArrayList<I> items;

    protected boolean isMulti;

    private boolean isRequired;

    protected K component;

    protected SelectAdapter<I> adapter;

    protected CheckBox selectAllCb;

    protected IForm form;

    /**
     * Adds the items under EXTRA_SELECT_ITEMS and the animation name to the helper's form,
     * component and row bundle; onCreate reads the items back from the same key.
     */
    public static <I extends IItem> Bundle newBundle(int formID, @NonNull String compKey, @Nullable Integer rowIndex,
                                                     @NonNull ArrayList<I> items, String popAnim) {
        Bundle bundle = PopFragmentProxyHelper.newBundle(formID, compKey, rowIndex);
        bundle.putSerializable(EXTRA_SELECT_ITEMS, items);
        bundle.putString("PopAnim", popAnim);
        return bundle;
    }

    @Override
    public void onCreate(Fragment fragment, Bundle savedInstanceState) {
        this.fgm = fragment;
        Bundle bundle = fragment.getArguments();
        // Without arguments or a matching form, only fgm is set and form, component and items stay
        // null.
        if (bundle == null) {
            return;
        }
        int formID = bundle.getInt("form_id");
        String compKey = bundle.getString("comp_key");
        Integer rowIndex = bundle.getInt("row_index");
        this.form = DefaultApplication.getAppProxy(fragment.getContext()).getForm(formID);
        if (this.form == null) {
            return;
        }
        //noinspection unchecked
        this.component = (K) this.form.getLookup().find(compKey, rowIndex);

        this.value = getValue();
        this.items = (ArrayList<I>) bundle.getSerializable(EXTRA_SELECT_ITEMS);

        this.isMulti = isMulti();
        this.isRequired = this.component.getMetaComp().isRequired();

        // Bundle.getInt yields 0 when the key is absent, which falls into the non-sideslip
        // branches below.
        this.editType = bundle.getInt("editType");
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = fragment.getActivity();
        // Layout choice: editType 2 inflates the sideslip multi or single layout; otherwise
        // multi-choice inflates the list layout with OK and Cancel buttons, and single-choice
        // returns a bare RecyclerViewCompat that is itself the root.
        if (this.editType == 2) {
            if (this.isMulti) {
                return inflater.inflate(R.layout.component_select_sideslip_multi, container, false);
            } else {
                return inflater.inflate(R.layout.component_select_sideslip_single, container, false);
            }
        } else if (this.isMulti) {
            return inflater.inflate(R.layout.component_select_list_multi, container, false);
        } else {
            return new RecyclerViewCompat(activity);
        }
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, @Nullable Bundle saveInstanceState) {
        View root = AppProxyHelper.getFragmentRootView(view);
        // With no root nothing is wired, and the adapter is never created.
        if (root == null) {
            return;
        }

        CSSSelectViewInfo viewInfo = getSelectViewInfo();

        Drawable divider = CSSAttrsHelper.newSeparatorDrawable(fragment.getContext(), viewInfo);
        // The separator is applied to the root only when it is a LinearLayoutCompat; the same
        // drawable is reused below for the list divider.
        if (root instanceof LinearLayoutCompat) {
            ((LinearLayoutCompat) root).setDividerDrawable(divider);
        }


        RecyclerView recyclerView;
        if (this.editType == 2) {
            recyclerView = root.findViewById(R.id.select_sideslip_rv);
            CSSAttrsHelper.loadSelectViewInfo(recyclerView, viewInfo);
            // Only the multi sideslip layout has a select-all box and finish button;
            // onCheckedNumChanged and onItemCountChanged use selectAllCb set here.
            if (this.isMulti) {
                this.selectAllCb = root.findViewById(R.id.select_sideslip_select_all_cb);
                TextView finish = root.findViewById(R.id.select_sideslip_finish_tv);
                this.onSideSlipMultiViewCreated(selectAllCb, finish);
            }
        } else {
            // Dialog styling from the view info is applied only outside the sideslip mode.
            if (fragment instanceof DialogFragment) {
                CSSAttrsHelper.loadSelectViewInfo(((DialogFragment) fragment), viewInfo);
            }
            if (this.isMulti) {
                recyclerView = root.findViewById(R.id.select_list_multi_rv);

                LinearLayoutCompat compat = root.findViewById(R.id.select_list_multi_button_layout);
                TextView ok = root.findViewById(R.id.select_list_multi_ok);
                TextView cancel = root.findViewById(R.id.select_list_multi_cancel);
                Drawable d = CSSAttrsHelper.newSeparatorHorizontalDrawable(fragment.getContext(), viewInfo);
                compat.setDividerDrawable(d);

                // OK and Cancel use the subclass's confirm and cancel attribute maps, and both
                // route clicks to this proxy's onClick.
                AttrsMap cancelInfo = this.getCancelButtonInfo();
                AttrsMap okInfo = this.getConfirmButtonInfo();
                ResourceManager resourceManager = DefaultApplication.getAppProxy(fragment.getActivity()).getResourceManager();
                CSSAttrsHelper.loadBaseViewInfo(cancel, CSSAttrsHelper.newBaseViewInfo(resourceManager, cancelInfo), false);
                CSSAttrsHelper.loadTextInfo(cancel, CSSAttrsHelper.newTextInfo(cancelInfo, 16, 1));

                CSSAttrsHelper.loadBaseViewInfo(ok, CSSAttrsHelper.newBaseViewInfo(resourceManager, okInfo), false);
                CSSAttrsHelper.loadTextInfo(ok, CSSAttrsHelper.newTextInfo(okInfo, 16, 1));

                ok.setOnClickListener(this);
                cancel.setOnClickListener(this);
            } else {
                // In single-choice list mode the root created in onCreateView is the list itself.
                recyclerView = ((RecyclerView) root);
            }
            // Caps the list at 317dp high; taller content scrolls inside the dialog.
            if (recyclerView instanceof RecyclerViewCompat) {
                int maxHeight = MetricsUtil.dip2px(DIALOG_RECYCLER_VIEW_MAX_HEIGHT);
                ((RecyclerViewCompat) recyclerView).setMaxHeight(maxHeight);
            }
        }

        // editType -2 also bounds the width: at least 175dp and, for RecyclerViewCompat, at most
        // 245dp.
        if (this.editType == -2) {
            //TODO 在属性未支持之前选的最小宽度最大宽度
            recyclerView.setMinimumWidth(MetricsUtil.dip2px(DROPDOWN_RECYCLER_VIEW_MIN_WIDTH));

            if (recyclerView instanceof RecyclerViewCompat) {
                int maxWidth = MetricsUtil.dip2px(DROPDOWN_RECYCLER_VIEW_MAX_WIDTH);
                ((RecyclerViewCompat) recyclerView).setMaxWidth(maxWidth);
            }
        }
        // Creates this.adapter, so the empty-layout call below depends on it having run.
        onRecyclerViewCreated(fragment, recyclerView, divider, null, viewInfo);


        // The sideslip mode and the list modes each use their own placeholder layout for an empty
        // item list.
        if (this.editType == 2) {
            this.adapter.setEmptyResourceID(R.layout.component_select_sideslip_list_empty_item);
        } else {
            this.adapter.setEmptyResourceID(R.layout.component_select_list_empty_item);
        }

    }


    /**
     * Sets up the list: in sideslip mode rows get a left separator built from the list item style
     * unless one is passed, plus the main divider; other modes use only the main divider.
     * Multi-choice adapters report check counts to this proxy only in sideslip mode, the only mode
     * with a select-all box. Single-choice adapters always report clicks to onItemClick and are
     * given the component's required flag.
     */
    protected void onRecyclerViewCreated(Fragment fragment, RecyclerView recyclerView,
                                         Drawable divider, @Nullable Drawable leftDivider,
                                         @Nullable CSSSelectViewInfo viewInfo) {
        FragmentActivity activity = fragment.getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        CSSSelectListItem listItem = this.getListItem();
        RecyclerViewDivider recyclerViewDivider;
        if (this.editType == 2) {
            if (leftDivider == null) {
                leftDivider = CSSAttrsHelper.newSeparatorLeftDrawable(activity, viewInfo, listItem);
            }

            recyclerViewDivider = new RecyclerViewDivider(leftDivider, divider);
        } else {
            recyclerViewDivider = new RecyclerViewDivider(divider);
        }
        recyclerView.addItemDecoration(recyclerViewDivider);
        IItemUtils<I> utils = newUtils();
        if (this.isMulti) {
            this.adapter = new MultiChoiceAdapter<>(utils, listItem);
            if (this.editType == 2) {
                ((MultiChoiceAdapter) this.adapter).setOnCheckListener(this);
            }
        } else {
            this.adapter = new SingleChoiceAdapter<>(utils, listItem, isRequired);

            ((SingleChoiceAdapter<I>) this.adapter).setOnItemClickListener(this);
        }
        // Loads the items first, then applies the initial value from onCreate as the checked
        // state.
        this.adapter.setItems(this.items);
        this.adapter.setCheck(this.value);

        recyclerView.setAdapter(adapter);

        // Below API level 25 the list changes without item animations.
        if (Build.VERSION.SDK_INT < 25) {
            recyclerView.setItemAnimator(null);
        }
    }

    /**
     * Supplies the item helper passed to whichever adapter is built.
     */
    protected abstract IItemUtils<I> newUtils();


    /**
     * Wires the select-all box and finish button to this proxy, tints the box's check drawable and
     * styles the finish button like the confirm button.
     */
    protected void onSideSlipMultiViewCreated(CheckBox selectAll, TextView finish) {
        selectAll.setOnCheckedChangeListener(this);
        finish.setOnClickListener(this);
        Drawable drawable = ViewAttrsUtils.getTintDrawable(fgm.getContext(), R.drawable.abc_btn_check_material, R.color.select_sideslip_multi_select_all_button_tint);
        selectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        AttrsMap okInfo = this.getConfirmButtonInfo();
        ResourceManager resourceManager = DefaultApplication.getAppProxy(fgm.getActivity()).getResourceManager();
        CSSAttrsHelper.loadBaseViewInfo(finish, CSSAttrsHelper.newBaseViewInfo(resourceManager, okInfo), false);
        CSSAttrsHelper.loadTextInfo(finish, CSSAttrsHelper.newTextInfo(okInfo, 16, 1));
    }

    @Override
    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        // Only editType 1 dialogs are resized: width is the window width minus 65dp on each side,
        // height wraps content. Example: a 1080px window at density 2 gives 1080 − 130 × 2 =
        // 820px.
        if (fragment instanceof DialogFragment && this.editType == 1) {

            Window window = ((DialogFragment) fragment).getDialog().getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewAttrsUtils.getWindowWidth(fragment.getActivity()) - MetricsUtil.dip2px(DIALOG_MARGIN_LEFT_AND_RIGHT) * 2;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onResume(Fragment fragment) {

    }

    @Override
    public void onPause(Fragment fragment) {

    }

    @Override
    public void onStart(Fragment fragment) {

    }

    @Override
    public void onStop(Fragment fragment) {

    }

    @Override
    public void onDestroy(Fragment fragment) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCancel(Fragment fragment, DialogInterface dialog) {
        // Cancel is how a single-choice dialog closes after a click (see onItemClick), so it
        // saves; a multi-choice cancel writes nothing.
        if (this.isMulti) {
            this.onDialogCancel(fragment);
        } else {
            this.onDialogFinish(fragment);
        }
    }

    @Override
    public void onDismiss(Fragment fragment, DialogInterface dialog) {

    }

    @Override
    public void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
        // The toolbar Up button closes the sideslip activity without saving the selection.
        if (item.getItemId() == android.R.id.home) {
            this.sideslipCancel(fragment.getActivity());
            return true;
        }
        return false;
    }

    /**
     * Dispatches by view ID: finish saves and closes the activity, OK saves and dismisses the
     * dialog, Cancel dismisses without saving. Other IDs are ignored.
     */
    private static final void onClickBody(SelectFragmentProxy proxy, View v, JoinPoint joinPoint) {

        int vId = v.getId();
        if (vId == R.id.select_sideslip_finish_tv) {
            proxy.sideslipFinish(proxy.fgm.getActivity());
        } else if (vId == R.id.select_list_multi_ok) {
            proxy.onDialogFinish(proxy.fgm);
            if (proxy.fgm instanceof DialogFragment) {
                ((DialogFragment) proxy.fgm).dismiss();
            }
        } else if (vId == R.id.select_list_multi_cancel) {
            proxy.onDialogCancel(proxy.fgm);
            if (proxy.fgm instanceof DialogFragment) {
                ((DialogFragment) proxy.fgm).dismiss();
            }
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SelectFragmentProxy.java", SelectFragmentProxy.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.select.SelectFragmentProxy", "android.view.View", "v", "", "void"), 392);
    }

    /**
     * Uses the first View among the join point's arguments; with none it runs the body directly.
     * Otherwise the body runs only when onClick carries DisableSingleClick or the click is not a
     * fast repeat within the app's single-click interval.
     */
    private static final void onClickAdvice(SelectFragmentProxy selectFragmentProxy, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint pjp) {
        View v = null;
        for (Object arg : pjp.getArgs()) {
            if (arg instanceof View) {
                v = (View) arg;
                break;
            }
        }
        if (v == null) {
            onClickBody(selectFragmentProxy, view, pjp);
            return;
        }
        if (((MethodSignature) pjp.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class) || !XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
            onClickBody(selectFragmentProxy, view, pjp);
        }
    }

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View v) {
        // Every click goes through the single-click advice rather than straight to onClickBody.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all box checks or unchecks every item; it only acts on a multi-choice
        // adapter.
        if (this.adapter instanceof MultiChoiceAdapter) {
            MultiChoiceAdapter<I> adapter = ((MultiChoiceAdapter<I>) this.adapter);
            if (isChecked) {
                adapter.checkAll();
            } else {
                adapter.checkNone();
            }
        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // A dialog is canceled rather than dismissed so that onCancel runs and, since the mode is
        // single-choice, saves the clicked value; in sideslip mode the value is saved and the
        // activity closed directly.
        if (this.fgm instanceof DialogFragment) {
            //cancel but isMulti is false, so it is finished.
            ((DialogFragment) this.fgm).getDialog().cancel();
        } else {
            this.sideslipFinish(this.fgm.getActivity());
        }
    }


    @Override
    public void onCheckedNumChanged(int itemCount, int checkedSize) {
        //需要重新设定监听器，不然setCheck会触发到CompoundButton.checkBoxChange而引发一次选择所有
        this.selectAllCb.setOnCheckedChangeListener(null);
        // Example: 3 of 3 checked ticks the box; 0 of 0 leaves it unticked, so an empty list never
        // shows as all selected.
        int dataSize = this.adapter.getDataSize();
        this.selectAllCb.setChecked(checkedSize == dataSize && dataSize != 0);
        this.selectAllCb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onItemCountChanged(int count) {
        // Select-all is disabled while there are no items.
        this.selectAllCb.setEnabled(count != 0);
    }

    /**
     * Intentionally writes nothing, so the component keeps its previous value.
     */
    private void onDialogCancel(Fragment fragment) {
    }

    private void onDialogFinish(Fragment fragment) {
        this.setComValue();
    }

    protected void sideslipFinish(Activity activity) {
        this.setComValue();
        activity.finish();
    }


    /**
     * Posts a task that sets the component to the adapter's current value; every save path ends
     * here.
     */
    private void setComValue() {
        ChainTaskQueueEntry task = ChainTaskQueueEntry.newInstance(this.fgm);
        task.setValue(this.component, this.adapter.getValue(), true);
        task.post();
    }
    /**
     * Closes the activity without touching the component's value.
     */
    protected void sideslipCancel(Activity activity) {
        activity.finish();
    }

    /**
     * Called once in onCreate; the result fixes layout and adapter type for the proxy's life.
     */
    protected abstract boolean isMulti();

    protected abstract T getValue();

    protected abstract AttrsMap getViewInfo();

    protected abstract AttrsMap getListItemInfo();

    protected abstract AttrsMap getCancelButtonInfo();

    protected abstract AttrsMap getConfirmButtonInfo();

    /**
     * Converts the subclass's view attribute map through the app's resource manager; it reads fgm,
     * so it works only after onCreate.
     */
    @Nullable
    protected CSSSelectViewInfo getSelectViewInfo() {
        AttrsMap viewInfo = this.getViewInfo();
        return CSSAttrsHelper.newSelectViewInfo(DefaultApplication.getAppProxy(fgm.getActivity()).getResourceManager(), viewInfo);
    }

    /**
     * Same conversion for the row style, which the adapter and the sideslip left separator use.
     */
    @Nullable
    private CSSSelectListItem getListItem() {
        AttrsMap listItem = this.getListItemInfo();
        return CSSAttrsHelper.newSelectListItem(DefaultApplication.getAppProxy(fgm.getActivity()).getResourceManager(), listItem);
    }
}
