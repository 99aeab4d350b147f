package rentebex.activitys;

import android.app.Application;

/**
 * 中转 Application，ZAppliction 继承它
 */
public class TransferApplication extends Application {
}
