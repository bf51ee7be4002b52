// Stand-in for Minecraft's CommandSourceStack: feedback is printed.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public record CommandSourceStack(String name, int permissionLevel) {
    /** A broadcast also reaches the operators and the log, as "[name: message]". */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        String text = message.get().getString();
        System.out.println(text);
        if (broadcastToAdmins) {
            System.out.println("[" + name + ": " + text + "]");
        }
    }
}
