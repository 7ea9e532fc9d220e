package com.vellelia.yeslibrary.ui.form.internal.component.handler;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

/**
 * 创建控件实现类的接口，由构建器在处理元数据时设置到控件上（BaseComponent.setViewHandler）。
 *
 * @param <I> 控件实现类
 * @param <M> 控件元数据
 */
public interface IViewHandler<I extends IComponentImpl, M> {
	/**
	 * 创建控件实现
	 *
	 * @param context  上下文
	 * @param meta     控件元数据
	 * @param metaData 控件的运行时元数据
	 * @return 控件实现
	 */
	I createImpl(Context context, M meta, ComponentMetaData metaData);
}
