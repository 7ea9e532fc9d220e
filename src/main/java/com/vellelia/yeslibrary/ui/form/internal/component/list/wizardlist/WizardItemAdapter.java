/*
 * Feeds one level of the wizard's shared RecyclerView. Each row is a RelativeLayout that hosts the
 * view of its row's first component, and the row at index select is marked selected.
 * onCreateViewHolder shapes the view from row 0's component, onBindViewHolder rebinds it to the
 * component of the bound position, and onViewRecycled unbinds it again using the row index stored
 * as a tag. A tap goes through onClick, which passes the click to SingleClickAspect's repeat check
 * before onClickBody stores the tapped row into the current tab's item, drops the tabs to its
 * right and opens the next level's tab.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class WizardItemAdapter extends RecyclerView.Adapter<WizardItemAdapter.WizardViewHolder> implements View.OnClickListener {

    /**
     * Static description of the onClick execution. It is built once in the static initializer and
     * shared by every instance to create each click's join point.
     */
    static private JoinPoint.StaticPart onClickJoinPoint = null;

    private final WizardListItemList list;
    private final WizardList comp;
    /**
     * Adapter position of the highlighted row; -1 means none, which matches no position in
     * onBindViewHolder.
     */
    private int select = -1;


    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory maker = new Factory("WizardItemAdapter.java", WizardItemAdapter.class);
        onClickJoinPoint = maker.makeSJP("method-execution", maker.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist.WizardItemAdapter", "android.view.View", "v", "", "void"), 116);
    }

    @Override
    public void onClick(View v) {
        // The join point carries the adapter as this and target, and the clicked view as its only
        // argument, so the advice can find the view among the arguments.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);

        SingleClickAspect aspectOfOnClick = SingleClickAspect.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) joinPoint;
        onClickAdvice(this, v, joinPoint, aspectOfOnClick, linkClosureAndJoinPoint);
    }

    // Runs the click body unless the click is a fast repeated click on the same view
    private static final void onClickAdvice(WizardItemAdapter adapter, View view, JoinPoint joinPoint, SingleClickAspect aspectOfOnClick, ProceedingJoinPoint linkClosureAndJoinPoint) {
        Object[] args = linkClosureAndJoinPoint.getArgs();

        // The first View argument drives the repeat check; with none, the body always runs.
        View clickedView = null;
        int length = args.length;
        for (int i = 0; i < length; i++) {
            Object arg = args[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            onClickBody(adapter, view, linkClosureAndJoinPoint);
            return;
        }
        MethodSignature methodSignature = (MethodSignature) linkClosureAndJoinPoint.getSignature();
        // The body runs when onClick carries DisableSingleClick, or when XClickUtil reports no
        // fast double click on this view within the interval AppInterface gives for its context.
        if (methodSignature.getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)
                || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
            onClickBody(adapter, view, linkClosureAndJoinPoint);
        }
    }

    WizardItemAdapter(WizardListItemList list, WizardList comp) {
        this.list = list;
        this.comp = comp;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class WizardViewHolder extends RecyclerView.ViewHolder {
        WizardViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public WizardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row view is shaped from the first row's first component, because onBindViewHolder
        // later binds each position's own component onto this same child view. RecyclerView only
        // creates holders while getItemCount is above zero, so row 0 exists here.
        IComponent firstComp = list.getRowInfo(0).getComponent(0);

        Context context = parent.getContext();
        RelativeLayout rl = new RelativeLayout(context);
        // rowBackBuilder styles the row container before the component view is added.
        list.rowBackBuilder.loadView(rl);

        try {
            View compView = firstComp.createView(context);
            if (compView != null) {
                firstComp.loadMeta(compView);

                ViewGroup.LayoutParams rawLayoutParams = compView.getLayoutParams();
                // A negative width is MATCH_PARENT (-1) or WRAP_CONTENT (-2); either one becomes
                // MATCH_PARENT on the component's own params.
                if (rawLayoutParams.width < 0) {
                    rawLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    compView.setLayoutParams(rawLayoutParams);
                }
                RelativeLayout.LayoutParams layoutParams = ViewAttrsUtils.generateRelativeLayoutLayoutParams(rawLayoutParams);
                // -1 is MATCH_PARENT, so the component always spans the full row inside the
                // RelativeLayout.
                layoutParams.width = -1;

                rl.addView(compView, layoutParams);
            }
        } catch (Exception e) {
            // A failure while building the component view shows an error dialog and leaves an
            // empty container, which onBindViewHolder then skips because it has no child.
            DialogHelper.showError(context, e);
        }

        // The listener sits on the container, so the view passed to onClick is the one that
        // carries the row index tag.
        rl.setOnClickListener(this);

        return new WizardViewHolder(rl);
    }

    /**
     * Refreshes both the old and the new highlighted positions so only one row shows as selected;
     * passing the current index again does nothing.
     */
    void setSelect(int index) {
        if (index == select) {
            return;
        }
        notifyItemChanged(select);
        select = index;
        notifyItemChanged(select);
    }

    /**
     * Resets without notifying, so rows already drawn keep their highlight until they are rebound.
     */
    void clearSelect() {
        select = -1;
    }

    @Override
    public void onBindViewHolder(@NonNull final WizardViewHolder holder, int position) {
        // The position tag is read back by onClickBody to find the tapped row and by
        // onViewRecycled to find the component to unbind.
        holder.itemView.setTag(R.id.component_row_index, position);
        holder.itemView.setSelected(position == select);

        IComponent firstComp = list.getRowInfo(position).getComponent(0);

        RelativeLayout itemView = (RelativeLayout) holder.itemView;
        // Child 0 is the component view added in onCreateViewHolder. bindView points this
        // position's component at it, and refreshImpl fills it with that component's data.
        View compView = itemView.getChildAt(0);
        if (compView != null) {
            firstComp.bindView(compView);
            firstComp.refreshImpl();
        }
    }

    private static final void onClickBody(final WizardItemAdapter adapter, View view, JoinPoint thisJoinPoint) {
        // Taps do nothing while the wizard has no view.
        ILinearLayoutImpl wizardLayout = adapter.comp.getImpl();
        if (wizardLayout == null) {
            return;
        }
        // The shared list always shows the level of the selected tab, so that tab's position is
        // also the level the tapped row belongs to.
        TabLayout tabLayout = (TabLayout) wizardLayout.getChildAt(WizardList.TAB_LOC);
        final int selectPos = tabLayout.getSelectedTabPosition();
        Integer index = (Integer) view.getTag(R.id.component_row_index);

        // Stores the tapped row's value into that level's item and sets its tab caption.
        adapter.comp.items[selectPos].loadTab(index, tabLayout.getTabAt(selectPos));

        //删除selectPos右边的tab
        for (int i = tabLayout.getTabCount() - 1; i > selectPos; i--) {
            // The loop walks from the last tab down to selectPos + 1 so that removing a tab never
            // shifts one still to be visited; each later level also loses its rows and its value.
            // With 4 tabs and selectPos 1, tab 3 goes and then tab 2.
            tabLayout.removeTabAt(i);
            adapter.comp.lists[i].clearItems();
            adapter.comp.items[i].clear(view);
        }
        // A next tab is opened only when a deeper level exists; a tap in the last level ends after
        // storing the value.
        if (selectPos < adapter.comp.lists.length - 1) {
            final int nextPos = selectPos + 1;
            boolean needAdd = false;
            TabLayout.Tab tab = tabLayout.getTabAt(nextPos);
            // A missing next tab is created at nextPos, and both new and existing tabs get the
            // placeholder caption.
            if (tab == null) {
                needAdd = true;
                tab = tabLayout.newTab();
                tabLayout.addTab(tab, nextPos);
            }
            final TabLayout.Tab expr = tab;
            tab.setText(R.string.wizard_list_select);
            if (needAdd) {
                // A newly added tab is selected on a later pass of the tab layout's message queue
                // rather than at once. Selecting it fires WizardList.onTabSelected, which shows
                // the next level's list.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        expr.select();
                    }
                });
            } else {
                tab.select();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull WizardViewHolder holder) {
        // Only holders bound since their last recycle carry the tag, and the index is checked
        // against the current size before its row is looked up.
        Object indexTag = holder.itemView.getTag(R.id.component_row_index);
        if (indexTag instanceof Integer) {
            int index = ((Integer) indexTag).intValue();
            if (index < list.size()) {
                IComponent firstComp = list.getRowInfo(index).getComponent(0);
                RelativeLayout itemView = (RelativeLayout) holder.itemView;
                View compView = itemView.getChildAt(0);
                // The component is unbound only while it still owns this holder's view, so a
                // component now bound to a different view is left alone.
                if (firstComp.getView() == compView) {
                    firstComp.unBindImpl();
                }
            }
            // Clearing the tag makes a second recycle of the same holder do nothing.
            holder.itemView.setTag(R.id.component_row_index, null);
        }
    }
}
