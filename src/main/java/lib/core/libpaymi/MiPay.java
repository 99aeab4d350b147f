/*
 * Runs login and purchase through the Xiaomi game center SDK and reports purchase results to the
 * KengSDKEvents pay listener. pay checks isLogin first; if the user is not logged in it stores the
 * goods id, sets isPay and calls onLogin, whose success callback sets isLogin and calls pay again
 * with the saved id. A logged-in pay looks up the Mi pay code for the goods id, builds a
 * single-count buy request with a new order id and turns the result code into postRuntime(true) or
 * postRuntime(false). Exit and destroy go to the Xiaomi SDK; the other lifecycle hooks are empty.
 */
package lib.core.libpaymi;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import m7.a129.ActivityLifecycle;
import m7.h12.OrderManager;
import m7.h12.PayManager;
import m7.k38.Authenticator;
import m7.l102.PayCode;
import m7.p110.PlatformListener;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v85.BasePlatform;

import rentebex.core.KengSDKEvents;

public class MiPay extends BasePlatform implements ActivityLifecycle {
    private PlatformListener _listener;
    /**
     * Set true only by a successful login callback; pay reads it to decide whether to log in
     * first.
     */
    private Boolean isLogin = false;
    /**
     * Marks a purchase waiting on login so the login callback can resume it; cleared on every
     * login outcome except -18006.
     */
    private Boolean isPay = false;
    /**
     * Goods id from the latest pay call, reused by the resumed purchase and reported by
     * postRuntime.
     */
    private int mGoodsId;


    /// <summary>
    /// 支付前准备初始化
    /// </summary>
    @Override
    public void onInit(PlatformListener listener) {
        _listener = listener;
        isLogin = false;
        isPay = false;
        // Casts the shared context to Activity, so d67.getContext() must return an Activity here
        // or this throws ClassCastException.
        MiCommplatform.getInstance().onMainActivityCreate((Activity) d67.getContext());
    }

    /// <summary>
    /// 充值
    /// </summary>
    @Override
    public void pay(int goodsId) {
        mGoodsId = goodsId;
        Logger.log("小米开始支付");
        //未登陆时，执行登陆
        if (!isLogin) {
            // Parks the purchase: the login success callback calls pay(mGoodsId) again while isPay
            // is set.
            isPay = true;
            onLogin();
            return;
        }

        // Looks up the pay code registered under the Mi channel for this goods id; a missing entry
        // fails the purchase through postRuntime(false).
        final PayCode payCode = PayManager.getInstance().payCodes.getObjectPayCode("Mi", goodsId);
        if (payCode == null)
        {
            Logger.error("计费点信息获取失败，暂无法支付！");
            postRuntime(false);
            return;
        }

        // 获取渠道支付ID
        String payId = payCode.getValue("alias");
        // The alias value becomes the Xiaomi product code below, so a pay code without an alias
        // also fails the purchase.
        if (payId == null) {
            System.out.print("支付ID不存在");
            postRuntime(false);
            return;
        }

        MiBuyInfo offline = new MiBuyInfo();
        // Each purchase gets a fresh order id from OrderManager.
        offline.setCpOrderId(OrderManager.getOrderID());// 用户根据自己需要，设置相应的orderId
        offline.setProductCode(payId);// 该appId下productCode
        offline.setCount(1);

        MiCommplatform.getInstance().miUniPay((Activity)d67.getContext(), offline, new OnPayProcessListener() {
            public void finishPayProcess(int code) {
                // 0 reports success; -18006 posts no result at all; every other code, including
                // -18003 and -18004, reports failure.
                switch (code) {
                    case 0:
                        Logger.log("小米支付--购买成功 ,请处理发货");
                        postRuntime(true);
                        break;
                    case -18003:
                        Logger.log("小米支付--购买失败");
                        postRuntime(false);
                        break;
                    case -18004:
                        Logger.log("小米支付--取消购买");
                        postRuntime(false);
                        break;
                    case -18006:
                        Logger.log("小米支付--操作正在执行");
                        break;
                    default:
                        Logger.log("小米支付--购买失败");
                        postRuntime(false);
                        break;
                }
            }
        });
    }

    /**
     * Reports the outcome for mGoodsId to the pay listener; a failure also sends onPostError with
     * code 404 and a message naming the goods id.
     */
    public void postRuntime(Boolean isSeccess){
        Logger.log("小米支付道具发放，支付是否成功："+isSeccess + "，当前支付id："+mGoodsId);
        KengSDKEvents._getPayListener().onPostPay(isSeccess, mGoodsId);
        if(!isSeccess) KengSDKEvents._getPayListener().onPostError(404,"支付失败，当前计费点："+mGoodsId);
    }

    /// <summary>
    /// 关闭游戏
    /// </summary>
    @Override
    public Boolean onExit() {
        // d67.close runs in the exit callback whatever code it receives, while onExit itself
        // returns true at once, before that callback.
        MiCommplatform.getInstance().miAppExit((Activity)d67.getContext(), new OnExitListner() {
            public void onExit(int code) {
                d67.close();
            }
        });
        return true;
    }

    /// <summary>
    /// 登陆
    /// </summary>
    @Override
    public Boolean onLogin() {
        Logger.log("小米支付开始登陆");
        try {
            MiCommplatform.getInstance().miLogin((Activity)d67.getContext(), new OnLoginProcessListener() {
                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    // 0 is success; -102, -12 and the default branch clear isPay so a parked
                    // purchase is dropped; -18006 keeps isPay set so a later success can still
                    // resume it.
                    switch (code) {
                        case 0:
                            Logger.log("小米登录成功 ");
                            //accountInfo中获取用户的uid以及用户登录的sessionId
                            Authenticator.authenticate(18, null, null);
                            accountInfo.getUid();
                            isLogin = true;

                            // isLogin is already true, so the resumed pay goes straight to the pay
                            // code lookup; isPay is cleared afterwards so it resumes once.
                            if (isPay) pay(mGoodsId);
                            isPay = false;
                            break;
                        case -102:
                            Logger.log("小米登陆失败：" + code);
                            isPay = false;
                            break;
                        case -12:
                            Logger.log("小米取消登陆：" + code);
                            isPay = false;
                            break;
                        case -18006:
                            Logger.log("小米正在登陆：" + code);
                            break;
                        default:
                            Logger.log("小米登陆失败：" + code);
                            isPay = false;
                            break;
                    }
                }
            });
        } catch (Exception ex) {
            // Exceptions thrown while starting login are only logged, and onLogin still returns
            // true.
            Logger.log("小米支付SDK出现异常："+ex.getMessage());
            ex.printStackTrace();
        }
        return  true;
    }

    /// <summary>
    /// 打开更多游戏界面
    /// </summary>
    @Override
    public Boolean onOpenMoreGame() {
        // No more-games screen on this channel, so false is returned.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // Paired with the onMainActivityCreate call made in onInit.
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
