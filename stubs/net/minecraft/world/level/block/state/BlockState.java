// Stand-in for Minecraft's BlockState: a block and its age; an unripe crop grows one stage per random tick.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;

public record BlockState(Block block, int age) {
    public Block getBlock() {
        return block;
    }

    public boolean isRandomlyTicking() {
        return block instanceof CropBlock && age < CropBlock.MAX_AGE;
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        level.setBlock(pos, new BlockState(block, age + 1));
    }
}
