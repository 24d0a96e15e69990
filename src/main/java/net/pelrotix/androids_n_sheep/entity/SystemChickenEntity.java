/*
 * Registers an entity type that reuses vanilla chicken sounds, along with its spawn egg, a ground
 * placement rule and natural spawns in seven of the mod's biomes. The constructor puts the
 * renderer's model handler and the attribute handler on the mod event bus, and puts this element
 * on the Forge bus so that addFeatureToBiomes runs for each biome load. initElements queues the
 * type and the egg as suppliers in the shared elements lists, and init adds the placement rule
 * during common setup. CustomEntity holds the behaviour: its goals, its sounds, an extra
 * GlitchedMeatItem stack in func_213333_a, two accepted blue system items in func_70877_b, and a
 * damage override that runs ElectricEntityIsHurtProcedure before refusing certain sources.
 */
package net.pelrotix.androids_n_sheep.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.passive.AnimalEntity;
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
import net.minecraft.world.server.ServerWorld;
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
import net.pelrotix.androids_n_sheep.block.BlueSystemFungiBlock;
import net.pelrotix.androids_n_sheep.block.BlueSystemShroomBlock;
import net.pelrotix.androids_n_sheep.entity.renderer.SystemChickenRenderer;
import net.pelrotix.androids_n_sheep.item.GlitchedMeatItem;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.procedures.ElectricEntityIsHurtProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class SystemChickenEntity extends AndroidsNSheepModElements.ModElement {
    /**
     * The type is one raw static instance that every method here reads. The server builds entities
     * with the (type, world) constructor. setCustomClientFactory sends client spawns to the packet
     * constructor, which pairs with the Forge spawn packet returned by func_213297_N.
     */
    public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE).setShouldReceiveVelocityUpdates(true)
            .setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220320_c().func_220321_a(0.4f, 0.7f)).func_206830_a("system_chicken")
            .setRegistryName("system_chicken");

    /**
     * Nothing else calls addFeatureToBiomes, so the last registration is the only reason it runs.
     * The two handler objects go on the mod bus because the events they listen for are posted
     * there.
     */
    public SystemChickenEntity(AndroidsNSheepModElements instance) {
        super(instance, 78);
        FMLJavaModLoadingContext.get().getModEventBus().register(new SystemChickenRenderer.ModelRegisterHandler());
        FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void initElements() {
        // Both entries are suppliers, so the egg is created only when the list is read. The egg
        // points at the same static type. The two negative ints are the egg's colours.
        elements.entities.add(() -> entity);
        elements.items.add(() -> new SpawnEggItem(entity, -12629924, -10176266, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
                .setRegistryName("system_chicken_spawn_egg"));
    }

    @Override
    public void init(FMLCommonSetupEvent event) {
        // A position passes only when both checks hold. The block at pos.func_177977_b() must have
        // material Material.field_151577_b, and only then is world.func_226659_b_(pos, 0)
        // evaluated. That value must be strictly above 8, so a value of exactly 8 fails.
        EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
                Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
                    BlockPos below = pos.func_177977_b();
                    return world.func_180495_p(below).func_185904_a() == Material.field_151577_b && world.func_226659_b_(pos, 0) > 8;
                });
    }

    @SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        // The flag stays false unless the event name equals one of the seven ids. Any other biome,
        // including other androids_n_sheep biomes, returns before its spawns are touched.
        boolean biomeCriteria = false;
        if (new ResourceLocation("androids_n_sheep:system_1").equals(event.getName()))
            biomeCriteria = true;
        if (new ResourceLocation("androids_n_sheep:system_2").equals(event.getName()))
            biomeCriteria = true;
        if (new ResourceLocation("androids_n_sheep:system_3").equals(event.getName()))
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
        // The entry has weight 35 and a group size of 1 to 3. The weight counts against the other
        // CREATURE entries in the same biome and is not a percentage.
        event.getSpawns().getSpawner(EntityClassification.CREATURE).add(new MobSpawnInfo.Spawners(entity, 35, 1, 3));
    }

    /**
     * Starts from MobEntity.func_233666_p_(). Each func_233815_a_ call sets one attribute's base
     * value and returns the builder, which is reassigned each time. The four values 0.35, 15, 0
     * and 4 are therefore applied on top of that base before func_233813_a_ builds the map handed
     * to event.put for the static type.
     */
    private static class EntityAttributesRegisterHandler {
        @SubscribeEvent
        public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
            attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.35);
            attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 15);
            attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
            attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 4);
            event.put(entity, attributes.func_233813_a_());
        }
    }

    /**
     * The packet constructor ignores the packet and delegates with the static type, so client
     * instances go through the same constructor body as server ones.
     */
    public static class CustomEntity extends AnimalEntity {

        public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            this(entity, world);
        }

        public CustomEntity(EntityType<CustomEntity> type, World world) {
            super(type, world);
            field_70728_aV = 5;
            func_94061_f(false);
        }

        /**
         * Returning Forge's spawning packet is what makes clients build this entity through the
         * custom client factory set on the builder.
         */
        @Override
        public IPacket<?> func_213297_N() {
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        /**
         * These goals are added after the superclass's goals, at priorities 1 to 4, with walking
         * and panic both at speed 0.8. When goals compete, the goal selector prefers the lower
         * number.
         */
        @Override
        protected void func_184651_r() {
            super.func_184651_r();
            this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 0.8));
            this.field_70714_bg.func_75776_a(2, new PanicGoal(this, 0.8));
            this.field_70714_bg.func_75776_a(3, new LookRandomlyGoal(this));
            this.field_70714_bg.func_75776_a(4, new SwimGoal(this));

        }

        @Override
        public CreatureAttribute func_70668_bt() {
            return CreatureAttribute.field_223222_a_;
        }

        /**
         * The extra stack always has a count of one. looting and recentlyHitIn only reach super
         * and do not change it.
         */
        @Override
        protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
            super.func_213333_a(source, looting, recentlyHitIn);
            this.func_199701_a_(new ItemStack(GlitchedMeatItem.block, 1));
        }

        /**
         * The sound ids have no namespace, so ResourceLocation places them in the minecraft
         * namespace and the vanilla chicken sounds are reused. The registry lookup is repeated on
         * every call.
         */
        @Override
        public SoundEvent func_184639_G() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.ambient"));
        }

        /**
         * pos and blockIn are ignored, so the same sound plays with arguments 0.15f and 1 whatever
         * the block is.
         */
        @Override
        public void func_180429_a(BlockPos pos, BlockState blockIn) {
            func_184185_a(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.step")), 0.15f, 1);
        }

        @Override
        public SoundEvent func_184601_bQ(DamageSource ds) {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.hurt"));
        }

        @Override
        public SoundEvent func_184615_bR() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.chicken.death"));
        }

        /**
         * The procedure runs on every call, before any source is checked, so it fires even for
         * damage this method then refuses. Inside this method the local entity is this and hides
         * the static EntityType field.
         */
        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            double x = this.func_226277_ct_();
            double y = this.func_226278_cu_();
            double z = this.func_226281_cx_();
            Entity entity = this;
            source.func_76346_g();
            {
                Map<String, Object> $_dependencies = new HashMap<>();
                $_dependencies.put("entity", entity);
                $_dependencies.put("x", x);
                $_dependencies.put("y", y);
                $_dependencies.put("z", z);
                $_dependencies.put("world", field_70170_p);
                ElectricEntityIsHurtProcedure.executeProcedure($_dependencies);
            }
            // The five constants are compared by reference, so only those shared instances are
            // refused. The witherSkull test compares func_76355_l() text instead and catches any
            // source with that id. A refused source returns false, and super never sees it.
            if (source == DamageSource.field_76367_g)
                return false;
            if (source == DamageSource.field_76369_e)
                return false;
            if (source == DamageSource.field_180137_b)
                return false;
            if (source == DamageSource.field_188407_q)
                return false;
            if (source == DamageSource.field_82727_n)
                return false;
            if (source.func_76355_l().equals("witherSkull"))
                return false;
            return super.func_70097_a(source, amount);
        }

        /**
         * The cast holds because the static type's factory is CustomEntity::new. The new instance
         * is set up through func_213386_a with serverWorld.func_175649_E at its own position,
         * SpawnReason.BREEDING and two nulls, and ageable takes no part.
         */
        @Override
        public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
            CustomEntity retval = (CustomEntity) entity.func_200721_a(serverWorld);
            retval.func_213386_a(serverWorld, serverWorld.func_175649_E(new BlockPos(retval.func_233580_cy_())), SpawnReason.BREEDING, null, null);
            return retval;
        }
        /**
         * A null stack returns false before any comparison is made. Otherwise only the item is
         * compared, by identity against the items of BlueSystemShroomBlock and
         * BlueSystemFungiBlock, so stack size and other stack data never matter.
         */
        @Override
        public boolean func_70877_b(ItemStack stack) {
            if (stack == null)
                return false;
            if (new ItemStack(BlueSystemShroomBlock.block, 1).func_77973_b() == stack.func_77973_b())
                return true;
            if (new ItemStack(BlueSystemFungiBlock.block, 1).func_77973_b() == stack.func_77973_b())
                return true;
            return false;
        }
    }
}
