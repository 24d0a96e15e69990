/*
 * Checks the corrupt system blocks and their world generation features against a stub host. It
 * covers placement facing and rotation, self drops, flammability, grass support, which blocks each
 * ore rule replaces, placement limited to the_system, and which biomes receive each feature.
 * Blocks and features are looked up in the registries that ExampleHost.load fills. Worlds are bare
 * ServerWorld stubs keyed by dimension, and the tests write their blocks map directly.
 */
package net.pelrotix.androids_n_sheep.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.pelrotix.androids_n_sheep.example.ExampleHost;

class BlockJobsTest {
	@BeforeAll
	static void load() throws Exception {
		ExampleHost.load();
	}

	static Block block(String id) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("androids_n_sheep", id));
	}

	static ServerWorld world(String dimension) {
		// Only the dimension key distinguishes these worlds, which featurePlacesOnlyInTheSystem
		// relies on.
		return new ServerWorld(RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation(dimension)));
	}

	@ParameterizedTest
	@ValueSource(strings = {"corrupt_system_pillar", "corrupt_system_dry_moss"})
	void placementAndQuarterTurns(String id) {
		Block block = block(id);
		// Facing follows only the axis of the context direction: X gives UP, Z gives EAST and Y
		// gives SOUTH, so WEST and EAST both yield UP.
		Direction[][] placed = {{Direction.WEST, Direction.UP}, {Direction.EAST, Direction.UP}, {Direction.NORTH, Direction.EAST},
				{Direction.SOUTH, Direction.EAST}, {Direction.UP, Direction.SOUTH}, {Direction.DOWN, Direction.SOUTH}};
		for (Direction[] c : placed)
			assertEquals(c[1], block.func_196258_a(new BlockItemUseContext(c[0])).func_177229_b(DirectionalBlock.field_176387_N), c[0].toString());
		// A quarter turn either way swaps the X and Y facings and drops their sign, while Z
		// facings stay, so CLOCKWISE_90 turns WEST into UP, UP into WEST and leaves NORTH as
		// NORTH.
		Object[][] turned = {{Rotation.CLOCKWISE_90, Direction.WEST, Direction.UP}, {Rotation.COUNTERCLOCKWISE_90, Direction.EAST, Direction.UP},
				{Rotation.CLOCKWISE_90, Direction.UP, Direction.WEST}, {Rotation.COUNTERCLOCKWISE_90, Direction.DOWN, Direction.WEST},
				{Rotation.CLOCKWISE_90, Direction.NORTH, Direction.NORTH}, {Rotation.COUNTERCLOCKWISE_90, Direction.SOUTH, Direction.SOUTH}};
		for (Object[] c : turned) {
			BlockState state = block.func_176223_P().func_206870_a(DirectionalBlock.field_176387_N, (Direction) c[1]);
			assertEquals(c[2], block.func_185499_a(state, (Rotation) c[0]).func_177229_b(DirectionalBlock.field_176387_N), c[0] + " " + c[1]);
		}
	}

	@ParameterizedTest
	@ValueSource(strings = {"corrupt_system_dark_gravel", "corrupt_system_dry_moss", "corrupt_system_moss_grass", "corrupt_system_pillar",
			"corrupt_system_rock", "corrupt_system_roots", "corrupt_system_shroom"})
	void dropsItselfWhenLootIsEmpty(String id) {
		Block block = block(id);
		// The second argument is null, so the drop must not depend on it; exactly one stack of the
		// same-named item, with count 1, is expected.
		List<ItemStack> drops = block.func_220076_a(block.func_176223_P(), null);
		assertEquals(1, drops.size());
		assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("androids_n_sheep", id)), drops.get(0).func_77973_b());
		assertEquals(1, drops.get(0).func_190916_E());
	}

	@ParameterizedTest
	@CsvSource({"corrupt_system_dry_moss,5,", "corrupt_system_moss_grass,100,60", "corrupt_system_roots,100,60", "corrupt_system_shroom,100,60"})
	void flammabilityAndFireSpread(String id, int flammability, Integer spread) {
		Block block = block(id);
		BlockPos pos = new BlockPos(0, 64, 0);
		assertEquals(flammability, block.getFlammability(block.func_176223_P(), null, pos, Direction.UP));
		// An empty third CSV column arrives as null, so dry moss only has its flammability of 5
		// checked, and every check passes a null world.
		if (spread != null)
			assertEquals(spread, block.getFireSpreadSpeed(block.func_176223_P(), null, pos, Direction.UP));
	}

	@Test
	void mossGrassGrowsOnlyOnCorruptMoss() {
		Block grass = block("corrupt_system_moss_grass");
		BlockPos pos = new BlockPos(0, 64, 0);
		ServerWorld world = world("androids_n_sheep:the_system");
		world.blocks.put(pos.func_177977_b(), block("corrupt_system_moss").func_176223_P());
		assertTrue(grass.func_196260_a(grass.func_176223_P(), world, pos));
		// Only the block under pos changes between these two checks, so the result must follow
		// that block alone.
		world.blocks.put(pos.func_177977_b(), block("corrupt_system_rock").func_176223_P());
		assertFalse(grass.func_196260_a(grass.func_176223_P(), world, pos));
		// the block below counts, not the block at pos
		world.blocks.put(pos, block("corrupt_system_moss").func_176223_P());
		assertFalse(grass.func_196260_a(grass.func_176223_P(), world, pos));
	}

	@SuppressWarnings("unchecked")
	@ParameterizedTest
	@CsvSource({"corrupt_system_dark_gravel,corrupt_system_rock corrupt_system_pillar corrupt_system_light_rock",
			"corrupt_system_dry_moss,corrupt_system_light_rock corrupt_system_dark_gravel corrupt_system_gravel corrupt_system_rock corrupt_system_pillar"
					+ " corrupt_system_shroom corrupt_system_fungi corrupt_system_roots corrupt_system_moss corrupt_system_moss_grass",
			"corrupt_system_rock,black_system_rock corrupt_system_gravel corrupt_system_dark_gravel corrupt_system_rock corrupt_system_light_rock"})
	void oreRuleAcceptsExactlyItsBlocks(String id, String accepted) {
		// The cast limits this test to ore features; a non-ore id here would throw
		// ClassCastException.
		OreFeatureConfig config = (OreFeatureConfig) WorldGenRegistries.field_243653_e.entries.get(new ResourceLocation("androids_n_sheep", id)).config;
		// Every registered block in any namespace is checked, comparing only paths. For dark
		// gravel, rock, pillar and light rock must pass, while dark gravel itself must be refused.
		List<String> listed = List.of(accepted.split(" "));
		((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).entries.forEach((name, block) -> assertEquals(listed.contains(name.func_110623_a()),
				config.target.func_215181_a(block.func_176223_P(), new Random()), name.toString()));
	}

	@ParameterizedTest
	@ValueSource(strings = {"corrupt_system_dark_gravel", "corrupt_system_dry_moss", "corrupt_system_rock", "corrupt_system_moss_grass",
			"corrupt_system_roots", "corrupt_system_shroom"})
	void featurePlacesOnlyInTheSystem(String id) {
		ConfiguredFeature<?, ?> feature = WorldGenRegistries.field_243653_e.entries.get(new ResourceLocation("androids_n_sheep", id));
		BlockPos pos = new BlockPos(0, 64, 0);
		for (String dimension : new String[] {"minecraft:overworld", "androids_n_sheep:the_system"}) {
			ServerWorld world = world(dimension);
			// Ore features get a light rock, which every ore rule tested above accepts, so an
			// overworld refusal can only come from the dimension; other features keep the state
			// already at pos.
			BlockState before = feature.config instanceof OreFeatureConfig ? block("corrupt_system_light_rock").func_176223_P() : world.func_180495_p(pos);
			world.blocks.put(pos, before);
			boolean inSystem = dimension.endsWith("the_system");
			assertEquals(inSystem, feature.func_242765_a(world, null, new Random(), pos), dimension);
			// Outside the_system the feature must report false and leave the prior block in place.
			assertSame(inSystem ? block(id) : before.func_177230_c(), world.func_180495_p(pos).func_177230_c(), dimension);
		}
	}

	@ParameterizedTest
	@CsvSource({"corrupt_system_dark_gravel,UNDERGROUND_ORES,", "corrupt_system_dry_moss,UNDERGROUND_ORES,", "corrupt_system_moss_grass,VEGETAL_DECORATION,",
			"corrupt_system_rock,UNDERGROUND_ORES,5 6 7 8", "corrupt_system_roots,VEGETAL_DECORATION,5 6 7 9 12 13 14 15",
			"corrupt_system_shroom,VEGETAL_DECORATION,5 6 7 8 9 12 13 14 15"})
	void biomeLoadingAddsFeatureToListedBiomes(String id, GenerationStage.Decoration stage, String biomes) {
		ConfiguredFeature<?, ?> feature = WorldGenRegistries.field_243653_e.entries.get(new ResourceLocation("androids_n_sheep", id));
		// The host records one biome loading event per biome, and 14 matches the biome count
		// asserted in StartTest.
		assertEquals(14, ExampleHost.BIOME_EVENTS.size());
		ExampleHost.BIOME_EVENTS.forEach((biome, event) -> {
			// An empty biomes column means every biome; otherwise the 7-character system_ prefix
			// is stripped, so the roots list 5 6 7 9 12 13 14 15 selects system_5 but not
			// system_8.
			boolean listed = biomes == null || List.of(biomes.split(" ")).contains(biome.func_110623_a().substring("system_".length()));
			long added = event.getGeneration().features.getOrDefault(stage, List.of()).stream().filter(s -> s.get() == feature).count();
			// Comparing the count in the chosen stage with the count over all stages catches a
			// feature added to the wrong stage as well.
			long anywhere = event.getGeneration().features.values().stream().flatMap(List::stream).filter(s -> s.get() == feature).count();
			assertEquals(listed ? 1 : 0, added, biome.toString());
			assertEquals(added, anywhere, biome.toString());
		});
	}
}
