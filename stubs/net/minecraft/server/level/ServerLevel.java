// Stand-in for Minecraft's ServerLevel: one chunk from Y -64 up.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

public class ServerLevel {
    public final LevelChunk chunk = new LevelChunk();
    private final RandomSource random = new RandomSource(0);

    public RandomSource getRandom() {
        return random;
    }

    public int getMinY() {
        return -64;
    }

    public boolean isClientSide() {
        return false;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        chunk.getSections()[(pos.y() - getMinY()) / 16].setBlockState(pos.x() & 15, pos.y() & 15, pos.z() & 15, state);
    }

    /**
     * Only random ticks run here, whereas Minecraft's tickChunk also handles lightning and the
     * forming of snow and ice.
     */
    public void tickChunk(LevelChunk chunk, int randomTickSpeed) {
        LevelChunkSection[] sections = chunk.getSections();
        for (int index = 0; index < sections.length; index++) {
            if (!sections[index].isRandomlyTickingBlocks()) {
                continue;
            }
            for (int i = 0; i < randomTickSpeed; i++) {
                int x = random.nextInt(16), y = random.nextInt(16), z = random.nextInt(16);
                BlockState state = sections[index].getBlockState(x, y, z);
                if (state.isRandomlyTicking()) {
                    state.randomTick(this, new BlockPos(chunk.getPos().getMinBlockX() + x, getMinY() + index * 16 + y, chunk.getPos().getMinBlockZ() + z), random);
                }
            }
        }
    }
}
