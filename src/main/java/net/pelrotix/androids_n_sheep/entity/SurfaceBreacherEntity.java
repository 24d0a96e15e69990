/*
 * Defines the surface breacher mob in the same pattern as the soldier, with a static EntityType
 * classed as MONSTER and shared by the spawn egg, attribute handler and spawn rules. The
 * constructor registers renderer and attribute handlers on the mod bus and this object on the
 * Forge bus. addFeatureToBiomes adds the mob to every loaded biome, and init applies the inherited
 * monster placement check. CustomEntity equips a katana, targets players, drops SystemMatterItem,
 * and runs the soldier's SoldierEntityIsHurtProcedure before refusing three damage sources.
 */
package net.pelrotix.androids_n_sheep.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.BreakDoorGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.entity.renderer.SurfaceBreacherRenderer;
import net.pelrotix.androids_n_sheep.item.CorruptedSystemKatanaItem;
import net.pelrotix.androids_n_sheep.item.SystemMatterItem;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.procedures.SoldierEntityIsHurtProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class SurfaceBreacherEntity extends AndroidsNSheepModElements.ModElement {
	/**
	 * The MONSTER classification here matches the MONSTER spawner list used in addFeatureToBiomes.
	 * The client factory again routes through the packet constructor.
	 */
	public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new)
			.func_220320_c().func_220321_a(0.6f, 1.8f)).func_206830_a("surface_breacher").setRegistryName("surface_breacher");

	public SurfaceBreacherEntity(AndroidsNSheepModElements instance) {
		super(instance, 80);
		// Handlers are registered on construction so they are present when the mod bus fires the
		// renderer and attribute events.
		FMLJavaModLoadingContext.get().getModEventBus().register(new SurfaceBreacherRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
		// Forge bus registration is what delivers BiomeLoadingEvent to addFeatureToBiomes.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> entity);
		// The supplier defers egg creation. The egg wraps the same entity field, with two int
		// arguments passed as given.
		elements.items.add(() -> new SpawnEggItem(entity, -13038024, -8518652, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
				.setRegistryName("surface_breacher_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// There is no biome filter: every biome load adds a spawner of weight 20 with groups of 1
		// to 2, unlike the soldier's twelve-biome list.
		event.getSpawns().getSpawner(EntityClassification.MONSTER).add(new MobSpawnInfo.Spawners(entity, 20, 1, 2));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Placement defers entirely to MonsterEntity.func_223324_d. No dungeon registration is
		// made for this mob.
		EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
				Heightmap.Type.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> (MonsterEntity.func_223324_d(entityType, world, reason, pos, random)));
	}

	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Values set in order are 0.35, 18, 10, 3 and 1.0. Each call returns the builder,
			// which is reassigned before the built map is put against the shared type.
			AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
			attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.35);
			attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 18);
			attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 10);
			attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 3);
			attributes = attributes.func_233815_a_(Attributes.field_233824_g_, 1.0);
			event.put(entity, attributes.func_233813_a_());
		}
	}

	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet is ignored; the shared type builds the client copy through the other
			// constructor.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			// Sets field_70728_aV to 8, calls func_94061_f(false) and gives every instance one
			// CorruptedSystemKatanaItem in the main hand.
			super(type, world);
			field_70728_aV = 8;
			func_94061_f(false);
			func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(CorruptedSystemKatanaItem.block, 1));
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Needed so the client spawns this mob through the custom factory set on the type.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// After the inherited goals, field_70715_bh targets players, server players and
			// attackers. field_70714_bg holds leap (0.4f), melee, wandering, looking, swimming and
			// door breaking. Unlike the soldier, there is no GuardEntity target.
			super.func_184651_r();
			this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal(this, PlayerEntity.class, false, false));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, ServerPlayerEntity.class, false, false));
			this.field_70714_bg.func_75776_a(3, new LeapAtTargetGoal(this, 0.4f));
			this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 0.8, false));
			this.field_70714_bg.func_75776_a(5, new RandomWalkingGoal(this, 0.8));
			this.field_70715_bh.func_75776_a(6, (new HurtByTargetGoal(this)).func_220794_a(this.getClass()));
			this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(8, new SwimGoal(this));
			// The predicate returns true for every input.
			this.field_70714_bg.func_75776_a(9, new BreakDoorGoal(this, e -> true));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			// The inherited drops run first, then one SystemMatterItem is added on every call.
			super.func_213333_a(source, looting, recentlyHitIn);
			this.func_199701_a_(new ItemStack(SystemMatterItem.block, 1));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184639_G() {
			// Looked up by name in the Forge sound registry on each call.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.ambient"));
		}

		@Override
		public void func_180429_a(BlockPos pos, BlockState blockIn) {
			// Ignores pos and blockIn and always plays block.basalt.step with 0.15f and 1.
			this.func_184185_a(ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("block.basalt.step")), 0.15f, 1);
		}

		@Override
		public net.minecraft.util.SoundEvent func_184601_bQ(DamageSource ds) {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.hurt"));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			Entity entity = this;
			Entity sourceentity = source.func_76346_g();

			{
				// The same procedure as the soldier's runs on every damage call, before any source
				// is refused.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", field_70170_p);
				SoldierEntityIsHurtProcedure.executeProcedure($_dependencies);
			}
			// Refuses field_76369_e as well as the two sources the soldier refuses. Each check
			// returns false before super, so none of these reaches the inherited damage handling.
			if (source == DamageSource.field_76369_e)
				return false;
			if (source == DamageSource.field_82727_n)
				return false;
			if (source.func_76355_l().equals("witherSkull"))
				return false;

			return super.func_70097_a(source, amount);
		}
	}
}
