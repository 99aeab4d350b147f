/*
 * Requests the fixed list of runtime permissions one at a time and calls the listener once every
 * one is granted. applyPermissions asks for the first missing permission and returns. The host
 * activity must pass its onRequestPermissionsResult and onActivityResult calls here to continue
 * the chain. A grant moves on to the next missing permission. A denial shows either a retry dialog
 * or a dialog leading to the app settings screen. On return from settings, the activity is
 * finished if anything is still missing.
 */
package m7.h12;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import m7.p110.o123;
import m7.t60.Logger;

public class PermissionHelper {
	
	/**
	 * Called once, when a check finds every permission in the list granted.
	 */
	public static interface OnApplyPermissionListener{
		public void onAfterApplyAllPermission();
	}
	
	private OnApplyPermissionListener mOnApplyPermissionListener;
	/**
	 * Request codes must differ so the result handler can tell which permission the answer belongs
	 * to.
	 */
	private static final int READ_PHONE_STATE_CODE = 101;
	private static final int WRITE_EXTERNAL_STORAGE_CODE = 100;
	private static final int INTERNET_CODE = 102;
	private Activity mActivity;

	/**
	 * Array order is the order permissions are requested and checked; the name and explanation
	 * texts are looked up by permission string for the dialogs.
	 */
	private PermissionModel[] mPermissionModels = new PermissionModel[]{
    		new PermissionModel(
    				"电话", 
    				Manifest.permission.READ_PHONE_STATE, 
    				"为保障您正常使用青木游戏的服务，确保游戏服务功能的正常运行，优化游戏产品体验，保障您的账号安全，我们会收集您的设备信息、网络身份识别信息和网络环境信息，包括设备ID、设备类型和版本、系统版本、IP地址、MAC地址、应用ID、网络类型等信息。",
    				READ_PHONE_STATE_CODE),
    		new PermissionModel(
    				"存储空间",
    				Manifest.permission.WRITE_EXTERNAL_STORAGE,
    				"为保障您正常使用青木游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们读写你的存储卡，以方便我们临时保存一些用户临时存档数据、以及游戏的扩展内容。",
    				WRITE_EXTERNAL_STORAGE_CODE),
    		new PermissionModel(
    				"网络请求",
    				Manifest.permission.INTERNET,
    				"为保障您正常使用青木游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们访问网络，使应用得到完整的游戏网络服务（不限于网络存档、网络下载）。",
    				INTERNET_CODE),
    };
    
    public PermissionHelper(Activity activity){
    	mActivity = activity;
    }
	
	public void setOnApplyPermissionListener(OnApplyPermissionListener onApplyPermissionListener){
		mOnApplyPermissionListener = onApplyPermissionListener;
	}
	
	/**
	 * Only the first ungranted permission is requested, and the method returns at once; the next
	 * one is requested when its result arrives. With everything granted, the listener fires right
	 * away. Any Throwable is logged and swallowed, and the listener is not called then.
	 */
	public void applyPermissions(){
		try{
			//循环检测权限状态，如果已经申请，则进行下一步，如果未申请，则请求权限申请
	    	for(PermissionModel model : mPermissionModels){
	        	int permissionCheckResult = ContextCompat.checkSelfPermission(mActivity, model.permission);
	        	if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
	        		ActivityCompat.requestPermissions(mActivity, 
	            		new String[]{model.permission}, 
	            		model.requestCode);
	            	return;
	            }
	    	}
	    	if(mOnApplyPermissionListener != null){
	    		mOnApplyPermissionListener.onAfterApplyAllPermission();
	    	}
		}catch(Throwable tr){
			Logger.log("权限申请抛出异常：" + tr.getMessage());
		}
    }
	
	/**
	 * 必须调用此方法才能完成权限逻辑
	 */
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Only the phone-state and storage codes are handled; a result with INTERNET_CODE falls to
        // default and is ignored, though INTERNET is a normal permission that Android grants at
        // install time.
        switch(requestCode){
            case READ_PHONE_STATE_CODE:
            case WRITE_EXTERNAL_STORAGE_CODE:
            	//申请被中断时结果为空，按取消处理，等待进行中的申请结果
            	if(grantResults.length == 0) break;
            	//检查grantResults是否拿到了权限，如果拿到了权限，则去检测其他未开通的权限
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                	// After one grant, all permissions are rechecked; if another is still missing,
                	// applyPermissions requests it, so the chain runs once per missing permission.
                	if(isAllRequestedPermissionGranted()){
                		if(mOnApplyPermissionListener != null){
                    		mOnApplyPermissionListener.onAfterApplyAllPermission();
                    	}
                	}else{
                		applyPermissions();
                	}
                }else{
                	
                	// Each request carries exactly one permission, so index 0 is the one that was
                	// denied.
                	String permission = permissions[0];
                	// True after a plain denial: the dialog shows the permission's explanation, OK
                	// requests again, and cancel just closes it without calling the listener.
                	if(ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)){
                		//如果用户勾选了“禁止下次在请求”后，shouldShowRequestPermissionRationale()返回false
                		//所以此结果下应该引导用户手动开启权限
                		String alertMsg = "权限申请";
                		String explain = findPermissionExplain(permissions[0]);
                		m7.g74.AlertDialog.show(alertMsg, explain, "确定", null, new o123() {
							
							@Override
							public Boolean onOk(m7.g74.AlertDialog alert) {
								applyPermissions();
								return true;
							}
							
							@Override
							public Boolean onCannel(m7.g74.AlertDialog alert) {
								return true;
							}
						});
                	}else{
                		String permissionName = findPermissionName(permissions[0]);
	                	// Taken when the system will no longer show the request; "go to settings"
	                	// opens the app details page with the request code that onActivityResult
	                	// watches, and "cancel" finishes the activity.
	                	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
		            		.setTitle("权限申请")
		            		.setMessage("请在打开的窗口的权限中开启" + permissionName + "权限，以正常使用本应用")
		            		.setPositiveButton("去设置", new OnClickListener(){
		
								@Override
								public void onClick(DialogInterface dialog, int which) {
									openApplicationSettings(REQUEST_OPEN_APPLICATION_SETTINGS_CODE);
								}
		            			
		            		})
		            		.setNegativeButton("取消", new OnClickListener(){
		
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mActivity.finish();
								}
		            			
		            		});
		            	builder.setCancelable(false);
		            	builder.show();
                	}
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Used only between openApplicationSettings and onActivityResult; it must not clash with the
     * permission request codes.
     */
    private static final int REQUEST_OPEN_APPLICATION_SETTINGS_CODE = 12345; 
    public void onActivityResult(int requestCode, int result, Intent data) {
        switch(requestCode) {
            case REQUEST_OPEN_APPLICATION_SETTINGS_CODE:
                // The result code from the settings screen is not used; only the live permission
                // state decides whether the listener runs or the activity is finished.
                if(isAllRequestedPermissionGranted()){
                	if(mOnApplyPermissionListener != null){
                		mOnApplyPermissionListener.onAfterApplyAllPermission();
                	}
                }else{
                	mActivity.finish();
                }
            default:
                break;
        }
    }
    
    /**
     * Stops at the first permission not granted; returns true only when each entry passes.
     */
    public boolean isAllRequestedPermissionGranted(){
    	for(PermissionModel permissionModel : mPermissionModels){
    		if(ContextCompat.checkSelfPermission(mActivity, permissionModel.permission) !=
    				PackageManager.PERMISSION_GRANTED){
    			return false;
    		}
    	}
    	return true;
    }
    
    /**
     * Opens the system app details page for this package; returns false and logs when the launch
     * throws.
     */
    private boolean openApplicationSettings(int requestCode){
    	try{
	        Intent intent = new Intent(
	        		Settings.ACTION_APPLICATION_DETAILS_SETTINGS, 
	        		Uri.parse("package:" + mActivity.getPackageName()));
	        intent.addCategory(Intent.CATEGORY_DEFAULT);
	        mActivity.startActivityForResult(intent, requestCode);
	        return true;
    	}catch(Throwable tr){
    		Logger.log("打开设置界面抛出异常：" + tr.getMessage());
    	}
    	return false;
    }
    
    /**
     * Linear search by permission string; returns null when the permission is not in the list.
     */
    private String findPermissionExplain(String permission){
    	if(mPermissionModels != null){
    		for(PermissionModel m : mPermissionModels){
    			if(m != null && m.permission != null && m.permission.equals(permission)){
    				return m.explain;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Same search as findPermissionExplain, returning the display name instead.
     */
    private String findPermissionName(String permission){
    	if(mPermissionModels != null){
    		for(PermissionModel m : mPermissionModels){
    			if(m != null && m.permission != null && m.permission.equals(permission)){
    				return m.name;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Holds one permission with its display name, explanation and request code.
     */
    private static class PermissionModel{
    	public PermissionModel(String name, String permission, String explain, int requestCode){
    		this.name = name;
    		this.permission = permission;
    		this.explain = explain;
    		this.requestCode = requestCode;
    	}
    	public String permission;
    	public String name;
    	public String explain;
    	public int requestCode;
    }
}
