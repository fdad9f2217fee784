package com.drabevo.entity;

/**
 * Berry powers the mixin gives the game's sulfur cube; feeding casts the cube to this, since a
 * mixin class cannot be referenced directly.
 */
public interface BerryPowers {
    /**
     * Every setter takes a count of ticks, except nitro, which takes an on/off flag, and blaze,
     * which takes a count of charges.
     */
    void drabeVo$setIronBerry(int ticks);

    void drabeVo$setFeatherBerry(int ticks);

    void drabeVo$setNitroBerry(boolean active);

    void drabeVo$setBlazeBerry(int charges);

    void drabeVo$setBounceBerry(int ticks);

    void drabeVo$setFrostBerry(int ticks);
}
