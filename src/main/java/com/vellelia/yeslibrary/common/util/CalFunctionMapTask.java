/*
 * Evaluates a map of named formulas one after another and collects the results by key. Each run
 * takes the next entry, evaluates it through CalEvalHelper.eval and, on success, stores the result
 * under the entry's key and reposts itself to the main-thread handler for the next entry. After
 * the last entry it posts onSuccess. A failure calls onError and does not repost, so onSuccess
 * then never runs.
 */
package com.vellelia.yeslibrary.common.util;

import android.os.Handler;
import android.os.Looper;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import java.util.Iterator;
import java.util.Map;

public class CalFunctionMapTask implements Runnable{
    /**
     * Main-looper handler shared by all instances, so every step after the first and onSuccess run
     * on the main thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    final Iterator<Map.Entry<String, String>> srcMap;
    /**
     * Key of the entry being evaluated; the success callback reads it, which is correct because
     * the next entry is only taken after that callback reposts the task.
     */
    String currentKey;
    final Map<String,Object> result;
    ViewEvalContext context;
    Runnable onSuccess;
    IOnError onError;

    public CalFunctionMapTask(ViewEvalContext context,Map<String,String> calMap,Map<String,Object> result,Runnable onSuccess,IOnError onError){

// The iterator is taken once at construction, so calMap must not be changed while the sequence
// runs.
this.srcMap=calMap.entrySet().iterator();
this.result=result;
this.context=context;
this.onError=onError;
this.onSuccess=onSuccess;
    }


    @Override
    public void run() {
        if(srcMap.hasNext()){
            Map.Entry<String, String> entry = srcMap.next();
            currentKey =entry.getKey();
            String value=entry.getValue();
            CalEvalHelper.eval(context, value, new IAsyncListener() {
                @Override
                public void successed(boolean needWaitUser, Object obj) {
                    result.put(currentKey,obj);
                    handler.post(CalFunctionMapTask.this);
                }
                @Override
                public void failed(Object extraInfo, Exception e) {
                    onError.onError(e);
                }
            });
        }else{
            // An empty map reaches this branch on the first run and posts onSuccess right away.
            handler.post(onSuccess);
        }
    }

}
