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
import m7.p110.g126;
import m7.t60.d67;
import m7.t60.d68;
import m7.t60.f65;
import m7.t60.x63;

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
        	x63.log("请求获取权限！");
			myPermission=new PermissionHelper(this);
		    myPermission.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
		        @Override
		        public void onAfterApplyAllPermission() {
		        	x63.log("权限已应用！");
					//运行项目本身的内容
		    		initApp();
		        }
		    });
		    if(myPermission.isAllRequestedPermissionGranted()){
		    	x63.log("已获得基本权限！");
		    	initApp();
		    }else{
		    	x63.log("正在申请基本权限！");
				//应用权限
				myPermission.applyPermissions();
		    }
        }else{
        	initApp();
        }
		f65.updateKey("k_click_Notice","unclick");
	}
	public void initApp(){
		x63.log("initApp");

		checkPermiss();

		 new Handler().postDelayed(new Runnable(){
	        public void run(){
	            x63.log("启动页关闭");
	            showStartAd();
	        }
		}, 3000);
	}

	private void checkPermiss(){
		if(d68.isDebug){
			PackageManager pm = getPackageManager();
			try {
				PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
				final String[] packagePermissions = info.requestedPermissions;
				Log.i("name", info.packageName);
				if (packagePermissions == null) {
					x63.log("权限配置[无法读取]");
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
    	x63.log("开屏广告调起展示");
		StartAdHandler.getInstance().requestOtherStartAd(new g126() {
    		@Override
    		public void onSuccess() {
    			x63.log("广告调起展示成功");
    			startIntroductoryPages();
    		}
    		@Override
    		public void onError(int errorCode, String msg) {
    			x63.log("广告调起展示失败，错误代码："+errorCode+"，错误信息："+msg);
    			startIntroductoryPages();
    		}
    	});
    }
	
	public void startIntroductoryPages() {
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
        myPermission.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        myPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
