/*
 * Form component that shows an animated GIF from a string value. It loads the GIF asynchronously
 * through an ImageLoader that is created when the first value arrives. A view tag holds the most
 * recently requested value, so a load that finishes late cannot overwrite a newer image. The click
 * listener is attached only when the meta defines non-empty onClick content. A click posts that
 * content as a script through a chain task queue. Unbinding detaches the listener and shuts down
 * the loader's threads.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.IGIFImageImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class GIFImage extends BaseComponent<MetaGIFImage, IGIFImageImpl, String> implements View.OnClickListener{

    /**
     * Computed once in the constructor. Bind and unbind both test it, so the listener is cleared
     * only when it was set.
     */
    private final boolean hasOnClick;

    private ImageLoader imageLoader;

    public GIFImage(MetaGIFImage iMetaComponent, IForm iForm, @Nullable IListComponent iListComponent) {
        super(iMetaComponent, iForm, iListComponent);
        hasOnClick = iMetaComponent.getOnClick() != null && !TextUtils.isEmpty(iMetaComponent.getOnClick().getContent());
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void setImplValue(@NonNull IGIFImageImpl impl, String finalValue) {
        // An empty value or source type 2 skips loading, and the view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(finalValue) && meta.getSourceType() != 2) {
            // Records the value requested last; the load callback compares against this tag.
            impl.setTag(R.id.image_prevent_dislocation,finalValue);
            // Created on first use and reused for later values of this component.
            if (imageLoader == null) {
                imageLoader = new ImageLoader(form.getAppProxy(),form.getKey(),form.getAndroidProxy().getActivity());
            }
            imageLoader.GIFLoad(finalValue, new ImageLoader.OnGIFCallBack() {
                @Override
                public void onLoadSuccess(Movie movie, Bitmap bitmap) {
                    // Applies the result only if the tag still holds this request's value. For
                    // example, if the value changes from a.gif to b.gif before a.gif finishes, the
                    // a.gif result is dropped.
                    if(impl != null && impl.getTag(R.id.image_prevent_dislocation).equals(finalValue)){
                        impl.setImageBitmap(bitmap);
                        impl.setMovie(movie);
                    }
                }
            });
        }
    }

    @Override
    protected void onBindImpl(@NonNull IGIFImageImpl impl) {
        super.onBindImpl(impl);
        if (hasOnClick) {
            impl.setOnClickListener(this);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IGIFImageImpl impl) {
        super.onUnBindImpl(impl);
        if (hasOnClick) {
            impl.setOnClickListener(null);
        }
        // The field is not reset, so a later setImplValue calls this same loader again.
        if (imageLoader != null) {
            imageLoader.threadShutdown();
        }
    }

    @Override
    public void onClick(View v) {
        // The entry is built from the clicked view and carries this component. It queues the
        // onClick script with both extra arguments null, then posts it.
        ChainTaskQueueEntry queueEntry = ChainTaskQueueEntry.newInstance(v);
        queueEntry.setComponent(this);
        queueEntry.addBaseScript(meta.getOnClick(),null,null);
        queueEntry.post();
    }

    @Override
    public int getComponentType() {
        return 281;
    }
}
