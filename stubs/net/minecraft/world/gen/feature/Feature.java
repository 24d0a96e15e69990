// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.world.gen.feature;
import com.mojang.serialization.Codec;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.IWorldGenerationBaseReader;
import net.minecraftforge.registries.ForgeRegistryEntry;

// generate is non-generic (takes any IFeatureConfig) so the mod's IFeatureConfig override compiles.
public abstract class Feature<FC extends IFeatureConfig> extends ForgeRegistryEntry<Feature<?>> {
	/**
	 * Generates nothing: this tree feature has a null codec and keeps Feature's generate, which
	 * returns false where the game's is abstract.
	 */
	public static final Feature<BaseTreeFeatureConfig> field_236291_c_ = new Feature<BaseTreeFeatureConfig>(null) {
	};
	public static final Feature<BlockClusterFeatureConfig> field_227248_z_ = new RandomPatchFeature(BlockClusterFeatureConfig.field_236587_a_);
	public final Codec<FC> codec;

	public Feature(Codec<FC> codec) {
		this.codec = codec;
	}

	public ConfiguredFeature<FC, ?> func_225566_b_(FC config) {
		return new ConfiguredFeature<FC, Feature<FC>>(this, config);
	}

	public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos, IFeatureConfig config) {
		return false;
	}

	public static boolean func_236297_b_(IWorldGenerationBaseReader reader, BlockPos pos) {
		return reader.func_217375_a(pos, s -> s.func_185904_a() == Material.field_151579_a);
	}
}
