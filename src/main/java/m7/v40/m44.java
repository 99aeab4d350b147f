/*
 * Keeps payment platforms in a static list in the order they were added. The first one is the
 * default, and platforms equal to one already present are ignored.
 */
package m7.v40;

import java.util.ArrayList;

import m7.t60.Logger;
import m7.v85.BasePlatform;

/**
 * 支付平台列表，第一个为默认支付
 */
public class m44 {
    private static ArrayList<BasePlatform> payList = new ArrayList<>();

    public static void addPay(BasePlatform pay) {
        if (pay != null && !payList.contains(pay)) {
            payList.add(pay);
            Logger.log("添加支付平台：" + pay.getClass().getName());
        }
    }

    //没有支付平台时返回 null
    public static BasePlatform getDefaultPay() {
        return payList.isEmpty() ? null : payList.get(0);
    }

    public static ArrayList<BasePlatform> getExtendPayList() {
        // Returns the list itself, so changes made through it change the registry, including which
        // platform is the default.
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
