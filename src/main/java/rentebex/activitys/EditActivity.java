/*
 * Text input screen set up entirely from static fields on KengSDK: the hint, the maximum length
 * and the confirm and close listeners. The hint and length are read once in onCreate, so they must
 * be set before the screen starts. The listeners are read when a button is clicked. Confirm passes
 * the typed text to mEditTextListener and close calls mCmmonCloseListener, and both buttons then
 * finish the screen, with or without a listener.
 */
package rentebex.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import m7.t60.Logger;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

/**
 * 输入页：参数来自 KengSDK.showInput 设置的静态字段
 */
public class EditActivity extends KengBaseActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_edit);

        //隐藏底部
        this.hideBottomUIMenu();

        editText = (EditText) findViewById(R.id.edit_text);
        editText.setHint(KengSDK.mHintText);
        //限制字数
        if (KengSDK.mWordNumber > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(KengSDK.mWordNumber)});
        }

        findViewById(R.id.edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                Logger.log("输入内容：" + text);
                if (KengSDK.mEditTextListener != null) {
                    KengSDK.mEditTextListener.onEditText(text);
                }
                finish();
            }
        });

        findViewById(R.id.edit_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KengSDK.mCmmonCloseListener != null) {
                    KengSDK.mCmmonCloseListener.onClose();
                }
                finish();
            }
        });
    }
}
