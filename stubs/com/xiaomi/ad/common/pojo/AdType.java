// Stand-in for the Xiaomi MiMo ad SDK (not the real SDK): the ad formats a worker is made for.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_SPLASH,
    AD_REWARDED_VIDEO
}
