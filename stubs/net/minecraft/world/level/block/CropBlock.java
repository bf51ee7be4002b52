// Stand-in for Minecraft's CropBlock (wheat); see BlockState.
package net.minecraft.world.level.block;

public class CropBlock extends Block implements BonemealableBlock {
    public static final int MAX_AGE = 7;
}
