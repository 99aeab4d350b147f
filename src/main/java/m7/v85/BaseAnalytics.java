package m7.v85;

import m7.p110.InitCallback;

/**
 * 拓展插件（数据统计等），其公开方法由 PluginHandler.call 按名调用
 */
public abstract class BaseAnalytics {
    public abstract void onInit(InitCallback callListener);

    /**
     * 返回 true 表示插件接管了退出
     */
    public Boolean onExit() {
        // By default a plugin never takes over exit, so callExit moves on to the next plugin.
        return false;
    }
}
