/*
 * Static entry points that start the background tasks: doOK launches a LoginTask with the login
 * arguments, and getSupportLang launches a GetSupportLangTask. Both return at once and report back
 * through their callbacks on the UI thread.
 */
package com.vellelia.yeslibrary.authen;

import android.content.Context;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.Consumer;

import java.util.HashMap;

public class Login {

    /**
     * Argument order must match the casts in LoginTask.myDoInBackground: proxy, name, password,
     * two Long values, language, then the extra login parameters.
     */
    public static void doOK(IAppProxy proxy, Context context, String username, String passwordOrHashedPassword,
                            String language, HashMap<String, Object> paras, @Nullable Runnable onSuccess,
                            @Nullable Runnable onFail) {
        // The -1L literals box to Long, which the (Long) casts in LoginTask need; a plain -1 would
        // box to Integer and fail the cast.
        new LoginTask(context, onSuccess, onFail).execute(proxy, username, passwordOrHashedPassword,
                -1L, -1L, language, paras);
    }

    public static void getSupportLang(IAppProxy proxy, Context context, Consumer<PairItemList> onSuccess,
            @Nullable Runnable onFail) {
        new GetSupportLangTask(proxy, context, onSuccess, onFail).execute();
    }
}
