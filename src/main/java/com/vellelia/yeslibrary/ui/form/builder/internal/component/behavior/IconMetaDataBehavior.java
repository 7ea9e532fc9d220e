/*
 * Resolves an icon drawable from a string during metadata processing and later applies it to a
 * text-view implementation at a configurable position relative to the text. progress must run
 * before the impl-level load, because load reads the drawable that progress stores in the shared
 * field; the component-level load does nothing.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.behavior;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

/**
 * 增加icon的元数据行为
 */
public final class IconMetaDataBehavior<C extends IComponent, I extends ITextViewImpl> implements ComponentMetaDataBehavior<C, I> {
    /**
     * Set only by progress and read by the impl-level load.
     */
    @Nullable
    private Drawable icon;
    @Nullable
    private final String iconStr;
    private final int iconLocation;

    /**
     * 使用默认的图标位置
     *
     * @param iconStr
     */
    public IconMetaDataBehavior(@Nullable String iconStr) {
        // Delegates with location value 2; ComponentHelper.setIconByLocation decides what that
        // value places.
        this(iconStr, 2);
    }

    /**
     * @param iconStr
     * @param iconLocation 图标相对文字的位置
     */
    public IconMetaDataBehavior(@Nullable String iconStr, int iconLocation) {
        this.iconStr = iconStr;
        this.iconLocation = iconLocation;
    }

    @Override
    public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrsMap) throws Exception {
        // Resolved once here through the app proxy, so each later load reuses the same drawable
        // instead of looking it up again.
        this.icon = AppProxyHelper.getDrawable(cmd.getAppProxy(), iconStr);
    }

    @Override
    public void load(ComponentMetaData<C, I> cmd, I component) {
        // Uses whatever progress stored, so calling load before progress passes a null icon.
        ComponentHelper.setIconByLocation(component, icon, iconLocation);
    }

    /**
     * The icon goes only on the impl, so the component-level load has nothing to do.
     */
    @Override
    public void load(ComponentMetaData<C, I> cmd, C component) {
    }
}
