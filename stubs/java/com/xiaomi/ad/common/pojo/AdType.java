// Stand-in for the Xiaomi ad SDK's AdType: the kind of ad a worker is made for.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_REWARDED_VIDEO
}
