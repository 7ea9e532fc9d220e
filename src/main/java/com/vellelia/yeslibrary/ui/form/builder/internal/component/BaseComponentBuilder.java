package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.builder.IComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

/**
 * Turns a component meta into a ComponentMetaData, registered in the form's lookup and carrying
 * its behaviors, and later creates the runtime component. Subclasses supply create and may add
 * behaviors in onProcessMetaData.
 */
public abstract class BaseComponentBuilder<C extends BaseComponent<M, I, ?>, M extends MetaComponent, I extends IComponentImpl> implements IComponentBuilder<M> {

    @Override
    public final C build(M meta, IForm form, IListComponent listComponent) {
        final C component = create(meta, form, listComponent);
        // Only components built outside a list component are added to the form; those inside a
        // list are not registered there.
        if (listComponent == null) {
            form.addComponent(component);
        }
        return component;
    }

    @Override
    public final ComponentMetaData processMetaData(IForm form, MetaComponent parentMeta, M meta) throws Exception {
        IDLookup lookup = form.getIDLookup();

        boolean bList = false;

        // bList is first decided by control type. The row checks below can only switch it on,
        // never back off.
        switch (meta.getControlType()) {
            // list-type controls
            case 216:
            case 256:
            case 257:
            case 258:
            case 259:
            case 263:
                bList = true;
                break;

            default:
                break;
        }

        if (meta instanceof MetaTableRow) {
            switch (((MetaTableRow) meta).getRowType()) {
                case 1:
                case 2:
                case 3:
                    bList = true;
                    break;

                default:
                    break;
            }
        } else if (meta instanceof MetaWizardItemList) {
            bList = true;
        } else if (meta instanceof MetaGridRow) {
            MetaGridRow metaGridRow = (MetaGridRow) meta;
            switch (metaGridRow.getRowType()) {
                case 1:
                    // A grid row of type 1 counts as a list only when it is a group head or tail;
                    // type 2 always does.
                    if (metaGridRow.isGroupHead() || metaGridRow.isGroupTail()) {
                        bList = true;
                    }
                    break;

                case 2:
                    bList = true;
                    break;

                default:
                    break;
            }
        }

        // The parent resolves to its own metadata if that is a list, otherwise to that metadata's
        // parent, going up one level only. The parent must be processed before its children so its
        // metadata is already registered under its key.
        ComponentMetaData parentMetaData = null;
        if (parentMeta != null) {
            parentMetaData = lookup.getMetaData(parentMeta.getKey());
            if (!parentMetaData.isList()) {
                parentMetaData = parentMetaData.getParentMetaData();
            }
        }

        // The caption is localized in a section chosen by the parent type: "ListViewColumn" for
        // list view columns, "Cell" for grid cells, "UI" for everything else.
        if (parentMeta instanceof MetaRecyclerView) {
            meta.setCaption(ViewI18NUtil.checkString(form, "ListViewColumn", meta.getKey(), meta.getCaption()));
        } else if (parentMeta instanceof MetaGridRow) {
            meta.setCaption(ViewI18NUtil.checkString(form, "Cell", meta.getKey(), meta.getCaption()));
        } else {
            meta.setCaption(ViewI18NUtil.checkComponentCaption(form, meta, "UI", meta.getKey(), meta.getCaption()));
        }

        // Error text is localized only for components with a data binding, in the app's current
        // locale under the form's "Error" section.
        if (meta.getDataBinding() != null) {
            IAppProxy appProxy = form.getAppProxy();
            meta.setErrorInfo(MetaUtil.getFormLocaleString(appProxy.getMetaFactory(), appProxy.getAppData().getLocale(), form.getKey(), "Error", meta.getKey(), meta.getErrorInfo()));
        }

        ComponentMetaData<C, I> metaData = new ComponentMetaData<>(meta.getKey(), meta, form, bList, parentMetaData);
        // Registration happens before onProcessMetaData, so subclasses can process child metadata
        // that looks this one up as its parent.
        lookup.registerComponentMetaData(metaData);

        // The base behavior is added before any subclass behavior, so it comes first in the
        // behavior list.
        metaData.addMetaDataBehavior(new BaseComponentBehavior<C, I>());
        onProcessMetaData(form, parentMeta, meta, metaData);

        // One AttrsMap is shared by every behavior, and progress runs once per behavior only after
        // all behaviors are attached.
        AttrsMap attrsMap = CSSAttrsHelper.newAttrsMap(metaData);
        for (ComponentMetaDataBehavior<?, ?> behavior : metaData) {
            behavior.progress(metaData, form, attrsMap);
        }

        return metaData;
    }

    protected abstract C create(M meta, IForm form, IListComponent listComponent);

    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, M meta, ComponentMetaData<C, I> metaData) throws Exception {
    }

    /**
     * Default behavior for every component: reads size, margins, minimum height and base CSS in
     * progress, then applies them to the view in load.
     */
    private class BaseComponentBehavior<C extends BaseComponent<M, I, ?>, I extends IComponentImpl> implements ComponentMetaDataBehavior<C, I> {
        /**
         * WRAP_CONTENT stays when the meta gives no width or height.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * A null margin means the margin already on the view is kept.
         */
        @Nullable
        private Integer leftMargin;
        @Nullable
        private Integer topMargin;
        @Nullable
        private Integer rightMargin;
        @Nullable
        private Integer bottomMargin;
        @Nullable
        private CSSViewInfo viewInfo;
        @Nullable
        private Integer minHeight;

        @Override
        public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
            MetaComponent meta = metaData.getMeta();
            initWidth(meta);
            initHeight(meta);
            initMargin(meta);
            this.minHeight = ViewAttrsUtils.getFixSize(meta.getMinHeight());
            viewInfo = CSSAttrsHelper.newBaseViewInfo(metaData.getAppProxy().getResourceManager(), attrsMap);
        }

        @Override
        public void load(ComponentMetaData<C, I> metaData, C baseComponent) {
        }

        @Override
        public void load(ComponentMetaData<C, I> metaData, I impl) {
            setLayoutParamsValues(impl, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
            if (minHeight != null) {
                impl.setMinimumHeight(minHeight);
            }
            // CSS padding is handled only for components that have a parent metadata.
            boolean handlePadding = metaData.getParentMetaData() != null;
            CSSAttrsHelper.loadBaseViewInfo(impl, viewInfo, handlePadding);
        }

        private void initWidth(MetaComponent meta) {
            Integer w = ViewAttrsUtils.getSize(meta.getWidth());
            if (w != null) {
                width = w;
            }
        }

        private void initHeight(MetaComponent meta) {
            Integer h = ViewAttrsUtils.getSize(meta.getHeight());
            if (h != null) {
                height = h;
            }
        }

        private void initMargin(MetaComponent meta) {
            // Results are indexed left, top, right, bottom, and a null entry means that side was
            // not specified.
            Integer[] margins = ViewAttrsUtils.parseFixDefSizeStr(meta.getMargin(), meta.getLeftMargin(), meta.getTopMargin(), meta.getRightMargin(), meta.getBottomMargin());
            leftMargin = margins[0];
            topMargin = margins[1];
            rightMargin = margins[2];
            bottomMargin = margins[3];
        }

        private void setLayoutParamsValues(I impl, int width, int height, @Nullable Integer leftMargin, @Nullable Integer topMargin, @Nullable Integer rightMargin, @Nullable Integer bottomMargin) {
            ViewGroup.MarginLayoutParams params;
            // Existing params are reused. Width or height is replaced only while it is still
            // WRAP_CONTENT, so a size already set wins: an existing width of 200 stays 200 even if
            // the meta says 100.
            ViewGroup.LayoutParams p = impl.getLayoutParams();
            if (p == null) {
                params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(width, height));
            } else {
                if (p instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) p;
                } else {
                    params = new ViewGroup.MarginLayoutParams(p);
                }

                if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.width = width;
                }
                if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.height = height;
                }
            }

            params.setMargins(leftMargin == null ? params.leftMargin : leftMargin, topMargin == null ? params.topMargin : topMargin, rightMargin == null ? params.rightMargin : rightMargin, bottomMargin == null ? params.bottomMargin : bottomMargin);

            ViewParent parent = impl.getParent();
            // Inside a RelativeLayout the view needs RelativeLayout.LayoutParams, so margin params
            // are wrapped, keeping the size and margins.
            if (parent != null && parent instanceof RelativeLayout && !(params instanceof RelativeLayout.LayoutParams)) {
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(params);
                impl.setLayoutParams(relativeLayoutParams);
            } else {
                impl.setLayoutParams(params);
            }
        }

    }
}
