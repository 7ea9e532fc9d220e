/*
 * Creates Panel components and attaches a behaviour that prepares and then applies the panel's
 * look. In progress, the behaviour runs each control's builder when the panel has no parent
 * metadata. It also loads the background image and sets its gravity and tiling. When the view
 * loads, the behaviour sets that image as the background and applies the layout animation returned
 * by LayoutAnimHelper. The backImage field carries the image from progress to load, so progress
 * must run first for the background to appear.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IHorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.INestedScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.Panel;

/**
 * Panel Control to inflate control children
 */

public class PanelBuilder extends BaseComponentBuilder<Panel, MetaPanel, IViewGroupImpl> {
    @Override
    protected Panel create(MetaPanel metaComponent, IForm form, IListComponent listComponent) {
        return new Panel(metaComponent, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent container, MetaPanel meta, ComponentMetaData<Panel, IViewGroupImpl> metaData) throws Exception {
        super.onProcessMetaData(form, container, meta, metaData);
        // The anonymous behaviour keeps backImage between progress and load, and each call here
        // creates a separate instance.
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Panel, IViewGroupImpl>() {
            private BitmapDrawable backImage;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrs) throws Exception {
                MetaPanel meta = (MetaPanel) metaData.getMeta();
                // Controls are processed here only when this metadata has no parent metadata. The
                // list is copied to an array first, so the loop works on a snapshot.
                if (metaData.getParentMetaData() == null) {
                    MetaComponent[] controls = meta.getComponentArray().toArray(new MetaComponent[0]);
                    for (MetaComponent control : controls) {
                        UIBuilderMap.getBuilder(control).processMetaData(form, meta, control);
                    }
                }
                // A null result skips the image setup below and the background step in load.
                backImage = AppProxyHelper.getBitmapDrawable(metaData.getAppProxy(), meta.getBackImage());

                if (backImage != null) {
                    setBackImagePosition(backImage, meta.getBackImagePosition());
                    // A null tile mode leaves that axis untiled, so the gravity set above decides
                    // where the image sits on it.
                    backImage.setTileModeX(meta.isBackImageRepeatX() ? Shader.TileMode.REPEAT : null);
                    backImage.setTileModeY(meta.isBackImageRepeatY() ? Shader.TileMode.REPEAT : null);
                }
            }

            // The Panel component needs nothing at load time; all the work is on the view side.
            @Override
            public void load(ComponentMetaData metaData, Panel component) {

            }

            // Sets the background prepared in progress, if any, then the layout animation.
            @Override
            public void load(ComponentMetaData metaData, IViewGroupImpl viewGroupImpl) {
                if (backImage != null) {
                    ViewCompat.setBackground((View) viewGroupImpl, backImage);
                }
                setLayoutAnimation(metaData, viewGroupImpl);
            }

            // Maps the meta background image position (top, bottom, left, right, center) to a gravity
            private void setBackImagePosition(BitmapDrawable bd, int position) {
                int gravity;

                switch (position) {
                    case 0:
                        gravity = Gravity.TOP;
                        break;
                    case 1:
                        gravity = Gravity.BOTTOM;
                        break;
                    case 2:
                        gravity = Gravity.START;
                        break;
                    case 3:
                        gravity = Gravity.END;
                        break;
                    case 4:
                        gravity = Gravity.CENTER;
                        break;
                    default:
                        gravity = Gravity.FILL;
                }

                bd.setGravity(gravity);
            }

            // A scroll view holds a single child, the real layout, so a wrapped panel gets the
            // animation on that child. Otherwise it goes on the panel itself. A null controller
            // from LayoutAnimHelper is passed through as it is.
            private void setLayoutAnimation(ComponentMetaData metaData, IViewGroupImpl panel) {
                LayoutAnimationController controller =
                        LayoutAnimHelper.loadLayoutAnim(panel.getContext(), metaData.getForm(), ((MetaPanel) metaData.getMeta()).getLayoutAnim());

                if (panel instanceof INestedScrollViewImpl || panel instanceof IHorizontalScrollViewImpl) {
                    View child = panel.getChildAt(0);
                    if (child instanceof ViewGroup) {
                        ((ViewGroup) child).setLayoutAnimation(controller);
                        return;
                    }
                }
                panel.setLayoutAnimation(controller);
            }

        });
    }

}
