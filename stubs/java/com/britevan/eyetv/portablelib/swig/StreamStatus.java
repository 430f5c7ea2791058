package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native player's stream status: counters of what the tuner delivered and flags
 * about the stream. The app makes an empty one and has the player fill it
 * (PlayerController.getStreamStatus).
 */
public class StreamStatus {
    long byteCount;
    long videoPacketCount;
    long audioPacketCount;
    long encryptedPacketCount;
    long networkPacketCount;
    int resyncCount;
    int frameCount;
    int sectionCount;
    int tableCount;
    int antennaErrors;
    MediaKinds videoFormat = MediaKinds.NONE;
    MediaKinds audioFormat = MediaKinds.NONE;
    boolean streamInfo;
    boolean undecodableStream;
    boolean encrypted;
    boolean notPlayable;
    boolean sessionActive;

    public StreamStatus() {
    }

    public long getByteCount() { return byteCount; }
    public long getVideoPacketCount() { return videoPacketCount; }
    public long getAudioPacketCount() { return audioPacketCount; }
    public long getEncryptedPacketCount() { return encryptedPacketCount; }
    public long getNetworkPacketCount() { return networkPacketCount; }
    public int getResyncCount() { return resyncCount; }
    public int getFrameCount() { return frameCount; }
    public int getSectionCount() { return sectionCount; }
    public int getTableCount() { return tableCount; }
    /** Bits 2, 4, 8 and 16 flag antenna faults; 0 means none. */
    public int getAntennaErrors() { return antennaErrors; }
    public MediaKinds getVideoFormat() { return videoFormat; }
    public MediaKinds getAudioFormat() { return audioFormat; }
    public boolean hasStreamInfo() { return streamInfo; }
    public boolean hasUndecodableStream() { return undecodableStream; }
    public boolean isEncrypted() { return encrypted; }
    public boolean isNotPlayable() { return notPlayable; }
    public boolean isSessionActive() { return sessionActive; }
}
