/*
 * Plays the bundled intro video full screen on the context activity, then stores that it was shown
 * and, half a second after it ends, opens the activity named by the KENG_ACTIVITY meta-data key.
 * The work is posted to the UI thread, and showVideoStart returns true at once, before playback
 * begins.
 */
package m7.h12;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import m7.t60.d67;
import m7.t60.LocalStore;
import m7.t60.Logger;

import rentebex.activitys.IntroductoryPagesActivity;
import rentebex.baseframe.kengsdk.R;

public class StartVideoPlayer {
    public static VideoView videoView = null;

    public static Boolean showVideoStart() {
        ((Activity) d67.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                Logger.log("000");
                ((Activity) d67.getContext()).setRequestedOrientation(d67.getIsLandScape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The container is added over the existing content at full size, and the layout
                // holding the video view is inflated into it.
                final RelativeLayout mContainer = new RelativeLayout(d67.getContext());
                ((Activity) d67.getContext()).addContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((Activity) d67.getContext()).getLayoutInflater().inflate(R.layout.rentebex_startvideo, mContainer);
                VideoView video = (VideoView) mContainer.findViewById(R.id.keng_startvideo);
                // The URI points at the raw resource by its id inside this app's own package.
                video.setVideoURI(Uri.parse("android.resource://" + ((Activity) d67.getContext()).getPackageName() + "/" + R.raw.keng_startvideo));
                video.start();
                Logger.log("111");
                video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        Logger.log("222");
                        LocalStore.updateKey("k_show_startvideo", "showed");
                        // Only the container's children are removed; the empty container stays in
                        // the content view.
                        mContainer.removeAllViews();
                        videoView = null;
                        // Open the configured activity shortly after the intro video ends
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                IntroductoryPagesActivity.runActivity(d67.getMetaDataKey("KENG_ACTIVITY"));
                            }
                        }, 500);
                    }
                });
            }
        });
        return true;
    }
}
