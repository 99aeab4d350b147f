/*
 * Creates initializer classes by name through j43.newInstance, once per name, and stores them in
 * insertion order. onInit runs on those that extend BaseInitializer. initActivity only records the
 * latest Activity's class name, which getInstanceArrayList appends to each entry.
 */
package m7.v40;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import m7.p110.InitCallback;
import m7.t60.Logger;
import m7.v85.BaseInitializer;

/**
 * 初始化类管理：按类名反射创建，每个类只创建一次
 */
public class m42 {
    /**
     * Null until initAppliction runs; every public method calls it first.
     */
    private static LinkedHashMap<String, Object> instances;
    /* 最近一次初始化的 Activity */
    private static String activityName;

    public static void initAppliction() {
        if (instances == null) {
            instances = new LinkedHashMap<>();
            Logger.log("初始化类管理启动");
        }
    }

    public static void initActivity(Activity activity) {
        initAppliction();
        // A null activity clears the stored name, and the listing then leaves out the Activity
        // part.
        activityName = activity == null ? null : activity.getClass().getName();
        Logger.log("初始化Activity：" + activityName + "，已有初始化类：" + instances.size() + "个");
    }

    public static void initApplictionInitClass(String className) {
        initAppliction();
        if (className == null || instances.containsKey(className)) {
            return;
        }
        Object o = j43.newInstance(className);
        if (o == null) {
            return;
        }
        // Stored before onInit and whatever its type, so a class that fails or is not a
        // BaseInitializer is not created again on a later call.
        instances.put(className, o);
        if (o instanceof BaseInitializer) {
            Logger.log("初始化类开始初始化：" + className);
            try {
                ((BaseInitializer) o).onInit(new InitCallback() {
                });
            } catch (Exception e) {
                Logger.error("初始化类初始化异常：" + className, String.valueOf(e));
            }
        } else {
            Logger.warring("类不是初始化类：" + className);
        }
    }

    public static ArrayList<String> getInstanceArrayList() {
        initAppliction();
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, Object> item : instances.entrySet()) {
            list.add("初始化类:" + item.getKey() + (activityName == null ? "" : "，Activity:" + activityName));
        }
        return list;
    }
}
