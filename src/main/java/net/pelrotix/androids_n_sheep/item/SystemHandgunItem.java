/*
 * Provides the system_handgun item, the bullet entity type, and a static shoot helper that spawns
 * one bullet aimed at a target. The constructor subscribes the bullet's renderer handler, and
 * initElements queues both the item and the bullet type. Each bullet draws itself as a single
 * stack of the injected item.
 */
package net.pelrotix.androids_n_sheep.item;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IRendersAsItem;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.entity.renderer.SystemHandgunRenderer;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class SystemHandgunItem extends AndroidsNSheepModElements.ModElement {
	/**
	 * Holds the registered handgun Item despite the name block. The bullet's item form reads it,
	 * so it must be set before bullets render.
	 */
	@ObjectHolder("androids_n_sheep:system_handgun")
	public static final Item block = null;
	/**
	 * MISC bullet type with a custom client factory, so client-side copies are built through the
	 * packet constructor.
	 */
	public static EntityType arrow = (EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new, EntityClassification.MISC)
			.setCustomClientFactory(ArrowCustomEntity::new).func_220321_a(0.5f, 0.5f)).func_206830_a("entitybulletsystem_handgun")
			.setRegistryName("entitybulletsystem_handgun");

	public SystemHandgunItem(AndroidsNSheepModElements instance) {
		super(instance, 31);
		FMLJavaModLoadingContext.get().getModEventBus().register(new SystemHandgunRenderer.ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName("system_handgun"));
		elements.entities.add(() -> arrow);
	}

	public static class ArrowCustomEntity extends AbstractArrowEntity implements IRendersAsItem {
		public ArrowCustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet contents are ignored and the static bullet type is always used.
			this(arrow, world);
		}

		public ArrowCustomEntity(EntityType<? extends ArrowCustomEntity> type, World world) {
			super(type, world);
		}

		/**
		 * Used by shoot, which passes the shooter so the arrow base class can take its start
		 * position and owner from it.
		 */
		public ArrowCustomEntity(EntityType<? extends ArrowCustomEntity> type, LivingEntity entity, World world) {
			super(type, entity, world);
		}

		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		public ItemStack func_184543_l() {
			// One stack of the handgun item, so the bullet shows up as the gun item rather than as
			// an arrow model.
			return new ItemStack(SystemHandgunItem.block, 1);
		}
	}

	/**
	 * Both entities must be non-null; the bullet is created in the shooter's world before any aim
	 * is applied.
	 */
	public static void shoot(LivingEntity entity, LivingEntity target) {
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, entity.field_70170_p);
		// Aimed from where the bullet starts, at the shooter, to the target's eyes.
		Vector3d eyes = target.func_174824_e(1);
		// The offset is passed raw, without normalising: a bullet at (0, 65, 0) and eyes at (3,
		// 65, 4) give (3, 0, 4), length 5, which func_70186_c receives together with 1.6f and 6f.
		double dx = eyes.field_72450_a - entityarrow.func_226277_ct_();
		double dy = eyes.field_72448_b - entityarrow.func_226278_cu_();
		double dz = eyes.field_72449_c - entityarrow.func_226281_cx_();
		entityarrow.func_70186_c(dx, dy, dz, 1.6f, 6f);
		entityarrow.func_70239_b(5);
		// Until this call the bullet is a detached object; adding it to the shooter's world is
		// what makes it exist in the game.
		entity.field_70170_p.func_217376_c(entityarrow);
	}
}
