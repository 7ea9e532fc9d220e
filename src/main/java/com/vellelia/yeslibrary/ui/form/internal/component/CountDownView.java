/*
 * Shows an integer countdown in a text component whose caption holds a run of '#' placeholders. A
 * CountDown is fetched lazily from the form's countdown queue manager the first time it is needed,
 * with this view registered as its listener, and start, pause and resume forward to it. Each tick
 * rewrites the caption with the current time, zero-padded to the placeholder count. When the
 * countdown finishes and an impl is bound, the view shows the end caption and runs the finish
 * script, each only if it is set. Clicks run the meta's click script through a chain task queue.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CountDown;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.ICountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataInteger;

public class CountDownView extends
		BaseTextComponent<MetaCountDownView, ICountDownViewImpl, Integer>
		implements CountDown.OnCountDownListener {
	/**
	 * Null until getCountDown first registers it; every public path calls getCountDown before
	 * using it.
	 */
	@Nullable
	private CountDown countDown;
	/**
	 * Holds one '#' per placeholder, filled by getPosLength. It must be declared before length
	 * because field initializers run in textual order and getPosLength appends to it.
	 */
	private final StringBuilder sb = new StringBuilder();
	/**
	 * Number of '#' characters in the caption, computed once at construction; zero means the
	 * caption is shown unchanged.
	 */
	private final int length = this.getPosLength();
    /**
     * Main-looper handler used by onTick, so text updates run on the UI thread whatever thread
     * delivers the tick.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CountDownView(MetaCountDownView meta, IForm form, @Nullable IListComponent owner) {
		super(meta, form, owner);
    }

    @Override
    protected void onBindImpl(@NonNull ICountDownViewImpl impl) {
        super.onBindImpl(impl);
        // Registers the countdown first so the impl is handed the same instance that this
        // component drives.
        this.getCountDown();
        impl.setCountDown(countDown);
        impl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore a repeated click within the configured interval
                if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
                    return;
                }
                // The click script runs as a chain task with this component as its context, not
                // directly inside the listener.
                ChainTaskQueueEntry queueEntry = new ChainTaskQueueEntry();
                queueEntry.setComponent(CountDownView.this);
                queueEntry.addBaseScript(CountDownView.this.meta.getOnClick(), null, null);
                queueEntry.post();
            }
        });
    }

	@Override
	protected void setImplValue(@NonNull ICountDownViewImpl impl, Integer value) {
		super.setImplValue(impl, value);
		this.getCountDown();
        if (countDown != null) {
            // Three display cases: a finished countdown with an end caption shows that caption,
            // and a started one shows its own current time. Otherwise the bound value becomes the
            // starting time and is shown, e.g. value 30 with caption '##s' displays '30s'.
            if (countDown.isEnd() && !TextUtils.isEmpty(meta.getEndCaption())) {
                impl.setText(meta.getEndCaption());
            } else if (countDown.isStarted()) {
                this.setText(this.countDown.getCurrentTime());
            } else {
                this.countDown.setCurrentTime(getValue());
                this.setText(this.getValue());
            }
        }
	}

    @Override
    protected void onUnBindImpl(@NonNull ICountDownViewImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnClickListener(null);
    }

    @Override
    protected IUnitData<Integer> createUnitData() {
        return new UnitDataInteger();
    }

    public void startCountDown() {
		this.getCountDown();
		if ((this.countDown != null)) {
			this.setText(this.countDown.getCurrentTime());
			// Sets the countdown's current time to the component's value before starting it.
			this.countDown.setCurrentTime(this.getValue());
			this.countDown.startCountDown();
		}
    }

	public void pauseCountDown() {
		this.getCountDown();
		if ((this.countDown != null)) {
			this.countDown.PauseCountDown();
		}
    }

	public void resumeCountDown() {
		this.getCountDown();
		if ((this.countDown != null)) {
			this.countDown.resumeCountDown();
		}
    }

	private void getCountDown() {
		if ((this.countDown != null))
			return;
		// Created at most once per component. The id, repeat flag, max time and stepper from the
		// meta configure the countdown, and this view receives its tick and finish callbacks.
		this.countDown = this.form.getCountdownTimeQueueManager().addTime(this.getId(), this.meta.isRepeat(), this.meta.getMaxTime(), this.meta.getStepper(), this);
    }

    @Override
    public void onFinish(final CountDown paramCountDown) {
        final ICountDownViewImpl impl = this.getImpl();
        // Both UI updates are posted to the impl and each needs a bound impl; with no impl,
        // neither the end caption nor the finish script happens.
        if (!TextUtils.isEmpty(this.meta.getEndCaption()) && impl != null) {
            impl.post(new Runnable() {
                @Override
                public void run() {
					impl.setText(CountDownView.this.meta.getEndCaption());
                }
            });
        }
        if ((CountDownView.this.meta.getOnFinish() != null) && impl != null) {
            impl.post(new Runnable() {
                @Override
                public void run() {
                    ChainTaskQueueEntry queueEntry = new ChainTaskQueueEntry();
                    queueEntry.setComponent(CountDownView.this);
                    queueEntry.addBaseScript(meta.getOnFinish(), null, null);
                    queueEntry.post();
                }
            });
        }
    }

    @Override
    public void onTick(final CountDown paramCountDown) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                CountDownView.this.setText(paramCountDown.getCurrentTime());
            }
        });
    }

	private void setText(Integer time) {
        ICountDownViewImpl impl = this.getImpl();
        if ((impl == null))
            return;
        // Replaces the '#' run with the time padded to the placeholder count. Caption 'Left ###'
        // with time 7 gives 'Left 007', and time 1234 gives 'Left 1234' because the format only
        // sets a minimum width.
        if (this.length > 0) {
			impl.setText(this.meta.getCaption().replace(this.sb, String.format("%0" + this.length + "d", time)));
        } else {
			impl.setText(this.meta.getCaption());
        }
    }

    private int getPosLength() {
        int len = 0;
		// Counts every '#' in the caption, adjacent or not, and mirrors each one into sb.
		for (int i = 0; i <= (this.meta.getCaption().length()) - 1; i = (i + 1)) {
			if ((this.meta.getCaption().substring(i, i + 1).equals("#"))) {
				len = (len + 1);
				this.sb.append("#");
            }
        }
        return len;
    }

    @Override
    public int getComponentType() {
        return 280;
    }
}
