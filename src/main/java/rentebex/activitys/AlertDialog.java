/*
 * Builds a dialog from one inflated layout and offers chained setters that fill in and reveal
 * optional sections: text input, ID input, scrolling text, list and a second button. One of
 * builder(), builder(String) or agreement() must run first, because they inflate the view, look up
 * every child view and create the Dialog. The setters and getters use those fields. The dialog
 * cannot be cancelled, is 85% of the screen width, and any button given no listener just dismisses
 * it.
 */
package rentebex.activitys;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import m7.t60.Logger;

import rentebex.baseframe.kengsdk.R;

/**
 * 链式构建的通用弹窗：标题、输入框、身份证输入框、滚动文本、列表和两个按钮
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    private TextView title;
    private EditText edit;
    private EditText authIdEdit;
    private ScrollView scrollView;
    private TextView scrollMsg;
    private ListView listView;
    private Button positiveBtn;
    private Button negativeBtn;
    /**
     * The screen size is read once, in the constructor, and later sets the dialog width and the
     * caps on the scroll and list heights.
     */
    private int widthPixels;
    private int heightPixels;

    //未传点击事件时按钮只关闭弹窗
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public AlertDialog(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
    }

    public AlertDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.rentebex_alertdialog, null);
        title = (TextView) view.findViewById(R.id.alert_title);
        edit = (EditText) view.findViewById(R.id.alert_edit);
        authIdEdit = (EditText) view.findViewById(R.id.alert_authid_edit);
        scrollView = (ScrollView) view.findViewById(R.id.alert_scrollview);
        scrollMsg = (TextView) view.findViewById(R.id.alert_scroll_msg);
        listView = (ListView) view.findViewById(R.id.alert_listview);
        positiveBtn = (Button) view.findViewById(R.id.alert_btn_pos);
        negativeBtn = (Button) view.findViewById(R.id.alert_btn_neg);

        // The dialog cannot be cancelled, so this default keeps a way to close it even if
        // setPositiveButton is never called.
        positiveBtn.setOnClickListener(dismissListener);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        //宽度为屏幕的85%
        dialog.setContentView(view, new ViewGroup.LayoutParams((int) (widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    //限制输入框字数
    public AlertDialog builder(String maxLength) {
        builder();
        try {
            int length = Integer.parseInt(maxLength);
            if (length > 0) {
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            }
        } catch (NumberFormatException e) {
            Logger.warring("输入框字数限制无效：" + maxLength);
        }
        return this;
    }

    //协议样式：滚动文本限制高度
    public AlertDialog agreement() {
        builder();
        // Example: on a screen 1920 px tall, the scrolling text area is capped at 960 px, so long
        // agreement text scrolls.
        scrollView.getLayoutParams().height = (int) (heightPixels * 0.5);
        scrollView.setVisibility(View.VISIBLE);
        return this;
    }

    //隐藏可选部分
    public AlertDialog setGone() {
        edit.setVisibility(View.GONE);
        authIdEdit.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        negativeBtn.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public AlertDialog setEdit(String hint) {
        edit.setHint(hint);
        edit.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setAuthId(String hint) {
        authIdEdit.setHint(hint);
        authIdEdit.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setScrollviewMsg(String msg) {
        scrollMsg.setText(msg);
        scrollView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setListView(ArrayList<String> datas) {
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.rentebex_alertdialog_list_item, datas));
        //条目较多时限制高度，避免按钮被挤出屏幕
        listView.getLayoutParams().height = datas.size() > 5 ? (int) (heightPixels * 0.5) : ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveBtn.setText(text);
        // A non-null listener replaces the default dismiss, so it must call dismiss() itself if
        // the dialog should close.
        positiveBtn.setOnClickListener(listener != null ? listener : dismissListener);
        positiveBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeBtn.setText(text);
        negativeBtn.setOnClickListener(listener != null ? listener : dismissListener);
        negativeBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the typed text even while the field is hidden, so it is an empty string if setEdit
     * was never called and nothing was typed.
     */
    public String getEditMsg() {
        return edit.getText().toString();
    }

    public String getAuthIdMsg() {
        return authIdEdit.getText().toString();
    }
}
