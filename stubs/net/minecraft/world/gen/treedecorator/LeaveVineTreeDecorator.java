// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world.gen.treedecorator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import net.minecraft.state.BooleanProperty;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.feature.Feature;

// Calls func_227424_a_ for every free (air) horizontal neighbour of each leaf position; the property names the side facing it.
public class LeaveVineTreeDecorator extends TreeDecorator {
	@Override
	protected TreeDecoratorType<?> func_230380_a_() {
		return null;
	}

	@Override
	public void func_225576_a_(ISeedReader reader, Random rand, List<BlockPos> logPositions, List<BlockPos> leavesPositions, Set<BlockPos> changedBlocks,
			MutableBoundingBox box) {
		for (BlockPos pos : leavesPositions)
			for (Direction d : Direction.Plane.HORIZONTAL) {
				BlockPos side = pos.func_177972_a(d);
				if (Feature.func_236297_b_(reader, side))
					func_227424_a_(reader, side, BooleanProperty.func_177716_a(d.func_176734_d().name().toLowerCase(Locale.ROOT)), changedBlocks, box);
			}
	}
}
