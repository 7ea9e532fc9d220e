/*
 * Drives every registered CountDown from one daemon Timer that first fires after one second and
 * then once a second. Each firing ticks only the countdowns in START state. addTime and the tick
 * loop both lock the manager, so an addition during a tick cannot disturb the iteration. Listener
 * callbacks run on the Timer's thread.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimeQueueManager {

    private ArrayList<CountDown> timeQueue;  //规定所有控件的计时的单位都为一秒

    public CountdownTimeQueueManager() {
        initCountdownTimeQueueManager();
    }

    private void initCountdownTimeQueueManager() {
        timeQueue = new ArrayList<>();
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownTimeQueue();
            }
        }, 1000, 1000);
    }

    /**
     * Ids are unique. If an entry with this id already exists, it is returned as is and the new
     * arguments are ignored.
     */
    public synchronized CountDown addTime(int id, boolean isRepeat, Integer time, int step,
                             CountDown.OnCountDownListener onCountDownListener) {
        if (timeQueue.size() > 0) {
            for (CountDown countDown : timeQueue) {
                if (countDown.getId() == id) {
                    return countDown;
                }
            }
        }
        CountDown countDown = new CountDown(id, isRepeat, time, step, onCountDownListener);
        timeQueue.add(countDown);
        return countDown;
    }

    private synchronized void countdownTimeQueue() {
        if (timeQueue == null || timeQueue.size() <= 0) {
            return;
        }
        for (CountDown countDown : timeQueue) {
            if (countDown == null) {
                continue;
            }
            if (countDown.isStart()) {
                countDown.countdown();
            }
        }
    }

}
