package m7.h12;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import m7.a129.p130;

public class ActivityLifeCycleManager implements p130{
	
	private List<p130> _list = new ArrayList<>();
	
	private static ActivityLifeCycleManager _handler;
	
	public static ActivityLifeCycleManager getInstance()
	{
		if(_handler == null)
		{
			_handler = new ActivityLifeCycleManager();
			
		}
		return _handler;
	}
	
	
	public void addActivityLifeCycle(p130 p)
	{
		_list.add(p);
	}

	@Override
	public void onResume() {
		for(p130 p : _list)
		{
			p.onResume();
		}
		
	}

	@Override
	public void onPause() {
		for(p130 p : _list)
		{
			p.onPause();
		}
	}

	@Override
	public void onDestroy() {
		for(p130 p : _list)
		{
			p.onDestroy();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		for(p130 p : _list)
		{
			p.onNewIntent(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for(p130 p : _list)
		{
			p.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStart() {
		for(p130 p : _list)
		{
			p.onStart();
		}
	}

	@Override
	public void onStop() {
		
		for(p130 p : _list)
		{
			p.onStop();
		}
	}

	@Override
	public void onRestart() {
		for(p130 p : _list)
		{
			p.onRestart();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for(p130 p : _list)
		{
			p.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
