// Stand-in for the Xiaomi game centre SDK (not the real SDK): the answer of miAppExit.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
