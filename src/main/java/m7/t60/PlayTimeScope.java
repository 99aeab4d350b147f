/*
 * Decides from the device clock whether a minor may play now. Outside the allowed hour it returns
 * false at once and posts a dialog to the main thread. Confirming that dialog closes the game
 * through d67.close.
 */
package m7.t60;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

import m7.g74.AlertDialog;
import m7.p110.o123;

/**
 * 防沉迷：未成年人可游戏时段判断
 */
public class PlayTimeScope {

    //未成年人仅可在 20 时至 21 时进行游戏
    private static final int START_HOUR = 20;
    private static final int END_HOUR = 21;

    /**
     * 当前时间在可游戏时段内返回 true；不在时段内时弹出提示，确认后退出游戏
     */
    public static Boolean isCurrentInTimeScope() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours run 0–23 in the device's default time zone and the end is exclusive, so
        // 20:00–20:59 passes and 21:00 fails.
        if (hour >= START_HOUR && hour < END_HOUR) {
            return true;
        }
        Logger.warring("当前不在未成年人可游戏时段内");
        // Posting to the main looper lets callers on any thread get the result immediately, while
        // the dialog is built on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.show("健康提示", "根据国家规定，未成年人仅可在每日20时至21时进行游戏，当前时间无法进入游戏。", "确定", null, new o123() {
                    @Override
                    public Boolean onOk(AlertDialog alert) {
                        d67.close();
                        return true;
                    }

                    @Override
                    public Boolean onCannel(AlertDialog alert) {
                        return true;
                    }
                });
            }
        });
        return false;
    }
}
