// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world;
import net.minecraft.util.math.BlockPos;

public interface IWorldReader extends IBlockReader {
	int func_226659_b_(BlockPos pos, int amount);
}
