/*
 * Checks locally that a name is non-blank and that an ID number has a valid 18- or 15-character
 * form. The checks are: digits, a matching check character for 18-character ids, a two-digit
 * leading code in range, and a birth date that exists, falls in 1900 or later, and is not after
 * now. No network call or stored list is used.
 */
package m7.t60;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号与姓名的本地格式校验
 */
public class IDCardValidator {

    /**
     * WEIGHTS[i] multiplies the i-th of the first 17 digits; the sum modulo 11 indexes
     * CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 姓名非空且身份证号有效时返回 true；出生日期不是真实日期时抛出 ParseException
     */
    public static boolean IDCardValidate(String id, String name) throws ParseException {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        if (id == null) {
            return false;
        }
        id = id.trim();
        String birthday;
        if (id.length() == 18) {
            // Only the first 17 characters must be digits; the last may be X.
            if (!isDigits(id.substring(0, 17))) {
                return false;
            }
            // 校验码（ISO 7064 MOD 11-2）
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // Lower-case x is accepted through toUpperCase. A sum whose remainder modulo 11 is 2
            // requires X, since CHECK_CODES.charAt(2) is 'X'.
            char check = Character.toUpperCase(id.charAt(17));
            if (check != CHECK_CODES.charAt(sum % 11)) {
                return false;
            }
            birthday = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!isDigits(id)) {
                return false;
            }
            // 15 位身份证年份为 19xx
            birthday = "19" + id.substring(6, 12);
        } else {
            return false;
        }

        // 省份代码
        int province = Integer.parseInt(id.substring(0, 2));
        if (province < 11 || province > 82) {
            return false;
        }

        // 出生日期必须真实存在
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing makes an impossible date, such as month 13 or day 31 of month 4,
        // throw ParseException to the caller instead of rolling over into the next month.
        format.setLenient(false);
        Date birth = format.parse(birthday);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birth);
        // Only 18-character ids can fail here, since 15-character ones are forced into 19xx.
        if (calendar.get(Calendar.YEAR) < 1900) {
            return false;
        }
        // A birth date of today passes; only dates after the current moment fail.
        return !birth.after(new Date());
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
