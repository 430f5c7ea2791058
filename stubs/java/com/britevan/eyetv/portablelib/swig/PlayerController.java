package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native engine's player controller: the Java wrapper over the player of a tuner
 * device, made from GenericDevice.getPlayerHandle(). The player's behaviour is in TunerPlayer.
 */
public class PlayerController {
    private final TunerPlayer player;

    public PlayerController(long cPtr, boolean cMemoryOwn) {
        TunerPlayer found = NativeObjects.get(cPtr, TunerPlayer.class);
        player = found != null ? found : new TunerPlayer(new GenericDevice(GenericDevice.create(), true));
    }

    public void setConfig(PlayerConfig config) { player.setConfig(config); }
    public void setOutput(boolean direct, PlayerConstants method) { player.setOutput(direct, method); }
    public void setMediaCallback(PlayerMediaCallbackInterface callback) { player.setMediaCallback(callback); }
    public void setPlaybackOptions(PlaybackOptions options) { player.setPlaybackOptions(options); }

    public void setDisplay(int width, int height, boolean trackTimeseek, int uiLocale, int audioLocale) {
        player.setDisplay(width, height);
    }

    /** Audio and subtitle preferences and the country (ISO 3166 letters packed in an int). */
    public void setPreferences(int primary, int secondary, int flags, int iso3166) {
    }

    public void setSettings(Stream settings) { player.setSettings(settings); }
    public void activate() { player.activate(); }

    public boolean start(int bufferSize, boolean live, Object userData, boolean disableTimeseek, int bufferSpace,
                         int maxFileSize) {
        return player.start(bufferSize, live);
    }

    public int stop() { return player.stop(); }
    public void stopPlayback() { player.stopPlayback(); }
    public void release() { player.release(); }
    public void finishRelease() { player.finishRelease(); }
    public void reset() { player.reset(); }
    public void destroy() { player.destroy(); }
    public void flush() { player.flush(); }
    public void pause() { player.pause(); }
    public void resume() { player.resume(); }
    public boolean isBusy() { return player.isBusy(); }
    public boolean isStopped() { return player.isStopped(); }
    public int getError() { return player.getError(); }
    public boolean setEnabled(boolean enabled) { return player.setEnabled(enabled); }
    public void setFlag(int flag, boolean enabled) { player.setFlag(flag, enabled); }
    public void setOption(boolean enabled) { player.setOption(enabled); }
    public void setAgc(boolean enabled) { player.setAgc(enabled); }
    public void setAudioBoost(boolean enabled) { player.setAudioBoost(enabled); }
    public void setMute(boolean mute) { player.setMute(mute); }
    public void setVolume(double volume) { player.setVolume(volume); }
    public void setScale(int scale) { player.setScale(scale); }
    public void setSpeed(int speed) { player.setSpeed(speed); }
    public void setLong(int id, long value) { player.setLong(id, value); }
    public boolean canPlay(ChannelHandle channel) { return player.canPlay(channel); }
    public void setTunedChannel(ChannelHandle channel) { player.setTunedChannel(channel); }
    public void storeChannelState(ChannelHandle channel) { player.storeChannelState(channel); }

    public long getBufferStart() { return player.getBufferStart(); }
    public long getBufferEnd() { return player.getBufferEnd(); }
    public long getBufferPosition() { return player.getBufferPosition(); }
    public long getPlaybackPosition() { return player.getPlaybackPosition(); }

    /** The audio tracks. */
    public StreamDescriptorList getInfo() { return player.getAudioTracks(); }

    /** The subtitle tracks. */
    public StreamDescriptorList getStreamInfo() { return player.getSubtitleTracks(); }

    /** The current audio track. */
    public int getTime() { return player.getAudioTrack(); }

    public void setTime(int audioTrack) { player.setAudioTrack(audioTrack); }

    /** The current subtitle track, -1 when off. */
    public int getSignal() { return player.getSubtitleTrack(); }

    public void setSignal(int subtitleTrack) { player.setSubtitleTrack(subtitleTrack); }

    public String getTrackSelection(boolean subtitles) { return player.getTrackSelection(subtitles); }
    public int getVideoFormat() { return player.getVideoFormat(); }
    public void setVideoFormat(int zoomMode) { player.setVideoFormat(zoomMode); }
    public int[] getVideoSize() { return player.getVideoSize(); }
    public int getRenderState() { return player.getRenderState(); }
    public void fillStatus(StreamStatus status) { player.fillStatus(status); }
    public void resetStatistics() { player.resetStatistics(); }

    public boolean startRecording() { return player.startRecording(); }
    public void stopRecording() { player.stopRecording(); }
    public boolean openRecording() { return player.openRecording(); }
    public void closeRecording() { player.closeRecording(); }
}
