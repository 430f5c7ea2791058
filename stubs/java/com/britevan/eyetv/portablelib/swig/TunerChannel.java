package com.britevan.eyetv.portablelib.swig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a channel record of the native engine's channel database: a service a scan found on
 * a transponder, or one read back from its JSON form. ChannelHandle wraps one; its long handle is
 * the pointer the device reports (OnAutoscanFinished, CEDeviceGotPropertyChannelList).
 */
final class TunerChannel {
    static final int SERVICE_TV = 0x01;
    static final int SERVICE_RADIO = 0x02;
    static final int SERVICE_MPEG2_HD = 0x11;
    static final int SERVICE_H264_SD = 0x16;
    static final int SERVICE_H264_HD = 0x19;

    final long handle;
    int broadcasterId;
    int channelIndex;
    int channelNumber;
    int channelNumberMinor;
    String name = "";
    int originalNetworkId;
    /** pid-kind[-language] entries: kind 4 video, 0 PCR, 1 audio, 2 subtitles. */
    String pids = "";
    String providerName = "";
    int serviceId;
    int serviceType;
    int transponderId;
    int bandwidthKhz;
    int frequencyKhz;
    /** The delivery system, a DeliverySystemFlags value. */
    int type;
    int symbolRate;
    int polarization;
    int orbitalPosition;
    /** DVB's free_CA_mode: 1 for a scrambled service. */
    int freeCaMode;

    TunerChannel() {
        handle = NativeObjects.put(this);
    }

    boolean isRadio() {
        return serviceType == SERVICE_RADIO || serviceType == 0x0A;
    }

    boolean isHd() {
        return serviceType == SERVICE_MPEG2_HD || serviceType == SERVICE_H264_HD || serviceType == 0x1F;
    }

    boolean isH264() {
        return serviceType == SERVICE_H264_SD || serviceType == SERVICE_H264_HD;
    }

    /** The same transponder and service, whichever record it came from. */
    boolean isSameService(TunerChannel other) {
        return other != null && other.originalNetworkId == originalNetworkId && other.transponderId == transponderId
                && other.serviceId == serviceId && other.frequencyKhz == frequencyKhz;
    }

    String toJson() {
        try {
            JSONObject tune = new JSONObject();
            tune.put("BandwidthKhz", bandwidthKhz);
            tune.put("FrequencyKhz", frequencyKhz);
            tune.put("Type", type);
            if (symbolRate != 0) {
                tune.put("SymbolRate", symbolRate);
                tune.put("Polarization", polarization);
                tune.put("OrbitalPosition", orbitalPosition);
            }
            JSONObject json = new JSONObject();
            json.put("broadcaster_id", broadcasterId);
            json.put("channel_index", channelIndex);
            json.put("channel_number", channelNumber);
            json.put("channel_number_minor", channelNumberMinor);
            json.put("name", name);
            json.put("original_netw_id", originalNetworkId);
            json.put("pids", pids);
            json.put("provname", providerName);
            json.put("service_id", serviceId);
            json.put("service_type", serviceType);
            json.put("transponder_id", transponderId);
            json.put("free_ca_mode", freeCaMode);
            json.put("tune_params", tune);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    static TunerChannel fromJson(String text) {
        TunerChannel channel = new TunerChannel();
        try {
            JSONObject json = new JSONObject(text);
            channel.broadcasterId = json.optInt("broadcaster_id");
            channel.channelIndex = json.optInt("channel_index");
            channel.channelNumber = json.optInt("channel_number");
            channel.channelNumberMinor = json.optInt("channel_number_minor");
            channel.name = json.optString("name");
            channel.originalNetworkId = json.optInt("original_netw_id");
            channel.pids = json.optString("pids");
            channel.providerName = json.optString("provname");
            channel.serviceId = json.optInt("service_id");
            channel.serviceType = json.optInt("service_type");
            channel.transponderId = json.optInt("transponder_id");
            channel.freeCaMode = json.optInt("free_ca_mode");
            JSONObject tune = json.optJSONObject("tune_params");
            if (tune != null) {
                channel.bandwidthKhz = tune.optInt("BandwidthKhz");
                channel.frequencyKhz = tune.optInt("FrequencyKhz");
                channel.type = tune.optInt("Type");
                channel.symbolRate = tune.optInt("SymbolRate");
                channel.polarization = tune.optInt("Polarization");
                channel.orbitalPosition = tune.optInt("OrbitalPosition");
            }
        } catch (JSONException e) {
            // An unreadable record stays empty and does not tune.
        }
        return channel;
    }
}
