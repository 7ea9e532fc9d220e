package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewProgressImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import java.io.File;
import java.io.IOException;

public class Image extends BaseComponent<MetaImage, IImageViewImpl, String> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * One-shot flag set by hideProgressOnBindImpl. The next bind clears it and hides the progress
     * indicator if the view supports one.
     */
    private boolean hideProgress;

    /**
     * Shown for an empty value, or when the async load returns a null bitmap. If it is null, the
     * view ends up with no drawable.
     */
    private Drawable promptImage;

    /**
     * Restores the view's own scale type over the CENTER_INSIDE placeholder once a real image or
     * the prompt is shown. If it is null, the current scale type is kept.
     */
    private ImageView.ScaleType scaleType;

    private ImageLoader imageLoader;

    /**
     * Set by dataConvert and reset to null by onSetValue after one decode, so a later plain string
     * takes the normal loading path.
     */
    Uri localUri;

    public Image(MetaImage iMetaComponent, IForm iForm, @Nullable IListComponent iListComponent) {
        super(iMetaComponent, iForm, iListComponent);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void onBindImpl(@NonNull final IImageViewImpl impl) {
        super.onBindImpl(impl);
        if (hideProgress) {
            hideProgress = false;
            if (impl instanceof IImageViewProgressImpl) {
                ((IImageViewProgressImpl) impl).hideProgress();
            }
        }
        // The same condition is checked in onUnBindImpl, so only a listener that was set gets
        // cleared.
        if (meta.getViewMode() == 1 ||
                (meta.getOnClick() != null && !TextUtils.isEmpty(meta.getOnClick().getContent()))) {
            impl.setOnClickListener(this);
        }
        // The long-press listener is always attached; onLongClick itself checks isEnable.
        impl.setOnLongClickListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
        super.onUnBindImpl(impl);
        if (meta.getViewMode() == 1 ||
                (meta.getOnClick() != null && !TextUtils.isEmpty(meta.getOnClick().getContent()))) {
            impl.setOnClickListener(null);
        }
        impl.setOnLongClickListener(null);
        if (imageLoader != null) {
            imageLoader.threadShutdown();
        }
    }

    @Override
    protected void setImplValue(@NonNull final IImageViewImpl impl, final String values) {
        // Source type 2 values are not loaded into the view here; onClick handles them as resource
        // images.
        if (meta.getSourceType() != 2) {
            // Puts the circle placeholder in only when the view has no drawable, so a previous
            // image stays visible during a reload.
            loadPromptSpaceImage(impl);
            // Local sources, including a pending localUri, must pass the WRITE_EXTERNAL_STORAGE
            // check first. On error the placeholder logic runs again instead of loading.
            if (values != null && (values.startsWith("file://") || values.startsWith("content://") || localUri != null)) {
                getForm().getAndroidProxy().checkPermission(new Runnable() {
                    @Override
                    public void run() {
                        onSetValue(impl,values);
                    }
                }, new IOnError() {
                    @Override
                    public void onError(Exception e) {
                        loadPromptSpaceImage(impl);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                onSetValue(impl,values);
            }
        }
    }

    private void onSetValue(IImageViewImpl impl, String values) {
        // A pending localUri takes priority over the string value.
        if (localUri == null) {
            if (TextUtils.isEmpty(values)) {
                loadPromptImage(impl);
                return;
            }
            // A null bitmap from this lookup falls through to the steps below.
            if (meta.getOptiMode() == 1) {
                Bitmap bitmap = AppProxyHelper.getBitmap(form.getAppProxy(), values);
                if (bitmap != null) {
                    setBitmap(bitmap, impl);
                    return;
                }
            }
            if (!loadLocalImage(impl, values)) {
                // Inserts "temp\" before the file name. For example, "dir\pic.png" on Android,
                // where the separator is "/", has no "/", so fileName becomes "pic.png" and the
                // path becomes "dir\temp\pic.png".
                if (meta.isShowThumbnail()) {
                    String fileName;
                    if (values.lastIndexOf(File.separator) != -1) {
                        fileName = values.substring(values.lastIndexOf(File.separator) + 1);
                    } else if (values.lastIndexOf("\\") != -1) {
                        fileName = values.substring(values.lastIndexOf("\\") + 1);
                    } else {
                        fileName = values;
                    }
                    values = values.replace(fileName, "temp\\" + fileName);
                }
                final String finalValue = values;
                // Marks the view with the path requested last, for the staleness check in the
                // callback.
                impl.setTag(R.id.image_prevent_dislocation, finalValue);
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(form.getAppProxy(), form.getKey(), form.getAndroidProxy().getActivity());
                }
                imageLoader.normalLoad(finalValue, new ImageLoader.OnImageCallBack() {
                    @Override
                    public void onLoadSuccess(Uri uri, Bitmap bitmap) {
                        // Fetches the currently bound view because the component may have been
                        // unbound or rebound during the load. The result is dropped if there is no
                        // view or its tag names another path.
                        final IImageViewImpl newImpl = getImpl();
                        if (newImpl != null && finalValue.equals(newImpl.getTag(R.id.image_prevent_dislocation))) {
                            if (bitmap != null) {
                                setBitmap(bitmap, newImpl);
                            } else {
                                loadPromptImage(newImpl);
                            }
                        }
                    }
                });
            }
        } else {
            // Decoded synchronously with the same 10240000 argument that getLocalImage uses, then
            // cleared so that it is used only once.
            Bitmap bitmap = MediaStoreCompat.getLimitedShowBitmap(impl.getContext(), localUri, 10240000);
            setBitmap(bitmap, impl);
            localUri = null;
        }
    }

    @Override
    protected String dataConvert(Object values) {
        String value = TypeConvertor.toString(values);
        if (values instanceof Uri) {
            this.localUri = (Uri) values;
        } else if (value.startsWith("file://")){
            this.localUri = Uri.parse(value);
        } else if (value.startsWith("content://")){
            this.localUri = Uri.parse(value);
        }
        return value;
    }

    @Override
    public void onClick(View view) {
        // View mode 0 runs the onClick script, and any other mode opens the viewer dialog.
        if (meta.getViewMode() == 0) {
            ChainTaskQueueEntry queueEntry = ChainTaskQueueEntry.newInstance(view);
            queueEntry.setComponent(this);
            queueEntry.addBaseScript(meta.getOnClick(),null,null);
            queueEntry.post();
        } else {
            Bundle bundle = new Bundle();
            Fragment imageDetailFragment;
            Fragment fragment = this.form.getAndroidProxy().getFragment();
            // Without a host fragment there is no fragment manager to show the viewer, so the tap
            // does nothing.
            if (fragment != null) {
                String value = this.meta.getImage();
                Bitmap bitmap = null;
                // Only resource images are decoded up front and flagged. For any other source the
                // bitmap stays null, and the viewer gets the current value as LOADER_PATH along
                // with this component's loader, which is still null if no load has run.
                if (meta.getSourceType() == 2) {
                    bundle.putBoolean("IS_RESOURCE_IMAGE",true);
                    if(!TextUtils.isEmpty(value)) {
                        bitmap = AppProxyHelper.getBitmap(this.getForm().getAppProxy(), value);
                    }
                }
                imageDetailFragment = new ImageViewerFragment();
                bundle.putParcelable("bitmap",bitmap);
                bundle.putParcelable("Image_Loader",imageLoader);
                bundle.putString("LOADER_PATH", this.getValue());
                bundle.putBoolean("opt",meta.isViewOpt());
                // The dialog tag joins the form id, class name, key and component id, so each
                // component shows its viewer under its own tag.
                imageDetailFragment.setArguments(bundle);
                ((ImageViewerFragment) imageDetailFragment).show(fragment.getChildFragmentManager(),
                        form.getId() + getClass().getName() + getKey() + getId());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press. When the component is disabled, false lets the
        // event continue.
        if (isEnable()) {
            Snackbar.make(v, R.string.image_upload, Snackbar.LENGTH_LONG)
                    .setAction(R.string.image_album_src, new View.OnClickListener() {
                        @Override
                        public void onClick(View bv) {
                            // Starts album selection with upload enabled, targeting this
                            // component.
                            new PhotoAlbumCallback(Image.this).setUpload(true).doCmd();
                        }
                    }).show();
            return true;
        }
        return false;
    }

    public void setPromptImage(Drawable promptImage) {
        this.promptImage = promptImage;
    }

    private boolean loadLocalImage(IImageViewImpl impl, String value) {
        if (value.startsWith("content://")) {
            Bitmap bitmap = getLocalImage(value);
            if (bitmap != null) {
                setBitmap(bitmap, impl);
            }
            return true;
        }
        return false;
    }

    private Bitmap getLocalImage(String value) {
        Uri localUri = Uri.parse(value);
        return MediaStoreCompat.getLimitedShowBitmap(form.getAppProxy().getContext(), localUri, 10240000);
    }

    private void loadPromptImage(IImageViewImpl impl) {
        if (scaleType != null) {
            impl.setScaleType(scaleType);
        }
        impl.setImageDrawable(promptImage);
    }

    private void loadPromptSpaceImage(IImageViewImpl impl) {
        // Leaves an existing image in place and adds the placeholder only to an empty view.
        if (impl.getDrawable() == null) {
            impl.setImageDrawable(ContextCompat.getDrawable(impl.getContext(), R.mipmap.circle));
            impl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    private void clearSpaceImage(IImageViewImpl impl) {
        if (scaleType != null) {
            impl.setScaleType(scaleType);
        }
    }

    private void setBitmap(Bitmap bitmap, IImageViewImpl impl) {
        clearSpaceImage(impl);
        IAppProxy appProxy = form.getAppProxy();

        int radius = MetricsUtil.dip2px(meta.getRadius());//转化为像素大小
        Bitmap mask = AppProxyHelper.getBitmap(appProxy, meta.getMaskImage());
        // With no radius and no mask the bitmap is set directly. Otherwise MaskDrawable wraps it
        // with the mask and the pixel radius.
        if (radius <= 0 && mask == null) {
            impl.setImageBitmap(bitmap);
        } else {
            MaskDrawable drawable = new MaskDrawable(new BitmapDrawable(appProxy.getResources(), bitmap), mask, radius);
            impl.setImageDrawable(drawable);
        }
    }

    private Bitmap getBitmap(Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            return null;
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public int getComponentType() {
        return 211;
    }

    @Override
    public void addBadgeView(int count) {
        // Badge changes are ignored while no view is bound.
        IImageViewImpl impl = getImpl();
        if (impl != null) {
            impl.addBadge(count);
        }
    }

    @Override
    public void removeBadgeView() {
        IImageViewImpl impl = getImpl();
        if (impl != null) {
            impl.removeBadge();
        }
    }

    /**
     * Has no effect until the next onBindImpl reads the flag and then clears it.
     */
    void hideProgressOnBindImpl(boolean hideProgress) {
        this.hideProgress = hideProgress;
    }

}
