package m7.h12;

import m7.k38.b39;
import m7.t60.d67;
import m7.t60.e70;
import m7.t60.f65;
import m7.t60.x63;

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
        myDialog.dismiss();

        // Authentication is recorded before the age is known; the age key starts at "0" if it is
        // absent.
        f65.updateKey("keng_authentication", "true");
        int authenticationage = 0;
        String authenticationageIStr = f65.getString("keng_authenticationage");
        if (authenticationageIStr == null) {
            f65.updateKey("keng_authenticationage", "0");
        }
        // 按身份证号中的出生日期计算到今天的周岁（18位或15位），与启动时的实名认证同一规则
        authenticationage = b39.getAge(myDialog.getAuthIdMsg(), System.currentTimeMillis());
        // Ids of any other length, or missing ones, leave the age at 0 and so count as under 18.
        if (authenticationage < 18) {
            //记录下当前的数据
            f65.updateKey("keng_daydata", KengSDK.getInstance().getDayData());
            f65.updateKey("keng_monthdata", KengSDK.getInstance().getMonthData());
            x63.log("当前为未成年用户，用户年龄：" + authenticationage + "，开始纳入防沉迷系统");
            e70 healthTipsKey = new e70();
            healthTipsKey.isCurrentInTimeScope();
            if (!KengSDK.isShowHealthTipsing) {
                KengSDK.getInstance().checkHealthTipsDuration();
            }
        }
        f65.updateKey("keng_authenticationage", String.valueOf(authenticationage));
    }
}
