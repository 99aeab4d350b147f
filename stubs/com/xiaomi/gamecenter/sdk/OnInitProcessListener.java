// Stand-in for the Xiaomi game centre SDK (not the real SDK): the answer of MiCommplatform.Init.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> messages, int code);
}
