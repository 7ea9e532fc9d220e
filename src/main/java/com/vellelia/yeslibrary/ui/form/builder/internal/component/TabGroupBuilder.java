/*
 * Builds TabGroup components and precomputes everything their tabs need from MetaTabGroup
 * metadata. After the base processing it registers a behavior: progress stores a view handler that
 * inflates the tab layout, maps the tab mode, reads the indicator color and height, and creates
 * one TabGroupTabViewBuilder per tab item with its icon, optional GIF, styles, badge styles and
 * click animation. The first load hands the handler and the builders to the TabGroup; the second
 * applies only the layout options that were set to the inflated tab layout.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItemCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabGroup;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabGroupTabViewBuilder;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.util.GIFHelper;

public class TabGroupBuilder extends BaseComponentBuilder<TabGroup, MetaTabGroup, ITabLayoutImpl> {
	@Override
	protected TabGroup create(MetaTabGroup metaComponent, IForm form, IListComponent listComponent) {
		return new TabGroup(metaComponent, form, listComponent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, MetaTabGroup metaTabGroup, final ComponentMetaData<TabGroup, ITabLayoutImpl> componentMetaData) throws Exception {
		super.onProcessMetaData(form, parent, metaTabGroup, componentMetaData);

		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<TabGroup, ITabLayoutImpl>() {
			private Integer tabMode;
			private Integer tabGravity;
			private Integer indColor;
			private Integer indHeight;
			private TabGroupTabViewBuilder[] builders;
			private IViewHandler<ITabLayoutImpl, MetaTabGroup> viewHandler;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
				viewHandler = new IViewHandler<ITabLayoutImpl, MetaTabGroup>() {
					@Override
					public ITabLayoutImpl createImpl(Context context, MetaTabGroup metaTabGroup, ComponentMetaData componentMetaData) {
						// The root view of component_tabgroup must implement ITabLayoutImpl,
						// otherwise this cast throws ClassCastException.
						return (ITabLayoutImpl) View.inflate(context, R.layout.component_tabgroup, null);
					}
				};

				MetaTabGroup metaTabGroup = (MetaTabGroup) componentMetaData.getMeta();
				MetaTabItemCollection metaTabItemCollection = metaTabGroup.getItemCollection();
				// Mode 0 maps to tab mode 1 with gravity 0, and mode 1 maps to tab mode 0 and
				// leaves gravity unset; any other value leaves both null, so the later load keeps
				// the layout's own settings.
				switch (metaTabGroup.getTabMode()) {
					case 0 /*fill*/:
						tabMode = 1;
						tabGravity = 0;
						break;
					case 1 /*scroll*/:
						tabMode = 0;
						break;
				}
				indColor = ViewAttrsUtils.parseColor(metaTabGroup.getIndicatorColor());
				indHeight = ViewAttrsUtils.getFixSize(metaTabGroup.getIndicatorHeight());
				int count = metaTabItemCollection.size();
				// Builders are indexed like the item collection, so tab i gets builders[i]; an
				// empty collection yields an empty array.
				this.builders = new TabGroupTabViewBuilder[count];
				IAppProxy appProxy = componentMetaData.getAppProxy();
				// Badge styling is resolved once, and the same view and text info objects are
				// shared by every tab's builder.
				AttrsMap badgeAttrsMap = CSSAttrsHelper.newAttrsMap(form, "tab-group-badge");
				CSSViewInfo badgeViewInfo = CSSAttrsHelper.newBaseViewInfo(componentMetaData.getAppProxy().getResourceManager(), badgeAttrsMap);
				CSSTextInfo badgeTextInfo = CSSAttrsHelper.newTextInfo(badgeAttrsMap, Gravity.TOP, Gravity.END);
				for (int i = 0; i < count; i++) {
					MetaTabItem metaTabItem = metaTabItemCollection.get(i);
					Drawable drawable = AppProxyHelper.getDrawable(appProxy, metaTabItem.getIcon());
					Movie movie = null;
					// A GIF selected icon is decoded as a Movie from its resource path and the
					// plain icon stays the drawable; otherwise the icon becomes a selector only
					// when both icons resolve to drawables.
					if (GIFHelper.isGif(metaTabItem.getSelectedIcon())) {
						String path = GIFHelper.getGifResourcePath(form.getAppProxy(), metaTabItem.getSelectedIcon());
						movie = Movie.decodeFile(path);
					} else {
						if (drawable != null) {
							Drawable iconSelected = AppProxyHelper.getDrawable(appProxy, metaTabItem.getSelectedIcon());
							if (iconSelected != null) {
								StateListDrawable selector = new StateListDrawable();
								// The selected state is added before the empty state set because
								// StateListDrawable uses the first matching entry, and an empty
								// set matches every state.
								selector.addState(new int[]{android.R.attr.state_selected}, iconSelected);
								selector.addState(new int[]{}, drawable);
								drawable = selector;
							}
						}
					}
					String text = metaTabItem.getKey();
					// The localized text is written back into the metadata item, so later readers
					// of getText see the translated value.
					text = ViewI18NUtil.checkString(form, "UI", text, metaTabItem.getText());
					metaTabItem.setText(text);

					AttrsMap tabItemAttrsMap = CSSAttrsHelper.newAttrsMap(form, "tab-group-item", metaTabGroup.getFormat(), metaTabItem.getFormat());
					CSSViewInfo viewInfo = CSSAttrsHelper.newBaseViewInfo(componentMetaData.getAppProxy().getResourceManager(), tabItemAttrsMap);
					CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(tabItemAttrsMap, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL);
					String clickAnim = metaTabItem.getClickAnim();
					// An item without its own click animation, whether null or empty, inherits the
					// group's.
					if(TextUtils.isEmpty(clickAnim)) {
						clickAnim = metaTabGroup.getClickAnim();
					}
					TabGroupTabViewBuilder builder = new TabGroupTabViewBuilder(drawable, movie, viewInfo, textInfo, badgeViewInfo, badgeTextInfo, clickAnim);

					this.builders[i] = builder;
				}
			}

			@Override
			public void load(ComponentMetaData componentMetaData, TabGroup tabGroup) {
				tabGroup.setViewHandler(viewHandler);
				tabGroup.setTabGroupInfo(this.builders);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, ITabLayoutImpl iTabLayoutImpl) {
				// Each option is applied only when progress set it, so null fields leave the
				// layout's defaults in place.
				if (this.tabMode != null) {
					iTabLayoutImpl.setTabMode(this.tabMode);
				}
				if (this.tabGravity != null) {
					iTabLayoutImpl.setTabGravity(this.tabGravity);
				}
				if (this.indColor != null) {
					iTabLayoutImpl.setSelectedTabIndicatorColor(this.indColor);
				}
				if (this.indHeight != null) {
					iTabLayoutImpl.setSelectedTabIndicatorHeight(this.indHeight);
				}
			}
		});
	}
}
