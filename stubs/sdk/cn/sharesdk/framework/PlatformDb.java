// Stand-in for ShareSDK (not served by any registry): the signed-in account of a platform (a fixed test account).
package cn.sharesdk.framework;

public class PlatformDb {
    private final String name;

    PlatformDb(String name) {
        this.name = name;
    }

    public String getUserId() {
        return name.toUpperCase() + "-OPENID-0001";
    }

    public String getUserName() {
        return name + "用户";
    }

    public String getUserIcon() {
        return "http://localhost:18765/files/" + name.toLowerCase() + ".png";
    }
}
