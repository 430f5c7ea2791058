package com.britevan.eyetv;

import java.util.Vector;

/**
 * This class represents the satellites that are available for selection.
 */
public class SatelliteInfo
{
    /**
     * The name of the satellite.
     */
    public String name;

    /**
     * List of bands for this satellite.
     */
    public Vector bands = new Vector();
}
