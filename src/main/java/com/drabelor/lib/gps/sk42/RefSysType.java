package com.drabelor.lib.gps.sk42;

/** Kind of coordinates in a Coor: geocentric X/Y/Z, geodetic latitude/longitude/height, or projected grid. */
public enum RefSysType {
    CARTESIAN,
    GEODETIC,
    PROJECTED
}
