package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's metadata of the selected mobile-broadcast stream. */
public class StreamMetadata {
    int selected;
    String standard = "";
    String serviceKey = "";

    public StreamMetadata() {
    }

    public void setSelected(int value) { selected = value; }
    public void setStandard(String value) { standard = value; }
    public void setServiceKey(String value) { serviceKey = value; }
}
