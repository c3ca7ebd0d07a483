/*
 * Carries one user's account, VIP and visit state together with many display switches, ad ids,
 * links and device details as a single mutable bean. An instance initializer fills most fields
 * with neutral defaults before any constructor body runs, so a fresh object is usable without
 * setting them: 0, false, the empty string, or true for three switches. Fields left out of that
 * block, such as the ids, the device details and several service switches, stay null. Each field
 * has a plain getter and setter that store and return the value as given, with no checks.
 */
package com.gardatra.watermark.bean;

public class LoginUser {
    /**
     * openId has no default in the initializer below, so it is null until setOpenId is called;
     * unionId is the same.
     */
    private String openId;
    private String unionId;
    // 会员到期时间
    private String vipExpireTime;
    // 会员结束时间
    private Integer vipEndTime;
    // 剩余次数
    private Integer amount;
    /**
     * sessionKey also has no default and stays null until set, unlike token below, which starts as
     * an empty string.
     */
    private String sessionKey;
    // 是否是会员
    private Boolean isVip;
    // 会员状态
    private Integer vipStatus;
    // 是否是管理员
    private Boolean isAdmin;
    // 用户渠道
    private String source;
    // 第一次访问时间
    private Integer firstVisitTime;
    // 最后访问时间
    private Integer lastVisitTime;
    // 是否签到
    private Boolean hasCheckIn;
    // 是否显示会员中心
    private Boolean showVipCenter;
    // 是否显示充值入口
    private Boolean showDoCharge;
    // 剩余观看广告次数
    private Integer videoAdTimes;
    // 登录次数
    private Integer loginTimes;
    /**
     * Reading token never yields null on a fresh object, but setToken(null) still stores null
     * because the setter does not check.
     */
    private String token;
    // 运行环境
    private String env;

    // 首页公告
    private String homeNotice;
    // 跳转地址
    private String redirectUrl;
    // 剩余保存视频次数
    private Integer saveVideoTimes;
    // 是否显示首页广告
    private Boolean showHomeAd;
    // PC端地址
    private String pcUrl;
    // 是否显示识别图中文字
    private Boolean showOcr;
    // 是否显示敏感词过滤
    private Boolean showTextCheck;
    // 激励广告Id
    private String awardAdId;
    // 视频广告Id
    private String videoAdId;
    // 图片Url
    private String imageUrl;
    // 是否显示广告外边距
    private Boolean showAdMargin;
    // 输入框提示语内容
    private String placeholder;
    // 介绍地址
    private String introduceUrl;
    // 联系客服企业微信ID
    private String corpId;
    // 联系客服KFId
    private String kfId;
    // 关联公众号名称
    private String nickname;
    // 关联公众号头像
    private String avatar;
    // 关联公众号小程序原始Id
    private String ghId;
    // 注销时间
    private Integer logOffTime;
    // 平台
    private String platform;
    // 品牌
    private String brand;
    // 型号
    private String model;
    // 底层系统版本
    private String system;
    // AI文本服务是否显示
    private Boolean showAiText;
    // AI写作服务是否显示
    private Boolean showAiWrite;
    // 短文本服务是否显示
    private Boolean showShortText;
    // 大图服务是否显示
    private Boolean showLargeImage;
    // PC入口是否显示
    private Boolean showPC;
    // chatGPT服务是否显示
    private Boolean showChatGPT;
    // 微信视频号地址
    private String weChatVideoUrl;
    // 版本
    private String version;

    {
        // Java runs this instance initializer before the body of every constructor, so any
        // constructor starts from these defaults. Counters and times start at 0, flags at false
        // and text fields at the empty string.
        this.vipEndTime = 0;
        this.amount = 0;
        this.isVip = false;
        this.vipStatus = 0;
        this.isAdmin = false;
        this.source = "";
        this.firstVisitTime = 0;
        this.lastVisitTime = 0;
        this.hasCheckIn = false;
        this.showVipCenter = false;
        this.showDoCharge = false;
        this.videoAdTimes = 0;
        this.loginTimes = 0;
        this.token = "";
        this.env = "";
        this.homeNotice = "";
        this.redirectUrl = "";
        this.saveVideoTimes = 0;
        this.showHomeAd = false;
        this.pcUrl = "";
        // showOcr and showTextCheck, with showAdMargin below, are the only Boolean switches that
        // default to true; every other Boolean set in this block starts false.
        this.showOcr = true;
        this.showTextCheck = true;
        this.awardAdId = "";
        this.videoAdId = "";
        this.imageUrl = "";
        this.showAdMargin = true;
        this.placeholder = "";
        this.introduceUrl = "";
        this.weChatVideoUrl = "";
        this.corpId = "";
        this.kfId = "";
        this.nickname = "";
        this.avatar = "";
        this.ghId = "";
        // Not set here, and so null on a fresh object: openId, unionId, vipExpireTime, sessionKey,
        // platform, brand, model, system, version, and the six switches showAiText, showAiWrite,
        // showShortText, showLargeImage, showPC and showChatGPT.
        this.logOffTime = 0;
    }

    /**
     * Does no work itself; the defaults come from the initializer block above.
     */
    public LoginUser() {
    }

    public Integer getLogOffTime() {
        return logOffTime;
    }

    /**
     * Accepts null, which replaces the default 0.
     */
    public void setLogOffTime(Integer logOffTime) {
        this.logOffTime = logOffTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    /**
     * vipEndTime starts at 0, whereas vipExpireTime is a String that starts null.
     */
    public Integer getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(Integer vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    /**
     * amount starts at 0 and is returned as stored; the setter takes any value, including a
     * negative number or null.
     */
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * The accessors for isVip are named getVip and setVip, so under JavaBeans naming the property
     * is vip, not isVip; the same holds for isAdmin, whose property is admin.
     */
    public Boolean getVip() {
        return isVip;
    }

    public void setVip(Boolean vip) {
        isVip = vip;
    }

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * firstVisitTime and lastVisitTime are Integers that start at 0; nothing here relates them or
     * keeps one before the other.
     */
    public Integer getFirstVisitTime() {
        return firstVisitTime;
    }

    public void setFirstVisitTime(Integer firstVisitTime) {
        this.firstVisitTime = firstVisitTime;
    }

    public Integer getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(Integer lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    /**
     * hasCheckIn starts false on each new object; no method here derives it from the visit times.
     */
    public Boolean getHasCheckIn() {
        return hasCheckIn;
    }

    public void setHasCheckIn(Boolean hasCheckIn) {
        this.hasCheckIn = hasCheckIn;
    }

    public Boolean getShowVipCenter() {
        return showVipCenter;
    }

    public void setShowVipCenter(Boolean showVipCenter) {
        this.showVipCenter = showVipCenter;
    }

    public Boolean getShowDoCharge() {
        return showDoCharge;
    }

    public void setShowDoCharge(Boolean showDoCharge) {
        this.showDoCharge = showDoCharge;
    }

    /**
     * videoAdTimes starts at 0 and, like the other counters, changes only through its setter.
     */
    public Integer getVideoAdTimes() {
        return videoAdTimes;
    }

    public void setVideoAdTimes(Integer videoAdTimes) {
        this.videoAdTimes = videoAdTimes;
    }

    public Integer getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(Integer loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns null on a fresh object because showAiText has no default; assigning the result to a
     * primitive boolean then throws NullPointerException. The same applies to showAiWrite,
     * showChatGPT, showShortText, showLargeImage and showPC.
     */
    public Boolean getShowAiText() {
        return showAiText;
    }

    public void setShowAiText(Boolean showAiText) {
        this.showAiText = showAiText;
    }

    public Boolean getShowAiWrite() {
        return showAiWrite;
    }

    public void setShowAiWrite(Boolean showAiWrite) {
        this.showAiWrite = showAiWrite;
    }

    public Boolean getShowChatGPT() {
        return showChatGPT;
    }

    public void setShowChatGPT(Boolean showChatGPT) {
        this.showChatGPT = showChatGPT;
    }

    public Boolean getShowShortText() {
        return showShortText;
    }

    public void setShowShortText(Boolean showShortText) {
        this.showShortText = showShortText;
    }

    public Boolean getShowLargeImage() {
        return showLargeImage;
    }

    public void setShowLargeImage(Boolean showLargeImage) {
        this.showLargeImage = showLargeImage;
    }

    public Boolean getShowPC() {
        return showPC;
    }

    public void setShowPC(Boolean showPC) {
        this.showPC = showPC;
    }

    /**
     * version, like platform, brand, model and system, is null until its setter runs.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * homeNotice, redirectUrl, pcUrl and the other text fields start as empty strings, so callers
     * can call isEmpty without a null check until a setter stores null.
     */
    public String getHomeNotice() {
        return homeNotice;
    }

    public void setHomeNotice(String homeNotice) {
        this.homeNotice = homeNotice;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * saveVideoTimes starts at 0; the bean itself never decrements or bounds it.
     */
    public Integer getSaveVideoTimes() {
        return saveVideoTimes;
    }

    public void setSaveVideoTimes(Integer saveVideoTimes) {
        this.saveVideoTimes = saveVideoTimes;
    }

    public Boolean getShowHomeAd() {
        return showHomeAd;
    }

    public void setShowHomeAd(Boolean showHomeAd) {
        this.showHomeAd = showHomeAd;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    /**
     * Returns true on a fresh object, because the initializer sets showOcr to true.
     */
    public Boolean getShowOcr() {
        return showOcr;
    }

    public void setShowOcr(Boolean showOcr) {
        this.showOcr = showOcr;
    }

    public Boolean getShowTextCheck() {
        return showTextCheck;
    }

    public void setShowTextCheck(Boolean showTextCheck) {
        this.showTextCheck = showTextCheck;
    }

    public String getAwardAdId() {
        return awardAdId;
    }

    public void setAwardAdId(String awardAdId) {
        this.awardAdId = awardAdId;
    }

    public String getVideoAdId() {
        return videoAdId;
    }

    public void setVideoAdId(String videoAdId) {
        this.videoAdId = videoAdId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Defaults to true, like showOcr and showTextCheck.
     */
    public Boolean getShowAdMargin() {
        return showAdMargin;
    }

    public void setShowAdMargin(Boolean showAdMargin) {
        this.showAdMargin = showAdMargin;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getKfId() {
        return kfId;
    }

    public void setKfId(String kfId) {
        this.kfId = kfId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGhId() {
        return ghId;
    }

    public void setGhId(String ghId) {
        this.ghId = ghId;
    }

    public String getWeChatVideoUrl() {
        return weChatVideoUrl;
    }

    /**
     * Stores the value as given, replacing the empty string that weChatVideoUrl was initialized
     * to.
     */
    public void setWeChatVideoUrl(String weChatVideoUrl) {
        this.weChatVideoUrl = weChatVideoUrl;
    }
}
