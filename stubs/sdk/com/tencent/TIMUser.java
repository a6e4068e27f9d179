// Stand-in for Tencent IM SDK 2.x (not served by any registry): the account to log in.
package com.tencent;

public class TIMUser {

    private String identifier;

    public void setAccountType(String accountType) {
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
