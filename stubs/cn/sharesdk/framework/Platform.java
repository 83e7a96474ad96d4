// Stand-in for ShareSDK's social network platform.
package cn.sharesdk.framework;

public class Platform {
}
