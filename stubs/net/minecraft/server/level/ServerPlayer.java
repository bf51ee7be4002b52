// Stand-in for Minecraft's ServerPlayer: what reaches them is printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public boolean sleeping;

    public boolean isSleeping() {
        return sleeping;
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "") + message.getString());
    }
}
