/*
 * Adds extra random ticks to crop-like blocks after the level's own chunk tick, while someone
 * sleeps and plant growth is enabled. The extra attempts per section scale with the configured
 * rate, so those blocks get roughly rate times the usual number of picks.
 */
package com.lanrenor.overnight.mixin;

import com.lanrenor.overnight.OvernightConfig;
import com.lanrenor.overnight.SleepAccelerationHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.ChorusFlowerBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public class ServerLevelMixin {

    @Inject(method = "tickChunk", at = @At("TAIL"))
    private void overnight$onTickChunk(LevelChunk chunk, int randomTickSpeed, CallbackInfo ci) {
        if (SleepAccelerationHandler.isSleepActive() && OvernightConfig.plantsEnabled) {
            int plantRate = OvernightConfig.plantRate;
            // A rate of 1 adds nothing, so the method returns before touching the chunk.
            if (plantRate <= 1) return;
            
            // The usual tick already supplies one share, so only rate minus 1 more are added;
            // randomTickSpeed 3 at rate 100 gives 297 extra picks per section.
            int additionalTicks = randomTickSpeed * (plantRate - 1);
            ServerLevel level = (ServerLevel) (Object) this;
            RandomSource random = level.getRandom();
            
            LevelChunkSection[] sections = chunk.getSections();
            for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
                LevelChunkSection section = sections[sectionIndex];
                // Empty sections and sections with no randomly ticking blocks are skipped, which
                // avoids hundreds of useless lookups.
                if (section != null && !section.hasOnlyAir() && section.isRandomlyTickingBlocks()) {
                    for (int i = 0; i < additionalTicks; i++) {
                        // Picks are independent, so one block may be ticked several times in a
                        // tick while others are missed.
                        int rx = random.nextInt(16);
                        int ry = random.nextInt(16);
                        int rz = random.nextInt(16);
                        BlockState state = section.getBlockState(rx, ry, rz);
                        
                        if (state.isRandomlyTicking()) {
                            Block block = state.getBlock();
                            // Only random-tick this block if it is a crop/plant type
                            if (block instanceof BonemealableBlock || block instanceof SugarCaneBlock || block instanceof CactusBlock || block instanceof NetherWartBlock || block instanceof ChorusFlowerBlock) {
                                // Section coordinates are local, 0 to 15; adding the chunk's
                                // minimum X and Z and the section's base height gives world
                                // coordinates, so section 5 with getMinY() of -64 starts at Y 16.
                                BlockPos pos = new BlockPos(
                                        chunk.getPos().getMinBlockX() + rx,
                                        level.getMinY() + sectionIndex * 16 + ry,
                                        chunk.getPos().getMinBlockZ() + rz
                                );
                                // The block's own random tick runs, so growth follows that block's
                                // usual rules and chances.
                                state.randomTick(level, pos, random);
                            }
                        }
                    }
                }
            }
        }
    }
}
