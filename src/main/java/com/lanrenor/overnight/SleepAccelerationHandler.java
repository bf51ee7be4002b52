/*
 * Checks on each server tick whether at least one online player is asleep, and keeps the answer in
 * a static flag that the growth mixins read through isSleepActive(). The flag changes only on
 * transitions, and each transition sends one action-bar notice to every player, so notices do not
 * repeat every tick.
 */
package com.lanrenor.overnight;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class SleepAccelerationHandler {
    /**
     * Read by the mixins and written only by tick().
     */
    private static boolean isSleepingState = false;

    public static boolean isSleepActive() {
        return isSleepingState;
    }

    public static void tick(MinecraftServer server) {
        boolean anySleeping = false;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.isSleeping()) {
                anySleeping = true;
                // One sleeper is enough, so scanning stops once one is found.
                break;
            }
        }

        if (anySleeping) {
            if (!isSleepingState) {
                isSleepingState = true;
                
                // At most one start notice is sent: plants take priority, and when both features
                // are off no notice goes out, though the flag is still set.
                if (OvernightConfig.plantsEnabled) {
                    Component msg = Component.literal("[☽ Overnight] Growing crops & trees at " + OvernightConfig.plantRate + "x speed!").withStyle(ChatFormatting.GREEN);
                    for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                        player.sendSystemMessage(msg, true);
                    }
                } else if (OvernightConfig.mobsEnabled) {
                    Component msg = Component.literal("[☽ Overnight] Accelerating animal growth at " + OvernightConfig.mobRate + "x speed!").withStyle(ChatFormatting.GREEN);
                    for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                        player.sendSystemMessage(msg, true);
                    }
                }
            }
        } else {
            if (isSleepingState) {
                isSleepingState = false;
                // Sent whenever the flag clears, whatever the settings.
                Component msg = Component.literal("[☽ Overnight] Good morning! Growth speed restored.").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    player.sendSystemMessage(msg, true);
                }
            }
        }
    }
}
