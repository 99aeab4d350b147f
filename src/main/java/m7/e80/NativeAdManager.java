/*
 * Creates the channel's native ad component by reflection from the class named in the
 * NATIVEAD_CLASSID metadata, initializes it with a callback that ignores every event and keeps it
 * in the static _baseAd. Show, close and loaded queries reach that instance only when the app is
 * not in review and init produced an instance; otherwise show and close do nothing and the loaded
 * query returns false. init must run before the other methods, or they see a null _baseAd.
 */
package m7.e80;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import m7.p110.AdCallback;
import m7.t60.Logger;
import m7.t60.d67;
import m7.v85.BannerBase;

import rentebex.core.KengSDK;

/// <summary>
/// 原生广告管理器
/// </summary>
public class NativeAdManager {
    /**
     * Null until init builds an instance; stays null when the metadata is empty, the class is
     * missing or construction fails.
     */
    public static BannerBase _baseAd;
    /// <summary>
    /// 初始化原生广告
    /// </summary>
    public static void init(){
        String className = d67.getMetaDataKey("NATIVEAD_CLASSID");
        BannerBase baseAd = null;

        if(className == null || className.equals("")) {
            Logger.error("当前渠道无原生广告");
        }else{
            try {
                Class<?> refllectionClass = Class.forName(className);
                Constructor<?>[] declaredConstructors=refllectionClass.getConstructors();
                try {
                    // Calls the first public constructor returned, with no arguments; each
                    // reflection failure caught below is printed and leaves baseAd null, so no ad
                    // is kept.
                    baseAd=(BannerBase)declaredConstructors[0].newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                Logger.log("广告类不存在："+className);
            }
        }

        if (baseAd != null){
            // Every ad event callback is empty, so load errors, clicks and closes are not reported
            // anywhere.
            baseAd.onInit(new AdCallback(){
                @Override
                public void onDataResuest(){

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onClose() {

                }

                @Override
                public void onShow() {

                }
            });

            _baseAd = baseAd;
        }
    }

    /// <summary>
    /// 显示原生广告
    /// </summary>
    public static void showBigBannerAd(){
        if(!KengSDK.getInstance().isInReview() && _baseAd != null)  _baseAd.onShow();
    }

    /// <summary>
    /// 关闭原生广告
    /// </summary>
    public static void closeBigBannerAd(){
        if(!KengSDK.getInstance().isInReview() && _baseAd != null) _baseAd.onClose();
    }

    /// <summary>
    /// 当前原生广告是否加载
    /// </summary>
    public static Boolean isHasBigBannerAd(){
        // In review gives false; not in review with no instance gives false; otherwise the result
        // is the instance's isLoaded().
        return !KengSDK.getInstance().isInReview() && _baseAd != null ? _baseAd.isLoaded() : Boolean.valueOf(false); //Do not show ads in review
    }


}
