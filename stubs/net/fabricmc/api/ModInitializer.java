// Stand-in for the loader (Fabric).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
