/*
 * Shows an image chosen by the string value from the meta's item list, optionally wrapped in a
 * MaskDrawable for a corner radius or a mask bitmap, and falls back to promptImage when nothing is
 * found. When the meta carries a non-empty onClick script, the component listens for clicks only
 * while a view is bound. Each click passes through a single-click filter before the script is
 * queued on a ChainTaskQueueEntry. Badge calls reach the view only when one exists.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageListItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ImageList extends BaseComponent<MetaImageList, IImageViewImpl, String> implements View.OnClickListener {

    @Nullable
    private Drawable promptImage;

    /**
     * Fixed at construction so that onBindImpl and onUnBindImpl always agree on whether a listener
     * was set.
     */
    private final boolean hasOnClick;

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    public ImageList(MetaImageList meta, IForm form, @Nullable IListComponent listComp) {
        super(meta, form, listComp);
        // Needs both a non-null onClick and non-empty script content; an onClick with empty
        // content counts as no click handling.
        hasOnClick = meta.getOnClick() != null && !TextUtils.isEmpty(meta.getOnClick().getContent());
    }

    @Override
    protected void onBindImpl(@NonNull IImageViewImpl impl) {
        super.onBindImpl(impl);
        if (hasOnClick) {
            impl.setOnClickListener(this);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
        super.onUnBindImpl(impl);
        if (hasOnClick) {
            impl.setOnClickListener(null);
        }
    }

    @Override
    protected void setImplValue(@NonNull IImageViewImpl impl, String value) {
        // A null value or a value with no matching item leaves item null, which ends in
        // promptImage being shown.
        MetaImageListItem item = meta.getItem(value);
        Drawable img;
        if (item != null) {
            IAppProxy appProxy = form.getAppProxy();
            img = AppProxyHelper.getDrawable(appProxy, item.getImage());
            // The meta radius is in dip and is converted to pixels here; a radius of 0 or less
            // means no rounding.
            int radius = MetricsUtil.dip2px(meta.getRadius());
            Bitmap bitmap = AppProxyHelper.getBitmap(appProxy, meta.getMaskImage());
            // Wraps only when there is something to apply: radius 0 with no mask bitmap keeps the
            // plain drawable, while radius 8dp or any mask bitmap yields a MaskDrawable.
            if (radius > 0 || bitmap != null) {
                img = new MaskDrawable(img, bitmap, radius);
            }
        } else {
            img = null;
        }
        // A missing item or a drawable lookup that returned null both show promptImage, which may
        // itself be null and so clear the view.
        impl.setImageDrawable(null == img ? promptImage : img);
    }


    @Override
    public void onClick(View v) {
        // Builds a join point for this call with this as target and v as its only argument, then
        // hands it to onClickAdvice; the same object serves as both JoinPoint and
        // ProceedingJoinPoint.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Describes onClick's signature for the join point; the static initializer sets it when the
     * class is initialized, before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory f = new Factory("ImageList.java", ImageList.class);
        onClickJoinPoint = f.makeSJP("method-execution", f.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.ImageList", "android.view.View", "v", "", "void"), 84);
    }

    /**
     * Uses the first View among the call arguments as the throttling key. With no View the body
     * runs unfiltered. Otherwise it runs if onClick carries DisableSingleClick, or if XClickUtil
     * reports no fast double click within the app's configured interval for that view's context. A
     * second tap inside that interval is dropped.
     */
    private static final void onClickAdvice(ImageList proxy, View v, JoinPoint point, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View view = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        for (int i = 0; i < length; i++) {
            Object arg = args[i];
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view == null) {
            onClickBody(proxy, v, proceedingJoinPoint);
            return;
        }

        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        if (signature.getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)
                || !XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
            onClickBody(proxy, v, proceedingJoinPoint);
        }
    }

    /**
     * Queues the meta's onClick script with this component as context, using the clicked view as
     * the entry source, then posts it.
     */
    private static final void onClickBody(ImageList proxy, View v, JoinPoint point) {
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setComponent(proxy);
        entry.addBaseScript(proxy.meta.getOnClick(), null, null);
        entry.post();
    }

    @Override
    public void addBadgeView(int unReadCount) {
        super.addBadgeView(unReadCount);
        //animateList的内部item，执行addBadgeView的时机可能早于list执行onCreateImpl的时机
        //需要做空判定
        IImageViewImpl impl = getImpl();
        if (impl != null) {
            impl.addBadge(unReadCount);
        }
    }

    @Override
    public void removeBadgeView() {
        super.removeBadgeView();
        //animateList的内部item，执行removeBadgeView的时机可能早于list执行onCreateImpl的时机
        //需要做空判定
        IImageViewImpl impl = getImpl();
        if (impl != null) {
            impl.removeBadge();
        }
    }

    /**
     * Only replaces the fallback drawable; it shows on the next setImplValue with no matching
     * image.
     */
    public void setViewInfo(@Nullable Drawable promptImage) {
        this.promptImage = promptImage;
    }

    @Override
    public int getComponentType() {
        return 218;
    }
}
