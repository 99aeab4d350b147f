/*
 * Records real-name verification in LocalStore: keng_authentication marks that a result exists,
 * and keng_authenticationage holds the computed or given age. Each save fires the one-shot
 * listener. start sets isNeedKengSdkLogin to 1 when no verification flag exists yet, and
 * isNeedKengSdkLogin reads that mark. Nothing here sets the mark to another value.
 */
package m7.k38;

import java.util.Calendar;

import m7.p110.AuthenticationCallback;
import m7.t60.LocalStore;
import m7.t60.Logger;

/**
 * 实名认证状态：认证结果与年龄保存在本地存储
 */
public class Authenticator {
    /* 认证完成时回调一次，随后清空 */
    public static AuthenticationCallback listener;

    //按身份证号中的出生日期计算到服务器时间的周岁
    public static void authenticate(String id, String name, long serverTimeMillis) {
        // An id whose length is neither 18 nor 15 gives age 0, which is saved like any other age.
        int age = getAge(id, serverTimeMillis);
        save(age);
    }

    //第三方登录按 18 岁记录
    public static void authenticate(int age, String id, String name) {
        // Only the age argument is stored; id and name are not used.
        save(age);
    }

    //SDK 启动时调用：尚未认证时，记录需要登录
    public static void start() {
        if (LocalStore.getString("keng_authentication") == null) {
            Logger.log("当前用户尚未实名认证，标记需要登录");
            LocalStore.updateKey("isNeedKengSdkLogin", 1);
        }
    }

    public static boolean isNeedKengSdkLogin() {
        // True only when the stored value reads exactly "1"; a missing key gives false.
        return "1".equals(LocalStore.getString("isNeedKengSdkLogin"));
    }

    private static void save(int age) {
        LocalStore.updateKey("keng_authentication", "true");
        LocalStore.updateKey("keng_authenticationage", String.valueOf(age));
        Logger.log("实名认证完成，用户年龄：" + age);
        if (listener != null) {
            // The listener is cleared before it is called, so a callback that sets a new listener
            // or triggers another save does not receive the old call twice.
            AuthenticationCallback l = listener;
            listener = null;
            l.onAuthentication();
        }
    }

    //18 位：第 7-14 位为 yyyyMMdd；15 位：第 7-12 位为 yyMMdd（19xx 年）；无法识别时为 0
    public static int getAge(String id, long serverTimeMillis) {
        String birthday = null;
        if (id != null) {
            id = id.trim();
            if (id.length() == 18) {
                // Characters at index 6 to 13 of an 18-character id; a 15-character id supplies
                // index 6 to 11 behind the century prefix.
                birthday = id.substring(6, 14);
            } else if (id.length() == 15) {
                birthday = "19" + id.substring(6, 12);
            }
        }
        if (birthday == null) {
            Logger.error("身份证号长度有误，无法计算年龄");
            return 0;
        }
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            int month = Integer.parseInt(birthday.substring(4, 6));
            int day = Integer.parseInt(birthday.substring(6, 8));
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(serverTimeMillis);
            // Subtracts birth year from the server year. For example, with birth month 3, day 15
            // and a server date of month 3, day 10, the year difference is reduced by one.
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // 今年生日未到，减一岁
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            // Clamped at 0, so a birth date after the server time never gives a negative age.
            return Math.max(age, 0);
        } catch (NumberFormatException e) {
            Logger.error("身份证号出生日期有误，无法计算年龄：" + e.getMessage());
            return 0;
        }
    }
}
