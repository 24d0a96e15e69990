/*
 * Checks each numbered system biome (1 to 15, without 10) for its registered instance, surface
 * blocks, particle, music and three tree decorators, then runs those decorators on small
 * hand-built worlds. load fills the registries once before any test. The helpers resolve names in
 * the mod's namespace, and decorators reads the decorator list of the first vegetal-decoration
 * feature, which every test indexes by position. rolls gives a Random with scripted nextFloat
 * values so that placement chances are fixed.
 */
package net.pelrotix.androids_n_sheep.world.biome;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilderConfig;
import net.minecraft.world.gen.treedecorator.TreeDecorator;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.pelrotix.androids_n_sheep.example.ExampleHost;

class BiomeJobsTest {
	/**
	 * Suffix order matches the index order of each biome's decorator list: registered checks index
	 * i against the type registered as system_<n><suffix>, and the other tests take indexes 0, 1
	 * and 2 by position.
	 */
	static final String[] DECORATORS = {"_lvtd", "_tvtd", "_ctd"};

	@BeforeAll
	static void load() throws Exception {
		ExampleHost.load();
	}

	static ResourceLocation id(String path) {
		return new ResourceLocation("androids_n_sheep:" + path);
	}

	static Block block(String name) {
		// air is taken from Blocks rather than the registry, since its id lies outside the mod's
		// namespace that id prefixes.
		return name.equals("air") ? Blocks.field_150350_a : ForgeRegistries.BLOCKS.getValue(id(name));
	}

	static Biome biome(int n) {
		return ForgeRegistries.BIOMES.getValue(id("system_" + n));
	}

	static List<TreeDecorator> decorators(int n) {
		// Only the first vegetal-decoration feature is read; a biome lacking that stage, or a
		// first feature whose config isn't a BaseTreeFeatureConfig, makes the test throw.
		return ((BaseTreeFeatureConfig) biome(n).generationSettings.features.get(GenerationStage.Decoration.VEGETAL_DECORATION).get(0).get().config).decorators;
	}

	static ServerWorld world() {
		return new ServerWorld(RegistryKey.func_240903_a_(Registry.field_239699_ae_, id("the_system")));
	}

	@ParameterizedTest
	@CsvSource({"1, system_rock, system_rock, blue_system", "2, system_rock, system_rock, blue_system", "3, system_grass, system_rock, blue_system",
			"4, system_sand, system_rock, blue_system", "5, corrupt_system_light_rock, corrupt_system_rock, solider_system",
			"6, corrupt_system_light_rock, corrupt_system_light_rock, solider_system", "7, corrupt_system_gravel, corrupt_system_dark_gravel, solider_system",
			"8, corrupt_system_dark_gravel, corrupt_system_dark_gravel, solider_system", "9, corrupt_system_grass, corrupt_system_light_rock, solider_system",
			"11, dead_system_sand, dead_system_rock, dead_system", "12, midground_system_rock, dark_miground_system_rock, system",
			"13, dark_miground_system_rock, dark_miground_system_rock, system", "14, midground_system_gravel, dark_miground_system_rock, system",
			"15, midground_system_gravel, midground_system_rock, system"})
	void registered(int n, String top, String under, String particle) throws Exception {
		Biome biome = biome(n);
		assertSame(biome, Class.forName(getClass().getPackageName() + ".System" + n + "Biome").getField("biome").get(null));
		// Posting the register event again must not replace the biome, which the next assertion
		// checks by identity.
		FMLJavaModLoadingContext.get().getModEventBus().post(new RegistryEvent.Register<>((ForgeRegistry<Biome>) ForgeRegistries.BIOMES));
		assertSame(biome, biome(n));
		SurfaceBuilderConfig surface = (SurfaceBuilderConfig) biome.generationSettings.surfaceBuilder.config;
		assertSame(block(top).func_176223_P(), surface.top);
		assertSame(block(under).func_176223_P(), surface.under);
		assertSame(block(under).func_176223_P(), surface.underwater);
		assertSame(ForgeRegistries.PARTICLE_TYPES.getValue(id(particle)), biome.effects.particle.particle);
		assertNotNull(biome.effects.music.sound);
		assertSame(ForgeRegistries.SOUND_EVENTS.getValue(id("systemmusic")), biome.effects.music.sound);
		// The decorator's type comes from a non-public method, so it is called by reflection.
		Method type = TreeDecorator.class.getDeclaredMethod("func_230380_a_");
		type.setAccessible(true);
		for (int i = 0; i < 3; i++)
			assertSame(ForgeRegistries.TREE_DECORATOR_TYPES.getValue(id("system_" + n + DECORATORS[i])), type.invoke(decorators(n).get(i)));
	}

	@ParameterizedTest
	@ValueSource(ints = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15})
	void vinesPlaceAir(int n) {
		BlockPos pos = new BlockPos(0, 70, 0);
		// Decorators 0 and 1 each run on a new world holding one pillar at y 70, passed as both
		// position lists.
		for (int i = 0; i < 2; i++) {
			ServerWorld world = world();
			world.func_180501_a(pos, block("system_pillar").func_176223_P(), 3);
			Set<BlockPos> changed = new HashSet<>();
			decorators(n).get(i).func_225576_a_(world, new Random(), List.of(pos), List.of(pos), changed, new MutableBoundingBox());
			// Exactly the four horizontal neighbours of the pillar must be reported as changed,
			// and each must then hold air.
			assertEquals(Set.of(pos.func_177982_a(1, 0, 0), pos.func_177982_a(-1, 0, 0), pos.func_177982_a(0, 0, 1), pos.func_177982_a(0, 0, -1)), changed);
			for (BlockPos side : changed)
				assertSame(Blocks.field_150350_a.func_176223_P(), world.blocks.get(side));
		}
	}

	// logs at y 64-67: only 64-66 are decorated; one side roll of 0.26 and one taken side skip a spot each
	@ParameterizedTest
	@CsvSource({"1, air", "2, air", "3, system_light", "4, air", "5, air", "6, air", "7, air", "8, air", "9, corrupt_system_shard_block", "11, air",
			"12, air", "13, air", "14, air", "15, air"})
	void cocoaBesideLowLogs(int n, String placed) {
		List<BlockPos> logs = List.of(new BlockPos(0, 64, 0), new BlockPos(0, 65, 0), new BlockPos(0, 66, 0), new BlockPos(0, 67, 0));
		ServerWorld world = world();
		BlockState log = block("system_pillar").func_176223_P();
		logs.forEach(pos -> world.func_180501_a(pos, log, 3));
		// This extra log fills one of the 12 side spots of logs 64 to 66, so with the one spot
		// lost to the 0.26 roll the run should change 12 - 1 - 1 = 10 positions, and this log must
		// stay untouched.
		world.func_180501_a(new BlockPos(1, 66, 0), log, 3);
		Set<BlockPos> changed = new HashSet<>();
		decorators(n).get(2).func_225576_a_(world, rolls(0.19f, 0.25f, 0.26f), logs, List.of(), changed, new MutableBoundingBox());
		assertEquals(10, changed.size());
		for (BlockPos pos : changed) {
			// Every changed spot must sit at y 66 or lower and touch the trunk column x = z = 0 on
			// one side, so |x| + |z| = 1.
			assertTrue(pos.func_177956_o() <= 66 && Math.abs(pos.func_177958_n()) + Math.abs(pos.func_177952_p()) == 1);
			assertSame(block(placed).func_176223_P(), world.blocks.get(pos));
		}
		assertSame(log, world.blocks.get(new BlockPos(1, 66, 0)));

		Set<BlockPos> none = new HashSet<>();
		decorators(n).get(2).func_225576_a_(world(), rolls(0.2f), logs, List.of(), none, new MutableBoundingBox());
		assertEquals(Set.of(), none);
	}

	static Random rolls(float... first) {
		return new Random() {
			int i;

			@Override
			public float nextFloat() {
				// Values are handed out in order, then 0 for every later call; only nextFloat is
				// scripted, and other Random methods stay as usual.
				return i < first.length ? first[i++] : 0;
			}
		};
	}
}
