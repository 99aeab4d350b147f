/*
 * Static entry point a game calls into. initAppliction builds the shared helpers and the single
 * instance, and init passes the Activity to d67.init and m42.initActivity. initCore then starts
 * reporting, ad configuration, plugins, optional login and pay set-up, debug float views and the
 * real-name check. Most state lives in static fields that the timer task, the dialog listeners and
 * AuthenticationCheckRunnable read and write, so calls must follow that order. The remaining
 * methods mostly forward to ConfigManager, OnlineParamsHelper, the extended pay list, OrderManager
 * and ActivityLifeCycleManager.
 */
package rentebex.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;

import m7.a129.ActivityLifecycle;
import m7.e80.NativeAdManager;
import m7.h12.UpdateChecker;
import m7.h12.PluginHandler;
import m7.h12.ClientActionReporter;
import m7.h12.AnnouncementLoader;
import m7.h12.NotchHelper;
import m7.h12.ActivityLifeCycleManager;
import m7.h12.OnlineParamsHelper;
import m7.h12.AppStoreHandler;
import m7.h12.PayManager;
import m7.h12.OrderManager;
import m7.h12.AlertDialogHandler;
import m7.h12.ExitHelper;
import m7.h12.z16;
import m7.h12.StartVideoPlayer;
import m7.h12.ConfigManager;
import m7.k38.Authenticator;
import m7.p110.b112;
import m7.p110.EditTextCallback;
import m7.p110.u116;
import m7.p110.EditCloseCallback;
import m7.t60.d67;
import m7.t60.LocalStore;
import m7.t60.Logger;
import m7.v40.m42;
import m7.v40.m44;
import m7.v85.BasePlatform;
import m7.z45.AdPoint;
import m7.z45.AdParams;

import rentebex.activitys.CommentViewActivity;
import rentebex.activitys.DebugAlertDialog;
import rentebex.activitys.EditActivity;
import rentebex.activitys.FloatView;
import rentebex.activitys.NoticeAcyivity;
import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.baseframe.kengsdk.R;

public class KengSDK implements ActivityLifecycle {

    public static File dayFile = null;

    /**
     * Hold the last showInput arguments; initCore resets them to null and 0.
     */
    public static int mWordNumber = 0;
    public static String mHintText = null;

    /**
     * Callbacks from the latest showInput call, cleared by initCore; a new call replaces the
     * previous pair.
     */
    public static EditCloseCallback mCmmonCloseListener = null;

    public static EditTextCallback mEditTextListener = null;

    /**
     * The only health-tip timer. checkHealthTipsDuration cancels any earlier one before replacing
     * it, and HealthTipsTimerTask cancels it once the limit is reached.
     */
    public static Timer timer;

    /**
     * timeDateInt is today's minor play time in minutes, loaded from LocalStore and raised by 5
     * per timer tick. limitTime stays 0 until checkHealthTipsDuration sets it to 60.
     */
    public static String timeDataStr  = null;
    public static int timeDateInt = 0;
    public static int limitTime = 0;
    /**
     * Last ad ID passed to showVideoAd, or null if that call passed null.
     */
    public static String VideoAdPos = null;

    public static String touristModeTimeStr  = null;
    public static int touristModeTimeInt = 0;
    public static int touristModelimitTime = 0;

    /**
     * External storage root with a trailing separator, set by initAppliction so file names can be
     * appended directly.
     */
    public static String SDCardRoot = null;

    /* 防沉迷开关（KENG_ANTIINDULGENCE） */
    public static String isShowAuthentication = null;
    /* 健康提示是否正在显示 */
    public static boolean isShowHealthTipsing = false;


    /**
     * Created only in initCore, so cheakUpdate depends on initCore having run.
     */
    private static UpdateChecker updateHandler;
    /* 在线参数帮助类 */
    private static OnlineParamsHelper onlineHanlder;

    /* 支付对象 */
    public static PayManager payHandler;

    /* 退出处理 */
    private static ExitHelper exitHandler;

    /* 插件加载处理 */
    private static PluginHandler pluginHandler;

    /* 跳转应用商店专用 */
    private static AppStoreHandler appStoreHandler;

    /* 公告 */
    private static AnnouncementLoader announcementHandler;

    /**
     * The single instance. It is created by initAppliction, and init and getInstance return null
     * before that.
     */
    private static KengSDK mKengSDK;


    /* 浮点View */
    public static  FloatView floatview1;
    /**
     * Created one second after initCore, and only on a debug device. The second view starts
     * hidden.
     */
    public static  FloatView floatview2;

    /* 是否为真机测试 */
    private static Boolean _isPhoneDebug = false;


    public static String getVersion() {
        return "1.2.0";
    }

    /**
     * Must run before init and initCore, because both return or use the objects created here. The
     * debug flag is true exactly when the marker file exists under the external storage root.
     */
    public static void initAppliction(){
        KengSDKEvents.init();
        onlineHanlder = new OnlineParamsHelper();
        payHandler = new PayManager();
        mKengSDK = new KengSDK();
        pluginHandler = new PluginHandler();
        appStoreHandler = new AppStoreHandler("appstore_pkgname.json");
        announcementHandler = new AnnouncementLoader();

        SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

        File pf = new File(SDCardRoot+"android.rentebex.debug.test");
        _isPhoneDebug = pf.exists();
    }

    /**
     * The context must be an Activity, since the cast throws ClassCastException otherwise. Returns
     * the instance built by initAppliction.
     */
    public static KengSDK init(Context activity) {
        d67.init(activity);
        m42.initActivity((Activity) activity);

        NotchHelper.notch(activity);

        return mKengSDK;
    }

    public static KengSDK getInstance(){
        return mKengSDK;
    }

    private KengSDK(){
        Logger.log("KengSDK init start!");
    }

    /**
     * Any null from the online parameters becomes the given default, for example a key the server
     * never sent.
     */
    public String getOnlineData(String key,String defulat){

        String val = onlineHanlder.getOnlieValue(key);

        return val == null ? defulat : val;
    }

    /**
     * versionCode of this app's own package, or 0 when the package lookup throws
     * NameNotFoundException.
     */
    public int getAppVersion(){
        int verCode = 0;
        try{
            PackageManager manager = d67.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(d67.getContext().getPackageName(), 0);
            verCode = info.versionCode;
        }catch(PackageManager.NameNotFoundException e){
          e.printStackTrace();
        }

        return verCode;
    }

    public AdParams getAdParamsConfig(String pointId) {
        return onlineHanlder.getAdParmasConfig(pointId);
    }

    /**
     * Resets the counter of a configured ad point; an unknown pointId is ignored.
     */
    public void clearAdIntervalCount(String pointId){
        AdPoint pointConfig = ConfigManager.getInstance().plans.getPointConfig(pointId);
        if(pointConfig != null){
            pointConfig.clearCount();
        }
    }

    /**
     * A configured ad point decides through its plan and type; any other key falls back to the
     * online switch value.
     */
    public Boolean isOpen(String key) {
        AdPoint p = ConfigManager.getInstance().plans.getPointConfig(key);
        if(p != null){
            return p.plan.isAvailable(p.getType());
        }else{
            return onlineHanlder.getSwitchOnlineValue(key);
        }
    }

    /**
     * When an order already exists for this pay ID, the order exchange screen opens instead of
     * starting a second payment.
     */
    public void pay(int sIPayId) {
        //若存在该计费点的订单数据，打开订单兑换
        if(OrderManager.getOrderIDDataAt(sIPayId) != null){
            openPayOrderIDExchange();
        }else {
            PayManager.getInstance().pay(sIPayId);
        }
    }

    /**
     * A missing IN_REVIEW value counts as in review. Otherwise only the exact string "1" returns
     * true, so "0" or "true" both give false.
     */
    public boolean isInReview(){
         final String ret = onlineHanlder.getSystemOnlineValue("IN_REVIEW");

        if(ret == null){
            return true;
        }else {
            return "1".equals(ret);
        }
    }

    public boolean isTestPay() {
        return DebugAlertDialog.getIsTestPay();
    }

    public void showAd(String adID) {
        ConfigManager.getInstance().showAd(adID);
    }

    /**
     * VideoAdPos is cleared first, so a null ID leaves it null and shows no ad.
     */
    public void showVideoAd(String adID) {
         Logger.log("输出从游戏那边传过来的广告位："+adID);
         VideoAdPos = null;
        if (adID != null) {
            VideoAdPos = adID;
            ConfigManager.getInstance().showVideoAd(adID);
        }
    }

    /**
     * Asks ConfigManager twice, once for the log line and once for the return value.
     */
    public Boolean isAvailable(String adID) {
        Logger.log("输出游戏传入的广告位可用性："+adID+":"+ConfigManager.getInstance().isAvailable(adID));
        return ConfigManager.getInstance().isAvailable(adID);
    }

    /**
     * Does nothing until initCore has created exitHandler.
     */
    public void exit() {
        if(exitHandler != null){
            exitHandler.exit();
        }
    }

    /**
     * 展示BannerAd
     */
    public void showBannerAd(String adID) {
        ConfigManager.getInstance().showBannerAd(adID);
    }

    /**
     * 关闭Banner
     *
     */
    public void closeBanner() {
        ConfigManager.getInstance().closeBannerAd();
    }

    /**
     * Order matters: reporting and ad configuration start before plugins, then the optional login
     * and pay initialisation run. The float views come 1000 ms later and native ads 500 ms later,
     * and the real-name check is posted to a Handler so it runs after initCore returns. Handlers
     * created here use the calling thread's Looper, so this must run on a thread that has one,
     * normally the UI thread.
     */
    public void initCore() {



        // Cleared so that the float views stay null unless the debug branch below creates them
        // again.
        floatview1 = null;
        floatview2 = null;


        Authenticator.start();
        ClientActionReporter.reportClientAction();// 上报启动
        ConfigManager.getInstance().init();
        exitHandler = new ExitHelper();

        // 插件
        pluginHandler.init();

        // 调用sdk登陆
        String loginPluginName = "USE_THIRD_PARTY_LOGIN";
        // Defaults to "unuse" when the meta-data key is absent, so only an explicit "use" enables
        // login.
        String value = d67.getMetaDataKey(loginPluginName, "unuse");

        // Login runs only when the meta-data opts in and Authenticator reports it is needed. The stored flag
        // is reset first so a later start does not log in again.
        if (value.equals("use") && Authenticator.isNeedKengSdkLogin()) {
            LocalStore.updateKey("isNeedKengSdkLogin", 0);
            login();
        }

        String initPayCoreData = "KENGSDK_INIT_PAY_CORE";
        // Pay core initialisation is opt-in through the same "use"/"unuse" meta-data pattern.
        String username = d67.getMetaDataKey(initPayCoreData, "unuse");
        if (username.equals("use")) {
            payHandler.init();
        }

        // 检查更新
        updateHandler = new UpdateChecker();


        if(isPhoneDebug()){
            Logger.warring("当前为测试设备");
            // 浮点View 测试时使用
            Handler mHandler1 = new Handler();
            mHandler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WindowManager wm = (WindowManager) d67.getContext().getSystemService(d67.getContext().WINDOW_SERVICE);
                    int screenWidth = wm.getDefaultDisplay().getWidth();
                    // Skipped when the Activity is already finishing within the delay, so no float
                    // view is attached to a closing screen.
                    if(!((Activity)d67.getContext()).isFinishing()) {
                        floatview1 = new FloatView((Activity) d67.getContext(), 50, 50);
                        // Placed 270 pixels left of the right screen edge, 50 pixels from the top.
                        floatview2 = new FloatView((Activity) d67.getContext(), screenWidth - 270, 50);
                        floatview2.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }

        // 初始化 编辑框 文本框
        mCmmonCloseListener = null;
        // Clearing these means that input callbacks left from an earlier session are not carried
        // into this one.
        mEditTextListener = null;
        mHintText = null;
        mWordNumber = 0;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NativeAdManager.init();
            }
        }, 500);

        // 实名认证检查
        new Handler().post(new AuthenticationCheckRunnable(this));
    }

    public void showVideoStart() {
        StartVideoPlayer.showVideoStart();
    }

    /**
     * 实名认证窗口，退出按钮关闭游戏
     */
    public void showAuthenticationView() {
        AlertDialogHandler.getInstance().showAuthenticationDialog(new CloseDialogListener(this));
    }

    /**
     * Returns 0 when no age is stored, so the caller treats a missing age as under 18. A stored
     * value that is not an integer makes parseInt throw.
     */
    public int getAuthenticationAge() {
        String age = LocalStore.getString("keng_authenticationage");
        return age == null ? 0 : Integer.parseInt(age);
    }

    /**
     * 未成年人游戏时长：每5分钟累计一次，按天保存，达到上限时弹出健康提示
     */
    public void checkHealthTipsDuration() {
        // A new date resets the stored minutes to "0", so the limit applies per calendar day in
        // the device's local time.
        String today = getDayData();
        if (!today.equals(LocalStore.getString("keng_daydata"))) {
            LocalStore.updateKey("keng_daydata", today);
            LocalStore.updateKey("keng_authentication_time", "0");
        }
        timeDataStr = LocalStore.getString("keng_authentication_time");
        timeDateInt = timeDataStr == null ? 0 : Integer.parseInt(timeDataStr);
        // Example: with 45 minutes stored, the dialog says 15 minutes remain, and the timer adds 5
        // at each tick until 60 triggers the limit dialog.
        limitTime = 60;
        // When the limit is already reached, only the limit dialog is shown and no timer is
        // started.
        if (timeDateInt >= limitTime) {
            showHealthTipsDuration();
            return;
        }
        AlertDialogHandler.getInstance().showDialog(d67.getContext(), "健康提示", "您当前为未成年人账号，今日剩余游戏时间" + (limitTime - timeDateInt) + "分钟。", "确定", null, new NoopDialogListener(this));
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // 5 * 60 * 1000 = 300000 ms, used both as the first delay and as the period, so the first
        // 5 minutes are counted only after a full interval.
        timer.schedule(new HealthTipsTimerTask(this), 5 * 60 * 1000, 5 * 60 * 1000);
    }

    public void showHealthTipsDuration() {
        // The flag is set before the dialog appears, so AuthenticationCheckRunnable does not start
        // another check while the dialog is open.
        isShowHealthTipsing = true;
        AlertDialogHandler.getInstance().showDialog(d67.getContext(), "健康提示", "您今日的游戏时间已达" + limitTime + "分钟上限，请注意休息，合理安排游戏时间。", "确定", null, new HealthTipsDialogListener(this));
    }

    /**
     * Local date in the yyyy-MM-dd pattern; checkHealthTipsDuration compares it with keng_daydata
     * to detect a new day.
     */
    public String getDayData() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public String getMonthData() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }



    public Boolean isNotch(){
        return NotchHelper.isNotch();
    }


    public void cheakUpdate(){
        updateHandler.cheakUpdate();
    }

    /**
     * Tries each extended pay channel in order and stops at the first one whose onLogin returns
     * true, calling each onLogin once. Null results count as false.
     */
    public boolean login() {


        // An empty pay list gives false without calling any platform.
        ArrayList<BasePlatform> _list = m44.getExtendPayList();
        if (_list.size() == 0) {

            return false;
        }


        BasePlatform pay = null;
        Iterator<BasePlatform> it;
        for (it = _list.iterator(); it.hasNext(); ) {
            pay = it.next();
            if (pay != null) {
                Boolean logined = pay.onLogin();
                if (logined != null && logined) {
                    return true;

                }
            }
        }
        return false;
    }

    public void openCommentView(String apiKey, String apiGroup) {
        openCommentView(apiKey, apiGroup, null);
    }

    /**
     * Id may be null when the two-argument overload is used. The Activity cast lets the screen
     * open with the comment enter and exit animations.
     */
    public void openCommentView(String apiKey, String apiGroup, String Id) {
        Logger.log("~~~~~~~输出游戏传过来的token:" + Id);
        Intent intentCv = new Intent(d67.getContext(), CommentViewActivity.class);
        intentCv.putExtra("token", Id);
        intentCv.putExtra("levelKey", apiKey);
        intentCv.putExtra("group", apiGroup);
        ((Activity) d67.getContext()).startActivity(intentCv);
        ((Activity) d67.getContext()).overridePendingTransition(R.anim.comment_enter, R.anim.comment_exit);
    }

    public void openMoreGame() {
        ArrayList<BasePlatform> _list = m44.getExtendPayList();
        // The size check runs first, so a null list would fail there rather than at the null test.
        if (_list.size() == 0 || _list == null) {
            return;
        }


        BasePlatform pay = null;
        Iterator<BasePlatform> it;
        // Stops at the first platform whose onOpenMoreGame returns true and skips null entries.
        for (it = _list.iterator(); it.hasNext(); ) {
            pay = it.next();
            if (pay != null) {
                if (pay.onOpenMoreGame()) {
                    break;
                }
            }
        }
    }

    public void showExchangeCode(final u116 listener) {
        z16.getInstance().showExchangeCode(listener);
    }

    public void openAnnouncement(){

        // Started from the shared context without extra Intent flags.
        Intent exchangeIntent = new Intent(d67.getContext(), NoticeAcyivity.class);
        d67.getContext().startActivity(exchangeIntent);
    }

    public void openPayOrderIDExchange(){

        // The order list opens only when OrderManager reports waiting orders; otherwise only a log
        // line is written.
        if(OrderManager.hasWaiting()){
            Logger.log("调起订单列表");
            PayOrderIDExchangeActivity.show();
        }else {
            Logger.log("当前没有未发放道具的订单！");
        }
    }

    /**
     * Payment is possible only when a default pay platform exists.
     */
    public boolean isCanPay(){
        return m44.getDefaultPay() != null;
    }

    public void showModelInputView(final String Title, final String hintText, final int numberlimi, final b112 listener) {
        AlertDialogHandler.getInstance().showEditDialog(Title, hintText, "确定", "取消", numberlimi, listener);
    }

    /**
     * The arguments are stored in static fields before the Activity starts, and a second call
     * overwrites the first call's values and callbacks.
     */
    public void showInput(final String hintText, final int numberlimi, final EditCloseCallback mClickListener1, final EditTextCallback editTextListener) {
        mHintText = hintText;
        mWordNumber = numberlimi;
        mCmmonCloseListener = mClickListener1;
        mEditTextListener = editTextListener;
        Intent exchangeIntent = new Intent(d67.getContext(),EditActivity.class);
        d67.getContext().startActivity(exchangeIntent);
    }

    public PluginHandler getPlugin(){
        return pluginHandler;
    }

    /**
     * Each lifecycle callback is logged and then passed unchanged to ActivityLifeCycleManager.
     */
    @Override
    public void onResume() {
        Logger.log("onResume");
        ActivityLifeCycleManager.getInstance().onResume();
    }



    @Override
    public void onPause() {
        Logger.log("onPause");
        ActivityLifeCycleManager.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        Logger.log("onDestroy");
        ActivityLifeCycleManager.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.log("onNewIntent");
        ActivityLifeCycleManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult");
        ActivityLifeCycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public AppStoreHandler getAppStore(){
        return appStoreHandler;
    }

    public AnnouncementLoader getAnnouncemen() {
        return announcementHandler;
    }

    public Boolean isPhoneDebug() {
        return _isPhoneDebug;
    }

    @Override
    public void onStart() {
        Logger.log("onStart");
        ActivityLifeCycleManager.getInstance().onStart();
    }

    @Override
    public void onStop() {
        Logger.log("onStop");
        ActivityLifeCycleManager.getInstance().onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("onRequestPermissionsResult");
        ActivityLifeCycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        // Each lifecycle callback below is logged and then forwarded to ActivityLifeCycleManager.
        Logger.log("ononRestartResume");
        ActivityLifeCycleManager.getInstance().onRestart();
    }
}
