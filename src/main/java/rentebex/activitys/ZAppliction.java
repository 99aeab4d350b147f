/*
 * Application entry that sets up the SDK's managers once per app start. onCreate compares the
 * current process name with the package name, so only the main process runs init. init calls each
 * module's setup in a fixed sequence and ends with initKSDK. initKSDK turns on the debug switch
 * and logs app, channel, signing and network details. When DebugSwitch.isDebug is set, it also
 * lists the declared content providers and flags any whose authority lacks the package name.
 */
package rentebex.activitys;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.download.library.DownloadImpl;

import m7.h12.PluginHandler;
import m7.h12.PayManager;
import m7.h12.OrderManager;
import m7.h12.AlertDialogHandler;
import m7.h12.z16;
import m7.h12.ConfigManager;
import m7.t60.d67;
import m7.t60.DebugSwitch;
import m7.t60.LocalStore;
import m7.t60.CrashHandler;
import m7.t60.Logger;
import m7.v40.m42;

import rentebex.core.KengSDK;

public class ZAppliction extends TransferApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        String processName=d67.getProcessName(this,Process.myPid());
        Logger.log("ZAppliction onCreate from "+processName);
        // Other processes of the app use this same Application class but have names that differ
        // from the package name, such as one ending in ":remote", so they skip the setup.
        if(processName.equals(getPackageName()) ){
        	init();
        }
    }

    private void init(){
        MultiDex.install(d67.getContext());
        d67.init(this);
        m42.initAppliction();
        CrashHandler.getInstance().init(this);
        KengSDK.initAppliction();
        LocalStore.init(this);
        DownloadImpl.getInstance().with(this);
        PayManager.initAppliction();
        PluginHandler.initAppliction();
        ConfigManager.initAppliction();
        AlertDialogHandler.initAppliction();
        z16.initAppliction();
        OrderManager.init();
        this.initKSDK();
    }
    
    private void initKSDK(){
        // DebugSwitch.init runs first so the isDebug check below sees its result.
        DebugSwitch.init();
        Logger.log("应用启动[" + Process.myPid() + "]");

        PackageInfo pkg=null;
        try {
            pkg=getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName;
        // If getPackageInfo throws, pkg stays null and the logged name falls back to "未知应用".
        if(pkg==null){
            appName="未知应用";
        }else{
            appName=pkg.applicationInfo.loadLabel(getPackageManager()).toString();
        }
        Logger.log("应用名称[" + appName + "]");
        Logger.log("APPID[" + d67.getMetaDataKey("KENG_APPID") + "]");
        Logger.log("渠道[" + d67.getMetaDataKey("KENG_CHANNEL") + "]");
        Logger.log("TARGETSDK[" + getApplicationInfo().targetSdkVersion + "]");
        Logger.log("VERSIONCODE[" + d67.getVersionCode() + "]");
        Logger.log("PKG[" + getPackageName() + "]");
        Logger.log("APPSHA1[" + d67.getSHA1() + "]");
        Logger.log("APPSHA256[" + d67.getSHA256() + "]");
        Logger.log("KengSDK版本[" + KengSDK.getVersion() + "(v2)]");
        Logger.log("网络状态[" + d67.getNetworkType() + "]");

        if(DebugSwitch.isDebug){
            try {
                PackageInfo pack=getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
                ProviderInfo[] providers = pack.providers;
                if(providers!=null){
                    for (ProviderInfo provider : providers) {
                        String authority = provider.authority;
                        Logger.log("PROVIDERS[" + authority + "|" + provider.name + "]");
                        // An authority passes when it contains the package name anywhere. With
                        // package a.b, "a.b.fileprovider" passes and "other.files" is reported.
                        // The result is only logged, never enforced.
                        if(authority.indexOf(getPackageName())==-1){
                            Logger.error("发现providers的规则没有包含你的包名，请定位："+authority
                            		,"每个providers只能有一个authority名，如果有多个相同的，会导致其中一个包体无法安装，请联系技术定位！");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
}
