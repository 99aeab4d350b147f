/*
 * Timer tick that checkHealthTipsDuration schedules every five minutes. It adds 5 to today's
 * minute total and saves the total under keng_authentication_time. Once the total reaches
 * limitTime, it cancels the timer and shows the limit dialog on the UI thread, because TimerTask
 * runs on the Timer's own thread.
 */
package rentebex.core;

import android.app.Activity;

import java.util.TimerTask;

import m7.t60.d67;
import m7.t60.LocalStore;

/**
 * 健康提示的计时任务
 */
class HealthTipsTimerTask extends TimerTask {
    final KengSDK kengSDK;

    HealthTipsTimerTask(KengSDK kengSDK) {
        this.kengSDK = kengSDK;
    }

    @Override
    public void run() {
        KengSDK.timeDateInt += 5;

        //保存
        LocalStore.updateKey("keng_authentication_time", String.valueOf(KengSDK.timeDateInt));
        // Example: starting from 0 with a limit of 60, the total reaches 60 on the twelfth tick,
        // an hour after scheduling.
        if (KengSDK.timeDateInt >= KengSDK.limitTime)// 累计时长达到上限时弹出健康提示
        {
            ((Activity) d67.getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    KengSDK.timer.cancel();

                    kengSDK.showHealthTipsDuration();

                }
            });

        }
    }
}
