/*
 * Keeps the game's pay and video-reward callbacks in static fields that every caller shares. init
 * fills both with defaults that only log a warning, each setter replaces one of them, and the
 * underscore getters return whatever was stored last.
 */
package rentebex.core;

import m7.t60.Logger;

/**
 * 发给游戏的事件：游戏在此设置侦听器，支付结果和视频广告奖励都经此回到游戏
 */
public class KengSDKEvents {

    public interface PayListener {
        void onPostPay(boolean isSuccess, int payId);

        void onPostError(int code, String msg);
    }

    public interface VideoListener {
        void onReward(String adPos);
    }

    /**
     * Both fields are null until init or a setter runs.
     */
    private static PayListener payListener;
    private static VideoListener videoListener;

    /**
     * 游戏设置侦听器之前，事件只记录日志
     */
    public static void init() {
        // Calling init after the game's setters overwrites the game's listeners with these logging
        // ones.
        payListener = new PayListener() {
            @Override
            public void onPostPay(boolean isSuccess, int payId) {
                Logger.warring("游戏未设置支付侦听，支付结果：" + isSuccess + "，计费点：" + payId);
            }

            @Override
            public void onPostError(int code, String msg) {
                Logger.warring("游戏未设置支付侦听，支付错误：" + code + "，" + msg);
            }
        };
        videoListener = new VideoListener() {
            @Override
            public void onReward(String adPos) {
                Logger.warring("游戏未设置视频侦听，奖励广告位：" + adPos);
            }
        };
    }

    public static PayListener _getPayListener() {
        return payListener;
    }

    public static void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public static VideoListener _getVideoListener() {
        return videoListener;
    }

    public static void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }
}
