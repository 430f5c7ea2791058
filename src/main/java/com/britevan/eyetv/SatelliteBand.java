package com.britevan.eyetv;

import java.util.Vector;

/**
 * This class represents a band of a satellite. Each satellite has a certain number of bands
 * available, each band has a name and a set of values defined by the engine.
 */
public class SatelliteBand
{
    /**
     * The name of the band.
     */
    public String name;

    /**
     * List of values for this band.
     */
    public Vector values = new Vector();
}
