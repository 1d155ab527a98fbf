// Stand-in for the loader (Fabric).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
