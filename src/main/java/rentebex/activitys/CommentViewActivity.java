/*
 * Shows a level's comments. It reads levelKey, group and token from the launching Intent, posts
 * them through ApiClient to "kengsdk/api/getCommentList", and renders each returned item as one
 * text line in the list. A non-zero code, a malformed response or a request error each show the
 * tip text in place of comments. The close button finishes the page with its own transition.
 */
package rentebex.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import m7.h12.ApiClient;
import m7.p110.RequestCallback;
import m7.t60.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.baseframe.kengsdk.R;

/**
 * 关卡评论页：按 levelKey、group 拉取评论列表
 */
public class CommentViewActivity extends KengBaseActivity {
    private ListView listView;
    private TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_comment);

        //隐藏底部
        this.hideBottomUIMenu();

        listView = (ListView) findViewById(R.id.comment_listview);
        tipText = (TextView) findViewById(R.id.comment_tip);

        findViewById(R.id.comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // overridePendingTransition must come right after finish() so that the custom
                // animations apply to this exit.
                overridePendingTransition(R.anim.comment_enter, R.anim.comment_exit);
            }
        });

        //空值不上传
        Map<String, String> params = new HashMap<String, String>();
        putParam(params, "levelKey", getIntent().getStringExtra("levelKey"));
        putParam(params, "group", getIntent().getStringExtra("group"));
        putParam(params, "token", getIntent().getStringExtra("token"));

        ApiClient.post("kengsdk/api/getCommentList", params, new RequestCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The response can arrive after the page has been closed, so views are not touched
                // once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                try {
                    // getInt throws a JSONException if "code" is missing or not a number; the
                    // catch below treats that like a failed response.
                    if (json.getInt("code") != 0) {
                        Logger.error("评论加载失败：" + json.optString("message"));
                        showError();
                        return;
                    }
                    // A missing or non-array "data" also throws and shows the error tip, while an
                    // empty array just gives an empty list.
                    JSONArray array = json.getJSONArray("data");
                    ArrayList<String> lines = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // Example: nickname "A", content "hi" and time "12:00" give "A：hi（12:00）";
                        // missing fields become empty strings through optString.
                        lines.add(item.optString("nickname") + "：" + item.optString("content") + "（" + item.optString("time") + "）");
                    }
                    listView.setAdapter(new ArrayAdapter<String>(CommentViewActivity.this, R.layout.rentebex_alertdialog_list_item, lines));
                } catch (JSONException e) {
                    Logger.error("评论数据解析失败：" + e.getMessage());
                    showError();
                }
            }

            @Override
            public void onError(String err) {
                Logger.error("评论加载失败：" + err);
                if (!isFinishing()) {
                    showError();
                }
            }
        });
    }

    private void putParam(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    private void showError() {
        tipText.setText("评论加载失败");
        tipText.setVisibility(View.VISIBLE);
    }
}
