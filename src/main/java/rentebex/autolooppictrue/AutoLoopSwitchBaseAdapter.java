/*
 * Abstract contract for carousel adapters. Subclasses supply the count, per-position views, page
 * updates, an empty view and items, and destroyItem removes a page view from its container.
 */
package rentebex.autolooppictrue;

import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播适配器基类
 */
public abstract class AutoLoopSwitchBaseAdapter {

    //数据条数
    public abstract int getDataCount();

    //获取某一页的 View
    public abstract View getView(int position);

    //刷新某一页
    public abstract void updateView(View view, int position);

    //无数据时显示的 View
    public abstract View getEmptyView();

    public abstract Object getItem(int position);

    //移除某一页
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object must be the View that getView returned for the page; anything else throws a
        // ClassCastException.
        container.removeView((View) object);
    }
}
