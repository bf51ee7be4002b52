// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

import java.util.stream.Stream;

public class LevelChunk {
    /**
     * Fixed at (0, 0), whereas each Minecraft chunk keeps its own position.
     */
    private final ChunkPos pos = new ChunkPos(0, 0);
    private final LevelChunkSection[] sections = Stream.generate(LevelChunkSection::new).limit(24).toArray(LevelChunkSection[]::new);

    public ChunkPos getPos() {
        return pos;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }
}
