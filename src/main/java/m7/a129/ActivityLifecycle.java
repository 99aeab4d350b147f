/*
 * Lists the Android activity lifecycle, result and permission callbacks that a component such as
 * MiPay implements so the host activity can forward each event to it.
 */
package m7.a129;

import android.content.Intent;

/// <summary>
/// activity生命周期
/// </summary>
public interface ActivityLifecycle {
    void onRestart();
    void onStop();
    void onStart();
    void onResume();
    void onPause();
    void onDestroy();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
