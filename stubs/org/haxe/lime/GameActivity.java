// Stand-in for the Haxe/Lime engine's GameActivity (not the real engine): a plain activity that does
// only what the engine and the game's script do with the SDK: a placeholder content view, then
// KengSDK.init(this) and initCore() on create, and every lifecycle callback forwarded to KengSDK.
package org.haxe.lime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import rentebex.core.KengSDK;

/**
 * Every lifecycle and result callback calls the Activity superclass first and then passes the same
 * arguments to KengSDK, so the SDK sees each event after the platform has handled it. In onCreate,
 * KengSDK.init(this) runs before any getInstance() call.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        TextView label = new TextView(this);
        label.setText("Game");
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        KengSDK.init(this);
        KengSDK.getInstance().initCore();
    }

    @Override
    protected void onStart() {
        super.onStart();
        KengSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KengSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KengSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KengSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KengSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KengSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KengSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KengSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KengSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
