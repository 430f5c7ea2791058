package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of delivery systems; the values are bits of the DELIVERY_SYSTEMS property. */
public enum DeliverySystemFlags {
    DVB_T(0x1),
    DVB_S(0x2),
    DVB_C(0x4),
    ATSC(0x8),
    ISDB_T(0x10),
    JSON(0x20),
    CMMB(0x40),
    VCN(0x80),
    DAB(0x100),
    DVB_T2(0x200);

    private final int swigValue;

    DeliverySystemFlags(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
