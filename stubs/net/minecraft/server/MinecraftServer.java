// Stand-in for Minecraft's dedicated server, run by console lines (see the README).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunkSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public static class PlayerList {
        private final List<ServerPlayer> players = new ArrayList<>();

        public List<ServerPlayer> getPlayers() {
            return players;
        }
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer();
        server.playerList.players.add(player);
        ServerLevel level = new ServerLevel();
        LevelChunkSection wheat = level.chunk.getSections()[8];
        for (int i = 0; i < 256; i++) {
            wheat.setBlockState(i % 16, 0, i / 16, new BlockState(new CropBlock(), 0));
        }
        AgeableMob baby = new AgeableMob(level, -24000);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null, Commands.CommandSelection.DEDICATED));

        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            if (line.matches("sleep|wake")) {
                player.sleeping = line.equals("sleep");
            } else if (line.startsWith("tick ")) {
                // Ticks happen only when a tick line is read, unlike Minecraft's server, which
                // runs its own loop of 20 ticks per second.
                for (int tick = Integer.parseInt(line.substring(5)); tick > 0; tick--) {
                    ServerTickEvents.START_SERVER_TICK.forEach(listener -> listener.accept(server));
                    level.tickChunk(level.chunk, 3);
                    baby.aiStep();
                }
                int ripe = 0;
                for (int i = 0; i < 256; i++) {
                    ripe += wheat.getBlockState(i % 16, 0, i / 16).age() == CropBlock.MAX_AGE ? 1 : 0;
                }
                System.out.println("Ripe wheat: " + ripe + "/256, baby age: " + baby.getAge());
            } else if (!line.isEmpty()) {
                try {
                    boolean typed = line.startsWith("/");
                    dispatcher.execute(line.substring(typed ? 1 : 0), new CommandSourceStack(typed ? "Player" : "Server", typed ? 0 : 4));
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
