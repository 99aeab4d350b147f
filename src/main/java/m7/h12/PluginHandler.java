/*
 * Holds the plugin config and a process-wide instance, and forwards calls by name to the loaded
 * plugins. initAppliction runs t41.init, then creates the instance once. Its constructor passes
 * each configured init class name to m42.initApplictionInitClass. init later passes the config's
 * platform names to t41.initPlugin. callArgs walks t41.getPlugins and invokes, by reflection, a
 * public method with the given name and that many String parameters, stopping after the first call
 * that completes.
 */
package m7.h12;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import m7.t60.Logger;
import m7.v40.m42;
import m7.v40.t41;
import m7.v85.BaseAnalytics;
import m7.z45.PluginConfig;

public class PluginHandler {
	private static PluginHandler mPluginHandler = null;
	/**
	 * Read from the config file named here when the handler is created.
	 */
	public PluginConfig config = new PluginConfig("kengpluginv2.config");

	/**
	 * Returns null until initAppliction has run.
	 */
	public static PluginHandler getInstance() {
		return mPluginHandler;
	}

	/**
	 * t41.init runs on every call, before the one-time construction, so it is in place before the
	 * constructor starts the init classes.
	 */
	public static void initAppliction() {
		t41.init();
		if (mPluginHandler == null) {
			mPluginHandler = new PluginHandler();
		}
	}

	public PluginHandler(){
		onInitAllPlugin();
	}

	private void onInitAllPlugin(){
		String[] names = config.getInitPayformName();
		// A null name list only logs a warning; no init class is run.
		if(names == null){
			Logger.warring("读取拓展映射配置表失败，配置表为空");
		}else{
			for(String name : names){
				String className = config.getInitClassName(name);
				// Names with no mapped class name are skipped.
				if(className != null){
					m42.initApplictionInitClass(className);
				}
			}
		}
	}

	public void init() {
		t41.initPlugin(config.getSDKPlatformNames());
	}
	
	//通过反射在各插件中查找参数个数相同的同名方法，第一个调用成功后即停止
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void callArgs(String function,String[] args) {
		Map<String,BaseAnalytics> sets  = t41.getPlugins();
		Iterator it = sets.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String,BaseAnalytics> entry = (Map.Entry<String,BaseAnalytics>) it.next();
			try {
				Method method = null;
				// Up to five arguments are supported; with six or more no branch matches, and the
				// break below stops the loop on the first plugin without invoking anything.
				if(args.length == 0){
					// getMethod finds only public methods, inherited ones included, and the
					// parameter types must be exactly String.
					method = entry.getValue().getClass().getMethod(function);
					method.invoke(entry.getValue());
				}else if(args.length == 1){
					method = entry.getValue().getClass().getMethod(function,String.class);
					method.invoke(entry.getValue(),args[0]);
				}else if(args.length == 2){
					method = entry.getValue().getClass().getMethod(function,String.class,String.class);
					method.invoke(entry.getValue(), args[0],args[1]);
				}else if(args.length == 3){
					method = entry.getValue().getClass().getMethod(function,String.class,String.class,String.class);
					method.invoke(entry.getValue(), args[0],args[1],args[2]);
				}else if(args.length == 4){
					method = entry.getValue().getClass().getMethod(function,String.class,String.class,String.class,String.class);
					method.invoke(entry.getValue(), args[0],args[1],args[2],args[3]);
				}else if(args.length == 5){
					method = entry.getValue().getClass().getMethod(function,String.class,String.class,String.class,String.class,String.class);
					method.invoke(entry.getValue(), args[0],args[1],args[2],args[3],args[4]);
				}
                // Reached only when lookup and invocation succeed, so the first plugin that
                // handles the call ends the search.
                break;
			}
			catch (NoSuchMethodException e) { continue; }
			catch (SecurityException e) { continue; }
			catch (IllegalAccessException e) { continue; }
			catch (IllegalArgumentException e) { continue; }
			catch (InvocationTargetException e) { continue; }
		}
	}
	
	/**
	 * With no varargs, call("name") passes an empty array and looks for a no-argument method.
	 */
	public void call(String function,String...parms) {
		callArgs(function ,parms);
	}
	
}
