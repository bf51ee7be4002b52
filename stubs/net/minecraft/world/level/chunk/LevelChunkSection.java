// Stand-in for Minecraft's LevelChunkSection.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import java.util.Arrays;

public class LevelChunkSection {
    private static final BlockState AIR = new BlockState(new Block(), 0);
    private final BlockState[] states = new BlockState[4096];

    public LevelChunkSection() {
        Arrays.fill(states, AIR);
    }

    public BlockState getBlockState(int x, int y, int z) {
        return states[(y * 16 + z) * 16 + x];
    }

    public void setBlockState(int x, int y, int z, BlockState state) {
        states[(y * 16 + z) * 16 + x] = state;
    }

    public boolean hasOnlyAir() {
        return Arrays.stream(states).allMatch(state -> state == AIR);
    }

    /**
     * Scans all 4096 states on each call, whereas Minecraft keeps a count of ticking blocks
     * instead.
     */
    public boolean isRandomlyTickingBlocks() {
        return Arrays.stream(states).anyMatch(BlockState::isRandomlyTicking);
    }
}
