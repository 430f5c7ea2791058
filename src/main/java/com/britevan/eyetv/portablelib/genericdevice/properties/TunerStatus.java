/*
 * Builds a status from the root element of a tunerstatus property and answers counting and
 * messaging queries from it. TunerStatusProperty calls fromXml, then the getters read the parsed
 * input list, which nothing changes after parsing. Missing attributes fall back to defaults.
 */
package com.britevan.eyetv.portablelib.genericdevice.properties;

import android.content.Context;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.genericdevice.info.TunerInput;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Whether a network tuner is free for this app, and who uses each of its inputs:
 * {@code <property type="tunerstatus" available="1" pinRequired="0"><input .../>...</property>}.
 */
public class TunerStatus {
    private boolean available = true;
    private boolean pinRequired = false;
    private String description = "";
    private final ArrayList<TunerInput> inputs = new ArrayList<TunerInput>();

    /**
     * Null when there is no status XML.
     */
    static TunerStatus fromXml(Element root) {
        if (root == null) {
            return null;
        }
        TunerStatus status = new TunerStatus();
        // Absent attributes read as "", so available is true unless the attribute is exactly "0",
        // while pinRequired is true only for exactly "1".
        status.available = !"0".equals(root.getAttribute("available"));
        status.pinRequired = "1".equals(root.getAttribute("pinRequired"));
        status.description = root.getAttribute("description");
        NodeList items = root.getElementsByTagName("input");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            TunerInput input = new TunerInput();
            // Each flag is true only for the exact text "1". For example, "true" or "yes" read as
            // false.
            input.inUse = "1".equals(item.getAttribute("inUse"));
            input.inUseByUs = "1".equals(item.getAttribute("inUseByUs"));
            input.canBeStolen = "1".equals(item.getAttribute("canBeStolen"));
            // An absent pinCodeLength gives 0 through parseInt.
            input.pinCodeLength = parseInt(item.getAttribute("pinCodeLength"));
            input.macAddr = item.getAttribute("mac");
            input.ipAddr = item.getAttribute("ip");
            input.machineName = item.getAttribute("machine");
            input.appName = item.getAttribute("app");
            input.userName = item.getAttribute("user");
            input.usage = item.getAttribute("usage");
            status.inputs.add(input);
        }
        return status;
    }

    /**
     * Integer.parseInt does not trim its input, so " 4" falls back to 0, just as "" and "abc" do.
     */
    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isPinRequired() {
        return pinRequired;
    }

    public String getDescription() {
        return description;
    }

    public int getInputCount() {
        return inputs.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getInputCount() - 1.
     */
    public TunerInput getDevice(int index) {
        return inputs.get(index);
    }

    /**
     * How many inputs are in use.
     */
    public int getDeviceInUse() {
        int count = 0;
        for (TunerInput input : inputs) {
            count += input.isInUse() ? 1 : 0;
        }
        return count;
    }

    /**
     * How many inputs this app uses.
     */
    public int getDeviceInUseByUs() {
        int count = 0;
        for (TunerInput input : inputs) {
            count += input.isOwned() ? 1 : 0;
        }
        return count;
    }

    /**
     * "The tuner is in use by ..." naming the other clients that hold an input.
     */
    public String getInUseMessage(Context context) {
        StringBuilder clients = new StringBuilder();
        for (TunerInput input : inputs) {
            // Skips inputs this app holds, so only other clients are named. For example, inputs
            // used by A and B join as "A, B".
            if (input.isInUse() && !input.isOwned()) {
                if (clients.length() > 0) {
                    clients.append(", ");
                }
                clients.append(input.getClientName());
            }
        }
        // When no other client holds an input, the string is filled with an empty name list.
        return context.getString(StringRes.tuner_in_use_by, clients.toString());
    }
}
