// Stand-in for the device-security SDK's SecurityInitListener: the result code of SecurityDevice.init.
package net.security.device.api;

public interface SecurityInitListener {

    void onInitFinish(int code);
}
