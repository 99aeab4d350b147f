/*
 * Posts ad events and error logs to the statistics endpoints. Each call is fire-and-forget, with a
 * null callback, so the response is not read.
 */
package m7.h12;

import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter { 

	public static void reportAdAction(String action, String adPlatform, String adPosName) {
		Map<String,String> maps = new HashMap<>();
		maps.put("action", action);
		// The parameter names differ from the wire keys: adPlatform is sent as adKey and adPosName
		// as adType.
		maps.put("adKey", adPlatform);
		maps.put("adType", adPosName);
		ApiClient.post("statistics/api/reportAdAction", maps, null);
	}
	
	public static void reportErrorLog(String position, String log, String errData, String type, int level) {
		
		Map<String,String> maps = new HashMap<>();
		maps.put("position", position);
		maps.put("errLog", log);
		maps.put("errData", errData);
		maps.put("type", type);
		// The map holds only strings, so level is sent in decimal text form; for example, 3
		// becomes "3".
		maps.put("level", String.valueOf(level));
		ApiClient.post("statistics/api/reportErrorLog", maps, null);
	}
}
