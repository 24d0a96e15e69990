/*
 * Drives the mod's entities through a stub ServerWorld that records spawned entities, particles,
 * block states and light. It covers each type's attributes, held item and death drop, the damage
 * sources it refuses and the hurt particle it emits. It also covers boss bar updates, breeding,
 * spawn placement rules, biome spawners, and the delta and guard behaviours. Entities are built
 * from their registered types and placed at 1, 2, 3, so every particle check expects that
 * position.
 */
package net.pelrotix.androids_n_sheep.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerBossInfo;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelrotix.androids_n_sheep.block.SystemGrassBlock;
import net.pelrotix.androids_n_sheep.example.ExampleHost;
import net.pelrotix.androids_n_sheep.item.SystemHandgunItem;

class EntityJobsTest {
	static final RegistryKey<World> THE_SYSTEM = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("androids_n_sheep:the_system"));

	@BeforeAll
	static void load() throws Exception {
		ExampleHost.load();
	}

	static ResourceLocation id(String path) {
		return new ResourceLocation("androids_n_sheep:" + path);
	}

	static Item item(String path) {
		// A null path, from an empty CSV column, maps to a null item, so empty columns compare as
		// no item.
		return path == null ? null : ForgeRegistries.ITEMS.getValue(id(path));
	}

	static LivingEntity create(String path, World world) {
		LivingEntity entity = (LivingEntity) ForgeRegistries.ENTITIES.getValue(id(path)).func_200721_a(world);
		// This position is what the particle assertions later expect as 1.0, 2.0, 3.0.
		entity.func_70107_b(1, 2, 3);
		return entity;
	}

	static List<List<Object>> particlesFrom(World world, int from) {
		// Returns only the particles recorded since index from, each turned into a list so that
		// whole entries compare by value.
		return world.particles.subList(from, world.particles.size()).stream().map(Arrays::asList).toList();
	}

	@ParameterizedTest
	@CsvSource({
		"alpha, 100, 0.4, 20, 4, alphas_katana,",
		"beta, 150, 0.4, 25, 3, betas_gauntlet,",
		"delta, 225, 0.5, 30, 8, ,",
		"guard, 25, 0.35, 16, 4, system_katana_t_1, system_scrap",
		"guardian, 30, 0.3, 15, 6, corrupted_system_katana, system_matter",
		"keeper, 30, 0.45, 16, 6, yellow_system_katana,",
		"omni, 400, 0.4, 40, 15, ,",
		"protocol, 25, 0.35, 15, 6, system_katana_t_2,",
		"soldier, 20, 0.35, 10, 4, corrupted_system_katana, system_matter",
		"surface_breacher, 18, 0.35, 10, 3, corrupted_system_katana, system_matter",
		"system_chicken, 15, 0.35, 0, 4, , glitched_meat",
		"system_cow, 20, 0.3, 0, 3, , glitched_meat"})
	void registeredTypeBuildsTheEntityWithItsAttributesHeldItemAndDeathDrop(String path, float health, double speed, double armor, double attack, String held,
			String drop) {
		ServerWorld world = new ServerWorld(THE_SYSTEM);
		LivingEntity entity = create(path, world);
		assertEquals(id(path + "_spawn_egg"), ForgeRegistries.ITEMS.getValue(id(path + "_spawn_egg")).getRegistryName());
		assertEquals(health, entity.func_110138_aP());
		assertEquals(health, entity.func_110143_aJ());
		assertEquals(speed, entity.func_110148_a(Attributes.field_233821_d_).func_111126_e());
		assertEquals(armor, entity.func_110148_a(Attributes.field_233826_i_).func_111126_e());
		assertEquals(attack, entity.func_110148_a(Attributes.field_233823_f_).func_111126_e());
		assertEquals(item(held), entity.func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b());
		assertTrue(world.entities.isEmpty());
		// 1000 exceeds every listed maximum, the largest being omni's 400, so this hit kills each
		// type and triggers its drop.
		entity.func_70097_a(new DamageSource("generic"), 1000);
		// Only item entities may appear after death: the cast fails on anything else, and the list
		// must hold the one drop item or be empty.
		assertEquals(drop == null ? List.of() : List.of(item(drop)), world.entities.stream().map(e -> ((ItemEntity) e).func_92059_d().func_77973_b()).toList());
	}

	@ParameterizedTest
	@CsvSource({
		"alpha, drown, system",
		"beta, fall drown lightningBolt explosion, system",
		"delta, fall drown lightningBolt explosion trident anvil dragonBreath wither witherSkull, system",
		"guard, drown wither witherSkull, blue_system",
		"guardian, fall cactus lightningBolt explosion anvil dragonBreath wither witherSkull, solider_system",
		"keeper, fall cactus drown lightningBolt explosion trident anvil dragonBreath wither witherSkull, system",
		"omni, fall cactus drown lightningBolt explosion trident anvil dragonBreath wither witherSkull,",
		"protocol, fall cactus drown lightningBolt explosion trident anvil dragonBreath wither witherSkull, blue_system",
		"soldier, wither witherSkull, solider_system",
		"surface_breacher, drown wither witherSkull, solider_system",
		"system_chicken, cactus drown lightningBolt dragonBreath wither witherSkull, blue_system",
		"system_cow, cactus drown lightningBolt dragonBreath wither witherSkull, blue_system"})
	void refusedSourcesLeaveHealthWhileTheHurtProcedureRunsForEveryHit(String path, String refused, String particle) {
		ServerWorld world = new ServerWorld(THE_SYSTEM);
		LivingEntity entity = create(path, world);
		List<String> refusedNames = List.of(refused.split(" "));
		// Eleven sources each hit for 1; the last four are built by name, and generic is in no
		// refused list, so it always costs one health.
		for (DamageSource source : List.of(DamageSource.field_76379_h, DamageSource.field_76367_g, DamageSource.field_76369_e, DamageSource.field_180137_b,
				DamageSource.field_82728_o, DamageSource.field_188407_q, DamageSource.field_82727_n, new DamageSource("trident"),
				new DamageSource("witherSkull"), new DamageSource("explosion").func_94540_d(), new DamageSource("generic"))) {
			// Refusal is decided by source name alone: with soldier's list, the hit named
			// witherSkull must return false and keep health, while generic returns true and costs
			// one.
			boolean refuses = refusedNames.contains(source.func_76355_l());
			float before = entity.func_110143_aJ();
			int particles = world.particles.size();
			assertEquals(!refuses, entity.func_70097_a(source, 1), source.func_76355_l());
			assertEquals(refuses ? before : before - 1, entity.func_110143_aJ(), source.func_76355_l());
			// One particle entry is expected for every hit, refused or not; omni's empty column
			// means no particle on any hit.
			assertEquals(particle == null ? List.of() : List.of(List.of(ForgeRegistries.PARTICLE_TYPES.getValue(id(particle)), 1.0, 2.0, 3.0)),
					particlesFrom(world, particles));
		}
	}

	@ParameterizedTest
	@ValueSource(strings = {"alpha", "beta", "delta", "omni"})
	void bossBarFollowsHealthAfterTheAiUpdateAndTracksViewers(String path) throws Exception {
		ServerWorld world = new ServerWorld(THE_SYSTEM);
		LivingEntity entity = create(path, world);
		Field field = entity.getClass().getDeclaredField("bossInfo");
		field.setAccessible(true);
		ServerBossInfo bar = (ServerBossInfo) field.get(entity);
		// Worked case for alpha: 60 of 100 health is taken, yet the bar still reads 1 until the
		// update method runs, and then 40 over 100 gives 0.4.
		entity.func_70097_a(new DamageSource("generic"), entity.func_110138_aP() * 0.6f);
		assertEquals(1, bar.percent);
		// getMethod finds only public methods, so func_70619_bc must stay public on these entity
		// classes for this call to work; bossInfo, being private, needs setAccessible instead.
		entity.getClass().getMethod("func_70619_bc").invoke(entity);
		assertEquals(0.4f, bar.percent, 1e-6f);
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		// The first call must add the player to the bar, and the second must remove it, leaving no
		// viewers.
		entity.func_184178_b(player);
		assertTrue(bar.players.contains(player));
		entity.func_184203_c(player);
		assertTrue(bar.players.isEmpty());
	}

	@ParameterizedTest
	@ValueSource(strings = {"system_cow", "system_chicken"})
	void breedsOnBlueShroomsAndFungiIntoAChildOfItsOwnType(String path) {
		ServerWorld world = new ServerWorld(THE_SYSTEM);
		AnimalEntity entity = (AnimalEntity) create(path, world);
		// Both the blue shroom and the blue fungi items count as breeding food; system grass and a
		// null stack do not.
		assertTrue(entity.func_70877_b(new ItemStack(item("blue_system_shroom"), 1)));
		assertTrue(entity.func_70877_b(new ItemStack(item("blue_system_fungi"), 1)));
		assertFalse(entity.func_70877_b(new ItemStack(item("system_grass"), 1)));
		assertFalse(entity.func_70877_b(null));
		// The child must come from the parent's own class and type, in the same world.
		AgeableEntity child = entity.func_241840_a(world, entity);
		assertSame(entity.getClass(), child.getClass());
		assertSame(entity.type, child.type);
		assertSame(world, child.field_70170_p);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@ParameterizedTest
	@CsvSource({"guard, dark", "keeper, dark", "surface_breacher, dark", "guardian, grass", "soldier, grass", "system_chicken, grass", "system_cow, grass",
		"alpha,", "beta,", "delta,", "omni,", "protocol,"})
	void spawnPlacementNeedsDarknessOrLitGrass(String path, String rule) {
		EntityType type = ForgeRegistries.ENTITIES.getValue(id(path));
		EntitySpawnPlacementRegistry.IPlacementPredicate predicate = EntitySpawnPlacementRegistry.predicates.get(type);
		// Types with an empty rule column must have no placement predicate registered at all.
		if (rule == null) {
			assertNull(predicate);
			return;
		}
		boolean grass = rule.equals("grass");
		ServerWorld world = new ServerWorld(THE_SYSTEM);
		BlockPos pos = new BlockPos(0, 64, 0);
		world.blocks.put(pos.func_177977_b(), SystemGrassBlock.block.func_176223_P());
		for (int light = 7; light <= 9; light++) {
			world.light = light;
			// With system grass below, light 7, 8 and 9 must give false, false, true for grass
			// types and true, false, false for dark types.
			assertEquals(grass ? light > 8 : light <= 7, predicate.test(type, world, SpawnReason.BREEDING, pos, new Random()), "light " + light);
		}
		world.blocks.clear();
		world.light = grass ? 15 : 0;
		// With nothing below, grass types fail even at light 15, while dark types pass at light 0,
		// so the dark rule does not need the grass block.
		assertEquals(!grass, predicate.test(type, world, SpawnReason.BREEDING, pos, new Random()), "air below");
	}

	@ParameterizedTest
	@CsvSource({
		"guard, MONSTER 60 1 2, 1 2 3 4 12 13 14 15",
		"guardian, CREATURE 65 1 2, 1 2 3 4 5 7 8 9 12 13 14 15",
		"keeper, MONSTER 30 1 2, 11",
		"soldier, CREATURE 70 1 4, 1 2 4 5 6 7 8 9 12 13 14 15",
		"surface_breacher, MONSTER 20 1 2, 1 2 3 4 5 6 7 8 9 11 12 13 14 15",
		"system_chicken, CREATURE 35 1 3, 1 2 3 12 13 14 15",
		"system_cow, CREATURE 40 1 4, 1 2 3 12 13 14 15",
		"alpha, , ", "beta, , ", "delta, , ", "omni, , ", "protocol, , "})
	void spawnsInExactlyItsListedBiomes(String path, String spawner, String biomes) {
		EntityType<?> type = ForgeRegistries.ENTITIES.getValue(id(path));
		List<String> listed = biomes == null ? List.of() : List.of(biomes.split(" "));
		Map<ResourceLocation, List<String>> expected = new LinkedHashMap<>(), actual = new LinkedHashMap<>();
		ExampleHost.BIOME_EVENTS.forEach((biome, event) -> {
			// List.of(spawner) would throw on a null spawner, but types with empty columns also
			// list no biomes, so it is never reached for them.
			expected.put(biome, listed.contains(biome.func_110623_a().substring("system_".length())) ? List.of(spawner) : List.of());
			List<String> found = new ArrayList<>();
			event.getSpawns().spawners.forEach((classification, spawners) -> spawners.stream().filter(s -> s.type == type)
					.forEach(s -> found.add(classification + " " + s.weight + " " + s.minCount + " " + s.maxCount)));
			actual.put(biome, found);
		});
		// Fourteen entries are required, one per biome event, so a missing biome event also fails.
		assertEquals(14, expected.size());
		assertEquals(expected, actual);
	}

	@Test
	void deltaShootsAHandgunBulletAtItsTargetAndStaysWeightless() {
		ServerWorld world = new ServerWorld(THE_SYSTEM);
		DeltaEntity.CustomEntity delta = (DeltaEntity.CustomEntity) create("delta", world);
		LivingEntity target = create("guard", world);
		target.func_70107_b(4, 0, -3);
		delta.func_82196_d(target, 1);
		assertEquals(1, world.entities.size());
		SystemHandgunItem.ArrowCustomEntity bullet = (SystemHandgunItem.ArrowCustomEntity) world.entities.get(0);
		assertSame(delta, bullet.func_234616_v_());
		// The bullet must belong to delta and carry damage 5. Its normalised velocity must point
		// from the bullet to the point given by func_174824_e(1), within 1e-9.
		assertEquals(5, bullet.damage);
		Vector3d aim = target.func_174824_e(1).func_178788_d(new Vector3d(bullet.func_226277_ct_(), bullet.func_226278_cu_(), bullet.func_226281_cx_())).func_72432_b();
		Vector3d motion = bullet.func_213322_ci().func_72432_b();
		assertArrayEquals(new double[] {aim.field_72450_a, aim.field_72448_b, aim.field_72449_c},
				new double[] {motion.field_72450_a, motion.field_72448_b, motion.field_72449_c}, 1e-9);
		// Clearing gravity through the setter must not stick, and clearing the field directly is
		// undone by func_70636_d, so delta stays weightless.
		delta.func_189654_d(false);
		assertTrue(delta.noGravity);
		delta.noGravity = false;
		delta.func_70636_d();
		assertTrue(delta.noGravity);
	}

	@Test
	void deltaSteersToItsTargetStrikesOnContactAndShootsOnlyWithATarget() {
		ServerWorld world = new ServerWorld(THE_SYSTEM);
		DeltaEntity.CustomEntity delta = (DeltaEntity.CustomEntity) create("delta", world);
		// Goals are picked by priority, 3 for the charge and 1 for the ranged attack; with no
		// target, neither may run.
		Goal charge = goal(delta, 3), ranged = goal(delta, 1);
		assertFalse(charge.func_75250_a());
		assertFalse(ranged.func_75253_b());
		LivingEntity target = create("guard", world);
		target.func_70107_b(1, 2, 6);
		delta.func_70624_b(target);
		assertTrue(ranged.func_75253_b());
		assertTrue(charge.func_75250_a());
		charge.func_75249_e();
		MovementController move = delta.func_70605_aq();
		Vector3d eyes = target.func_174824_e(1);
		// Starting the charge aims the movement controller at the target's eye point.
		assertArrayEquals(new double[] {eyes.field_72450_a, eyes.field_72448_b, eyes.field_72449_c}, new double[] {move.posX, move.posY, move.posZ});
		assertTrue(charge.func_75253_b());
		target.func_70107_b(1, 2, 13);
		// An update with the target moved out to z 13 must keep the earlier aim point.
		charge.func_75246_d();
		assertEquals(eyes.field_72449_c, move.posZ);
		target.func_70107_b(1, 2, 3);
		float health = target.func_110143_aJ();
		// With the target on delta's own 1, 2, 3 position, one update must strike it for 8,
		// delta's attack value in the attribute test.
		charge.func_75246_d();
		assertEquals(health - 8, target.func_110143_aJ());
	}

	static Goal goal(MobEntity mob, int priority) {
		// Returns the first goal registered at that priority; get() throws if there is none, so a
		// renumbered priority fails here.
		return mob.field_70714_bg.goals.stream().filter(g -> g.priority == priority).findFirst().get().goal;
	}

	@Test
	void guardRightClickShowsParticlesOnTheServerAndAnswersForTheWorldSide() {
		ServerWorld server = new ServerWorld(THE_SYSTEM);
		GuardEntity.CustomEntity guard = (GuardEntity.CustomEntity) create("guard", server);
		// On the server the click returns CONSUME and spawns one system particle at the guard's
		// position.
		assertEquals(ActionResultType.CONSUME, guard.func_230254_b_(new ServerPlayerEntity(server), Hand.MAIN_HAND));
		assertEquals(List.of(List.of(ForgeRegistries.PARTICLE_TYPES.getValue(id("system")), 1.0, 2.0, 3.0)), particlesFrom(server, 0));
		// On this second world, built from World rather than ServerWorld, the click must return
		// SUCCESS and record no particle, consistent with the procedure spawning only on a
		// ServerWorld.
		World client = new World(THE_SYSTEM, true) {
		};
		guard = (GuardEntity.CustomEntity) create("guard", client);
		assertEquals(ActionResultType.SUCCESS, guard.func_230254_b_(new ServerPlayerEntity(client), Hand.MAIN_HAND));
		assertTrue(client.particles.isEmpty());
	}
}
