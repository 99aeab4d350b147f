/*
 * Installs itself as the default uncaught-exception handler. For each crash it logs the stack
 * trace and reports it through StatisticsReporter, then passes the exception on to the handler
 * that was installed before it, so the platform's normal crash handling still runs.
 */
package m7.t60;

import android.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;

import m7.h12.StatisticsReporter;

/**
 * 崩溃捕获：上报崩溃日志后交给原有的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    public void init(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复初始化时不替换原有处理器
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        Logger.log("崩溃捕获已启动[" + application.getPackageName() + "]");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String stack = writer.toString();
        Logger.error("程序崩溃：" + throwable, stack);
        // Reporting failures are caught so they cannot stop the exception from reaching the
        // previous handler.
        try {
            StatisticsReporter.reportErrorLog(thread.getName(), throwable.toString(), stack, "crash", 3);
        } catch (Throwable e) {
            Logger.error("崩溃日志上报失败：" + e);
        }
        // With no previous handler, the method simply returns.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
