package com.britevan.eyetv;

// Ids for raw resources
//
public final class RawIds
{
    public static final int eyetv_plus = R.raw.eyetv_plus;
}
