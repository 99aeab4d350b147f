/*
 * Initializes the Xiaomi game center SDK with the app id and key read from manifest metadata under
 * MI_APPID and MI_APPKEY. The completion callback only writes a log line and the splash-end
 * callback is empty; callListener is never invoked.
 */
package lib.core.libpaymi;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

import m7.p110.InitCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v85.BaseInitializer;

public class SDKInit extends BaseInitializer {
    /// <summary>
    /// 小米SDK初始化
    /// </summary>
    @Override
    public void onInit(InitCallback callListener) {
        Logger.log("小米支付application开始初始化");
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(d67.getMetaDataKey("MI_APPID"));// 设置appId
        appInfo.setAppKey(d67.getMetaDataKey("MI_APPKEY"));// 设置appKey
        MiCommplatform.Init(d67.getContext(), appInfo, new OnInitProcessListener() {
            public void onMiSplashEnd() {

            }

            // The returned list and code are not read, so the same log line is written for every
            // code.
            public void finishInitProcess(List<String> list, int code) {
                    Logger.log("小米支付sdk初始化成功");
                }
        });
    }
}
