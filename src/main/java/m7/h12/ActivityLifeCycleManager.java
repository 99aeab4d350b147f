/*
 * Passes each activity lifecycle callback on to every registered ActivityLifecycle listener, in
 * the order the listeners were added. One shared instance, created lazily by getInstance, owns the
 * listener list. Callers register through addActivityLifeCycle. Every lifecycle call made on that
 * instance then reaches all of them.
 */
package m7.h12;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import m7.a129.ActivityLifecycle;

public class ActivityLifeCycleManager implements ActivityLifecycle{
	
	/**
	 * Listeners are kept in insertion order with no duplicate check, so a listener added twice
	 * receives each callback twice; nothing removes entries.
	 */
	private List<ActivityLifecycle> _list = new ArrayList<>();
	
	private static ActivityLifeCycleManager _handler;
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static ActivityLifeCycleManager getInstance()
	{
		if(_handler == null)
		{
			_handler = new ActivityLifeCycleManager();
			
		}
		return _handler;
	}
	
	
	public void addActivityLifeCycle(ActivityLifecycle p)
	{
		_list.add(p);
	}

	@Override
	public void onResume() {
		// The for-each iterator of an ArrayList throws ConcurrentModificationException if the list
		// changes mid-loop, so a listener must not register another listener from inside a
		// callback.
		for(ActivityLifecycle p : _list)
		{
			p.onResume();
		}
		
	}

	@Override
	public void onPause() {
		for(ActivityLifecycle p : _list)
		{
			p.onPause();
		}
	}

	@Override
	public void onDestroy() {
		for(ActivityLifecycle p : _list)
		{
			p.onDestroy();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		for(ActivityLifecycle p : _list)
		{
			p.onNewIntent(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for(ActivityLifecycle p : _list)
		{
			p.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStart() {
		for(ActivityLifecycle p : _list)
		{
			p.onStart();
		}
	}

	@Override
	public void onStop() {
		
		for(ActivityLifecycle p : _list)
		{
			p.onStop();
		}
	}

	@Override
	public void onRestart() {
		for(ActivityLifecycle p : _list)
		{
			p.onRestart();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for(ActivityLifecycle p : _list)
		{
			p.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
