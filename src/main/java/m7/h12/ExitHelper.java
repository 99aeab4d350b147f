/*
 * Runs the exit flow. Each extension platform from m44 may take over the exit by returning true
 * from onExit, then t41.callExit gets a chance. Only if both decline does a confirm dialog appear,
 * whose OK button closes the app through d67.close.
 */
package m7.h12;

import java.util.ArrayList;

import m7.g74.AlertDialog;
import m7.p110.o123;
import m7.t60.d67;
import m7.v40.m44;
import m7.v40.t41;
import m7.v85.BasePlatform;

public class ExitHelper {

    //退出方法
    public void exit() {
        ArrayList<BasePlatform> plugList = m44.getExtendPayList();
        if (plugList.size() != 0) {
            for (BasePlatform be : plugList) {
                // The first platform returning true ends the search, so later platforms are not
                // asked.
                if (be.onExit()) {
                    return;
                }
            }
        }

        if (!t41.callExit()) {
            AlertDialog.show("退出游戏", "是否退出游戏？", "确定", "取消", new o123() {
                @Override
                public Boolean onOk(AlertDialog dialog) {
                    d67.close();
                    return true;
                }

                @Override
                public Boolean onCannel(AlertDialog dialog) {
                    return true;
                }
            });
        }
    }
}
