// Stand-in for the Xiaomi game centre SDK (not the real SDK): the answer of miUniPay.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
