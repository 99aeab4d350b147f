/*
 * Shows the startup screen and handles runtime permissions. After a 3 second delay it requests a
 * start ad, then moves on to AuthenticationActivity. On API 23 and above, initApp runs at once if
 * every requested permission is already granted; otherwise the helper's listener runs it after the
 * permissions are applied. Below 23 it runs directly. Ad success and ad failure both lead to the
 * same transition, so the flow never stalls at the ad.
 */
package rentebex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import m7.h12.PermissionHelper;
import m7.h12.StartAdHandler;
import m7.p110.CommonCallback;
import m7.t60.d67;
import m7.t60.DebugSwitch;
import m7.t60.LocalStore;
import m7.t60.Logger;

import rentebex.baseframe.kengsdk.R;

public class StartupPageActivity extends KengBaseActivity {
	PermissionHelper myPermission;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rentebex_start_vertical);
		d67.init(this);

		//隐藏底部
		this.hideBottomUIMenu();

        if(Build.VERSION.SDK_INT >= 23) {
        	Logger.log("请求获取权限！");
			myPermission=new PermissionHelper(this);
		    myPermission.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
		        @Override
		        public void onAfterApplyAllPermission() {
		        	Logger.log("权限已应用！");
					//运行项目本身的内容
		    		initApp();
		        }
		    });
		    if(myPermission.isAllRequestedPermissionGranted()){
		    	Logger.log("已获得基本权限！");
		    	initApp();
		    }else{
		    	Logger.log("正在申请基本权限！");
				//应用权限
				myPermission.applyPermissions();
		    }
        }else{
        	initApp();
        }
		// This write runs right after the permission branch, whether or not initApp has run yet,
		// because applying permissions completes later through the listener.
		LocalStore.updateKey("k_click_Notice","unclick");
	}
	public void initApp(){
		Logger.log("initApp");

		checkPermiss();

		 // The Handler is created on the main thread, so showStartAd runs there 3000 ms after
		 // initApp, and the startup layout stays visible for that time.
		 new Handler().postDelayed(new Runnable(){
	        public void run(){
	            Logger.log("启动页关闭");
	            showStartAd();
	        }
		}, 3000);
	}

	/**
	 * Runs only when DebugSwitch.isDebug is set. It reads the package's requested permissions with
	 * GET_PERMISSIONS, logs the package name and logs when the list is null. A missing package is
	 * only printed as a stack trace.
	 */
	private void checkPermiss(){
		if(DebugSwitch.isDebug){
			PackageManager pm = getPackageManager();
			try {
				PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
				final String[] packagePermissions = info.requestedPermissions;
				Log.i("name", info.packageName);
				if (packagePermissions == null) {
					Logger.log("权限配置[无法读取]");
				}else{
					for (int j = 0, i = packagePermissions.length; j < i; j++) {
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
    
    public void showStartAd(){
    	Logger.log("开屏广告调起展示");
		StartAdHandler.getInstance().requestOtherStartAd(new CommonCallback() {
    		@Override
    		public void onSuccess() {
    			Logger.log("广告调起展示成功");
    			startIntroductoryPages();
    		}
    		@Override
    		public void onError(int errorCode, String msg) {
    			Logger.log("广告调起展示失败，错误代码："+errorCode+"，错误信息："+msg);
    			startIntroductoryPages();
    		}
    	});
    }
	
	public void startIntroductoryPages() {
		// finish() only schedules the close, so startActivity below still runs. The transition
		// animation is applied through d67.getContext(), which the cast requires to be an
		// Activity.
		finish();
		Intent intent= new Intent(this, AuthenticationActivity.class);
		startActivity(intent);
		Activity activity = (Activity) d67.getContext();
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	
    @Override
    protected void onPause() {
    	super.onPause();
    }
 
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
 
	@Override
	protected void onResume() {
		super.onResume();
	}
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result callbacks are forwarded to the helper created in onCreate, so it can
        // continue the request flow it started.
        myPermission.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        myPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
