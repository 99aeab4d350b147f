/*
 * Common interface for cutout queries. Both implementations here read the context given to init,
 * so init must come first.
 */
package m7.m8;

import android.content.Context;

/**
 * 刘海屏信息
 */
public interface NotchScreen {
    void init(Context context);

    //是否为刘海屏
    boolean isNotch();

    //刘海在左侧的占用宽度
    int getLeftWidth();

    //刘海在右侧的占用宽度
    int getRightWidth();

    //刘海在顶部的占用高度
    int getTopHeight();

    //刘海在底部的占用高度
    int getBottomHeight();
}
