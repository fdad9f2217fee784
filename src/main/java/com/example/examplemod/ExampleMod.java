package com.example.examplemod;

import com.drabevo.Constants;
import com.drabevo.DrabeVoMain;

import net.fabricmc.api.ModInitializer;

public class ExampleMod implements ModInitializer {

    @Override
    public void onInitialize() {
        Constants.LOG.info("Hello Fabric world!");
        // Fabric calls this once at startup; shared setup lives in DrabeVoMain.
        DrabeVoMain.init();
    }
}
