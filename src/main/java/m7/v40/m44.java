package m7.v40;

import java.util.ArrayList;

import m7.t60.Logger;
import m7.v85.i90;

/**
 * 支付平台列表，第一个为默认支付
 */
public class m44 {
    private static ArrayList<i90> payList = new ArrayList<>();

    public static void addPay(i90 pay) {
        if (pay != null && !payList.contains(pay)) {
            payList.add(pay);
            Logger.log("添加支付平台：" + pay.getClass().getName());
        }
    }

    //没有支付平台时返回 null
    public static i90 getDefaultPay() {
        return payList.isEmpty() ? null : payList.get(0);
    }

    public static ArrayList<i90> getExtendPayList() {
        return payList;
    }

    public static ArrayList<String> getInstanceArrayList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < payList.size(); i++) {
            list.add("支付平台:" + payList.get(i).getClass().getName() + (i == 0 ? "(默认)" : ""));
        }
        return list;
    }
}
