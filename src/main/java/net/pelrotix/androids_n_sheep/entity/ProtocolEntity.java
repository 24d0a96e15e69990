/*
 * Registers a mob type named "protocol" with the mod's element system, along with a spawn egg, an
 * attribute set and a dungeon-spawner weight, and defines how each mob behaves. As with omni, the
 * static builder supplies the single EntityType that initElements, the attribute handler, init and
 * both constructors read, and the constructor subscribes the renderer and attribute handlers on
 * the mod event bus. Each CustomEntity starts with a katana in its main hand and targets players.
 * On every damage attempt it runs an electric hurt procedure before it filters out a fixed set of
 * damage sources.
 */
package net.pelrotix.androids_n_sheep.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.BreakDoorGoal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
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
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DungeonHooks;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.entity.renderer.ProtocolRenderer;
import net.pelrotix.androids_n_sheep.item.SystemKatanaT2Item;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.procedures.ElectricEntityIsHurtProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class ProtocolEntity extends AndroidsNSheepModElements.ModElement {
	/**
	 * The type is classified as CREATURE in the builder even though CustomEntity extends
	 * MonsterEntity, and spawn grouping follows the builder's classification.
	 */
	public static EntityType entity = EntityType.Builder.func_220322_a(ProtocolEntity.CustomEntity::new, EntityClassification.CREATURE).setShouldReceiveVelocityUpdates(true)
		.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ProtocolEntity.CustomEntity::new).func_220320_c().func_220321_a(0.6f, 1.8f)
		.func_206830_a("protocol").setRegistryName("protocol");
	public ProtocolEntity(AndroidsNSheepModElements instance) {
		super(instance, 87);
		// Done in the constructor so both handlers are on the mod bus before the
		// attribute-creation event fires, which is earlier than the common setup that calls init.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ProtocolRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> entity);
		// As with omni, the suppliers defer reading the static type until the element lists are
		// consumed, and the egg takes two fixed colour ints.
		elements.items.add(() -> new SpawnEggItem(entity, -14934741, -15378011, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
			.setRegistryName("protocol_spawn_egg"));
	}
	@Override
	public void init(FMLCommonSetupEvent event) {
		// Adds the type to Forge's dungeon spawner pool with weight 180. This runs at common
		// setup, after initElements has supplied the type for registration.
		DungeonHooks.addDungeonMob(entity, 180);
	}
	private static class EntityAttributesRegisterHandler{
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Same builder chain as omni but with far lower values, for example 25 instead of 400
			// for field_233818_a_. The map is stored against the static type for every instance.
			AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
			attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.35);
			attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 25);
			attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 15);
			attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 6);
			attributes = attributes.func_233815_a_(Attributes.field_233820_c_, 1);
			attributes = attributes.func_233815_a_(Attributes.field_233824_g_, 1);
			event.put(entity, attributes.func_233813_a_());
		}
	}
	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The client-side path ignores the packet and delegates with the static type.
			this(entity, world);
		}
		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// The constructor runs for every instance (spawn egg, dungeon spawner or client), so
			// each one starts with this setup.
			field_70728_aV = 15;
			func_94061_f(false);
			func_110163_bv();
			// Reads SystemKatanaT2Item.block at each construction and puts a single stack of it in
			// the main hand.
			func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(SystemKatanaT2Item.block, 1));
		}
		@Override
		public IPacket<?> func_213297_N() {
			// Returns Forge's spawning packet for the custom client factory set on the builder.
			return NetworkHooks.getEntitySpawningPacket(this);
		}
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Two player target goals come first, at priorities 1 and 2, both with their boolean
			// flags false. Melee at 0.8 uses true for its last flag, HurtByTargetGoal is given
			// this class, and the door-breaking predicate returns true for any input.
			this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, false, false));
			this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, ServerPlayerEntity.class, false, false));
			this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 0.8, true));
			this.field_70714_bg.func_75776_a(4, new RandomWalkingGoal(this, 0.8));
			this.field_70715_bh.func_75776_a(5, new HurtByTargetGoal(this).func_220794_a(this.getClass()));
			this.field_70714_bg.func_75776_a(6, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(7, new SwimGoal(this));
			this.field_70714_bg.func_75776_a(8, new BreakDoorGoal(this, e -> true));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}
		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			return false;
		}

		@Override
		public SoundEvent func_184639_G() {
			// Looked up by id in the sound registry on each call.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.note_block.didgeridoo"));
		}

		@Override
		public void func_180429_a(BlockPos pos, BlockState blockIn) {
			// Plays the basalt step sound with 0.15f and 1 on every call, whatever pos and blockIn
			// are.
			this.func_184185_a(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.basalt.step")), 0.15f, 1);
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Both ids are in the mod's own namespace, so the lookup finds them only if those
			// sounds are in the sound registry.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:guard_hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:guard_death"));
		}

		// Runs the hurt procedure on every hit, then ignores the listed damage sources
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// The position is read before super runs, so the procedure gets where the mob stood
			// before any damage was applied.
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			// This local shadows the static entity field, so the map's "entity" key holds this mob
			// and not the EntityType.
			Entity entity = this;

			source.func_76346_g();

			{
				// The procedure receives its inputs by string key, so "entity", "x", "y", "z" and
				// "world" must match the keys it expects.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", field_70170_p);
				// This runs ahead of every filter below, so ignored sources still trigger the
				// procedure. For example, a source named "trident" runs it and then returns false.
				ElectricEntityIsHurtProcedure.executeProcedure($_dependencies);
			}
			// The filters are the same as omni's: identity checks against shared static sources,
			// then a flag check and two name checks. Any false return skips super, so no damage is
			// applied.
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76367_g)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			if (source == DamageSource.field_180137_b)
				return false;
			if (source.func_94541_c())
				return false;
			if (source.func_76355_l().equals("trident"))
				return false;
			if (source == DamageSource.field_82728_o)
				return false;
			if (source == DamageSource.field_188407_q)
				return false;
			if (source == DamageSource.field_82727_n)
				return false;
			if (source.func_76355_l().equals("witherSkull"))
				return false;
			// Every other source reaches the superclass with the original amount.
			return super.func_70097_a(source, amount);
		}
	}

}
