/*
 * Starts one request for the announcement list when constructed and keeps the parsed Announcement
 * entries for later reads.
 */
package m7.h12;

import java.util.ArrayList;
import java.util.HashMap;

import m7.l102.Announcement;
import m7.p110.RequestCallback;
import m7.t60.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementLoader {

	private ArrayList<Announcement> list = new ArrayList<>();
	
	public AnnouncementLoader()
	{
		// The request is asynchronous, so the list stays empty until onSuccess runs; a read right
		// after construction can return an empty list.
		ApiClient.post("kengsdk/api/getAnnouncementList", new HashMap<String, String>(), new RequestCallback() {
			
			@Override
			public void onSuccess(JSONObject json) {
				Logger.log("公告内容："+json.toString());
				try {
					int code = json.getInt("code");
					
					// Any code other than 0 leaves the list empty; a JSONException partway through
					// the loop keeps the entries parsed before it.
					if(code == 0) {
						_array = json.getJSONArray("data");
						for(int i = 0;i < _array.length(); i ++)
						{
							JSONObject j = _array.getJSONObject(i);
							list.add(new Announcement(j));
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(String err) {
				Logger.error("公告内容获取失败："+err);
			}
		});
	}
	

	
	/**
	 * Returns the live list, so entries added by a late response show up in a list already handed
	 * out.
	 */
	public ArrayList<Announcement> getAnnouncemenConfig() {
		return list;
	}


	
	private JSONArray _array;

	
	
}
