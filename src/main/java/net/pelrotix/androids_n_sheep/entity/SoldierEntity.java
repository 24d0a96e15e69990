/*
 * Defines a soldier mob and wires it into mod startup. A static EntityType is built once at class
 * load and shared by the spawn egg, the attribute handler, biome spawns, placement rules and
 * dungeon spawners. The constructor registers the renderer and attribute handlers on the mod event
 * bus, and registers this object on the Forge bus so addFeatureToBiomes receives biome loads.
 * initElements queues the type and egg for registration, and init sets placement and dungeon
 * weight during common setup. CustomEntity is the live mob: it equips a katana, sets its AI goals,
 * adds a drop, picks sounds and runs a hurt procedure before filtering damage.
 */
package net.pelrotix.androids_n_sheep.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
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
import net.minecraftforge.common.DungeonHooks;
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
import net.pelrotix.androids_n_sheep.entity.renderer.SoldierRenderer;
import net.pelrotix.androids_n_sheep.item.CorruptedSystemKatanaItem;
import net.pelrotix.androids_n_sheep.item.SystemMatterItem;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.procedures.SoldierEntityIsHurtProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class SoldierEntity extends AndroidsNSheepModElements.ModElement {
	/**
	 * Built once when the class loads, so every lambda and handler below reads this same instance.
	 * The client factory points at the packet constructor, which lets the Forge spawn packet from
	 * func_213297_N recreate the mob on the client. The classification here is CREATURE, and
	 * addFeatureToBiomes adds to the CREATURE spawner list to match it.
	 */
	public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new)
			.func_220320_c().func_220321_a(0.6f, 1.8f)).func_206830_a("soldier").setRegistryName("soldier");

	public SoldierEntity(AndroidsNSheepModElements instance) {
		super(instance, 81);
		// Both handlers are registered in the constructor so they are on the mod bus before the
		// model and attribute events fire; without the attribute handler no attribute map would be
		// put for this type.
		FMLJavaModLoadingContext.get().getModEventBus().register(new SoldierRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
		// Needed for addFeatureToBiomes, which listens for BiomeLoadingEvent on the Forge bus
		// rather than the mod bus.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// Suppliers defer use of the type and egg until the element registry asks for them. The
		// egg wraps the same entity field, with its two int arguments passed as given, and is
		// placed in the IndustrialSmithingItemGroup tab.
		elements.entities.add(() -> entity);
		elements.items.add(
				() -> new SpawnEggItem(entity, -13956320, -9830400, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
						.setRegistryName("soldier_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Each of the twelve listed names sets the flag. Any other biome, for example
		// androids_n_sheep:system_3, system_10 or system_11, leaves it false and returns before
		// touching spawns.
		boolean biomeCriteria = false;
		if (new ResourceLocation("androids_n_sheep:system_1").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_2").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_4").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_5").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_6").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_7").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_8").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_9").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_12").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_13").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_14").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("androids_n_sheep:system_15").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Only matching biomes get this spawner entry of weight 70 with groups of 1 to 4, in the
		// CREATURE list.
		event.getSpawns().getSpawner(EntityClassification.CREATURE).add(new MobSpawnInfo.Spawners(entity, 70, 1, 4));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Placement is ON_GROUND at the MOTION_BLOCKING_NO_LEAVES height. The predicate passes
		// only when the material of the state at pos.func_177977_b() equals
		// Material.field_151577_b and world.func_226659_b_(pos, 0) exceeds 8, so a result of
		// exactly 8 rejects the spot and 9 accepts it.
		EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
				Heightmap.Type.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos,
						random) -> (world.func_180495_p(pos.func_177977_b()).func_185904_a() == Material.field_151577_b
								&& world.func_226659_b_(pos, 0) > 8));
		// Also lists the soldier as a dungeon spawner mob with weight 180.
		DungeonHooks.addDungeonMob(entity, 180);
	}

	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Each builder call returns the builder, so attributes is reassigned at every step. The
			// built map is put against the shared entity type.
			AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
			// The five values, in order, are 0.35, 20, 10, 4 and 0.5. SurfaceBreacherEntity uses
			// the same sequence with 18, 3 and 1.0 in place of 20, 4 and 0.5.
			attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.35);
			attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 20);
			attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 10);
			attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 4);
			attributes = attributes.func_233815_a_(Attributes.field_233824_g_, 0.5);
			event.put(entity, attributes.func_233813_a_());
		}
	}

	public static class CustomEntity extends MonsterEntity {
		/**
		 * Used by the client factory: the packet is ignored and the shared entity type is passed
		 * on, so both sides build the mob through the same constructor.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		/**
		 * Both constructors end here. It sets field_70728_aV to 10, calls func_94061_f(false) and
		 * puts one CorruptedSystemKatanaItem in the main hand, so every soldier starts holding it.
		 */
		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			field_70728_aV = 10;
			func_94061_f(false);
			func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(CorruptedSystemKatanaItem.block, 1));
		}

		@Override
		public IPacket<?> func_213297_N() {
			// The Forge spawn packet is what makes the client use the custom factory set on the
			// entity type.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Inherited goals are added first. The numbers are priorities, with lower values
			// taking precedence within each selector. field_70715_bh gets the targeting goals
			// (players, server players, GuardEntity mobs and retaliation), and field_70714_bg gets
			// the movement and action goals.
			super.func_184651_r();
			this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal(this, PlayerEntity.class, false, false));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, ServerPlayerEntity.class, false, false));
			this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, GuardEntity.CustomEntity.class, false, false));
			this.field_70714_bg.func_75776_a(4, new LeapAtTargetGoal(this, 0.3f));
			this.field_70714_bg.func_75776_a(5, new MeleeAttackGoal(this, 0.8, false));
			this.field_70714_bg.func_75776_a(6, new RandomWalkingGoal(this, 0.8));
			this.field_70715_bh.func_75776_a(7, (new HurtByTargetGoal(this)).func_220794_a(this.getClass()));
			this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(9, new SwimGoal(this));
			// The door predicate returns true for every input, so it never limits BreakDoorGoal.
			this.field_70714_bg.func_75776_a(10, new BreakDoorGoal(this, e -> true));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			// The inherited drops come first. One SystemMatterItem is then added on every call,
			// whatever looting and recentlyHitIn are.
			super.func_213333_a(source, looting, recentlyHitIn);
			this.func_199701_a_(new ItemStack(SystemMatterItem.block, 1));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184639_G() {
			// Each sound is looked up by name in the Forge sound registry on every call rather
			// than cached.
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
			// Position and world are gathered only to hand to the hurt procedure, which reads them
			// by string key.
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			Entity entity = this;
			Entity sourceentity = source.func_76346_g();

			{
				// The procedure runs on every damage call, before the source checks, so it fires
				// even for damage that is then refused.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", field_70170_p);
				SoldierEntityIsHurtProcedure.executeProcedure($_dependencies);
			}
			// DamageSource.field_82727_n is refused by identity and "witherSkull" by its
			// func_76355_l() string. Both return false without the superclass seeing the damage;
			// any other source goes to super.
			if (source == DamageSource.field_82727_n)
				return false;
			if (source.func_76355_l().equals("witherSkull"))
				return false;

			return super.func_70097_a(source, amount);
		}
	}
}
