// Stand-in for ShareSDK (not served by any registry): the WeChat friends platform's share parameters.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {
    public static class ShareParams extends Platform.ShareParams {
    }
}
