/*
 * Attachment control that drives an image view and holds a Long value. While a view is bound, the
 * component listens for long presses and context-menu creation on it, so a long press opens a menu
 * of five attachment actions. The listeners are set in onBindImpl and cleared in onUnBindImpl,
 * after the base class has handled the bind or unbind.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;

/**
 * 附件控件
 */
public class Attachment extends BaseComponent<MetaAttachment, IImageViewImpl, Long>
		implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener, View.OnLongClickListener {

	public Attachment(MetaAttachment meta, IForm form, @Nullable IListComponent parentComp) {
		super(meta, form, parentComp);
	}

	@Override
	protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
		super.onUnBindImpl(impl);
		// Removing both listeners means an unbound view no longer calls back into this component.
		impl.setOnCreateContextMenuListener(null);
		impl.setOnLongClickListener(null);
	}

	@Override
	protected void onBindImpl(@NonNull IImageViewImpl impl) {
		super.onBindImpl(impl);
		impl.setOnCreateContextMenuListener(this);
		impl.setOnLongClickListener(this);
	}

	/**
	 * 创建附件的上下文菜单:下载、上传、删除、打开、编辑
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Items get ids 0 to 4 in menu order, and each item sends its click back to
		// onMenuItemClick here.
		menu.add(0, 0, 0, R.string.attachment_download)
				.setOnMenuItemClickListener(this);
		menu.add(0, 1, 0, R.string.attachment_upload)
				.setOnMenuItemClickListener(this);
		menu.add(0, 2, 0, R.string.attachment_delete)
				.setOnMenuItemClickListener(this);
		menu.add(0, 3, 0, R.string.attachment_open)
				.setOnMenuItemClickListener(this);
		menu.add(0, 4, 0, R.string.attachment_edit)
				.setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}


	@Override
	public int getComponentType() {
		return 245;
	}

	/**
	 * 长按时弹出上下文菜单
	 */
	@Override
	public boolean onLongClick(View v) {
		// Returning true marks the long press as consumed.
		v.showContextMenu();
		return true;
	}
}
