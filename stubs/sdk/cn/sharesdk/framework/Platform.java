// Stand-in for ShareSDK (not served by any registry): a share or sign-in platform.
package cn.sharesdk.framework;

public abstract class Platform {
}
