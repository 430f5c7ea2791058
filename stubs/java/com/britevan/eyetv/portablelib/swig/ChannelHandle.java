package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native engine's channel handle: a wrapper over a channel record of the engine's
 * channel database (TunerChannel), made from the pointer the device reported or from the
 * channel's saved JSON.
 */
public class ChannelHandle {
    private final long cPtr;
    private final TunerChannel channel;

    public ChannelHandle(long cPtr, boolean cMemoryOwn) {
        this.cPtr = cPtr;
        TunerChannel record = NativeObjects.get(cPtr, TunerChannel.class);
        this.channel = record != null ? record : new TunerChannel();
    }

    /** Registers the saved channel with the engine, so it tunes like a scanned one. */
    public static ChannelHandle fromJson(String json) {
        return new ChannelHandle(TunerChannel.fromJson(json).handle, true);
    }

    TunerChannel getChannel() {
        return channel;
    }

    public long getPointer() {
        return cPtr;
    }

    public String toJson() {
        return channel.toJson();
    }

    public String getName() {
        return channel.name;
    }

    public int getMajorNumber() {
        return channel.channelNumber;
    }

    public int getMinorNumber() {
        return channel.channelNumberMinor;
    }

    public int getNetworkId() {
        return channel.originalNetworkId;
    }

    public int getServiceId() {
        return channel.serviceId;
    }

    public int getServiceType() {
        return channel.serviceType;
    }

    public boolean isHd() {
        return channel.isHd();
    }

    public boolean isH264() {
        return channel.isH264();
    }

    public boolean isAudioOnly() {
        return channel.isRadio();
    }
}
