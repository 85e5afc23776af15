package com.drabelor.lib.gps.sk42;

/** Edition of GOST R 51794 whose datum parameters a TransCoord uses. */
public enum StandardVers {
    GOST2001,
    GOST2008
}
