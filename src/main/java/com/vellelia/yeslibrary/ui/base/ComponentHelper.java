/*
 * Static helpers shared by component implementations: they resolve a component's view metadata and
 * overrides, and build state-dependent background and checked drawables and compound icons. They
 * also map focused Android views back to form components, turn animation metadata into Android
 * Animation objects, and pick required or rule-check icons. Every method is static and no state is
 * kept between calls. Focus lookup feeds finishEdit, which turns the text of a focused editor into
 * a SetValueTask. The icon getters share one fallback chain: data binding, the project's mobile
 * definition, the default mobile definition, then a bundled drawable.
 */
package com.vellelia.yeslibrary.ui.base;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IDismissWindow;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.def.AnimInterpolatorType;
import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.anim.Item.MetaAlphaAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaAnimSet;
import com.vellelia.yeslibrary.meta.anim.Item.MetaRotateAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaScaleAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaTranslateAnim;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseOnlyShowDict;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供给组件实现使用的帮助函数
 */

public class ComponentHelper {
    /**
     * 从组件获取元数据
     *
     * @param component 组件
     * @param <M>       元数据类型
     */
    @SuppressWarnings("unchecked")
    public static <M extends MetaComponent> M getMetaComp(IComponent component) {
        // The cast is unchecked, so a wrong M is not caught here; a ClassCastException only
        // appears where the caller assigns the result to a concrete type.
        return (M) component.getMetaComp();
    }

    /**
     * Null-safe equality: two nulls are equal, one null against a non-null is not, otherwise
     * equals() decides, e.g. isEqu(null, "a") is false and isEqu("a", "a") is true.
     */
    public static boolean isEqu(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 == null;
        }

        return obj1.equals(obj2);
    }

    /**
     * 获取元数据的组件控件
     */
    @Nullable
    public static MetaComponentView getComponentView(IComponent component) {
        // Uses the component's own configured view key; when that key is empty the two-argument
        // overload falls back to the metadata key.
        return getComponentView(component, component.getComponentView());
    }

    @Nullable
    public static MetaComponentView getComponentView(IComponent component, @Nullable String viewKey) {
        // Null and "" both count as empty here, so a component without a separate view key looks
        // up its view under its own metadata key.
        if (TextUtils.isEmpty(viewKey)) {
            viewKey = component.getMetaComp().getKey();
        }

        return component.getForm().getComponentView(viewKey);
    }

    /**
     * 获取控件格式的格式覆盖设置
     */
    @Nullable
    public static MetaBaseComponentOverrides getOverrides(IComponent component) {
        MetaComponentView view = getComponentView(component);
        // Null when the form has no view entry for the key, so callers must handle a missing
        // overrides object.
        return view == null ? null : view.getOverrides();
    }

    /**
     * 设置组件的背景颜色
     *
     * @param impl         组件
     * @param normalColor  常态的颜色，没设置忽略设置
     * @param pressedColor 按压下的颜色，没设置、则一直使用常态颜色
     */
    public static void setImplBackColor(@NonNull IComponentImpl impl,
                                        @ColorInt @Nullable Integer normalColor, @ColorInt @Nullable Integer pressedColor) {
        // A null normalColor yields no drawable, and the current background is then left untouched
        // rather than cleared.
        Drawable drawable = createStateListDrawable(normalColor, pressedColor);
        if (drawable != null) {
            impl.setBackgroundDrawable(drawable);
        }
    }

    private static ColorStateList createColorStateList(@ColorInt Integer normalColor, @ColorInt Integer pressedColor) {
        if (normalColor != null) {
            if (pressedColor != null) {
                // Order matters because a state list takes the first matching entry; the empty
                // state set matches every state, so it must come after the pressed entry or
                // pressed would never show.
                final int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{} // default
                };
                final int[] colors = new int[]{
                        pressedColor, // pressed
                        normalColor // default
                };
                return new ColorStateList(states, colors);
            } else {
                // With no pressed color, a single-color list gives the same color in every state.
                return ColorStateList.valueOf(normalColor);
            }
        }
        // No normal color means no list at all, even if a pressed color was given.
        return null;
    }

    private static Drawable createStateListDrawable(@ColorInt Integer normalColor,
                                                    @ColorInt Integer pressedColor) {
        if (normalColor != null) {
            if (pressedColor != null) {
                StateListDrawable drawable = new StateListDrawable();
                // As with the color list, the pressed entry is added before the empty catch-all
                // state, since the first matching entry wins.
                drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
                drawable.addState(new int[]{}, new ColorDrawable(normalColor));
                return drawable;
            } else {
                // A plain ColorDrawable is enough when there is no pressed color, since it looks
                // the same in every state.
                return new ColorDrawable(normalColor);
            }
        }

        return null;
    }

    public static Drawable createCheckedDrawable(IAppProxy appProxy,
                                                 @Nullable String imgUncheckedKey,
                                                 @Nullable String imgCheckedKey) {
        // Each key is resolved separately; a null or unresolvable key gives a null drawable, which
        // the overload below treats as absent.
        Drawable spDrawable = AppProxyHelper.getDrawable(appProxy, imgUncheckedKey);
        Drawable chkDrawable = AppProxyHelper.getDrawable(appProxy, imgCheckedKey);
        return createCheckedDrawable(spDrawable, chkDrawable);
    }

    public static Drawable createCheckedDrawable(@Nullable Drawable uncheckedDrawable,
                                                 @Nullable Drawable checkedDrawable) {
        // The unchecked drawable is required: without it the result is null even when a checked
        // drawable exists.
        if (uncheckedDrawable != null) {
            if (checkedDrawable != null) {
                StateListDrawable drawable = new StateListDrawable();
                // Checked is added first because the empty state set added next matches any state,
                // including checked.
                drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
                drawable.addState(new int[]{}, uncheckedDrawable);
                return drawable;
            } else {
                return uncheckedDrawable;
            }
        }

        return null;
    }

    public static void setIconByLocation(ITextViewImpl impl, @Nullable Drawable icon, int dir) {
        // A null icon returns early, so existing compound drawables stay in place instead of being
        // cleared.
        if (icon == null) {
            return;
        }

        // Each case sets all four sides, so any icon already on another side is removed; an
        // unknown direction places the icon on the left.
        switch (dir) {
            case IconLocationType.TOP:
                impl.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                break;
            case IconLocationType.BOTTOM:
                impl.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                break;
            case IconLocationType.LEFT:
                impl.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                break;
            case IconLocationType.RIGHT:
                impl.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                break;
            default:
                impl.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                break;
        }
    }

    public static void setImplTextColor(@NonNull ITextViewImpl impl,
                                        @ColorInt @Nullable Integer normalColor) {
        // A null color keeps whatever text color the view already has.
        if (normalColor != null) {
            impl.setTextColor(normalColor);
        }

    }

    @Nullable
    public static ImageView.ScaleType parseScaleType(int scaleType) {
        // Only six scale types are mapped; any other value returns null, so callers must check
        // before applying it.
        switch (scaleType) {
            case ImageScaleType.CENTER:
                return ImageView.ScaleType.CENTER;
            case ImageScaleType.FIT_XY:
                return ImageView.ScaleType.FIT_XY;
            case ImageScaleType.FIT_START:
                return ImageView.ScaleType.FIT_START;
            case ImageScaleType.FIT_CENTER:
                return ImageView.ScaleType.FIT_CENTER;
            case ImageScaleType.FIT_END:
                return ImageView.ScaleType.FIT_END;
            case ImageScaleType.CENTER_CROP:
                return ImageView.ScaleType.CENTER_CROP;
            default:
                return null;
        }
    }

    /**
     * 加载边距
     *
     * @param meta 组件
     * @param v    保存边距的结果
     */
    public static void loadMargin(MetaComponent meta, ViewGroup.MarginLayoutParams v) {
        // The general margin string and the four side values are combined by the utility with 0 as
        // the default; the array is read in setMargins order, so indices 0 to 3 are left, top,
        // right and bottom.
        int[] margin = ViewAttrsUtils.parseFixDefSizeStr(
                meta.getMargin(), meta.getLeftMargin(), meta.getTopMargin(), meta.getRightMargin(), meta.getBottomMargin(), 0);
        v.setMargins(margin[0], margin[1], margin[2], margin[3]);
    }

    /**
     * 从View获取Activity
     *
     * @param view view
     */
    public static FormActivity getFormActivity(View view) {
        // Resolves the hosting Activity from the view's context first, then lets ProxyHelper
        // derive the FormActivity from it.
        return ProxyHelper.getFormActivity(ViewAttrsUtils.getActivityFromView(view));
    }

    /**
     * 从View获取Activity
     *
     * @param view view
     */
    public static FormActivity getFormActivity(IComponentImpl view) {
        // Relies on every IComponentImpl passed here also being an Android View; any other
        // implementation fails this cast.
        return getFormActivity((View) view);
    }

    /**
     * 关闭弹出层
     *
     * @param form 表单，方法函数
     */
    public static void closePopView(IForm form) {
        // Dismisses every window tracked by the form's proxy, not only the topmost one.
        form.getAndroidProxy().getProxy().dismissAllWindows();
    }


    @Nullable
    public static IComponent getFocusComponent(IForm form) {
        // Focus is searched in a fixed order: the first showing popup window, then the form's
        // fragment view, then the activity toolbar; the first non-null focused view wins.
        View view = null;
        List<IDismissWindow> windows = form.getAndroidProxy().getProxy().getWindows();
        if (windows != null) {
            // Only the first window that is showing is asked; if it has no focused view the search
            // moves on to the fragment and does not try later windows.
            for (IDismissWindow dw : windows) {
                if (dw.isShow()) {
                    view = dw.getCurrentFocus();
                    break;
                }
            }
        }

        if (view == null) {
            Fragment f = form.getAndroidProxy().getFragment();
            if (f != null) {
                View fv = f.getView();
                if (fv != null) {
                    view = fv.findFocus();
                }
            }
        }

        // The toolbar is only searched when the form has a navigation bar, because otherwise focus
        // there cannot belong to this form.
        if (view == null && form.getNavigationBar() != null) {
            FormActivity activity = form.getAndroidProxy().getActivity();
            if (activity != null) {
                view = activity.getToolbar().findFocus();
            }
        }

        if (view != null) {
            // The focused view may be an inner child of a component, so getComponentByView walks
            // up until it finds a tagged view.
            return getComponentByView(form, view);
        }

        return null;
    }

    @Nullable
    public static IComponent getComponentByView(IForm form, View view) {
        // Component views carry three tags: form id, component key and, for rows in lists, a row
        // index; these identify the component inside the form's lookup.
        Object formId = view.getTag(R.id.form_id);
        if (formId instanceof Integer) {
            // A view tagged for a different form returns null at once; the walk up the hierarchy
            // only continues past views that carry no Integer form id tag.
            if (((Integer) formId) == form.getId()) {
                Object componentTS = view.getTag(R.id.component_key);
                if (componentTS instanceof String) {
                    String componentKey = (String) componentTS;

                    Object rowIndexTag = view.getTag(R.id.component_row_index);
                    // A null row index is passed on for components that are not inside a list row.
                    Integer rowIndex = null;
                    if (rowIndexTag instanceof Integer) {
                        rowIndex = (Integer) rowIndexTag;
                    }

                    return form.getIDLookup().find(componentKey, rowIndex);
                }
            }
        } else {
            // Untagged views recurse into their parent; the walk stops with null at the first
            // parent that is not a ViewGroup, such as the view root.
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                return getComponentByView(form, (ViewGroup) viewParent);
            }
        }

        return null;
    }

    @Nullable
    public static Integer findMaxValue(int[] values) {
        // An empty array has no extreme value, so null is returned instead of throwing.
        if (values.length == 0) {
            return null;
        }

        // Starting from the first element keeps negative arrays correct; e.g. {3, 9, -2} gives 9
        // and {-5, -1} gives -1.
        int max = values[0];
        for (int a : values) {
            if (a > max) {
                max = a;
            }
        }

        return max;
    }

    @Nullable
    public static Integer findMinValue(int[] values) {
        if (values.length == 0) {
            return null;
        }

        // Same approach as findMaxValue; e.g. {3, 9, -2} gives -2.
        int min = values[0];
        for (int a : values) {
            if (a < min) {
                min = a;
            }
        }

        return min;
    }

    public static boolean isComponentExist(IComponent comp) {
        // A component with no list parent always counts as existing; list children are checked
        // against their parent's current rows.
        IListComponent parent = comp.getParent();
        if (parent != null) {
            IRowInfo info = comp.getRowInfo();
            if (info != null) {
                int rowIndex = info.getRowIndex();
                // The row index alone is not trusted: the row must still be in range and the
                // parent must hold the very same IRowInfo object, so a row that was removed or
                // replaced counts as gone.
                if (rowIndex >= 0 && rowIndex < parent.size()) {
                    return parent.getRowInfo(rowIndex) == info;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * 获取动画对象
     */
    @Nullable
    public static Animation newAnimation(MetaAnimItem item) {
        // The concrete metadata type picks the Animation class; shared settings are then applied
        // to whichever animation was built.
        Animation anim = null;

        if (item instanceof MetaAnimSet) {
            MetaAnimSet as = (MetaAnimSet) item;
            ArrayList<MetaAnimItem> items = as.getItems();
            // A set with no children gives null instead of an empty AnimationSet, and that null
            // propagates to a parent set, which then skips it.
            if (items == null || items.size() == 0) {
                return null;
            }

            AnimationSet set = new AnimationSet(as.isShareInterpolator());
            anim = set;

            Animation curItem;
            // Each child is built recursively, so nested sets work; a child that comes back null
            // is skipped, while an unsupported child type throws and aborts the whole build.
            for (MetaAnimItem i : items) {
                curItem = newAnimation(i);
                if (curItem != null) {
                    set.addAnimation(curItem);
                }
            }
        } else if (item instanceof MetaAlphaAnim) {
            MetaAlphaAnim ai = (MetaAlphaAnim) item;
            anim = new AlphaAnimation(ai.getFromAlpha(), ai.getToAlpha());
        } else if (item instanceof MetaRotateAnim) {
            MetaRotateAnim ri = (MetaRotateAnim) item;
            // Pivot values go through parseAnimValue so that only ABSOLUTE pivots are converted,
            // while relative fractions such as 0.5 stay as they are.
            anim = new RotateAnimation(ri.getFromDegrees(), ri.getToDegrees(),
                    ri.getPivotXType(), parseAnimValue(ri.getPivotXValue(), ri.getPivotXType()),
                    ri.getPivotYType(), parseAnimValue(ri.getPivotYValue(), ri.getPivotYType()));
        } else if (item instanceof MetaScaleAnim) {
            MetaScaleAnim si = (MetaScaleAnim) item;
            anim = new ScaleAnimation(si.getFromX(), si.getToX(),
                    si.getFromY(), si.getToY(),
                    si.getPivotXType(), parseAnimValue(si.getPivotXValue(), si.getPivotXType()),
                    si.getPivotYType(), parseAnimValue(si.getPivotYValue(), si.getPivotYType()));
        } else if (item instanceof MetaTranslateAnim) {
            MetaTranslateAnim ti = (MetaTranslateAnim) item;
            anim = new TranslateAnimation(
                    ti.getFromXType(), parseAnimValue(ti.getFromXValue(), ti.getFromXType()),
                    ti.getToXType(), parseAnimValue(ti.getToXValue(), ti.getToXType()),
                    ti.getFromYType(), parseAnimValue(ti.getFromYValue(), ti.getFromYType()),
                    ti.getToYType(), parseAnimValue(ti.getToYValue(), ti.getToYType()));
        } else {
            // Any metadata type not matched above is rejected, so a new animation type needs its
            // own branch here.
            throw new UnsupportedOperationException();
        }

        long duration = item.getDuration();
        // Negative values mean not configured: duration, repeat mode and start offset are only
        // applied when zero or more, and max duration only when above zero.
        if (duration >= 0) {
            anim.setDuration(duration);
        }

        Integer repeatCount = item.getRepeatCount();
        if (repeatCount != null) {
            // Applied recursively because an Android AnimationSet does not pass its repeat count
            // on to its children, so each child gets the count itself.
            setRepeatCount(anim, repeatCount);
        }

        int repeatMode = item.getRepeatMode();
        if (repeatMode >= 0) {
            anim.setRepeatMode(repeatMode);
        }

        long startOffset = item.getStartOffset();
        if (startOffset >= 0) {
            anim.setStartOffset(startOffset);
        }

        long maxDuration = item.getMaxDuration();
        if (maxDuration > 0) {
            anim.restrictDuration(maxDuration);
        }

        Boolean fillAfter = item.getFillAfter();
        if (fillAfter != null) {
            anim.setFillAfter(fillAfter);
        }

        Boolean fillBefore = item.getFillBefore();
        // Only an explicit false is handled, because fillBefore is already true by default;
        // Android honours setFillBefore only when fill is enabled, so fill is enabled first, down
        // into every child of a set.
        if ((fillBefore != null) && (!fillBefore)) {
            setFillEnabled(anim, true);
            anim.setFillBefore(false);
        }

        // An unknown interpolator code gives null and leaves the animation's default interpolator
        // in place.
        Interpolator i = parseInterpolator(item.getInterpolator());
        if (i != null) {
            anim.setInterpolator(i);
        }

        return anim;
    }

    @Nullable
    public static Interpolator parseInterpolator(int inter) {
        switch (inter) {
            case AnimInterpolatorType.ACCELERATE_DECELERATE:
                return new AccelerateDecelerateInterpolator();
            case AnimInterpolatorType.ACCELERATE:
                return new AccelerateInterpolator();
            case AnimInterpolatorType.DECELERATE:
                return new DecelerateInterpolator();
            case AnimInterpolatorType.LINEAR:
                return new LinearInterpolator();
            case AnimInterpolatorType.ANTICIPATE:
                return new AnticipateInterpolator();
            case AnimInterpolatorType.ANTICIPATE_OVERSHOOT:
                return new AnticipateOvershootInterpolator();
            case AnimInterpolatorType.BOUNCE:
                return new BounceInterpolator();
            case AnimInterpolatorType.CYCLE:
                // A cycle count of 1 makes the animation run forward and back exactly once over
                // its duration.
                return new CycleInterpolator(1);
            case AnimInterpolatorType.OVERSHOOT:
                return new OvershootInterpolator();
            default:
                return null;
        }
    }

    /**
     * 转换动画数字，绝对尺寸按dip转换为像素，其余原样返回
     *
     * @param value     数字
     * @param valueType 数字类型
     */
    public static float parseAnimValue(float value, int valueType) {
        // Relative values (fractions of self or parent) pass through unchanged; only ABSOLUTE
        // values are converted, e.g. a relative pivot of 0.5 stays 0.5.
        return valueType == Animation.ABSOLUTE ? MetricsUtil.dip2px(value) : value;
    }

    public static void setRepeatCount(Animation animation, int repeatCount) {
        // The count is set on the container as well as on every nested animation.
        animation.setRepeatCount(repeatCount);

        if (animation instanceof AnimationSet) {
            for (Animation a : ((AnimationSet) animation).getAnimations()) {
                setRepeatCount(a, repeatCount);
            }
        }
    }

    public static void setFillEnabled(Animation animation, boolean fillEnabled) {
        // Recurses for the same reason as setRepeatCount, so that a fillBefore of false set by
        // newAnimation also takes effect inside sets.
        animation.setFillEnabled(fillEnabled);

        if (animation instanceof AnimationSet) {
            for (Animation a : ((AnimationSet) animation).getAnimations()) {
                setFillEnabled(a, fillEnabled);
            }
        }
    }

    /**
     * form表单完成焦点下组件的编辑操作
     * <p>
     * 如果焦点在文本框控件上，则返回以文本框值设置组件值的任务
     *
     * @param form     表单
     * @param recvComp 此次编辑的接收组件，可为null
     */
    @Nullable
    public static SetValueTask finishEdit(IForm form, @Nullable IComponent recvComp) {
        // No focused component in this form means there is no pending edit to commit.
        IComponent comp = ComponentHelper.getFocusComponent(form);
        if (comp == null) {
            return null;
        }

        // 只显示的下拉框不产生设值任务，焦点字典不是接收组件时进行定位
        if (comp instanceof BaseOnlyShowDict) {
            // Locating only happens when the focused dictionary is not the component receiving
            // this edit, which avoids relocating the component being edited.
            if ((comp instanceof BaseDict) && (recvComp != comp)) {
                ((BaseDict) comp).locate();
            }

            return null;
        }

        IComponentImpl implTemp = comp.getImpl();
        // Only text-editor implementations yield a task; any other focused component returns null.
        if (implTemp instanceof IEditTextImpl) {
            IEditTextImpl impl = (IEditTextImpl) implTemp;
            // The raw text is read from the view, so the result holds what the user typed, not the
            // component's current stored value.
            String newVal = impl.getText().toString();
            // 文本编辑器设置了去空格时，去除首尾空白
            MetaComponent meta = comp.getMetaComp();
            if ((meta instanceof MetaTextEditor) && (((MetaTextEditor) meta).isTrim())) {
                newVal = newVal.trim();
            }
            return new SetValueTask(comp, newVal, true);
        }

        return null;
    }

    /**
     * 获取必填图标
     */
    public static Drawable getRequiredIcon(IForm form, MetaComponent meta) {
        // Icon lookup order: the component's data binding, then the mobile definition for the
        // form's project, then the default definition looked up with a null key; a later step runs
        // only while the key found so far is empty.
        IMetaFactory metaFactory = form.getAppProxy().getMetaFactory();
        MetaForm metaForm = form.getMetaForm();

        MetaDataBinding dataBind = meta.getDataBinding();
        String requiredIcon = null;
        if (dataBind != null) {
            requiredIcon = dataBind.getRequiredIcon();
        }

        MetaMobileDef mobileDef = null;
        if (TextUtils.isEmpty(requiredIcon)) {
            // Any exception while loading the definition, including a form with no project, is
            // logged and the lookup moves on to the next fallback.
            try {
                mobileDef = metaFactory.getMobileDef(metaForm.getProject().getKey());
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            if (mobileDef != null) {
                requiredIcon = mobileDef.getRequiredIcon();
            }
        }

        if (TextUtils.isEmpty(requiredIcon)) {
            try {
                mobileDef = metaFactory.getMobileDef(null);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            if (mobileDef != null) {
                requiredIcon = mobileDef.getRequiredIcon();
            }
        }

        IAppProxy appProxy = form.getAppProxy();

        // A key that resolves to no drawable falls through to the bundled resource too, so the
        // method returns a drawable whenever the bundled resource loads.
        Drawable drawable = !TextUtils.isEmpty(requiredIcon) ? AppProxyHelper.getDrawable(appProxy, requiredIcon) : null;
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(appProxy.getContext(), R.drawable.text_editor_required);
        }

        return drawable;
    }

    /**
     * 获取规则校验通过图标
     */
    public static Drawable getCheckRulePassIcon(IForm form, MetaComponent meta) {
        // Same fallback chain as getRequiredIcon, but reading the rule-pass icon key and using the
        // bundled valid icon at the end.
        IMetaFactory metaFactory = form.getAppProxy().getMetaFactory();
        MetaForm metaForm = form.getMetaForm();

        MetaDataBinding dataBind = meta.getDataBinding();
        String checkRuleIcon = null;
        if (dataBind != null) {
            checkRuleIcon = dataBind.getCheckRulePassIcon();
        }

        MetaMobileDef mobileDef = null;
        if (TextUtils.isEmpty(checkRuleIcon)) {
            // A failure here is logged and the default mobile definition is tried next.
            try {
                mobileDef = metaFactory.getMobileDef(metaForm.getProject().getKey());
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            if (mobileDef != null) {
                checkRuleIcon = mobileDef.getCheckRulePassIcon();
            }
        }

        if (TextUtils.isEmpty(checkRuleIcon)) {
            try {
                mobileDef = metaFactory.getMobileDef(null);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            if (mobileDef != null) {
                checkRuleIcon = mobileDef.getCheckRulePassIcon();
            }
        }

        IAppProxy appProxy = form.getAppProxy();

        // An unresolvable configured key still ends with the bundled icon rather than no icon.
        Drawable drawable = !TextUtils.isEmpty(checkRuleIcon) ? AppProxyHelper.getDrawable(appProxy, checkRuleIcon) : null;
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(appProxy.getContext(), R.drawable.text_editor_valid);
        }

        return drawable;
    }

    /**
     * 获取规则校验失败图标
     */
    public static Drawable getCheckRuleErrorIcon(IForm form, MetaComponent meta) {
        // Same fallback chain as getRequiredIcon, but reading the rule-error icon key and using
        // the bundled invalid icon at the end.
        IMetaFactory metaFactory = form.getAppProxy().getMetaFactory();
        MetaForm metaForm = form.getMetaForm();

        MetaDataBinding dataBind = meta.getDataBinding();
        String checkRuleIcon = null;
        if (dataBind != null) {
            checkRuleIcon = dataBind.getCheckRuleErrorIcon();
        }

        MetaMobileDef mobileDef = null;
        if (TextUtils.isEmpty(checkRuleIcon)) {
            // A failure here is logged and the default mobile definition is tried next.
            try {
                mobileDef = metaFactory.getMobileDef(metaForm.getProject().getKey());
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            if (mobileDef != null) {
                checkRuleIcon = mobileDef.getCheckRuleErrorIcon();
            }
        }

        if (TextUtils.isEmpty(checkRuleIcon)) {
            try {
                mobileDef = metaFactory.getMobileDef(null);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            if (mobileDef != null) {
                checkRuleIcon = mobileDef.getCheckRuleErrorIcon();
            }
        }

        IAppProxy appProxy = form.getAppProxy();

        // An unresolvable configured key still ends with the bundled icon rather than no icon.
        Drawable drawable = !TextUtils.isEmpty(checkRuleIcon) ? AppProxyHelper.getDrawable(appProxy, checkRuleIcon) : null;
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(appProxy.getContext(), R.drawable.text_editor_invalid);
        }

        return drawable;
    }

    @SuppressWarnings("unchecked")
    public static <C extends IComponent> C ICompToComp(IComponent comp) {
        // Unchecked generic cast with no runtime check; a mismatch only fails where the caller
        // assigns the result to a concrete type.
        return (C) comp;
    }
}
