/*
 * Runs common startup by logging an initialization message, then registering entities, items and
 * creative mode tabs in that order.
 */
package com.drabevo;

import com.drabevo.registry.ModCreativeModeTabs;
import com.drabevo.registry.ModEntities;
import com.drabevo.registry.ModItems;

public class DrabeVoMain {
    public static void init() {
        Constants.LOG.info("Initializing {} common mechanics...", Constants.MOD_NAME);
        ModEntities.register();
        ModItems.register();
        ModCreativeModeTabs.register();
    }
}
