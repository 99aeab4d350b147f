/*
 * Announcement screen that records "k_click_Notice" in LocalStore and shows KengSDK's
 * announcements one page at a time in a FrameLayout. With more than one page, a main-thread
 * Runnable removes the current page, moves position on modulo the count, adds the next page and
 * reposts itself. This repeats every 3 seconds until onDestroy cancels it. An empty list shows the
 * empty view and returns before the adapter exists.
 */
package rentebex.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import m7.l102.Announcement;
import m7.t60.LocalStore;
import m7.t60.Logger;

import rentebex.autolooppictrue.AutoSwitchAdapter;
import rentebex.autolooppictrue.LoopModel;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

/**
 * 公告页：轮播展示公告，每3秒切换一页
 */
public class NoticeAcyivity extends KengBaseActivity {
    /**
     * Delay between pages, in milliseconds.
     */
    private static final long SWITCH_DELAY = 3000;

    private Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout container;
    private AutoSwitchAdapter adapter;
    private View currentView;
    /**
     * Index of the page on screen; currentView holds its view so the switch can remove it before
     * the next one is added.
     */
    private int position = 0;

    //切换到下一页
    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing first keeps only one page in the container; without this, pages would pile
            // up on top of each other.
            adapter.destroyItem(container, position, currentView);
            // Example with 3 pages: the positions run 0, 1, 2, 0, 1, and so on.
            position = (position + 1) % adapter.getDataCount();
            showPage(position);
            handler.postDelayed(this, SWITCH_DELAY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_notice);
        LocalStore.updateKey("k_click_Notice", "click");

        //隐藏底部
        this.hideBottomUIMenu();

        findViewById(R.id.notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        container = (FrameLayout) findViewById(R.id.notice_container);

        ArrayList<Announcement> list = KengSDK.getInstance().getAnnouncemen().getAnnouncemenConfig();
        List<LoopModel> models = new ArrayList<>();
        for (Announcement data : list) {
            models.add(new LoopModel(data));
        }
        Logger.log("公告数量：" + models.size());

        if (models.isEmpty()) {
            findViewById(R.id.notice_empty).setVisibility(View.VISIBLE);
            // Returning here leaves adapter null and never posts switchRunnable, so its adapter
            // calls are never reached and onDestroy has nothing to cancel.
            return;
        }

        adapter = new AutoSwitchAdapter(this, models);
        showPage(position);
        //多于一条时轮播
        if (adapter.getDataCount() > 1) {
            handler.postDelayed(switchRunnable, SWITCH_DELAY);
        }
    }

    private void showPage(int pos) {
        currentView = adapter.getView(pos);
        container.addView(currentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending switch so the Runnable does not run against a destroyed screen or
        // keep the Handler holding this activity.
        handler.removeCallbacks(switchRunnable);
        super.onDestroy();
    }
}
