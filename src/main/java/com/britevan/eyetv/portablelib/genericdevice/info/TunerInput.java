package com.britevan.eyetv.portablelib.genericdevice.info;

/**
 * One input of a network tuner and the client that uses it.
 */
public class TunerInput {
    public boolean inUse = false;
    public boolean inUseByUs = false;
    public String macAddr = "";
    public String ipAddr = "";
    public String machineName = "";
    public String appName = "";
    public String userName = "";
    public String usage = "";
    public boolean canBeStolen = false;
    public int pinCodeLength = 0;

    public boolean isInUse() {
        return inUse;
    }

    public boolean isOwned() {
        return inUseByUs;
    }

    /**
     * "app on machine (user)", leaving out what the tuner did not tell; the IP address when it told
     * nothing else.
     */
    public String getClientName() {
        StringBuilder name = new StringBuilder();
        if (appName.length() > 0) {
            name.append(appName);
        }
        if (machineName.length() > 0) {
            name.append(name.length() > 0 ? " on " : "").append(machineName);
        }
        if (userName.length() > 0) {
            name.append(name.length() > 0 ? " (" + userName + ")" : userName);
        }
        return (name.length() > 0) ? name.toString() : ipAddr;
    }
}
