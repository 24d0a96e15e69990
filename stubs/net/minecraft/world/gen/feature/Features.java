// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world.gen.feature;
import net.minecraft.block.Blocks;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.placement.ConfiguredPlacement;
import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;

public class Features {
	// Named stand-ins for the vanilla composite placements; they carry no config.
	public static class Placements {
		public static final ConfiguredPlacement<?> field_244000_k = new Placement<IPlacementConfig>("spread 32 above").func_227446_a_(null);
		public static final ConfiguredPlacement<?> field_244001_l = new Placement<IPlacementConfig>("heightmap, square").func_227446_a_(null);
		public static final ConfiguredPlacement<?> field_244002_m = new Placement<IPlacementConfig>("double heightmap, square").func_227446_a_(null);
	}

	public static class Configs {
		// There is no grass block here, so the grass patch holds air.
		public static final BlockClusterFeatureConfig field_243977_a = new BlockClusterFeatureConfig.Builder(
				new SimpleBlockStateProvider(Blocks.field_150350_a.func_176223_P()), new SimpleBlockPlacer()).func_227315_a_(32).func_227322_d_();
	}
}
