/*
 * Text component that displays a link caption and handles clicks in one of two ways. When the meta
 * has no URL, the click must pass CheckAuthenticateBeforeClick, after which a chained task
 * carrying the meta's onClick script is posted. When a URL exists, a missing scheme is filled in
 * and an ACTION_VIEW intent is started from the form's activity. The click listener lives only
 * between bind and unbind.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

/**
 * 超链接控件。
 */
public class HyperLink extends BaseTextComponent<MetaHyperLink, ITextViewImpl, String> implements View.OnClickListener {

    public HyperLink(MetaHyperLink metaHyperLink, IForm form, @Nullable IListComponent parentList) {
        super(metaHyperLink, form, parentList);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void onBindImpl(@NonNull ITextViewImpl impl) {
        super.onBindImpl(impl);
        impl.setOnClickListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextViewImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnClickListener(null);
    }

    @Override
    protected void setImplValue(@NonNull ITextViewImpl iTextViewImpl, String strValue) {
        // Only null falls back to the caption; an empty string is shown as empty.
        if (strValue == null) {
            strValue = meta.getCaption();
        }
        iTextViewImpl.setText(strValue);
    }

    @Override
    public void onClick(View v) {
        String url = meta.getURL();
        // A null or empty URL selects the script path, so a link with both a URL and a script only
        // opens the URL.
        if (TextUtils.isEmpty(url)) {
            CheckAuthenticateBeforeClick checkAuthence = new CheckAuthenticateBeforeClick(this);
            // When login is required and absent, call returns false and no script task is posted.
            if (checkAuthence.call()) {
                ChainTaskQueueEntry taskQueueEntry = ChainTaskQueueEntry.newInstance(v);
                taskQueueEntry.setComponent(this);
                taskQueueEntry.addBaseScript(meta.getOnClick(), null, null);
                taskQueueEntry.post();
            }
        } else {
            // 没有协议头时默认使用http
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                // Any failure to start the activity, such as ActivityNotFoundException when no app
                // handles the intent, shows a short toast instead of propagating.
                ComponentHelper.getFormActivity(v).startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(v.getContext(), R.string.message_app_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getComponentType() {
        return 208;
    }
}
