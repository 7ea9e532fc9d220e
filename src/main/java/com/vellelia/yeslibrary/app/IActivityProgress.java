package com.vellelia.yeslibrary.app;

/**
 * A waiting indicator. FormActivity calls dismiss(true) when it is destroyed.
 */
public interface IActivityProgress {
    /**
     * 显示等待框
     *
     * @param cancelable true,如果线程未处理完时可按back关闭等待框,然后调用{@link #dismiss(boolean)}<br/>
     */
    void show(boolean cancelable);

    /**
     * 等待结束
     */
    void dismiss(boolean stopWork);

    /**
     * 等待框是否正处于显示状态
     */
    boolean isShow();
}
