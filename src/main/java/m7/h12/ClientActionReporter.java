/*
 * Reports a client action to the statistics endpoint at most once per calendar day, using a
 * yyyy-MM-dd string in the device's default time zone. The action is "new" until a report succeeds
 * and "active" afterwards. Only a response with code 0 stores the new action and today's date, so
 * a failed or rejected report is retried on the next call.
 */
package m7.h12;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import m7.p110.RequestCallback;
import m7.t60.LocalStore;
import m7.t60.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientActionReporter {
	
	public static void reportClientAction() {
		String nameString = LocalStore.getString("sdk_new");
		// A missing key means no report has succeeded yet, so the first upload sends "new".
		if(nameString == null) nameString = "new";
		final String action = nameString;
		SimpleDateFormat formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd");       
		Date curDate =  new Date(System.currentTimeMillis());//获取当前时间       
		final String nowDay = formatter.format(curDate);  
		String oldDay = LocalStore.getString("old_day");
		Logger.log("[report]"+nowDay+","+oldDay);
		// A null oldDay never equals a date string, so a first run always uploads; for example,
		// with oldDay "2023-05-01" and nowDay "2023-05-02" it uploads, and with equal strings it
		// skips.
		if(nowDay.equals(oldDay) == false) {
			Logger.log("[report upload]"+action);
			HashMap<String, String> parm = new HashMap<>();
			parm.put("action", action);
			parm.put("count", "1");
			ApiClient.post("statistics/api/reportClientAction", parm, new RequestCallback() {
				
				@Override
				public void onSuccess(JSONObject data) {
					try {
						Logger.log("[report uploaded]"+data.getInt("code"));
						// Both keys are updated only here, which is what turns later reports into
						// "active" and suppresses repeats for the rest of the day.
						if(data.getInt("code") == 0) {
							LocalStore.updateKey("sdk_new", "active");
							LocalStore.updateKey("old_day", nowDay);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onError(String err) {
					Logger.log("[report error]"+err);
				}
			});
		} else {
			Logger.log("[reported]");
		}
	}
	
}
