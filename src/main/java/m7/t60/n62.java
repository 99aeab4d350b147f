package m7.t60;

import android.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;

import m7.h12.StatisticsReporter;

/**
 * 崩溃捕获：上报崩溃日志后交给原有的处理器
 */
public class n62 implements Thread.UncaughtExceptionHandler {

    private static n62 mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static synchronized n62 getInstance() {
        if (mInstance == null) {
            mInstance = new n62();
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
        x63.log("崩溃捕获已启动[" + application.getPackageName() + "]");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String stack = writer.toString();
        x63.error("程序崩溃：" + throwable, stack);
        try {
            StatisticsReporter.reportErrorLog(thread.getName(), throwable.toString(), stack, "crash", 3);
        } catch (Throwable e) {
            x63.error("崩溃日志上报失败：" + e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
