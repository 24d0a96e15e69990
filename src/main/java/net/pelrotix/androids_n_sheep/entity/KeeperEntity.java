/*
 * Defines and registers a second hostile mob in the same way, from its EntityType through its
 * spawn egg, biome spawn, placement, attributes and AI. It differs in that it spawns only in two
 * biomes, uses the shared monster placement check, targets SystemCow and SystemChicken mobs
 * instead of players, and flees GuardEntity mobs. The static type is made when the class loads and
 * is used by every registration step. The constructor hooks the renderer and attribute handlers
 * onto the mod bus and this element onto the Forge bus for biome loading.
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
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.RestrictSunGoal;
import net.minecraft.entity.ai.goal.ReturnToVillageGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.MonsterEntity;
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
import net.pelrotix.androids_n_sheep.entity.renderer.KeeperRenderer;
import net.pelrotix.androids_n_sheep.item.YellowSystemKatanaItem;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.procedures.KeeperEntityIsHurtProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class KeeperEntity extends AndroidsNSheepModElements.ModElement {
    /**
     * Classified as MONSTER, which matches the spawn list used in addFeatureToBiomes. The packet
     * constructor is the client factory, and the (type, world) constructor is the normal factory.
     */
    public static EntityType entity = EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
            .setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new)
            .func_220320_c().func_220321_a(0.6f, 1.8f)
            .func_206830_a("keeper").setRegistryName("keeper");

    public KeeperEntity(AndroidsNSheepModElements instance) {
        super(instance, 89);

        FMLJavaModLoadingContext.get().getModEventBus().register(new KeeperRenderer.ModelRegisterHandler());
        // The attribute handler must be on the mod bus, because that is where
        // EntityAttributeCreationEvent is posted.
        FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());

        // Registers this element so addFeatureToBiomes receives each BiomeLoadingEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void initElements() {
        // Suppliers defer building the spawn egg until the element lists are consumed.
        elements.entities.add(() -> entity);
        elements.items.add(
                () -> new SpawnEggItem(entity, -10070272, -2638032, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
                        .setRegistryName("keeper_spawn_egg"));
    }

    @SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        boolean biomeCriteria = false;
        // Only system_10 and system_11 qualify, and neither is in GuardianEntity's list, so the
        // two mobs never get natural spawn entries in the same biome.
        if (new ResourceLocation("androids_n_sheep:system_10").equals(event.getName())) {
            biomeCriteria = true;
        }
        if (new ResourceLocation("androids_n_sheep:system_11").equals(event.getName())) {
            biomeCriteria = true;
        }
        if(!biomeCriteria)
            return;
        // Weight 30 with groups of 1 to 2; for example, beside one other MONSTER entry of weight
        // 90, this mob gets about a quarter of the picks.
        event.getSpawns().getSpawner(EntityClassification.MONSTER).add(new MobSpawnInfo.Spawners(entity, 30, 1, 2));
    }

    @Override
    public void init(FMLCommonSetupEvent event) {
        // Uses the MonsterEntity::func_223324_d method reference as the placement predicate,
        // instead of a custom lambda.
        EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
                Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MonsterEntity::func_223324_d);
    }

    private static class EntityAttributesRegisterHandler {
        @SubscribeEvent
        public void onEntityAttributeCreation(final EntityAttributeCreationEvent event) {
            // Same pattern as the other handler: the MobEntity defaults with five values
            // overridden, where the first is 0.45 here against 0.3 there, and 16 replaces 15.
            AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
            attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.45);
            attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 30);
            attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 16);
            attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 6);
            attributes = attributes.func_233815_a_(Attributes.field_233824_g_, 1);
            event.put(entity, attributes.func_233813_a_());
        }
    }

    public static class CustomEntity extends MonsterEntity {
        public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            // Client-side path through setCustomClientFactory; the packet is not read and the
            // static type is used.
            this(entity, world);
        }

        public CustomEntity(EntityType<CustomEntity> type, World world) {
            super(type, world);
            field_70728_aV = 20;
            func_94061_f(false);
            // Every instance is created holding the yellow katana in its main hand.
            func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(YellowSystemKatanaItem.block, 1));
        }

        @Override
        public IPacket<?> func_213297_N() {
            // Forge's spawning packet, so the client can build this mob through the custom client
            // factory.
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        @Override
        protected void func_184651_r() {
            super.func_184651_r();
            // With the lowest number, this goal keeps the mob away from GuardEntity mobs within 6
            // blocks, moving at speed factors 1 and 1.2.
            this.field_70714_bg.func_75776_a(1, new AvoidEntityGoal(this, GuardEntity.CustomEntity.class, 6f, 1, 1.2));
            // Only SystemCow and SystemChicken mobs are targeted, and no goal here targets
            // players.
            this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, SystemCowEntity.CustomEntity.class, false, false));
            this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal(this, SystemChickenEntity.CustomEntity.class, false, false));
            this.field_70714_bg.func_75776_a(4, new LeapAtTargetGoal(this, 0.3f));
            this.field_70714_bg.func_75776_a(5, new MeleeAttackGoal(this, 0.8, false));
            this.field_70714_bg.func_75776_a(6, new RandomWalkingGoal(this, 0.8));
            this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));
            this.field_70714_bg.func_75776_a(8, new SwimGoal(this));
            // These last two goals are added after SwimGoal, with numbers 9 and 10.
            this.field_70714_bg.func_75776_a(9, new ReturnToVillageGoal(this, 0.6, false));
            this.field_70714_bg.func_75776_a(10, new RestrictSunGoal(this));
        }

        @Override
        public CreatureAttribute func_70668_bt() {
            return CreatureAttribute.field_223222_a_;
        }

        @Override
        public SoundEvent func_184639_G() {
            // The ambient sound uses the guard_hurt sound id, so idle and hurt cues come from
            // different ids than their names suggest.
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:guard_hurt"));
        }

        @Override
        public void func_180429_a(BlockPos pos, BlockState blockIn) {
            // Plays the sand step sound directly at volume 0.15 and pitch 1 instead of returning a
            // sound.
            this.func_184185_a(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.sand.step")), 0.15f, 1);
        }

        @Override
        public SoundEvent func_184601_bQ(DamageSource ds) {
            // The hurt sound is the note block didgeridoo sound, looked up from the Forge sound
            // registry.
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.note_block.didgeridoo"));
        }

        @Override
        public SoundEvent func_184615_bR() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:guard_death"));
        }

        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            double x = this.func_226277_ct_();
            double y = this.func_226278_cu_();
            double z = this.func_226281_cx_();
            // This local hides the static EntityType field named entity, so inside this method it
            // refers to this mob.
            Entity entity = this;
            Entity sourceentity = source.func_76346_g();
            {
                // Passes the entity, its x, y and z, and its world to the procedure by string key.
                Map<String, Object> $_dependencies = new HashMap<>();
                $_dependencies.put("entity", entity);
                $_dependencies.put("x", x);
                $_dependencies.put("y", y);
                $_dependencies.put("z", z);
                $_dependencies.put("world", field_70170_p);
                // The procedure fires before any immunity check, so even a refused hit triggers
                // it.
                KeeperEntityIsHurtProcedure.executeProcedure($_dependencies);
            }
            // damage sources this entity is immune to
            if (source == DamageSource.field_76379_h) {
                return false;
            }
            if (source == DamageSource.field_76367_g) {
                return false;
            }
            // This list adds field_76369_e and the trident name check to the sources
            // GuardianEntity refuses.
            if (source == DamageSource.field_76369_e) {
                return false;
            }
            if (source == DamageSource.field_180137_b) {
                return false;
            }
            if (source.func_94541_c()) {
                return false;
            }
            // Matched by the source's type name, so any source named trident is refused, whichever
            // object created it.
            if (source.func_76355_l().equals("trident")) {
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
            // Name comparison again: any source named witherSkull is refused, whatever created it.
            if (source.func_76355_l().equals("witherSkull")) {
                return false;
            }
            // Only the sources not refused above reach the normal damage handling, with the amount
            // unchanged.
            return super.func_70097_a(source, amount);
        }
    }
}
