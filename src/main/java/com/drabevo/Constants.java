/*
 * Holds the mod's identifier and display name, plus a logger named after the display name.
 */
package com.drabevo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "drabevo";
    public static final String MOD_NAME = "DrabeVo";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
