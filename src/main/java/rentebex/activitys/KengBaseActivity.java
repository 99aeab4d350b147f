/*
 * Base activity for the SDK's screens that adds an immersive full-screen mode, hiding the
 * navigation and status bars.
 */
package rentebex.activitys;

import android.app.Activity;
import android.view.View;

/**
 * SDK 内各页面的基类
 */
public class KengBaseActivity extends Activity {

    //隐藏底部虚拟按键，沉浸式全屏
    public void hideBottomUIMenu() {
        // Subclasses call this in onCreate after setContentView; IMMERSIVE_STICKY lets the bars
        // reappear briefly on a swipe and hide again.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
