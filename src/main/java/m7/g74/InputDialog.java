/*
 * Alert dialog whose body is a text field inflated from a separate layout, with the content string
 * shown as its hint rather than as text.
 */
package m7.g74;

import android.view.LayoutInflater;
import android.widget.EditText;

import m7.p110.o123;
import m7.t60.d67;

import rentebex.baseframe.kengsdk.R;

public class InputDialog extends m7.g74.AlertDialog {

    public static InputDialog show(String title, String content, String ok, String cannle, o123 listener) {

        return new InputDialog(title, content, ok, cannle, listener);

    }

    protected InputDialog(String title, String content, String ok, String cannle, o123 listener) {

        super(title, content, ok, cannle, listener);

    }

    @Override
    protected void onBuilderDisplay() {

        // Inflating with the box as root attaches the field, so findEditTextById can locate it
        // right after.
        LayoutInflater.from(d67.getContext()).inflate(R.layout.v2_inputone, findViewGroupById(R.id.box));
        EditText text = findEditTextById(R.id.edit);
        text.setHint(_content);

    }

}
