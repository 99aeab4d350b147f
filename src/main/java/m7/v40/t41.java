/*
 * Creates platform classes by name through j43.newInstance, once per name. Classes extending
 * BaseAnalytics are kept as plugins and initialised; classes extending BasePlatform go to m44 as
 * payment platforms. callExit asks the plugins in insertion order whether one of them takes over
 * exiting.
 */
package m7.v40;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import m7.p110.InitCallback;
import m7.t60.Logger;
import m7.v85.BaseAnalytics;
import m7.v85.BasePlatform;

/**
 * 插件管理：按类名反射创建平台类，BaseAnalytics 作为插件保存，BasePlatform 交给支付管理
 */
public class t41 {
    /**
     * Holds every created instance by class name. It is null until init runs, which each public
     * method calls first.
     */
    private static LinkedHashMap<String, Object> instances;
    private static LinkedHashMap<String, BaseAnalytics> plugins;

    public static void init() {
        if (instances == null) {
            instances = new LinkedHashMap<>();
            plugins = new LinkedHashMap<>();
            Logger.log("插件管理启动");
        }
    }

    public static void initPlugin(String[] classNames) {
        init();
        if (classNames == null) {
            Logger.warring("未配置插件平台类");
            return;
        }
        for (String className : classNames) {
            if (className == null || instances.containsKey(className)) {
                continue;
            }
            Object o = j43.newInstance(className);
            if (o == null) {
                continue;
            }
            // Stored before any type check, so a class that fails or is not recognised is not
            // created again.
            instances.put(className, o);
            if (o instanceof BaseAnalytics) {
                BaseAnalytics p = (BaseAnalytics) o;
                plugins.put(className, p);
                Logger.log("插件开始初始化：" + className);
                try {
                    p.onInit(new InitCallback() {
                    });
                } catch (Exception e) {
                    Logger.error("插件初始化异常：" + className, String.valueOf(e));
                }
            }
            // BasePlatform objects are handed to m44 without onInit being called here.
            if (o instanceof BasePlatform) {
                m44.addPay((BasePlatform) o);
            }
            if (!(o instanceof BaseAnalytics) && !(o instanceof BasePlatform)) {
                Logger.warring("类既不是插件也不是支付平台：" + className);
            }
        }
    }

    public static Map<String, BaseAnalytics> getPlugins() {
        init();
        return plugins;
    }

    //有插件接管退出时返回 true
    public static boolean callExit() {
        init();
        for (Map.Entry<String, BaseAnalytics> item : plugins.entrySet()) {
            // A null return counts as false. The first plugin that returns true stops the loop, so
            // later plugins are not asked.
            Boolean ret = item.getValue().onExit();
            if (ret != null && ret) {
                Logger.log("插件接管退出：" + item.getKey());
                return true;
            }
        }
        return false;
    }

    public static ArrayList<String> getInstanceArrayList() {
        init();
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, Object> item : instances.entrySet()) {
            if (item.getValue() instanceof BaseAnalytics) {
                list.add("插件:" + item.getKey());
            }
            if (item.getValue() instanceof BasePlatform) {
                list.add("支付:" + item.getKey());
            }
        }
        return list;
    }
}
