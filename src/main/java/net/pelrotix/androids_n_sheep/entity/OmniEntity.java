/*
 * Registers a hostile mob type named "omni" with the mod's element system, along with its spawn
 * egg and attribute set, and defines how each mob behaves. The static builder holds the single
 * EntityType that initElements, the attribute handler and both CustomEntity constructors read. The
 * constructor subscribes the renderer and attribute handlers on the mod event bus, and
 * initElements then hands the element lists suppliers for the type and the egg. Each CustomEntity
 * owns a red, notched boss bar that gains and loses players as they start and stop tracking the
 * mob, and its fill is refreshed on each func_70619_bc call.
 */
package net.pelrotix.androids_n_sheep.entity;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.BossInfo;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerBossInfo;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.entity.renderer.OmniRenderer;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class OmniEntity extends AndroidsNSheepModElements.ModElement {
	/**
	 * Built once, at class load. The custom client factory sends client-side spawns through the
	 * packet constructor, which pairs with the Forge spawn packet returned by func_213297_N.
	 */
	public static EntityType entity = EntityType.Builder.func_220322_a(OmniEntity.CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true)
		.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(OmniEntity.CustomEntity::new).func_220320_c().func_220321_a(0.6f, 1.8f)
		.func_206830_a("omni").setRegistryName("omni");
	public OmniEntity(AndroidsNSheepModElements instance) {
		super(instance, 88);
		// Registering in the constructor puts both handlers on the mod bus before Forge fires the
		// registry and attribute-creation events, which come earlier than the common setup that
		// calls init.
		FMLJavaModLoadingContext.get().getModEventBus().register(new OmniRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	}

	@Override
	public void initElements() {
		// The suppliers defer reading entity and building the egg until the element lists are
		// consumed. The egg gets two fixed colour ints and the mod's item group tab.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -2434342, -4750011, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
			.setRegistryName("omni_spawn_egg"));
	}
	@Override
	public void init(FMLCommonSetupEvent event) {
	}
	private static class EntityAttributesRegisterHandler{
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Starts from the default mob attribute builder and sets six base values in turn,
			// reassigning the returned builder after each call. The built map is stored against
			// the static entity, so every CustomEntity of that type starts with these values.
			AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
			attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.4);
			attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 400);
			attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 40);
			attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 15);
			attributes = attributes.func_233815_a_(Attributes.field_233820_c_, 5);
			attributes = attributes.func_233815_a_(Attributes.field_233824_g_, 6);
			event.put(entity, attributes.func_233813_a_());
		}
	}
	public static class CustomEntity extends MonsterEntity {
		/**
		 * The client-side path ignores the packet's contents and delegates to the typed
		 * constructor with the static type.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}
		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// The packet constructor delegates here, so this setup runs for every instance on both
			// paths.
			field_70728_aV = 450;
			func_94061_f(false);
			func_110163_bv();
		}
		@Override
		public IPacket<?> func_213297_N() {
			// Returns Forge's spawning packet, which the client turns into an entity through the
			// custom client factory set on the builder.
			return NetworkHooks.getEntitySpawningPacket(this);
		}
		@Override
		protected void func_184651_r() {
			// The base goals are added first, then five more at priorities 1 to 5, so the melee
			// goal (speed 1.2) outranks wandering, looking around and swimming. HurtByTargetGoal
			// goes into field_70715_bh, which makes the mob pick as its target whatever last hurt
			// it.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new RandomWalkingGoal(this, 1.0));
			this.field_70715_bh.func_75776_a(3, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(5, new SwimGoal(this));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}
		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			// Returns false for every distance.
			return false;
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Looked up by id in the sound registry on every call, reusing the evoker's spell-cast
			// sound.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.cast_spell"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}

		// Ignores the listed damage sources entirely
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// Each identity check matches one shared static source. Returning false means super
			// never sees the hit, so the amount is never applied.
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76367_g)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			if (source == DamageSource.field_180137_b)
				return false;
			// Unlike the identity checks, this check and the two name checks catch any source
			// instance with the flag set or the matching name, for example every source whose
			// func_76355_l is "trident".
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
			// Any source not listed reaches the superclass with the amount unchanged.
			return super.func_70097_a(source, amount);
		}
		@Override
		public boolean func_184222_aU() {
			return false;
		}

		/**
		 * Created with the entity's display name as the field initialiser runs, so the colour and
		 * the 20-notch overlay stay fixed for the mob's life.
		 */
		private final ServerBossInfo bossInfo = new ServerBossInfo(this.func_145748_c_(), BossInfo.Color.RED, BossInfo.Overlay.NOTCHED_20);

		@Override
		public void func_184178_b(ServerPlayerEntity player) {
			// Players are added here and removed in the matching override below, so each player
			// sees the bar only while tracking this mob.
			super.func_184178_b(player);
			this.bossInfo.func_186760_a(player);
		}

		@Override
		public void func_184203_c(ServerPlayerEntity player) {
			super.func_184203_c(player);
			this.bossInfo.func_186761_b(player);
		}

		@Override
		public void func_70619_bc() {
			super.func_70619_bc();
			// Sets the fill to the ratio of the two values, for example 200 over 400 gives a
			// half-full bar. It runs after super so the bar reflects the state left by that
			// update.
			this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
		}
	}

}
