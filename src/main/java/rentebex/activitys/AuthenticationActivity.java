/*
 * Entry screen that decides whether the real-name dialog appears before the game starts. The
 * dialog is shown only when LocalStore has no "keng_authentication" value and the
 * KENG_ANTIINDULGENCE meta-data equals "open". Both the guest choice and finished authentication
 * then continue through next. next opens VideoStartActivity while "k_show_startvideo" is unset,
 * and otherwise the activity named by KENG_ACTIVITY.
 */
package rentebex.activitys;

import android.content.Intent;
import android.os.Bundle;

import m7.g74.RealNameDialog;
import m7.p110.AuthenticationCallback;
import m7.t60.d67;
import m7.t60.LocalStore;
import m7.t60.Logger;

import rentebex.baseframe.kengsdk.R;

/**
 * 实名认证页：未认证且开启防沉迷时弹出实名窗口，之后进入启动视频或游戏
 */
public class AuthenticationActivity extends KengBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_start_vertical);
        d67.init(this);

        //隐藏底部
        this.hideBottomUIMenu();

        // Both conditions must hold; with any other meta-data value, or an already stored
        // authentication, the dialog is skipped and next runs at once.
        if (LocalStore.getString("keng_authentication") == null && "open".equals(d67.getMetaDataKey("KENG_ANTIINDULGENCE"))) {
            Logger.log("未实名认证，弹出实名认证窗口");
            new RealNameDialog(new AuthenticationCallback() {
                @Override
                public void onGuest() {
                    Logger.log("游客进入游戏");
                    next();
                }

                @Override
                public void onAuthentication() {
                    Logger.log("实名认证完成");
                    next();
                }
            });
        } else {
            next();
        }
    }

    //启动视频未播放过时先播放视频，否则直接进入游戏
    private void next() {
        if (LocalStore.getString("k_show_startvideo") == null) {
            startActivity(new Intent(this, VideoStartActivity.class));
        } else {
            IntroductoryPagesActivity.runActivity(d67.getMetaDataKey("KENG_ACTIVITY"));
        }
        // Finishing after the launch removes this screen from the back stack, so going back from
        // the next screen does not return here.
        finish();
    }
}
