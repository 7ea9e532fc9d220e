/*
 * Turns a list of operation models into buttons and runs an operation's scripts when its button is
 * clicked. Each button carries its row index as a tag, which the click path reads back to find the
 * model. Clicks pass through performClickAdvice, which filters fast repeat clicks before
 * performClick posts the operation's pre-action and action as one chain task. What happens next
 * for a submenu entry depends on whether a dialog fragment was given: with one, the adapter swaps
 * its own list to the submenu or dismisses the dialog; without one, it opens a popup that lists
 * the submenu.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class DefaultToolBarAdapter extends RecyclerView.Adapter<DefaultToolBarAdapter.ButtonViewHolder> implements View.OnClickListener {
    /**
     * View types: TYPE_LIST marks a submenu entry (an OperationListModel) and gets an arrow
     * drawable; TYPE_MODEL is a plain operation.
     */
    private static final int TYPE_MODEL = 0;
    private static final int TYPE_LIST = 1;
    private final DefaultToolBar comp;
    /**
     * Not final: inside a dialog it is replaced by a submenu's list when that entry is clicked.
     */
    private ArrayList<OperationModel> list;
    /**
     * Null when the adapter serves the bar itself; set to the popup dialog when it lists a
     * submenu, and chooses what a click on an entry does.
     */
    @Nullable
    private final DialogFragment dialogFgm;

    class ButtonViewHolder extends RecyclerView.ViewHolder {
        Button itemView;

        ButtonViewHolder(Button itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    DefaultToolBarAdapter(DefaultToolBar comp, ArrayList<OperationModel> list, @Nullable DialogFragment dialogFgm) {
        this.comp = comp;
        this.list = list;
        this.dialogFgm = dialogFgm;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Buttons are built in code with no layout file; the single listener for all of them is
        // this adapter, which tells them apart by their row tag.
        Button itemView = new AppCompatButton(parent.getContext());
        if (viewType == TYPE_LIST) {
            // The drawable arguments are left, top, right, bottom, so the arrow sits after the
            // caption.
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(parent.getContext(), R.drawable.dict_next), null);
        }
        ButtonViewHolder vh = new ButtonViewHolder(itemView);
        vh.itemView.setOnClickListener(this);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
        // The position is stored on every bind because recycled views move between rows;
        // performClick reads it back to find the model.
        holder.itemView.setTag(R.id.component_row_index, position);
        bindButtonVH(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position) instanceof OperationListModel) {
            return TYPE_LIST;
        }
        return TYPE_MODEL;
    }

    // Click handling is woven through SingleClickAspect to filter fast double clicks
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        performClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void bindButtonVH(ButtonViewHolder vh, int position) {
        OperationModel operationModel = list.get(position);
        IMetaOperation metaOperation = operationModel.getMeta();

        Button itemView = vh.itemView;

        itemView.setText(metaOperation.getCaption());

        refreshView(itemView, operationModel);
    }

    /**
     * Hidden operations stay in the list but collapse: GONE plus zero width and height, so they
     * take no room in the row. A view not yet attached has no layout params, so fresh ones are
     * made; their zero size is overwritten just below.
     */
    private void refreshView(View itemView, OperationModel operationModel) {
        itemView.setEnabled(operationModel.isEnable());

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(0, 0);
        }
        if (operationModel.isVisible()) {
            itemView.setVisibility(View.VISIBLE);
            lp.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        } else {
            itemView.setVisibility(View.GONE);
            lp.width = 0;
            lp.height = 0;
        }
        itemView.setLayoutParams(lp);
    }

    /**
     * True as soon as one child is visible. An empty or all-hidden submenu gives false, so
     * clicking it in a dialog dismisses the dialog, and on the bar opens nothing.
     */
    private boolean hasVisibleItem(OperationListModel operationListModel) {
        for (OperationModel operationModel : operationListModel) {
            if (operationModel.isVisible()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Static description of onClick, built once in initJoinPoints; each click wraps it with this
     * adapter and the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Scripts are posted before any menu handling, so a submenu entry's action runs too. A
     * pre-action is added only for MetaOperation metas, and always ahead of the action in the
     * queue.
     */
    private static final void performClick(DefaultToolBarAdapter adapter, View view, JoinPoint joinPoint) {
        Object tag = view.getTag(R.id.component_row_index);
        int position = (int) tag;
        OperationModel operationModel = adapter.list.get(position);
        IMetaOperation metaOperation = operationModel.getMeta();

        ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(view);
        chainTaskQueueEntry.setComponent(adapter.comp);
        if (metaOperation instanceof MetaOperation) {
            MetaOperation metaOperation1 = (MetaOperation) metaOperation;
            chainTaskQueueEntry.addBaseScript(metaOperation1.getPreAction(), null, null);
        }
        chainTaskQueueEntry.addBaseScript(metaOperation.getAction(), null, null);
        chainTaskQueueEntry.post();

        // Example: in a dialog, clicking a submenu entry with two visible children replaces the
        // list with those children and redraws; clicking a plain entry closes the dialog.
        if (adapter.dialogFgm != null) {
            if (operationModel instanceof OperationListModel) {
                OperationListModel operationListModel = (OperationListModel) operationModel;
                if (adapter.hasVisibleItem(operationListModel)) {
                    adapter.list = operationListModel.getList();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.dialogFgm.dismiss();
                }
            } else {
                adapter.dialogFgm.dismiss();
            }
        } else {
            // On the bar, a plain operation only posts its scripts; a submenu with a visible child
            // opens a popup placed by the clicked button, and the popup's proxy finds the submenu
            // again by form id, toolbar key and operation key.
            if (operationModel instanceof OperationListModel) {
                OperationListModel operationListModel = (OperationListModel) operationModel;
                if (adapter.hasVisibleItem(operationListModel)) {
                    IForm form = adapter.comp.getForm();
                    Bundle bundle = ToolBarFragmentProxy.newBundle(form.getId(), adapter.comp.getKey(), operationModel.getMeta().getKey());

                    PopFragmentProxyHelper.setLocationInfo(bundle, view);
                    PopFragmentProxyHelper.showPopFragment(5,-2, form, bundle, null);
                }
            }
        }
    }

    /**
     * Runs performClick at most once per click. If no join-point argument is a View, or onClick
     * carries DisableSingleClick, it runs without a check; otherwise it runs only when
     * XClickUtil.isFastDoubleClick reports false for the view and the app's single-click interval.
     */
    private static final void performClickAdvice(DefaultToolBarAdapter adapter, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickView = (View) arg;
                break;
            }
        }
        if (clickView == null) {
            performClick(adapter, view, proceedingJoinPoint);
            return;
        }

        // 方法上有 @DisableSingleClick 注解时不做防重复点击
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = signature.getMethod();
        if (method.isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
            performClick(adapter, view, proceedingJoinPoint);
            return;
        }

        long interval = AppInterface.getSingleClickInterval(clickView.getContext());
        if (!XClickUtil.isFastDoubleClick(clickView, interval)) {
            performClick(adapter, view, proceedingJoinPoint);
        }
    }

    static {
        // The static join-point part must exist before the first click, so it is built when the
        // class loads.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DefaultToolBarAdapter.java", DefaultToolBarAdapter.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.toolbar.DefaultToolBarAdapter", "android.view.View", "v", "", "void"), 88);
    }
}
