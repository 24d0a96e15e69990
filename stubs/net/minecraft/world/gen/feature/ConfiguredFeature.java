// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world.gen.feature;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.placement.ConfiguredPlacement;

// Placements are only recorded: ConfiguredPlacement objects, or "range N" / "square" / "count N".
public class ConfiguredFeature<FC extends IFeatureConfig, F extends Feature<FC>> {
	public final F feature;
	public final FC config;
	public final List<Object> placements;

	public ConfiguredFeature(F feature, FC config) {
		this.feature = feature;
		this.config = config;
		this.placements = new ArrayList<>();
	}

	private ConfiguredFeature(ConfiguredFeature<FC, F> base, Object placement) {
		this.feature = base.feature;
		this.config = base.config;
		this.placements = new ArrayList<>(base.placements);
		this.placements.add(placement);
	}

	public ConfiguredFeature<?, ?> func_227228_a_(ConfiguredPlacement<?> placement) {
		return new ConfiguredFeature<>(this, placement);
	}

	public ConfiguredFeature<?, ?> func_242733_d(int maxY) {
		return new ConfiguredFeature<>(this, "range " + maxY);
	}

	public ConfiguredFeature<?, ?> func_242728_a() {
		return new ConfiguredFeature<>(this, "square");
	}

	public ConfiguredFeature<?, ?> func_242731_b(int count) {
		return new ConfiguredFeature<>(this, "count " + count);
	}

	/**
	 * Runs the feature once at pos and skips every recorded placement, where the game applies the
	 * placements to choose positions.
	 */
	public boolean func_242765_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos) {
		return feature.func_241855_a(reader, generator, rand, pos, config);
	}
}
