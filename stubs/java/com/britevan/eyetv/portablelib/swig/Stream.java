package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native engine's stream settings (also named StreamSettings): the service being
 * played, its parental restriction and whether it is live. Made from a pointer the player hands to
 * the parental-control callback, or by EpgEvent.getStream().
 */
public class Stream {
    private final TunerChannel channel;
    private final int programId;
    private final boolean restricted;
    private final boolean live;

    Stream(TunerChannel channel, int programId, boolean restricted, boolean live) {
        this.channel = channel;
        this.programId = programId;
        this.restricted = restricted;
        this.live = live;
    }

    public Stream(long cPtr, boolean cMemoryOwn) {
        Stream stream = NativeObjects.get(cPtr, Stream.class);
        this.channel = stream != null ? stream.channel : null;
        this.programId = stream != null ? stream.programId : 0;
        this.restricted = stream != null && stream.restricted;
        this.live = stream != null && stream.live;
        if (cMemoryOwn) {
            NativeObjects.remove(cPtr);
        }
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isLive() {
        return live;
    }

    /** The transport stream the service is carried in. */
    public long getListId() {
        return channel != null ? channel.transponderId : 0;
    }

    /** The network the service belongs to. */
    public int getBouquetId() {
        return channel != null ? channel.originalNetworkId : 0;
    }

    public int getProgramId() {
        return programId;
    }

    public String getVersion() {
        return channel != null ? Integer.toString(channel.serviceId) : "";
    }
}
