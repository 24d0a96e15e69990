/*
 * Registers an entity type that reuses vanilla cow sounds, along with its spawn egg, a ground
 * placement rule and natural spawns in seven of the mod's biomes. The constructor puts the
 * renderer's model handler and a five-value attribute handler on the mod event bus, and puts this
 * element on the Forge bus so that addFeatureToBiomes runs for each biome load. initElements
 * queues the type and the egg as suppliers, and init adds the placement rule during common setup.
 * CustomEntity adds goals, sounds, an extra GlitchedMeatItem stack, two accepted blue system items
 * and a filtering damage override that first runs ElectricEntityIsHurtProcedure. On every
 * func_70636_d call it also emits three BlueSystemParticle particles.
 */
package net.pelrotix.androids_n_sheep.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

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
import net.pelrotix.androids_n_sheep.entity.renderer.SystemCowRenderer;
import net.pelrotix.androids_n_sheep.item.GlitchedMeatItem;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.particle.BlueSystemParticle;
import net.pelrotix.androids_n_sheep.procedures.ElectricEntityIsHurtProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class SystemCowEntity extends AndroidsNSheepModElements.ModElement {
    /**
     * Every method in this file reads this one raw static instance. The server uses the (type,
     * world) constructor, while setCustomClientFactory sends client spawns to the packet
     * constructor, which matches the Forge packet from func_213297_N.
     */
    public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE).setShouldReceiveVelocityUpdates(true)
            .setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220320_c().func_220321_a(0.9f, 1.4f)).func_206830_a("system_cow")
            .setRegistryName("system_cow");

    /**
     * Without registering this instance on the Forge bus, addFeatureToBiomes would never be
     * called. The renderer and attribute handlers listen on the mod bus.
     */
    public SystemCowEntity(AndroidsNSheepModElements instance) {
        super(instance, 77);
        FMLJavaModLoadingContext.get().getModEventBus().register(new SystemCowRenderer.ModelRegisterHandler());
        FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void initElements() {
        // Both entries are suppliers, so the egg is built only when the items list is read. The
        // egg uses the same static type, and the two negative ints are its colours.
        elements.entities.add(() -> entity);
        elements.items.add(() -> new SpawnEggItem(entity, -15326920, -12997889, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
                .setRegistryName("system_cow_spawn_egg"));
    }

    @Override
    public void init(FMLCommonSetupEvent event) {
        // The rule needs the block at pos.func_177977_b() to have material
        // Material.field_151577_b. Only after that passes is world.func_226659_b_(pos, 0) checked,
        // and it must be above 8; a value of 8 itself is rejected.
        EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
                Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
                    BlockPos below = pos.func_177977_b();
                    return world.func_180495_p(below).func_185904_a() == Material.field_151577_b && world.func_226659_b_(pos, 0) > 8;
                });
    }

    @SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        // The flag is set only when the event name matches one of the seven listed ids. Every
        // other biome returns before its spawn list is changed.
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
        // The CREATURE entry has weight 40 and spawns groups of 1 to 4. The weight is weighed
        // against the biome's other CREATURE entries.
        event.getSpawns().getSpawner(EntityClassification.CREATURE).add(new MobSpawnInfo.Spawners(entity, 40, 1, 4));
    }

    /**
     * Each func_233815_a_ call sets one attribute on the builder started by
     * MobEntity.func_233666_p_(). This type sets five values: 0.3, 20, 0, 3 and 0.5.
     * func_233813_a_ then builds the map registered for the static type through event.put.
     */
    private static class EntityAttributesRegisterHandler {
        @SubscribeEvent
        public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
            attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.3);
            attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 20);
            attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 0);
            attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 3);
            attributes = attributes.func_233815_a_(Attributes.field_233820_c_, 0.5);
            event.put(entity, attributes.func_233813_a_());
        }
    }
    /**
     * The packet constructor discards the packet and delegates with the static type, so clients
     * and servers share one constructor body.
     */
    public static class CustomEntity extends AnimalEntity {
        public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            this(entity, world);
        }

        public CustomEntity(EntityType<CustomEntity> type, World world) {
            super(type, world);
            field_70728_aV = 3;
            func_94061_f(false);
        }

        /**
         * Forge's spawning packet is what makes clients construct this entity through the
         * builder's custom client factory.
         */
        @Override
        public IPacket<?> func_213297_N() {
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        /**
         * Four goals are added after the superclass's goals, at priorities 1 to 4. Walking and
         * panic use speed 0.8, and the lower number wins when goals conflict.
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
         * One GlitchedMeatItem stack always follows whatever super produces. looting and
         * recentlyHitIn affect only the call to super.
         */
        @Override
        protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
            super.func_213333_a(source, looting, recentlyHitIn);
            this.func_199701_a_(new ItemStack(GlitchedMeatItem.block, 1));
        }

        /**
         * Ids without a namespace resolve in the minecraft namespace, so the vanilla cow sounds
         * are looked up again on each call.
         */
        @Override
        public SoundEvent func_184639_G() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.cow.ambient"));
        }

        /**
         * The sound is the same for any pos or blockIn, played with arguments 0.15f and 1.
         */
        @Override
        public void func_180429_a(BlockPos pos, BlockState blockIn) {
            func_184185_a(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.cow.step")), 0.15f, 1);
        }

        @Override
        public SoundEvent func_184601_bQ(DamageSource ds) {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.cow.hurt"));
        }

        @Override
        public SoundEvent func_184615_bR() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.cow.death"));
        }

        /**
         * The hurt procedure gets entity, x, y, z and world, and it runs before the source checks,
         * so it fires even for refused damage. The local entity here is this and hides the static
         * type field.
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
            // The five constants are matched by reference, so only those shared instances are
            // refused. The witherSkull check matches func_76355_l() text for any instance. A
            // refused source returns false without reaching super.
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
         * The cast to CustomEntity relies on the static type's factory being CustomEntity::new.
         * The child is set up through func_213386_a with SpawnReason.BREEDING,
         * serverWorld.func_175649_E at its own position and two nulls, while ageable is not read.
         */
        @Override
        public AgeableEntity func_241840_a(ServerWorld serverWorld, AgeableEntity ageable) {
            CustomEntity retval = (CustomEntity) entity.func_200721_a(serverWorld);
            retval.func_213386_a(serverWorld, serverWorld.func_175649_E(new BlockPos(retval.func_233580_cy_())), SpawnReason.BREEDING, null, null);
            return retval;
        }

        /**
         * A null stack gives false. Otherwise the stack's item must be the identical item of
         * BlueSystemShroomBlock or BlueSystemFungiBlock, so counts and other stack data are
         * ignored.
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

        /**
         * Runs super first, then emits a fixed three particles from the entity's current
         * coordinates on each call, whatever its state.
         */
        @Override
        public void func_70636_d() {
            super.func_70636_d();
            double x = this.func_226277_ct_();
            double y = this.func_226278_cu_();
            double z = this.func_226281_cx_();
            {
                Random random = this.field_70146_Z;
                for (int i = 0; i < 3; ++i) {
                    // Each offset adds nextFloat() in [0, 1), so particles appear only on the
                    // positive side of the entity's x, y and z. For example, x of 10.0 with a draw
                    // of 0.25 gives 10.25.
                    double x0 = x + random.nextFloat();
                    double y0 = y + random.nextFloat();
                    double z0 = z + random.nextFloat();
                    int k = random.nextInt(2) * 2 - 1;
                    // Each velocity component is (nextFloat() - 0.5) * 0.4, which spans [-0.2,
                    // 0.2). A draw of 0.75 gives 0.25 * 0.4 = 0.1, and a draw of 0.0 gives -0.2.
                    double xS = (random.nextFloat() - 0.5D) * 0.4f;
                    double yS = (random.nextFloat() - 0.5D) * 0.4f;
                    double zS = (random.nextFloat() - 0.5D) * 0.4f;
                    // The particles go into field_70170_p, the same object the damage override
                    // passes to the procedure under the key world.
                    this.field_70170_p.func_195594_a(BlueSystemParticle.particle, x0, y0, z0, xS, yS, zS);
                }
            }
        }
    }
}
