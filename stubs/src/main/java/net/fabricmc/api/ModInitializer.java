// Stand-in for Fabric Loader: a mod's common entrypoint ("main" in fabric.mod.json).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
