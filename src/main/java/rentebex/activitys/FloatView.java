/*
 * Round debug button that adds itself to the given activity's content when constructed, placed x,
 * y pixels from the top-left; a click opens DebugPanels.showDebugTools. The constructor does the
 * attaching, so callers must not add the view again.
 */
package rentebex.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import m7.h12.DebugPanels;

/**
 * 测试设备上的调试悬浮按钮，点击打开调试面板
 */
public class FloatView extends Button {

    public FloatView(Activity activity, int x, int y) {
        super(activity);
        setText("调试");
        setTextColor(Color.WHITE);
        setTextSize(12);
        setPadding(0, 0, 0, 0);

        //半透明圆形背景
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xCC2F80ED);
        setBackground(bg);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugPanels.showDebugTools();
            }
        });

        // 48 dp converted to pixels; example: density 3.0 gives a 144 px square.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = x;
        lp.topMargin = y;
        // addContentView places the button over the activity's existing content instead of
        // replacing it.
        activity.addContentView(this, lp);
    }
}
