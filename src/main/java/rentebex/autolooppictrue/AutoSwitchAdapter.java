/*
 * Supplies the pages of an auto-looping picture carousel from a list of LoopModel entries. Each
 * entry wraps an e108 record whose image URL, name and note fill one inflated layout. destroyItem
 * keeps removed pages in a pool, and getView takes from that pool before inflating a new layout.
 * Tapping a page's image calls run() on its record. When d67.cheakApp returns true for the
 * record's channel package name, a confirm dialog is shown first.
 */
package rentebex.autolooppictrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import m7.h12.AlertDialogHandler;
import m7.l102.e108;
import m7.p110.b112;
import m7.t60.d67;
import m7.t60.Logger;

import rentebex.activitys.AlertDialog;
import rentebex.activitys.web.WebImageView;
import rentebex.baseframe.kengsdk.R;

public class AutoSwitchAdapter extends AutoLoopSwitchBaseAdapter {
    private Context mContext;
    private List<LoopModel> mDatas;//数据集

    /**
     * Pool of pages filled by destroyItem and drained from the front by getView.
     */
    private List<View> _views;//缓存循环view,避免重复创建消耗资源

    /**
     * Leaves mContext and mDatas null. getDataCount then reports 0, and getView can only work with
     * the context and list set by the two-argument constructor.
     */
    public AutoSwitchAdapter() {
        _views = new ArrayList<>();
    }

    public AutoSwitchAdapter(Context context,
                             List<LoopModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
        _views = new ArrayList<>();
    }


    @Override
    public int getDataCount() {
        // A null list counts as empty, so the carousel shows no pages.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(final int position) {
        Logger.log("调用getView");

        View itemView = null;
        //回收_views中的元素
        if(_views.size() > 0){

            // The first pooled view is reused and then removed from the pool, so the same view is
            // never handed out twice while it is on screen.
            itemView = _views.get(0);
            _views.remove(0);
        }else {
            // Inflated without a parent view; a new layout is built only when the pool is empty.
            itemView = LayoutInflater.from(mContext).inflate(R.layout.rentebex_auto_switch_adapter, null);
        }

        // All three child views are looked up again on every call, because a reused view still
        // holds the previous page's content until these setters overwrite it.
        WebImageView item_image = (WebImageView) itemView.findViewById(R.id.web_swtich_image);
        item_image.setScaleType(ImageView.ScaleType.FIT_XY);
        item_image.setUrl(mDatas.get(position).getRecommendData().getImage());//图片url

        TextView item_des = (TextView) itemView.findViewById(R.id.web_swtich_title);
        item_des.setText(mDatas.get(position).getRecommendData().getName());//应用名称

        TextView item_note = (TextView) itemView.findViewById(R.id.web_switch_desc);
        item_note.setText(mDatas.get(position).getRecommendData().getNote());//宣传语

        // The listener captures the final position and reads mDatas again at click time, so the
        // record that runs is whatever sits at that index when the tap happens.
        item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final e108 data = mDatas.get(position).getRecommendData();

                if(d67.cheakApp(data.getChannelPackageName())){
                    // Cancel does nothing. Confirm reads the record at the same position again and
                    // calls its run().
                    AlertDialogHandler.getInstance().showDialog(mContext, "打开应用", "你已经安装了《"+data.getName()+"》应用，是否打开？", "确定", "取消", new b112() {
                        @Override
                        public void onChannel() {
                        }

                        @Override
                        public void onSure(AlertDialog pDialog) {
                            mDatas.get(position).getRecommendData().run();
                        }
                    });
                }else{
                    data.run();
                }
            }
        });

        return itemView;
    }

    /**
     * Left empty: a page's content is set only in getView.
     */
    @Override
    public void updateView(View view, int position) {
    }

    /**
     * No empty placeholder view is provided.
     */
    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, negative ones included, return null instead of throwing.
        if (position >= 0 && position < getDataCount()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // After the base class has handled removal, the page joins the pool for later reuse. This
        // assumes object is the View returned by getView.
        _views.add((View)object);
    }
}
