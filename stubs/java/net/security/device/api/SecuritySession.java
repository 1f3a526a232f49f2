// Stand-in for the device-security SDK's SecuritySession: a result code and, on success, the session token.
package net.security.device.api;

public class SecuritySession {

    public int code;
    public String session;

    SecuritySession(int code, String session) {
        this.code = code;
        this.session = session;
    }
}
