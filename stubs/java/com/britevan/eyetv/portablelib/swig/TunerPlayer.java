package com.britevan.eyetv.portablelib.swig;

import com.britevan.eyetv.portablelib.genericdevice.PLGenericDeviceCallbackInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native player that belongs to a tuner device (the object behind
 * GenericDevice.getPlayerHandle(), which PlayerController wraps). It keeps the state a player has
 * — tuned channel, tracks, speed, pause, zoom — and a timeshift buffer modelled on the wall clock:
 * the live edge is now, the buffer reaches back as far as its size holds at the stream's rate, and
 * the playing position moves with time at the set speed. Positions are 90 kHz ticks since 1970;
 * the stream counters grow with the time since the data started. Nothing is received, decoded or
 * drawn.
 */
final class TunerPlayer {
    /** The nominal stream rate, 3.5 Mbit/s, in bytes per millisecond. */
    private static final double BYTES_PER_MS = 3500000.0 / 8 / 1000;
    private static final long TICKS_PER_MS = 90;

    /** The players that exist, whose burst packets EyeTVEngine.getPacketCount adds up. */
    private static final java.util.Set<TunerPlayer> players = new java.util.HashSet<TunerPlayer>();

    /** How often the stream stalls, in ms of streaming; 0: it runs steadily. */
    static volatile int stallIntervalMs;

    final long handle;
    private final GenericDevice device;

    private TunerChannel channel;
    private boolean locked;
    private long dataStartMs;
    private long statsStartMs;
    /** Time data came in before the current stretch, and when the current stretch began (-1: none). */
    private long streamingMs;
    private long receivingSinceMs = -1;

    private boolean activated;
    private boolean stopped = true;
    private boolean paused;
    private long pausedAtMs;
    private boolean releasing;
    private boolean enabled = true;
    private boolean muted;
    private double volume = 1.0;
    private int speed = 1;
    private int scale;
    private int zoomMode = ZoomMode.BlackBarsZoom.swigValue();
    private final Map<Integer, Boolean> flags = new HashMap<Integer, Boolean>();
    private boolean option;
    private boolean agc;
    private boolean audioBoost;
    private PlayerConfig config = new PlayerConfig();
    private PlaybackOptions playbackOptions;
    private PlayerMediaCallbackInterface mediaCallback;
    private PlayerConstants output;
    private Stream settings;
    private int displayWidth;
    private int displayHeight;
    private int audioTrack;
    private int subtitleTrack = -1;
    private final Map<Long, int[]> channelStates = new HashMap<Long, int[]>();

    /** The playing position: anchorPosMs at wall time anchorWallMs, moving at speed unless paused. */
    private long anchorPosMs;
    private long anchorWallMs;

    private boolean recording;
    private long recordingStartMs;
    private TunerChannel recordingChannel;
    private long[] lastRecording;
    private TunerChannel lastRecordingChannel;
    private boolean playingRecording;

    TunerPlayer(GenericDevice device) {
        this.device = device;
        this.handle = NativeObjects.put(this);
        synchronized (players) {
            players.add(this);
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------------
    // Called by the device

    synchronized void tuned(TunerChannel target, boolean lock) {
        if (recording) {
            stopRecording();
        }
        stopReceiving();
        channel = target;
        locked = lock;
        playingRecording = false;
        long now = now();
        receivingSinceMs = lock ? now : -1;
        dataStartMs = now;
        statsStartMs = now;
        anchorPosMs = now;
        anchorWallMs = now;
        paused = false;
        speed = 1;
        audioTrack = 0;
        subtitleTrack = -1;
        int[] state = channelStates.get(target.handle);
        if (state != null) {
            audioTrack = state[0];
            subtitleTrack = state[1];
        }
    }

    synchronized long getStreamingMillis() {
        return streamingMs + (receivingSinceMs >= 0 ? now() - receivingSinceMs : 0);
    }

    private void stopReceiving() {
        if (receivingSinceMs >= 0) {
            streamingMs += now() - receivingSinceMs;
            receivingSinceMs = -1;
        }
    }

    // ------------------------------------------------------------------------
    // Set-up

    synchronized void setConfig(PlayerConfig value) {
        config = value != null ? value : new PlayerConfig();
    }

    synchronized void setOutput(boolean direct, PlayerConstants method) {
        output = method;
    }

    synchronized void setMediaCallback(PlayerMediaCallbackInterface callback) {
        mediaCallback = callback;
    }

    synchronized void setDisplay(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /** Options naming a recording's file load it; a player opened for a recording then plays it. */
    void setPlaybackOptions(PlaybackOptions options) {
        synchronized (this) {
            playbackOptions = options;
            if (options == null || options.getFilePath() == null || !readRecording(new File(options.getFilePath()))
                    || !playingRecording) {
                return;
            }
        }
        showRecording();
    }

    synchronized void setSettings(Stream value) {
        settings = value;
    }

    synchronized void activate() {
        if (channel != null && locked && receivingSinceMs < 0) {
            receivingSinceMs = now();
        }
        activated = true;
        stopped = false;
        releasing = false;
    }

    synchronized boolean start(int bufferSize, boolean live) {
        if (bufferSize > 0) {
            config.setBufferSize(bufferSize / 1024);
        }
        activated = true;
        stopped = false;
        return true;
    }

    synchronized int stop() {
        stopReceiving();
        stopped = true;
        return 0;
    }

    synchronized void stopPlayback() {
        stop();
        playingRecording = false;
    }

    /** Release ends with CEDeviceCommandFinished(RELEASE_PLAYER) from the device's worker. */
    synchronized void release() {
        releasing = true;
        device.post(new Runnable() {
            @Override
            public void run() {
                PLGenericDeviceCallbackInterface cb = device.getCallback();
                if (cb != null) {
                    cb.CEDeviceCommandFinished(DeviceEventType.RELEASE_PLAYER.swigValue(), handle,
                            ResultCode.OK.swigValue());
                }
            }
        });
    }

    synchronized void finishRelease() {
        releasing = false;
        activated = false;
    }

    synchronized void reset() {
        stopped = true;
        paused = false;
        speed = 1;
        mediaCallback = null;
        output = null;
    }

    synchronized void destroy() {
        if (recording) {
            stopRecording();
        }
        reset();
        stopReceiving();
        channel = null;
        NativeObjects.remove(handle);
        synchronized (players) {
            players.remove(this);
        }
    }

    synchronized void flush() {
        long now = now();
        dataStartMs = now;
        anchorPosMs = now;
        anchorWallMs = now;
    }

    /** Busy while releasing or recording. */
    synchronized boolean isBusy() {
        return releasing || recording;
    }

    synchronized boolean isStopped() {
        return stopped || paused;
    }

    synchronized int getError() {
        if (channel != null && !locked) {
            return ResultCode.FAILED.swigValue();
        }
        return 0;
    }

    synchronized boolean setEnabled(boolean value) {
        enabled = value;
        return true;
    }

    synchronized void setFlag(int flag, boolean value) {
        flags.put(flag, value);
    }

    synchronized void setOption(boolean value) {
        option = value;
    }

    synchronized void setAgc(boolean value) {
        agc = value;
    }

    synchronized void setAudioBoost(boolean value) {
        audioBoost = value;
    }

    synchronized void setMute(boolean value) {
        muted = value;
    }

    synchronized void setVolume(double value) {
        volume = value;
    }

    synchronized void setScale(int value) {
        scale = value;
    }

    synchronized void setVideoFormat(int value) {
        zoomMode = value;
    }

    synchronized int getVideoFormat() {
        return zoomMode;
    }

    synchronized boolean canPlay(ChannelHandle handle) {
        return handle != null && handle.getChannel().frequencyKhz > 0;
    }

    synchronized void setTunedChannel(ChannelHandle handle) {
        if (handle != null) {
            channel = handle.getChannel();
        }
    }

    // ------------------------------------------------------------------------
    // Timeshift

    /** The oldest position the buffer holds: as far back as its size lasts at the stream rate. */
    synchronized long bufferStartMs() {
        if (playingRecording && lastRecording != null) {
            return lastRecording[0];
        }
        long capacityMs = (long) (config.bufferSize * 1024 / BYTES_PER_MS);
        return Math.max(dataStartMs, bufferEndMs() - capacityMs);
    }

    synchronized long bufferEndMs() {
        if (playingRecording && lastRecording != null) {
            return lastRecording[1];
        }
        return channel != null ? now() : dataStartMs;
    }

    synchronized long positionMs() {
        long position = anchorPosMs;
        if (!paused && !stopped) {
            position += (now() - anchorWallMs) * speed;
        }
        return Math.max(bufferStartMs(), Math.min(bufferEndMs(), position));
    }

    private void moveTo(long positionMs) {
        anchorPosMs = positionMs;
        anchorWallMs = now();
    }

    synchronized long getBufferStart() {
        return bufferStartMs() * TICKS_PER_MS;
    }

    synchronized long getBufferEnd() {
        return bufferEndMs() * TICKS_PER_MS;
    }

    synchronized long getBufferPosition() {
        return positionMs() * TICKS_PER_MS;
    }

    /** The playing position in seconds since 1970 (the time the EPG compares with). */
    synchronized long getPlaybackPosition() {
        return positionMs() / 1000;
    }

    synchronized void pause() {
        if (!paused) {
            moveTo(positionMs());
            paused = true;
            pausedAtMs = now();
        }
    }

    synchronized void resume() {
        if (paused) {
            moveTo(anchorPosMs);
            paused = false;
        }
        stopped = false;
    }

    synchronized void setSpeed(int value) {
        moveTo(positionMs());
        speed = value;
    }

    /**
     * Positions are 90 kHz ticks; SEEK_RELATIVE is in seconds; SPEED and SCAN set the speed; SEEK 0
     * ends trick play where it is, at normal speed.
     */
    void setLong(int id, long value) {
        synchronized (this) {
            if (id == PlayerProperty.SEEK.swigValue() && value == 0) {
                moveTo(positionMs());
                speed = 1;
            } else if (id == PlayerProperty.POSITION.swigValue() || id == PlayerProperty.SEEK.swigValue()
                    || id == PlayerProperty.SEEK_TARGET.swigValue() || id == PlayerProperty.SCRUB.swigValue()) {
                moveTo(value / TICKS_PER_MS);
            } else if (id == PlayerProperty.RESUME.swigValue()) {
                moveTo(value / TICKS_PER_MS);
                paused = false;
                stopped = false;
            } else if (id == PlayerProperty.SEEK_RELATIVE.swigValue()) {
                moveTo(positionMs() + value * 1000);
            } else if (id == PlayerProperty.PLAY.swigValue()) {
                moveTo(positionMs());
                paused = false;
                stopped = false;
                speed = 1;
            } else if (id == PlayerProperty.SPEED.swigValue() || id == PlayerProperty.SCAN.swigValue()) {
                moveTo(positionMs());
                speed = (int) value;
            } else {
                return;
            }
        }
        PLGenericDeviceCallbackInterface cb = device.getCallback();
        if (cb != null) {
            cb.OnPlayerControllerPlaybackPositionChanged();
        }
    }

    // ------------------------------------------------------------------------
    // Tracks: from the channel's pid list (kind 1 audio, 2 subtitles)

    private StreamDescriptorList tracks(int kind) {
        StreamDescriptorList list = new StreamDescriptorList();
        if (channel == null) {
            return list;
        }
        for (String entry : channel.pids.split(",")) {
            String[] parts = entry.split("-", 3);
            if (parts.length >= 2 && parts[1].trim().equals(Integer.toString(kind))) {
                String language = parts.length > 2 ? parts[2] : "und";
                StreamCodec codec = kind == 2 ? StreamCodec.DVB_SUBTITLE
                        : list.size() == 0 ? (channel.isH264() ? StreamCodec.AAC : StreamCodec.MPEG_AUDIO) : StreamCodec.AC3;
                list.add(new StreamDescriptor(codec, packLanguage(language), StreamAudioLayout.STEREO));
            }
        }
        return list;
    }

    private static long packLanguage(String language) {
        long code = 0;
        String text = (language + "   ").substring(0, 3).toLowerCase();
        for (int i = 0; i < 3; i++) {
            code = (code << 8) | text.charAt(i);
        }
        return code;
    }

    synchronized StreamDescriptorList getAudioTracks() {
        return tracks(1);
    }

    synchronized StreamDescriptorList getSubtitleTracks() {
        return tracks(2);
    }

    synchronized int getAudioTrack() {
        return audioTrack;
    }

    synchronized void setAudioTrack(int index) {
        if (index >= 0 && index < tracks(1).size()) {
            audioTrack = index;
        }
    }

    synchronized int getSubtitleTrack() {
        return subtitleTrack;
    }

    synchronized void setSubtitleTrack(int index) {
        subtitleTrack = index >= 0 && index < tracks(2).size() ? index : -1;
    }

    /** The selected track's language; "off" for subtitles switched off; "" while no tracks are known. */
    synchronized String getTrackSelection(boolean subtitles) {
        StreamDescriptorList list = tracks(subtitles ? 2 : 1);
        if (list.size() == 0) {
            return "";
        }
        int index = subtitles ? subtitleTrack : audioTrack;
        if (index < 0 || index >= list.size()) {
            return "off";
        }
        long code = list.get(index).getLanguageCode();
        return new String(new char[] {(char) (code >> 16 & 0xff), (char) (code >> 8 & 0xff), (char) (code & 0xff)}).trim();
    }

    synchronized void storeChannelState(ChannelHandle handle) {
        if (handle != null) {
            channelStates.put(handle.getChannel().handle, new int[] {audioTrack, subtitleTrack});
        }
    }

    /** The zoom modes the picture offers: all of them for a video channel, none for radio. */
    synchronized int[] getVideoSize() {
        if (channel == null || channel.isRadio()) {
            return new int[0];
        }
        ZoomMode[] modes = ZoomMode.values();
        int[] values = new int[modes.length];
        for (int i = 0; i < modes.length; i++) {
            values[i] = modes[i].swigValue();
        }
        return values;
    }

    // ------------------------------------------------------------------------
    // Status

    /** Frames shown so far, 25 a second while playing: 0 before any picture. */
    synchronized int getRenderState() {
        if (channel == null || !locked || !activated || channel.isRadio()) {
            return 0;
        }
        long until = paused ? pausedAtMs : now();
        return (int) Math.max(1, (until - dataStartMs) * 25 / 1000);
    }

    synchronized void resetStatistics() {
        statsStartMs = now();
    }

    synchronized void fillStatus(StreamStatus status) {
        if (status == null) {
            return;
        }
        boolean receiving = channel != null && locked && !stopped;
        boolean scrambled = channel != null && channel.freeCaMode != 0;
        long elapsed = receiving ? Math.max(0, now() - statsStartMs) : 0;
        long bytes = (long) (elapsed * BYTES_PER_MS);
        long packets = bytes / 188;
        status.byteCount = bytes;
        status.videoPacketCount = channel != null && !channel.isRadio() && !scrambled ? packets * 85 / 100 : 0;
        status.audioPacketCount = scrambled ? 0 : packets / 10;
        status.encryptedPacketCount = scrambled ? packets * 95 / 100 : 0;
        status.networkPacketCount = bytes / 1316;
        status.resyncCount = 0;
        status.frameCount = (int) (elapsed * 25 / 1000);
        status.sectionCount = (int) (elapsed / 100);
        status.tableCount = (int) (elapsed / 500);
        // Without lock on a satellite channel the LNB reports a fault; a terrestrial or cable tuner just has no signal.
        status.antennaErrors = channel != null && !locked && channel.type == DeliverySystemFlags.DVB_S.swigValue() ? 2 : 0;
        status.videoFormat = channel != null && locked && !channel.isRadio() ? MediaKinds.VIDEO : MediaKinds.NONE;
        status.audioFormat = channel != null && locked ? MediaKinds.AUDIO : MediaKinds.NONE;
        status.streamInfo = channel != null && locked;
        status.undecodableStream = false;
        status.encrypted = receiving && scrambled;
        status.notPlayable = channel != null && !locked;
        // A session exists for a stream a network tuner sends; a local tuner's status comes from the counters.
        status.sessionActive = activated && channel != null && device.isNetworkStream();
    }

    /**
     * The transport packets all existing players have received in a burst after a stall: the stream
     * stalls for a tenth of every stallIntervalMs of streaming and then delivers what it held back.
     */
    static long getBurstPackets() {
        long total = 0;
        int interval = stallIntervalMs;
        synchronized (players) {
            for (TunerPlayer player : players) {
                total += interval > 0 ? player.getStreamingMillis() / interval * (long) (interval / 10 * BYTES_PER_MS) / 188 : 0;
            }
        }
        return total;
    }

    // ------------------------------------------------------------------------
    // Recording: the span of the live stream between start and stop, kept as the last recording and
    // written to a file

    boolean startRecording() {
        PLGenericDeviceCallbackInterface cb = device.getCallback();
        synchronized (this) {
            if (recording || channel == null || !locked) {
                return false;
            }
            File directory = recordingDirectory();
            long needed = Math.max(config.bufferSize * 1024, 1024 * 1024);
            if (directory.getUsableSpace() >= needed) {
                recording = true;
                recordingStartMs = positionMs();
                recordingChannel = channel;
                return true;
            }
        }
        if (cb != null) {
            cb.OnPlayerControllerAbortedRecordingBecauseDiskSpaceIsLow();
        }
        return false;
    }

    synchronized void stopRecording() {
        if (recording) {
            recording = false;
            lastRecording = new long[] {recordingStartMs, Math.max(recordingStartMs, bufferEndMs())};
            lastRecordingChannel = recordingChannel;
            writeRecording();
        }
    }

    /** Where recordings go: the cache folder the app configured. */
    private File recordingDirectory() {
        return new File(config.cacheDir.length() > 0 ? config.cacheDir : System.getProperty("java.io.tmpdir"));
    }

    /**
     * A recording's file in the cache folder, "channel date.rec": the channel and the span of the
     * stream it holds, as JSON (no stream data is kept).
     */
    private void writeRecording() {
        File directory = recordingDirectory();
        String date = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss").format(new Date(lastRecording[0]));
        try {
            JSONObject json = new JSONObject();
            json.put("channel", new JSONObject(lastRecordingChannel.toJson()));
            json.put("start", lastRecording[0]);
            json.put("end", lastRecording[1]);
            directory.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(directory, lastRecordingChannel.name + " " + date + ".rec"));
            try {
                out.write(json.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (JSONException | IOException e) {
            // the recording stays the last one, without a file
        }
    }

    private boolean readRecording(File file) {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            lastRecordingChannel = TunerChannel.fromJson(json.getJSONObject("channel").toString());
            lastRecording = new long[] {json.getLong("start"), json.getLong("end")};
            return true;
        } catch (JSONException | IOException e) {
            return false;
        }
    }

    synchronized boolean isRecording() {
        return recording;
    }

    /**
     * Plays the last recording, or the one the playback options name next: its span becomes the
     * buffer, from its start, not live.
     */
    boolean openRecording() {
        synchronized (this) {
            playingRecording = true;
        }
        return showRecording();
    }

    private boolean showRecording() {
        Stream stream;
        synchronized (this) {
            if (lastRecording == null) {
                return false;
            }
            channel = lastRecordingChannel;
            locked = true;
            moveTo(lastRecording[0]);
            stream = new Stream(channel, channel.serviceId, false, false);
        }
        PLGenericDeviceCallbackInterface cb = device.getCallback();
        if (cb != null) {
            cb.OnPlayerControllerParentalControlChanged(NativeObjects.put(stream));
        }
        return true;
    }

    synchronized void closeRecording() {
        if (playingRecording) {
            playingRecording = false;
            channel = device.getTunedChannel();
            locked = device.isLocked();
            moveTo(now());
        }
    }
}
