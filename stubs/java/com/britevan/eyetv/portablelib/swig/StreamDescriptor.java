package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native player's description of one audio or subtitle track (also named StreamTrack). */
public class StreamDescriptor {
    private final StreamCodec codec;
    private final long languageCode;
    private final StreamAudioLayout audioLayout;

    StreamDescriptor(StreamCodec codec, long languageCode, StreamAudioLayout audioLayout) {
        this.codec = codec;
        this.languageCode = languageCode;
        this.audioLayout = audioLayout;
    }

    public StreamCodec getCodec() {
        return codec;
    }

    /** The ISO 639-2 code packed into an int, one letter a byte (e.g. "deu"). */
    public long getLanguageCode() {
        return languageCode;
    }

    public StreamAudioLayout getAudioLayout() {
        return audioLayout;
    }
}
