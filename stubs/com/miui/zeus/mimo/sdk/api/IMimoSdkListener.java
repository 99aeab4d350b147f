// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): the answer of MimoSdk.init.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
