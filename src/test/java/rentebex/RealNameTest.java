/*
 * Tests the real-name and play-time rules: the guest path and the ID form at start, the age stored
 * after a valid ID, the minors' tips and evening window, and the ID checks. Several tests move the
 * local clock by changing the default time zone through at, and restoreZone puts the saved zone
 * back after each test. The state lives in LocalStore under the keng_authentication keys and
 * keng_daydata.
 */
package rentebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import m7.h12.ApiClient;
import m7.t60.IDCardValidator;
import m7.t60.PlayTimeScope;
import m7.t60.LocalStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.VideoStartActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

public class RealNameTest extends KengTestBase {
    private static final String ADULT = "110105199003071239", MINOR = "110105201203071233";
    /**
     * Saved when the test object is created, before any test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void guestNeedsAgreement() throws Exception {
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        Dialog realName = latestDialog();
        // With the agreement box unticked, both buttons only open a tip dialog.
        for (int button : new int[]{R.id.cannel, R.id.close}) {
            realName.findViewById(button).performClick();
            assertEquals("温馨提示", text(latestDialog(), R.id.title));
        }
        assertTrue(realName.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((CheckBox) realName.findViewById(R.id.cheakbox)).setChecked(true);
        realName.findViewById(R.id.close).performClick(); // 进入游戏 (KENGSDK_INIT_PAY_CORE): as a guest
        assertFalse(realName.isShowing());
        assertEquals(VideoStartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startFormWhenServerTimeFails() throws Exception {
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        meta.putString("USE_THIRD_PARTY_LOGIN", "unuse");
        meta.putString("KENGSDK_INIT_PAY_CORE", "unuse");
        // The server does not know this path, so the time request fails; KengTestApp sets root
        // again at the next app start.
        ApiClient.root = KengTestApp.server.url() + "none/";
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        Dialog form = latestDialog();
        ((CheckBox) form.findViewById(R.id.cheakbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.authid_edit)).setText(ADULT);
        ((EditText) form.findViewById(R.id.authname_edit)).setText("张三");
        form.findViewById(R.id.close).performClick(); // 提交认证
        Dialog waiting = latestDialog();
        assertEquals("身份认证", text(waiting, R.id.title));
        // After 4 s the waiting dialog has closed and a failure dialog is shown. The form stays
        // open and nothing is stored.
        run(4000);
        assertFalse(waiting.isShowing());
        assertEquals("身份验证失败", text(latestDialog(), R.id.title));
        assertTrue(form.isShowing());
        assertNull(LocalStore.getString("keng_authentication"));
    }

    @Test
    public void idFormStoresAgeOrRejects() throws Exception {
        Activity game = startGame();
        // 20:30 is inside the minors' window, so no play-time tip ends the game during the test.
        at(20 * 60 + 30);
        KengSDK.isShowHealthTipsing = false;
        LocalStore.updateKey("keng_authentication", (String) null);
        LocalStore.updateKey("keng_authenticationage", (String) null);

        // This ID differs from ADULT only in its last digit, so the check fails and the form stays
        // open.
        Dialog form = submit("110105199003071238", "张三");
        run(600);
        assertEquals("身份证号码或者姓名信息有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertNull(LocalStore.getString("keng_authentication"));

        submit(ADULT, "张三");
        run(600);
        assertEquals("true", LocalStore.getString("keng_authentication"));
        assertEquals(ageToday(1990, 3, 7), LocalStore.getString("keng_authenticationage"));
        submit(MINOR, "李四");
        run(600);
        assertEquals(ageToday(2012, 3, 7), LocalStore.getString("keng_authenticationage"));
        // A minor's ID opens a tip with today's remaining play time and stores today's day data.
        assertTrue(text(latestDialog(), R.id.alert_scroll_msg).contains("今日剩余游戏时间"));
        assertEquals(KengSDK.getInstance().getDayData(), LocalStore.getString("keng_daydata"));
        KengSDK.timer.cancel();

        // With empty fields, the form's negative button quits the game.
        submit("", "").findViewById(R.id.alert_btn_neg).performClick(); // 退出游戏
        assertTrue(game.isFinishing());
    }

    @Test
    public void minorAtDailyLimitGetsTipThatClosesGame() throws Exception {
        at(20 * 60 + 30);
        KengSDK.isShowHealthTipsing = false;
        LocalStore.updateKey("keng_authentication", "true");
        LocalStore.updateKey("keng_authenticationage", "16");
        // Today's day data makes the stored 60 count as today's play time, which equals the limit
        // the tip names.
        LocalStore.updateKey("keng_daydata", KengSDK.getInstance().getDayData());
        LocalStore.updateKey("keng_authentication_time", "60");
        Activity game = startGame();
        Dialog tip = latestDialog();
        assertTrue(text(tip, R.id.alert_scroll_msg).contains("60分钟上限"));
        assertTrue(KengSDK.isShowHealthTipsing);
        tip.findViewById(R.id.alert_btn_pos).performClick();
        assertFalse(KengSDK.isShowHealthTipsing);
        assertTrue(game.isFinishing());
    }

    @Test
    public void minorsMayPlayOnlyFrom20To21() throws Exception {
        Activity game = startGame();
        at(20 * 60);
        assertTrue(PlayTimeScope.isCurrentInTimeScope());
        run(100);
        // There is no dialog at 20:00; once the clock reaches 21:00 in the running game, the
        // health tip appears.
        assertNull(latestDialog());
        at(21 * 60);
        assertFalse(PlayTimeScope.isCurrentInTimeScope());
        run(100);
        Dialog tip = latestDialog();
        assertEquals("健康提示", text(tip, R.id.title));
        tip.findViewById(R.id.close).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void idCardRules() throws Exception {
        assertTrue(IDCardValidator.IDCardValidate(ADULT, "张三"));
        assertFalse(IDCardValidator.IDCardValidate("110105199003071238", "张三")); // check digit
        // A lowercase x is accepted as the last character, and a 15-character number is accepted
        // too.
        assertTrue(IDCardValidator.IDCardValidate("11010519900307005x", "张三"));
        assertFalse(IDCardValidator.IDCardValidate("110105209901011234", "张三")); // born in the future
        assertTrue(IDCardValidator.IDCardValidate("110105900307123", "张三"));
        assertFalse(IDCardValidator.IDCardValidate(ADULT, " "));
        // This number makes the validator throw ParseException instead of returning false.
        assertThrows(ParseException.class, () -> IDCardValidator.IDCardValidate("110105199002301231", "张三"));
    }

    /** Sets the default time zone so that the local time is now the given minute of the day. */
    private static void at(int minute) {
        // now % day is the UTC time of day, and off is the shift needed to reach the wanted
        // minute. It can be negative, because Java's % keeps the sign. The next line folds it into
        // [-12 h, +12 h). For minute 1230 at 01:00 UTC, off is 70,200,000 ms and the offset
        // becomes -16,200,000 ms, which is 20:30 the day before.
        long day = 86400000L, off = (minute * 60000L - System.currentTimeMillis() % day) % day;
        TimeZone.setDefault(new SimpleTimeZone((int) ((off + day + day / 2) % day - day / 2), "T"));
    }

    private static Dialog submit(String id, String name) {
        KengSDK.getInstance().showAuthenticationView();
        Dialog form = latestDialog();
        ((EditText) form.findViewById(R.id.alert_authid_edit)).setText(id);
        ((EditText) form.findViewById(R.id.alert_edit)).setText(name);
        form.findViewById(R.id.alert_btn_pos).performClick();
        return form;
    }

    /** Full years from the birth date to today in the default time zone. */
    private static String ageToday(int year, int month, int day) {
        // The difference of the two yyyyMMdd numbers passes a whole 10000 per year only once month
        // and day have come round, so a birthday not yet reached this year gives one year less.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        return String.valueOf((today - (year * 10000 + month * 100 + day)) / 10000);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
