/*
 * Defines and registers a hostile mob, with its spawn egg, biome spawn entry, ground placement
 * rule, base attributes, AI goals, sounds, drop and damage immunities. The static EntityType is
 * built when the class loads and is then shared by every step: the element lists, the spawn entry,
 * the placement rule, the attribute map and the client spawn path. The constructor puts two
 * handlers on the mod event bus and this element on the Forge bus, so addFeatureToBiomes runs
 * whenever a biome loads. The nested CustomEntity holds all per-instance behaviour.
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
import net.minecraft.util.SoundEvent;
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
import net.pelrotix.androids_n_sheep.entity.renderer.GuardianRenderer;
import net.pelrotix.androids_n_sheep.item.CorruptedSystemKatanaItem;
import net.pelrotix.androids_n_sheep.item.SystemMatterItem;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.procedures.SoldierEntityIsHurtProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class GuardianEntity extends AndroidsNSheepModElements.ModElement {
    /**
     * The type is kept raw and static so every registration step below refers to the same
     * instance. The builder is made with EntityClassification.CREATURE, and addFeatureToBiomes
     * adds the spawn to the CREATURE list to match. setCustomClientFactory picks the packet
     * constructor of CustomEntity, while the first argument picks the (type, world) constructor.
     */
    public static EntityType entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE)
            .setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
            .setCustomClientFactory(CustomEntity::new).func_220320_c().func_220321_a(0.8f, 2f)
                    .func_206830_a("guardian")
                    .setRegistryName("guardian");

    public GuardianEntity(AndroidsNSheepModElements instance) {
        super(instance, 82);

        // EntityAttributeCreationEvent is a mod-bus event, so the attribute handler must be on
        // this bus and not on MinecraftForge.EVENT_BUS; without it the type would have no
        // attribute map.
        FMLJavaModLoadingContext.get().getModEventBus().register(new GuardianRenderer.ModelRegisterHandler());
        FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());

        // This registration is what lets the @SubscribeEvent method addFeatureToBiomes receive
        // BiomeLoadingEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void initElements() {
        // Both are added as suppliers, so the spawn egg is not built here but later, when the
        // element lists are read.
        elements.entities.add(() -> entity);
        elements.items.add(
                () -> new SpawnEggItem(entity, -14677992, -11599872, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
                        .setRegistryName("guardian_spawn_egg"));
    }

    @SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        // The flag turns true if the loading biome matches any of the twelve names below;
        // system_6, system_10 and system_11 are not listed, so this mob never gets a natural spawn
        // entry there.
        boolean biomeCriteria = false;
        if (new ResourceLocation("androids_n_sheep:system_1").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_2").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_3").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_4").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_5").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_7").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_8").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_9").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_12").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_13").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_14").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_15").equals(event.getName())) {
            biomeCriteria = true;
        }
        // Any biome not named above returns here, so its spawn lists are left as they were.
        if(!biomeCriteria)
            return;
        // Weight 65 with groups of 1 to 2; for example, in a biome whose CREATURE list also holds
        // one entry of weight 65, this mob gets about half of the spawn picks.
        event.getSpawns().getSpawner(EntityClassification.CREATURE).add(new MobSpawnInfo.Spawners(entity, 65, 1, 2));
    }

    @Override
    public void init(FMLCommonSetupEvent event) {
        // The placement rule is set in common setup, after the type exists. The lambda allows a
        // spawn only when the block state at pos.func_177977_b() has material
        // Material.field_151577_b and world.func_226659_b_(pos, 0) is greater than 8; if either
        // check fails, no spawn happens at that position.
        EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
                Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> (world
                        .func_180495_p(pos.func_177977_b()).func_185904_a() == Material.field_151577_b && world.func_226659_b_(pos, 0) > 8));
    }

    private static class EntityAttributesRegisterHandler {
        @SubscribeEvent
        public void onEntityAttributeCreation(final EntityAttributeCreationEvent event) {
            // Starts from the MobEntity default map and overrides five attributes. Each
            // func_233815_a_ call returns the builder, which is reassigned. func_233813_a_ then
            // produces the finished map that event.put binds to this type.
            AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
            attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
            attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 30);
            attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 15);
            attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 6);
            attributes = attributes.func_233815_a_(Attributes.field_233824_g_, 1);
            event.put(entity, attributes.func_233813_a_());
        }
    }

    public static class CustomEntity extends MonsterEntity {
        /**
         * Used on the client through setCustomClientFactory; it ignores the packet and always
         * builds the static type.
         */
        public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            this(entity, world);
        }

        public CustomEntity(EntityType<CustomEntity> type, World world) {
            super(type, world);
            field_70728_aV = 15;
            func_94061_f(false);
            // The katana is equipped in the constructor, so every instance has it in the main hand
            // from the moment it is created, on both sides.
            func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(CorruptedSystemKatanaItem.block, 1));
        }

        @Override
        public IPacket<?> func_213297_N() {
            // The Forge spawning packet is needed so the client can build the mob through the
            // custom client factory.
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        @Override
        protected void func_184651_r() {
            // The superclass goals are kept, and these are added after them. Target goals and
            // action goals go into two different selector fields, each given a number from 1 to
            // 10.
            super.func_184651_r();
            this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal(this, PlayerEntity.class, false, false));
            this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, ServerPlayerEntity.class, false, false));
            // Besides players, this mob also hunts GuardEntity mobs.
            this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, GuardEntity.CustomEntity.class, false, false));
            this.field_70714_bg.func_75776_a(4, new LeapAtTargetGoal(this, 0.4f));
            this.field_70714_bg.func_75776_a(5, new MeleeAttackGoal(this, 1.2, false));
            this.field_70714_bg.func_75776_a(6, new RandomWalkingGoal(this, 0.5));
            // func_220794_a(this.getClass()) is given this mob's own class, so when one is hurt,
            // others of the same class are involved in the retaliation.
            this.field_70715_bh.func_75776_a(7, new HurtByTargetGoal(this).func_220794_a(this.getClass()));
            this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
            this.field_70714_bg.func_75776_a(9, new SwimGoal(this));
            // The predicate always returns true, so any condition the goal passes to it is
            // accepted.
            this.field_70714_bg.func_75776_a(10, new BreakDoorGoal(this, e -> true));
        }

        @Override
        public CreatureAttribute func_70668_bt() {
            return CreatureAttribute.field_223222_a_;
        }

        @Override
        protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
            super.func_213333_a(source, looting, recentlyHitIn);
            // Runs after the superclass drops, so one SystemMatterItem is dropped in addition to
            // anything the superclass drops.
            this.func_199701_a_(new ItemStack(SystemMatterItem.block, 1));
        }

        @Override
        public SoundEvent func_184639_G() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.ambient"));
        }

        @Override
        public void func_180429_a(BlockPos pos, BlockState blockIn) {
            // Instead of returning a sound, this plays the basalt step sound directly at volume
            // 0.15 and pitch 1 for every step.
            this.func_184185_a(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.basalt.step")), 0.15f, 1);
        }

        @Override
        public SoundEvent func_184601_bQ(DamageSource ds) {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.hurt"));
        }

        @Override
        public SoundEvent func_184615_bR() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.death"));
        }

        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            double x = this.func_226277_ct_();
            double y = this.func_226278_cu_();
            double z = this.func_226281_cx_();
            // This local hides the static field of the same name, so inside this method entity is
            // this mob and not the EntityType.
            Entity entity = this;
            Entity sourceentity = source.func_76346_g();
            {
                // The procedure receives its inputs through a string-keyed map: the entity, its x,
                // y and z, and its world.
                Map<String, Object> $_dependencies = new HashMap<>();
                $_dependencies.put("entity", entity);
                $_dependencies.put("x", x);
                $_dependencies.put("y", y);
                $_dependencies.put("z", z);
                $_dependencies.put("world", field_70170_p);
                // The procedure runs before the immunity checks below, so it fires for every
                // incoming hit, even one that is then refused.
                SoldierEntityIsHurtProcedure.executeProcedure($_dependencies);
            }
            // damage sources this entity is immune to
            if (source == DamageSource.field_76379_h) {
                // Returning false refuses the hit, and super is never called, so no damage is
                // applied.
                return false;
            }
            if (source == DamageSource.field_76367_g) {
                return false;
            }
            if (source == DamageSource.field_180137_b) {
                return false;
            }
            // Any source for which func_94541_c() is true is refused, whatever its type name.
            if (source.func_94541_c()) {
                return false;
            }
            if (source == DamageSource.field_82728_o) {
                return false;
            }
            if (source == DamageSource.field_188407_q) {
                return false;
            }
            if (source == DamageSource.field_82727_n) {
                return false;
            }
            // This check compares the type name string rather than a constant instance, so it
            // refuses any source named witherSkull.
            if (source.func_76355_l().equals("witherSkull")) {
                return false;
            }
            // Every source not refused above goes to the normal damage handling, which receives
            // the unchanged amount.
            return super.func_70097_a(source, amount);
        }
    }
}
