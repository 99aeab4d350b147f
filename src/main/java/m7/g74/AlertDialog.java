/*
 * Shows a modal dialog with a title, a text body and up to two buttons, built through BaseDialog's
 * builder and view lookups. Construction itself inflates and displays the window, so the static
 * show overloads only construct it. A button whose label is null is hidden. Each button closes the
 * dialog unless an o123 listener is given, in which case onOk or onCannel must return true to
 * close it. Subclasses replace the body by overriding onBuilderDisplay, which the constructor
 * calls last.
 */
package m7.g74;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import m7.p110.o123;
import m7.t60.d67;

import rentebex.baseframe.kengsdk.R;

public class AlertDialog extends m7.g74.BaseDialog {

    public static AlertDialog show(String title, String content) {
        // With only an ok label and no cancel label, the cancel button is hidden.
        return new AlertDialog(title, content, "确定", null, null);
    }

    public static AlertDialog show(String title, String content, String ok) {
        return new AlertDialog(title, content, ok, null, null);
    }

    public static AlertDialog show(String title, String content, String ok, String cannel, o123 listener) {
        return new AlertDialog(title, content, ok, cannel, listener);
    }

    /**
     * Body text kept for onBuilderDisplay; subclasses may use it as a hint or pass null.
     */
    protected String _content;

    protected AlertDialog(String title, String content, String ok, String cannel, o123 listener) {

        builder(R.layout.v2_dialog_alert);

        this._content = content;

        findButtonById(R.id.cannel).setVisibility(cannel == null ? View.GONE : View.VISIBLE);
        findButtonById(R.id.close).setVisibility(ok == null ? View.GONE : View.VISIBLE);

        findButtonById(R.id.cannel).setText(cannel);
        findButtonById(R.id.close).setText(ok);

        findTextViewById(R.id.title).setText(title);

        //确定按钮
        findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    if (listener.onOk(AlertDialog.this)) dismiss();
                } else {
                    dismiss();
                }
            }
        });

        //取消按钮
        findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    if (listener.onCannel(AlertDialog.this)) dismiss();
                } else {
                    dismiss();
                }
            }
        });

        // Called after both click handlers are set, so an override may replace them; it runs
        // inside this constructor, before any subclass field assignments.
        onBuilderDisplay();
    }

    protected void onBuilderDisplay() {
        TextView scrollcontent = new TextView(d67.getContext());
        ((LinearLayout) findViewById(R.id.box)).addView(scrollcontent);
        scrollcontent.setTextColor(0xff4d4d4d);
        scrollcontent.setTextSize(14);
        scrollcontent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollcontent.setGravity(Gravity.CENTER);
        scrollcontent.setText(_content);
    }

}
