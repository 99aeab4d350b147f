/*
 * Asks the server for the latest version and compares its versionCode with the local one from
 * d67.getVersionCode. When the server's version is higher, a dialog offers the upgrade. Its OK
 * button passes the channel package name and download URL to the app store's downloadApp.
 * Otherwise, or on any failure, the outcome is only logged.
 */
package m7.h12;

import java.util.HashMap;

import m7.g74.AlertDialog;
import m7.p110.RequestCallback;
import m7.p110.o123;
import m7.t60.d67;
import m7.t60.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.core.KengSDK;

/*增加CP的手动更新检测，以及更新引导*/
public class UpdateChecker {
	
	public void cheakUpdate() {
		ApiClient.post("kengsdk/api/getLastVersionInfo", new HashMap<String, String>(), new RequestCallback() {

			@Override
			public void onSuccess(JSONObject json) {
				try {
					int code = json.getInt("code");
					// A non-zero code logs the server's message instead of comparing versions.
					if(code == 0) {
						int onThisversionCode = d67.getVersionCode();
						// A missing data object or field throws JSONException, which is printed,
						// and no dialog is shown.
						int onlineVersionCode = json.getJSONObject("data").getInt("versionCode");
						final String packageName = json.getJSONObject("data").getString("channelPackageName");
						final String downloadUrl = json.getJSONObject("data").getString("url");
						
						// Strictly greater only: local 5 with online 7 shows the dialog; local 7
						// with online 7 logs that no update is needed.
						if(onThisversionCode < onlineVersionCode) {
							AlertDialog.show("新内容更新", "最新版本为"+onlineVersionCode+"，是否将当前版本进行升级？", 
									"升级","取消", new o123() {
								
								@Override
								public Boolean onOk(AlertDialog alert) {
									KengSDK.getInstance().getAppStore().downloadApp(packageName, downloadUrl);
									return true;
								}
								
								@Override
								public Boolean onCannel(AlertDialog alert) {
									return true;
								}
							});
						} else {
							Logger.warring("检查更新成功：当前最新版本为"+onThisversionCode+"，无需更新。");
						}
					} else {
						Logger.warring("检测更新失败："+json.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String err) {
				Logger.warring("检测更新失败："+err);
			}
			
		});
	}

}
