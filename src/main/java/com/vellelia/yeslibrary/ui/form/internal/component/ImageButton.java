/*
 * Clickable image that holds a string value and runs the meta's click script when tapped. The
 * listener is attached on bind and removed on unbind, so only a bound view triggers scripts. A
 * click first passes a repeat-click guard and then an authentication check, and only after both is
 * the script queued. The click animation then runs whether or not the script was queued.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CheckAuthenticateBeforeClick;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.util.ClickAnim;

public class ImageButton extends
		BaseComponent<MetaImageButton, IImageViewImpl, String> implements
		View.OnClickListener {

	public ImageButton(MetaImageButton meta, IForm form, @Nullable IListComponent owner) {
		super(meta, form, owner);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();

    }

    @Override
    protected void onBindImpl(@NonNull IImageViewImpl impl) {
        super.onBindImpl(impl);
        impl.setOnClickListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
        super.onUnBindImpl(impl);
        // Clearing the listener on unbind stops a detached view from running this component's
        // script.
        impl.setOnClickListener(null);
    }

	@Override
    public void onClick(View view) {
        // ignore a repeated click within the configured interval
        if (view != null && XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
            return;
        }
        if (new CheckAuthenticateBeforeClick(this).call()) {
            // The queue entry is created from the clicked view and bound to this component before
            // the click script is added and posted.
            ChainTaskQueueEntry queueEntry = ChainTaskQueueEntry.newInstance(view);
            queueEntry.setComponent(this);
            queueEntry.addBaseScript(this.meta.getOnClick(), null, null);
            queueEntry.post();
        }
        ClickAnim.setClickAnim(view, this.meta.getClickAnim(), view.getContext());
    }

    @Override
    public void addBadgeView(int value) {
        IImageViewImpl impl = this.getImpl();
        // Badge updates are ignored while no impl is bound.
        if (impl != null)
			impl.addBadge(value);
    }

    @Override
    public void removeBadgeView() {
        IImageViewImpl impl = this.getImpl();
        if (impl != null)
			impl.removeBadge();
    }

    @Override
    public int getComponentType() {
        return 271;
    }
}
