/*
 * Defines a hostile flying mob: a static entity type built once at class load, a spawn egg and
 * attribute defaults registered through the mod's element lists and event bus, and the entity
 * class itself. The static entity field is shared by registration, the attribute handler and the
 * packet constructor, so all three refer to one type object. The entity's AI mixes player
 * targeting, a custom close-in hitting goal, melee, random wandering in all three axes and a
 * ranged attack that fires through SystemHandgunItem.shoot. Damage first runs
 * DeltaEntityIsHurtProcedure and then refuses a fixed set of sources, while a boss bar follows
 * each watching player and mirrors the entity's health.
 */
package net.pelrotix.androids_n_sheep.entity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.BlockState;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.FlyingMovementController;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.RangedAttackGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.pathfinding.FlyingPathNavigator;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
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
import net.pelrotix.androids_n_sheep.entity.renderer.DeltaRenderer;
import net.pelrotix.androids_n_sheep.item.SystemHandgunItem;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;
import net.pelrotix.androids_n_sheep.procedures.DeltaEntityIsHurtProcedure;
import net.pelrotix.androids_n_sheep.procedures.DeltaEntityOnCollisionProcedure;

@AndroidsNSheepModElements.ModElement.Tag
public class DeltaEntity extends AndroidsNSheepModElements.ModElement {

    /**
     * The custom client factory makes the client build the entity from the spawn packet through
     * the packet constructor, which pairs with the spawning packet returned by func_213297_N.
     * Tracking range is 64, updates are sent every 3 ticks, and the size arguments are 1.2 by 1.2.
     */
    public static EntityType entity = EntityType.Builder.func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
            .setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new)
            .func_220320_c().func_220321_a(1.2f, 1.2f)
            .func_206830_a("delta")
            .setRegistryName("delta");


    public DeltaEntity(AndroidsNSheepModElements instance) {
        super(instance, 85);
        // Both handlers go on the mod event bus while the element is being constructed, so they
        // are listening before the attribute creation event fires; the attribute map must be
        // registered for the type before any instance is created.
        FMLJavaModLoadingContext.get().getModEventBus().register(new DeltaRenderer.ModelRegisterHandler());
        FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
    }

    @Override
    public void initElements() {
        // Suppliers are queued rather than objects, so the spawn egg is only built when the
        // element lists are consumed, and it references the same static type object.
        elements.entities.add(() -> entity);
        elements.items.add(() -> new SpawnEggItem(entity, -13885652, -11009277,
                new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
                .setRegistryName("delta_spawn_egg"));
    }

    @Override
    public void init(FMLCommonSetupEvent event) {

    }

    /**
     * Starts from the default mob attribute map, overrides six base values and registers the built
     * map against DeltaEntity.entity. Each func_233815_a_ call returns the builder, which is
     * reassigned so the chain carries every override through to the final build.
     */
    private static class EntityAttributesRegisterHandler {
        @SubscribeEvent
        public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            AttributeModifierMap.MutableAttribute attributes = MobEntity.func_233666_p_();
            attributes = attributes.func_233815_a_(Attributes.field_233821_d_, 0.5d);
            attributes = attributes.func_233815_a_(Attributes.field_233818_a_, 225d);
            attributes = attributes.func_233815_a_(Attributes.field_233826_i_, 30d);
            attributes = attributes.func_233815_a_(Attributes.field_233823_f_, 8d);
            attributes = attributes.func_233815_a_(Attributes.field_233824_g_, 1d);
            attributes = attributes.func_233815_a_(Attributes.field_233822_e_, 0.5d);
            event.put(DeltaEntity.entity, attributes.func_233813_a_());
        }
    }

    public static class CustomEntity extends MonsterEntity implements IRangedAttackMob {

        public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            // The type argument is always the static field, so a client-side instance matches the
            // registered server type.
            this(entity, world);
        }

        public CustomEntity(EntityType<CustomEntity> type, World world) {
            super(type, world);
            // Field initializers such as bossInfo run after super and before this line, so the
            // display name used for the bar is read at that point.
            this.field_70728_aV = 250;
            func_94061_f(false);
            func_110163_bv();
            // The flying movement controller and the flying navigator are installed together,
            // because the custom goal's func_75642_a targets and the wandering points include a
            // vertical offset that needs a navigator able to path through the air.
            this.field_70765_h = new FlyingMovementController(this, 10, true);
            this.field_70699_by = new FlyingPathNavigator(this, this.field_70170_p);
        }

        @Override
        public IPacket<?> func_213297_N() {
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        @Override
        protected void func_184651_r() {
            // Targeting goals are added to field_70715_bh and behaviour goals to field_70714_bg;
            // these are separate selectors, so priority 1 appears in both without conflict. Within
            // each selector a lower number wins.
            super.func_184651_r();
            this.field_70715_bh.func_75776_a(1,
                    new NearestAttackableTargetGoal(this, PlayerEntity.class,
                            false, false));
            this.field_70715_bh.func_75776_a(2,
                    new NearestAttackableTargetGoal(this, ServerPlayerEntity.class,
                            false, false));
            this.field_70714_bg.func_75776_a(3, new Goal() {
                {
                    // Claiming only the MOVE flag lets this goal run beside goals that hold other
                    // flags while it blocks lower-priority movement goals.
                    this.func_220684_a(EnumSet.of(Flag.MOVE));
                }

                public boolean func_75250_a() {
                    // Starts only when a target exists and the movement controller's func_75640_a
                    // check is false, so it does not take over while a move is already in
                    // progress.
                    if (CustomEntity.this.func_70638_az() != null
                            && !CustomEntity.this.func_70605_aq().func_75640_a()) {
                        return true;
                    } else {
                        return false;
                    }
                }

                public boolean func_75253_b() {
                    // Continues while func_75640_a stays true and the target is still present and
                    // passes func_70089_S; once the move ends the goal stops and may start again
                    // next evaluation.
                    return CustomEntity.this.func_70605_aq().func_75640_a()
                            && CustomEntity.this.func_70638_az() != null
                            && CustomEntity.this.func_70638_az().func_70089_S();
                }

                public void func_75249_e() {
                    LivingEntity target = CustomEntity.this.func_70638_az();
                    // Aims at the point the target returns from func_174824_e(1), with a speed
                    // argument of 1.
                    Vector3d vec = target.func_174824_e(1);
                    CustomEntity.this.field_70765_h.func_75642_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c,
                            1);
                }

                public void func_75246_d() {
                    LivingEntity target = CustomEntity.this.func_70638_az();
                    // Overlapping bounding boxes trigger a direct hit through func_70652_k;
                    // otherwise the aim point is refreshed only when func_70068_e gives a value
                    // below 16, so a target outside that range keeps the earlier destination.
                    if (CustomEntity.this.func_174813_aQ().func_72326_a(target.func_174813_aQ())) {
                        CustomEntity.this.func_70652_k(target);
                    } else {
                        double distance = CustomEntity.this.func_70068_e(target);
                        if (distance < 16) {
                            Vector3d vec = target.func_174824_e(1);
                            CustomEntity.this.field_70765_h.func_75642_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c,
                                    1);
                        }
                    }
                }
            });
            this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 1.2, false));
            this.field_70714_bg.func_75776_a(5, new RandomWalkingGoal(this, 0.8, 20) {
                // Picks a destination up to 16 blocks off on each axis, including height. For
                // example, a nextFloat of 0.75 gives (0.75 * 2 - 1) * 16 = 8, so that axis moves 8
                // blocks in the positive direction; 0.25 gives -8.
                protected Vector3d func_190864_f() {
                    Random random = CustomEntity.this.func_70681_au();
                    double dir_x = CustomEntity.this.func_226277_ct_() + ((random.nextFloat() * 2 - 1) * 16);
                    double dir_y = CustomEntity.this.func_226278_cu_() + ((random.nextFloat() * 2 - 1) * 16);
                    double dir_z = CustomEntity.this.func_226281_cx_() + ((random.nextFloat() * 2 - 1) * 16);
                    return new Vector3d(dir_x, dir_y, dir_z);
                }
            });
            this.field_70715_bh.func_75776_a(6, new HurtByTargetGoal(this));
            this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));
            this.field_70714_bg.func_75776_a(8, new SwimGoal(this));
            // The ranged attack shares priority 1 with no other behaviour goal, so it outranks the
            // custom goal and melee when it can start.
            this.field_70714_bg.func_75776_a(1, new RangedAttackGoal(this, 1.25, 20, 10) {
                @Override
                public boolean func_75253_b() {
                    // Continuing only while the start condition still holds makes the goal stop as
                    // soon as that condition fails.
                    return this.func_75250_a();
                }
            });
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
            // Each sound is looked up in the Forge registry by resource location on every call
            // rather than cached.
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:deltas_idle"));
        }

        @Override
        public SoundEvent func_184601_bQ(DamageSource ds) {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:deltas_hurt"));
        }

        @Override
        public SoundEvent func_184615_bR() {
            return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("androids_n_sheep:deltas_death"));
        }

        @Override
        public boolean func_225503_b_(float distance, float damageMultiplier) {
            return false;
        }

        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            double x = this.func_226277_ct_();
            double y = this.func_226278_cu_();
            double z = this.func_226281_cx_();
            Entity entity = this;
            source.func_76346_g();

            {
                // The procedure receives the entity, its coordinates and world in a name-keyed
                // map, and it runs before the filters below, so it fires even for damage that is
                // then refused.
                Map<String, Object> $_dependencies = new HashMap<>();
                $_dependencies.put("entity", entity);
                $_dependencies.put("x", x);
                $_dependencies.put("y", y);
                $_dependencies.put("z", z);
                $_dependencies.put("world", this.field_70170_p);
                DeltaEntityIsHurtProcedure.executeProcedure($_dependencies);
            }
            // Each refused source returns false without calling super, so no health is lost. Two
            // sources are matched by their func_76355_l name, "trident" and "witherSkull", and one
            // by the func_94541_c predicate, while the others are compared by identity with
            // DamageSource constants.
            if (source == DamageSource.field_76379_h)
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
            return super.func_70097_a(source, amount);
        }

        @Override
        public void func_70100_b_(PlayerEntity sourceentity) {
            // The default collision behaviour runs first; the procedure then gets this entity and
            // its position, not the colliding player.
            super.func_70100_b_(sourceentity);
            Entity entity = this;
            double x = this.func_226277_ct_();
            double y = this.func_226278_cu_();
            double z = this.func_226281_cx_();

            {
                Map<String, Object> $_dependencies = new HashMap<>();
                $_dependencies.put("entity", entity);
                $_dependencies.put("x", x);
                $_dependencies.put("y", y);
                $_dependencies.put("z", z);
                $_dependencies.put("world", this.field_70170_p);
                DeltaEntityOnCollisionProcedure.executeProcedure($_dependencies);
            }
        }

        @Override
        public void func_82196_d(LivingEntity target, float flightTime) {
            // The flight time argument is ignored; the shot is delegated entirely to
            // SystemHandgunItem.shoot.
            SystemHandgunItem.shoot(this, target);
        }

        @Override
        public boolean func_184222_aU() {
            return false;
        }

        /**
         * The bar is red with ten notches, and it is shown only to players added through
         * func_184178_b.
         */
        private final ServerBossInfo bossInfo = new ServerBossInfo(this.func_145748_c_(),
                BossInfo.Color.RED, BossInfo.Overlay.NOTCHED_10);

        @Override
        public void func_184178_b(ServerPlayerEntity player) {
            super.func_184178_b(player);
            // Adding and removing players mirrors the superclass hooks, so a player sees the bar
            // only while between these two calls.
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
            // The progress is the ratio of func_110143_aJ to func_110138_aP; for example 45 over
            // 90 gives 0.5, a half-filled bar.
            this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
        }

        @Override
        protected void func_184231_a(double y, boolean onGround, BlockState blockIn, BlockPos pos) {
        }

        @Override
        public void func_189654_d(boolean b) {
            // Whatever argument is passed, the superclass always receives true.
            super.func_189654_d(true);
        }

        @Override
        public void func_70636_d() {
            super.func_70636_d();
            // Reapplying the flag after every func_70636_d call keeps it true even if the
            // superclass or other code changed it during that call.
            this.func_189654_d(true);
        }

    }
}
