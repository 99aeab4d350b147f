/*
 * Plays a bundled startup video and then hands over to the guide page. The video is addressed by
 * an android.resource URI built from the package name and the raw resource id. The skip control is
 * made visible after 3 seconds. Skipping and natural completion both store "showed" under
 * k_show_startvideo, wait 500 ms, finish this activity and start IntroductoryPagesActivity with
 * the KENG_ACTIVITY meta-data value.
 */
package rentebex.activitys;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import m7.t60.d67;
import m7.t60.LocalStore;
import m7.t60.Logger;

import rentebex.baseframe.kengsdk.R;

public class VideoStartActivity extends KengBaseActivity{

	private VideoView videoview;
	private TextView skipBtu;
 
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rentebex_startvideo);
		Logger.log("进入启动视频播放");
		videoview=(VideoView) findViewById(R.id.keng_startvideo);

		Logger.log("输出当前videoview对象："+videoview);

		videoview.setVideoURI(Uri.parse("android.resource://"+((Activity) d67.getContext()).getPackageName()+"/"+ R.raw.keng_startvideo));
		videoview.start();
		skipBtu=(TextView) findViewById(R.id.keng_videoskip); 
		// bringToFront keeps the skip control drawn above the VideoView when they share a parent.
		skipBtu.bringToFront();
		
		 new Handler().postDelayed(new Runnable(){
	            public void run(){
	            	// The delayed runnable is posted to the main thread's looper, so this
	            	// visibility change runs on the UI thread.
	            	skipBtu.setVisibility(skipBtu.VISIBLE);
	            }
			}, 3000);
		
		
		skipBtu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Playback stops before the delayed hand-off, so the video does not keep running
				// during the 500 ms wait.
				videoview.stopPlayback();
				LocalStore.updateKey("k_show_startvideo", "showed");
				 new Handler().postDelayed(new Runnable(){
			            public void run(){
			            	VideoStartActivity.this.finish();
			    			//跳转至引导页
			    			IntroductoryPagesActivity.runActivity(d67.getMetaDataKey("KENG_ACTIVITY"));
			            }
					}, 500);

				
			}
		});
		
		
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			LocalStore.updateKey("k_show_startvideo", "showed");
			 new Handler().postDelayed(new Runnable(){
		            public void run(){
		            	VideoStartActivity.this.finish();  
		    			//跳转至引导页
		    			IntroductoryPagesActivity.runActivity(d67.getMetaDataKey("KENG_ACTIVITY"));
		            }
				}, 500);  
		}

		 
		});
	}
 
 
}
