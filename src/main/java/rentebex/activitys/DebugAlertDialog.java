/*
 * Debug dialog built from a layout passed in by the caller. builder inflates it, connects four
 * buttons to the DebugPanels list screens, and adds a toggle for test payment. The toggle state is
 * a static field, so it outlives any one dialog, is shared by every instance in the process, and
 * can be read through getIsTestPay. builder must run before the setters, the scroll-height methods
 * and show.
 */
package rentebex.activitys;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import m7.h12.DebugPanels;
import m7.t60.Logger;

import rentebex.baseframe.kengsdk.R;

/**
 * 调试面板弹窗：各列表入口和测试支付开关
 */
public class DebugAlertDialog {
    //测试支付开关
    private static boolean isTestPay = false;

    private Context context;
    private Dialog dialog;
    private TextView title;
    private ScrollView scrollView;
    private Button positiveBtn;
    private Button testPayBtn;

    public DebugAlertDialog(Context context) {
        this.context = context;
    }

    public static boolean getIsTestPay() {
        return isTestPay;
    }

    /**
     * The layout must contain every debug_* id used below; a missing one makes findViewById return
     * null, and setting its listener then throws.
     */
    public DebugAlertDialog builder(int layout) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        title = (TextView) view.findViewById(R.id.debug_title);
        scrollView = (ScrollView) view.findViewById(R.id.debug_scrollview);
        positiveBtn = (Button) view.findViewById(R.id.debug_btn_pos);
        testPayBtn = (Button) view.findViewById(R.id.debug_btn_testpay);

        view.findViewById(R.id.debug_btn_paycode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugPanels.showPayCodeList();
            }
        });
        view.findViewById(R.id.debug_btn_sdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugPanels.showSdkList();
            }
        });
        view.findViewById(R.id.debug_btn_adpoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugPanels.showAdPointList();
            }
        });
        view.findViewById(R.id.debug_btn_adparam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugPanels.showAdParamList();
            }
        });

        // The label is set before first display so that it shows the current static state, which
        // may already be on from an earlier dialog.
        updateTestPayText();
        testPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flag flips first and the label is refreshed from it, so the text
                // always matches what getIsTestPay returns.
                isTestPay = !isTestPay;
                Logger.warring("测试支付：" + (isTestPay ? "开" : "关"));
                updateTestPayText();
            }
        });

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        // The dialog cannot be cancelled and builder gives the positive button no listener, so
        // closing it depends on the listener passed to setPositiveButton.
        dialog.setContentView(view, new ViewGroup.LayoutParams((int) (widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void updateTestPayText() {
        testPayBtn.setText("测试支付：" + (isTestPay ? "开" : "关"));
    }

    public DebugAlertDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public DebugAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveBtn.setText(text);
        positiveBtn.setOnClickListener(listener);
        return this;
    }

    //滚动区域高度（像素）
    public int getScrollViewHeight() {
        // If the layout does not set a fixed height, this can be a LayoutParams constant such as
        // WRAP_CONTENT (-2) or MATCH_PARENT (-1) rather than a pixel count.
        return scrollView.getLayoutParams().height;
    }

    public void setScrollViewHeight(int height) {
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        lp.height = height;
        // Setting the params again makes the view request a new layout, so the new height takes
        // effect.
        scrollView.setLayoutParams(lp);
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
}
