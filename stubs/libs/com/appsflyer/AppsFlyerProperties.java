// Stand-in for the AppsFlyer SDK's properties: how user emails are hashed.
package com.appsflyer;

public class AppsFlyerProperties {
    public enum EmailsCryptType {
        NONE,
        SHA256
    }
}
