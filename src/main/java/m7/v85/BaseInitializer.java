/*
 * Class created by name at startup; m42 runs its onInit once per class name.
 */
package m7.v85;

import m7.p110.InitCallback;

/**
 * 应用启动时运行的初始化类
 */
public abstract class BaseInitializer {
    public abstract void onInit(InitCallback callListener);
}
