/*
 * Abstract base type for mobile background tasks, the element type of
 * MetaBackgroundTaskCollection.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

//基本的后台任务
public abstract class BaseMetaBackgroundTask extends AbstractMetaObject {

	public BaseMetaBackgroundTask() {

	}

}
