/*
 * Request body for one analytics event, which is also stored as JSON for retries. createEventLog
 * fills the app and device identity fields from ConfigUtils. It then builds a cipher text from the
 * user token, a timestamp and a nonce, and derives the sign from that cipher text plus a salt. The
 * cipher text must be made before the sign, because the sign is computed from it.
 */
package com.ixmebex.analytics.network.model;

import android.util.Log;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.string.StringUtils;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.HashMap;
import java.util.Map;

public class EventLogCondition {

    private static final String TAG = "EventLogCondition";
    private String productId;
    private String vestId;//功能马甲
    private String channel;
    private String cipherTxt;
    private String event;
    private String osType;
    /**
     * createEventLog never sets this field, so it stays null unless a caller sets it.
     */
    private String remoteIp;
    private String token;
    private String udid;
    /**
     * Extra event parameters. createEventLog stores the caller's TheoneEvent here directly, which
     * compiles only because that type is assignable to this HashMap.
     */
    private HashMap<String, Object> ext;
    private String sign;
    private Long timestamp;
    private String nonceStr;
    private String version;

    public static EventLogCondition createEventLog(String event, TheoneEvent ext) {
        EventLogCondition eventLogCondition = new EventLogCondition();
        eventLogCondition.setProductId(ConfigUtils.getProductId());
        eventLogCondition.setVestId(ConfigUtils.getVestId());
        eventLogCondition.setChannel(ConfigUtils.getChannel());
        // The cipher text is built once and reused for both the cipherTxt field and the sign, so
        // the two always match.
        String cipherTxt = createCipherTxt();
        eventLogCondition.setCipherTxt(cipherTxt);
        eventLogCondition.setOsType(ConfigUtils.getPhoneType());
        eventLogCondition.setToken(ConfigUtils.getUserToken());
        eventLogCondition.setUdid(ConfigUtils.getUdid());
        eventLogCondition.setSign(getSign(cipherTxt));
        // This timestamp and nonce are drawn separately from the ones placed inside the cipher
        // text, so their values may differ.
        eventLogCondition.setTimestamp(System.currentTimeMillis());
        eventLogCondition.setNonceStr(StringUtils.getNonceStr());
        // Hard-coded here, and it matches the string that TheoneConfigure.init logs.
        eventLogCondition.setVersion("1.7.0.2-beta");
        eventLogCondition.setEvent(event);
        eventLogCondition.setExt(ext);

        return eventLogCondition;
    }

    /**
     * Collects the user token, the current time in milliseconds as text and a fresh nonce, then
     * passes them to getCipherTxt to be joined and encrypted.
     */
    private static String createCipherTxt() {
        HashMap<String, String> cipherMap = new HashMap<>();
        cipherMap.put("token", ConfigUtils.getUserToken());
        cipherMap.put("timestamp", System.currentTimeMillis() + "");
        cipherMap.put("nonceStr", StringUtils.getNonceStr());
       return getCipherTxt(cipherMap);
    }

    /**
     * 拼接参数并用RSA公钥加密
     *
     * @return RSA加密后的密文
     */
    private static String getCipherTxt(Map<String, String> cipherMap) {
        // StringUtils first joins the map into one string, and the whole joined string is passed
        // to rsaEncryptByPublicKey.
        String signString = StringUtils.concatSignString(cipherMap);
        return RsaEncryptUtils.rsaEncryptByPublicKey(signString);
    }

    /**
     * 生成sign 字段
     *
     * @param cipherTxt 密文
     * @return 密文加盐后的MD5
     */
    private static String getSign(String cipherTxt) {
        // The salt is appended after the cipher text before hashing. For cipher text X and salt S,
        // the sign is string2MD5 of X followed by S.
        String sign = Md5Utils.string2MD5(cipherTxt + ConfigUtils.getSecretSalt());
        Log.e(TAG, "getSign：" + sign);
        return sign;
    }

    /**
     * No-argument constructor that createEventLog uses to start from an object whose fields are
     * all null.
     */
    public EventLogCondition() {
    }

    public String getChannel() {
        return channel;
    }

    public String getCipherTxt() {
        return cipherTxt;
    }

    public String getEvent() {
        return event;
    }

    public HashMap<String, Object> getExt() {
        return ext;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOsType() {
        return osType;
    }

    public String getProductId() {
        return productId;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public String getSign() {
        return sign;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUdid() {
        return udid;
    }

    public String getVersion() {
        return version;
    }

    public String getVestId() {
        return vestId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCipherTxt(String cipherTxt) {
        this.cipherTxt = cipherTxt;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExt(HashMap<String, Object> ext) {
        this.ext = ext;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }
}
