/*
 * Performs the real-name check that KengSDK.initCore posts to a Handler. It seeds the stored spend
 * counter with "0" when absent and copies the KENG_ANTIINDULGENCE meta-data value into
 * KengSDK.isShowAuthentication. When that value is "open" or the channel is "test", it shows the
 * authentication dialog if nothing is recorded yet. Otherwise, for a stored age under 18, it
 * starts the daily play-time check unless a health tip is already showing.
 */
package rentebex.core;

import m7.t60.d67;
import m7.t60.PlayTimeScope;
import m7.t60.LocalStore;

/**
 * 实名认证检查
 */
class AuthenticationCheckRunnable implements Runnable {

    final KengSDK kengSDK;

    AuthenticationCheckRunnable(KengSDK kengSDK) {
        this.kengSDK = kengSDK;
    }

    @Override
    public void run() {

        //获取消费记录
        final String buymoneystr = LocalStore.getString("keng_authentication_buymoney");
        if(buymoneystr == null){
            //保存
            LocalStore.updateKey("keng_authentication_buymoney", "0");
        }

        KengSDK.isShowAuthentication = d67.getMetaDataKey("KENG_ANTIINDULGENCE");

        // && binds tighter than ||, so the condition reads: switch is "open", OR (channel is
        // non-null AND equals "test").
        if ((KengSDK.isShowAuthentication != null && KengSDK.isShowAuthentication.equals("open")) || d67.getChannel() != null && d67.getChannel().equals("test")) {

            final String isShowedAuthentication = LocalStore.getString("keng_authentication");
            if (isShowedAuthentication == null) {

                kengSDK.showAuthenticationView();

            } else {
                //未年满十八岁
                if (kengSDK.getAuthenticationAge() < 18) {

                    PlayTimeScope.isCurrentInTimeScope();
                    // The flag is set by showHealthTipsDuration and cleared by
                    // HealthTipsDialogListener, so no second duration check starts while the limit
                    // dialog is open.
                    if (!KengSDK.isShowHealthTipsing) {
                        kengSDK.checkHealthTipsDuration();
                    }
                }
            }
        }
    }
}
