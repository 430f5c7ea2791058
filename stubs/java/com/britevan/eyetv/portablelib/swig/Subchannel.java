package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's sub-channel record (id, major/minor number, name). */
public class Subchannel {
    private int id;
    private int majorNumber;
    private int minorNumber;
    private String name = "";

    public Subchannel() {
    }

    public int getId() { return id; }
    public void setId(int value) { id = value; }
    public int getMajorNumber() { return majorNumber; }
    public void setMajorNumber(int value) { majorNumber = value; }
    public int getMinorNumber() { return minorNumber; }
    public void setMinorNumber(int value) { minorNumber = value; }
    public String getName() { return name; }
    public void setName(String value) { name = value; }
}
