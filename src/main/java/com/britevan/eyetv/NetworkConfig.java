/*
 * Holds one IP configuration: the DHCP flag plus static address, gateway, netmask and two DNS
 * servers. The copy constructor snapshots another configuration. isDifferentFrom then reports
 * whether edits changed anything. A string field that is null on either side is treated as
 * unchanged.
 */
package com.britevan.eyetv;

/**
 * This represents a network configuration as received from a EyeTV.
 */
public class NetworkConfig
{
    public NetworkConfig()
    {
    }

    public NetworkConfig(NetworkConfig config)
    {
        // A copy starts with dirty cleared; a null source leaves every field at its Java default.
        dirty = false;

        if (config == null)
        {
            return;
        }

        dhcp = config.dhcp;
        ipAddress = config.ipAddress;
        gateway = config.gateway;
        netmask = config.netmask;
        dnsPrimary = config.dnsPrimary;
        dnsSecondary = config.dnsSecondary;
    }

    /**
     * A null on either side counts as no difference; for example, a null gateway compared with one
     * holding a value reports no change.
     */
    private boolean valuesDiffer(String v1, String v2)
    {
        if ((v1 == null) || (v2 == null))
        {
            return false;
        }

        return !v1.equals(v2);
    }

    public boolean isDifferentFrom(NetworkConfig lastLoaded)
    {
        if (lastLoaded == null)
        {
            return false;
        }

        // A DHCP change alone counts as a difference, checked before any of the string fields.
        if (lastLoaded.dhcp != dhcp)
        {
            return true;
        }

        if (valuesDiffer(lastLoaded.gateway, gateway) 
                || valuesDiffer(lastLoaded.ipAddress, ipAddress) 
                || valuesDiffer(lastLoaded.netmask, netmask) 
                || valuesDiffer(lastLoaded.dnsPrimary, dnsPrimary) 
                || valuesDiffer(lastLoaded.dnsSecondary, dnsSecondary))
        {
            return true;
        }

        return false;
    }

    public boolean dhcp;
    public String ipAddress;
    public String gateway;
    public String netmask;
    public String dnsPrimary;
    public String dnsSecondary;
    public boolean dirty;
}
