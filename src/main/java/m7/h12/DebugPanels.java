/*
 * Opens debug views. These are lists of pay codes, loaded SDK instances, ad positions and ad
 * parameters, each shown through AlertDialogHandler's list dialog, plus a debug panel built from
 * its own layout. The list methods need AlertDialogHandler.initAppliction to have run, because
 * they use its shared instance.
 */
package m7.h12;

import android.view.View;

import java.util.ArrayList;

import m7.t60.d67;
import m7.v40.j43;
import m7.v40.m42;
import m7.v40.m44;
import m7.v40.t41;

import rentebex.activitys.DebugAlertDialog;
import rentebex.baseframe.kengsdk.R;

public class DebugPanels {

    //计费点列表
    public static void showPayCodeList() {
        ArrayList<String> data = PayManager.getInstance().payCodes.getPayCodeArrayList();
        AlertDialogHandler.getInstance().showDialog("计费点列表", data);
    }

    //SDK列表
    public static void showSdkList() {
        ArrayList<String> data = j43.getInstanceArrayList();
        ArrayList<String> data2 = m44.getInstanceArrayList();
        ArrayList<String> data3 = m42.getInstanceArrayList();
        ArrayList<String> data4 = t41.getInstanceArrayList();
        // The lists are joined in the order j43, m44, m42, t41 by appending onto the list that j43
        // returned.
        data.addAll(data2);
        data.addAll(data3);
        data.addAll(data4);
        AlertDialogHandler.getInstance().showDialog("SDK列表", data);
    }

    //广告位列表
    public static void showAdPointList() {
        ArrayList<String> data = ConfigManager.getInstance().plans.getPlansArrayList();
        AlertDialogHandler.getInstance().showDialog("广告位列表", data);
    }

    //广告配置参数
    public static void showAdParamList() {
        ArrayList<String> data = ConfigManager.getInstance().plans.getPublicizesPlatformConfigArrayList();
        AlertDialogHandler.getInstance().showDialog("广告参数列表", data);
    }

    /*****************************调试工具*****************************/
    public static void showDebugTools() {
        final DebugAlertDialog dialog = new DebugAlertDialog(d67.getContext());
        // Only the close button is wired, and it just dismisses.
        dialog.builder(R.layout.rentebex_alertdialog_debug).
                setTitle("调试面板").
                setPositiveButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
        // Portrait doubles the layout's scroll height and landscape scales it by 0.8, truncated by
        // the int cast. A base of 333 becomes 666 in portrait or 266 in landscape.
        if (!d67.getIsLandScape()) {
            //竖版
            dialog.setScrollViewHeight(dialog.getScrollViewHeight() * 2);
        } else {
            //横版
            dialog.setScrollViewHeight((int) (dialog.getScrollViewHeight() * 0.8));
        }

        dialog.show();
    }

}
