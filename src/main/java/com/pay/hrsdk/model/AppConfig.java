package com.pay.hrsdk.model;

public class AppConfig {
    private String appId;
    private String appSecret;
    private String channel;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String secret) {
        this.appSecret = secret;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

}
