/*
 * Finishes a successful real-name check: it shows a toast, dismisses the dialog, marks the user
 * authenticated in LocalStore and stores the age computed from the entered ID number. For ages
 * under 18, it also saves the current day and month data from KengSDK and starts the health-tips
 * duration check unless tips are already showing.
 */
package m7.h12;

import m7.k38.Authenticator;
import m7.t60.d67;
import m7.t60.PlayTimeScope;
import m7.t60.LocalStore;
import m7.t60.Logger;

import rentebex.activitys.AlertDialog;
import rentebex.core.KengSDK;

class AuthSuccessRunnable implements Runnable {
    private final AlertDialog myDialog;

    AuthSuccessRunnable(AlertDialog _dialog) {
        myDialog = _dialog;
    }

    @Override
    public void run() {
        d67.showLongToast("实名信息认证成功");
        // The ID number is still read from this dialog below, after dismissal.
        myDialog.dismiss();

        LocalStore.updateKey("keng_authentication", "true");
        int authenticationage = 0;
        String authenticationageIStr = LocalStore.getString("keng_authenticationage");
        // A missing age key is seeded with "0"; the final update below overwrites it either way.
        if (authenticationageIStr == null) {
            LocalStore.updateKey("keng_authenticationage", "0");
        }
        // 按身份证号中的出生日期计算到今天的周岁（18位或15位），与启动时的实名认证同一规则
        authenticationage = Authenticator.getAge(myDialog.getAuthIdMsg(), System.currentTimeMillis());
        // An age of 17 takes this branch and 18 does not.
        if (authenticationage < 18) {
            //记录下当前的数据
            LocalStore.updateKey("keng_daydata", KengSDK.getInstance().getDayData());
            LocalStore.updateKey("keng_monthdata", KengSDK.getInstance().getMonthData());
            Logger.log("当前为未成年用户，用户年龄：" + authenticationage + "，开始纳入防沉迷系统");
            PlayTimeScope healthTipsKey = new PlayTimeScope();
            healthTipsKey.isCurrentInTimeScope();
            if (!KengSDK.isShowHealthTipsing) {
                KengSDK.getInstance().checkHealthTipsDuration();
            }
        }
        LocalStore.updateKey("keng_authenticationage", String.valueOf(authenticationage));
    }
}
