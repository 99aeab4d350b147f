/*
 * Wraps an android Dialog around a view inflated from a layout id, sized to 85% of the screen
 * width and kept in immersive full-screen mode. builder must be called first: it records the
 * display size, inflates the layout into currentView, creates the dialog and shows it at once.
 * Every find method searches only currentView. dismiss closes the window and drops the Dialog
 * reference.
 */
package m7.g74;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import m7.t60.d67;

import rentebex.baseframe.kengsdk.R;

public class BaseDialog {
    private Dialog dialog;

    protected View currentView;
    protected int widthPixels;
    protected int heightPixels;

    protected BaseDialog builder(int layoutID) {

        // Screen size is read once per builder call and used only by show for the dialog width.
        WindowManager wm = (WindowManager) d67.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        // Inflated with no parent, so the layout root's own layout params are not applied; show
        // sets the width explicitly instead.
        View view = LayoutInflater.from(d67.getContext()).inflate(layoutID, null);
        currentView = view;
        dialog = new Dialog(d67.getContext(), R.style.AlertDialogStyle);
        dialog.setCancelable(false);//返回的dialog屏幕不消失

        dialog.setContentView(view);
        show();

        return this;
    }

    protected void show() {
        // Navigation is hidden when shown; the listener below re-applies the full immersive flag
        // set whenever the system bars change visibility, for example after the user swipes them
        // back in.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On API 19 and above this adds sticky immersive mode; older versions fall back to
                    // low profile instead.
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        // Width is 85% of the screen, truncated: a 1080 px wide screen gives 918 px, and height
        // follows the content.
        currentView.setLayoutParams(new FrameLayout.LayoutParams((int) (widthPixels * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public Button findButtonById(int id) {
        // Each typed finder casts the lookup result, so an id bound to a different view type
        // throws ClassCastException, and an id not found gives null.
        return (Button) findViewById(id);
    }

    public View findViewById(int id) {
        return currentView.findViewById(id);
    }

    public ViewGroup findViewGroupById(int id) {
        return (ViewGroup) findViewById(id);
    }

    public CheckBox findCheckBoxById(int id) {
        return (CheckBox) findViewById(id);
    }

    public ScrollView findScrollViewById(int id) {
        return (ScrollView) findViewById(id);
    }

    public WebView findWebViewById(int id) {
        return (WebView) findViewById(id);
    }

    public TextView findTextViewById(int id) {
        return (TextView) findViewById(id);
    }

    public ListView findListViewById(int id) {
        return (ListView) findViewById(id);
    }

    public EditText findEditTextById(int id) {
        return (EditText) findViewById(id);
    }

    public void dismiss() {
        // Clearing the reference makes a second dismiss call a no-op.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
