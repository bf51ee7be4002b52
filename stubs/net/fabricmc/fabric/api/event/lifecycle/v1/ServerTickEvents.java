// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;

public class ServerTickEvents {
    /**
     * Listeners are plain Consumers, not Fabric's StartTick interface.
     */
    public static final Event<Consumer<MinecraftServer>> START_SERVER_TICK = new Event<>();
}
