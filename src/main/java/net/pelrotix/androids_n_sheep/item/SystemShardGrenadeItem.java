/*
 * Registers a plain item and a projectile entity type under matching names, and hooks a renderer
 * handler to the mod bus. The static arrow type is built once. initElements hands it to the entity
 * list, and the packet constructor reuses it so copies built on clients get the same type. Each
 * entity draws itself as a stack of the item held in block.
 */
package net.pelrotix.androids_n_sheep.item;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IRendersAsItem;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.entity.renderer.SystemShardGrenadeRenderer;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class SystemShardGrenadeItem extends AndroidsNSheepModElements.ModElement {
	@ObjectHolder("androids_n_sheep:system_shard_grenade")
	public static final Item block = null;
	/**
	 * ArrowCustomEntity::new is given twice, once as the normal factory and once as the client
	 * factory that takes the spawn packet.
	 */
	public static EntityType arrow = (EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new, EntityClassification.MISC)
			.setCustomClientFactory(ArrowCustomEntity::new).func_220321_a(0.5f, 0.5f)).func_206830_a("entitybulletsystem_shard_grenade")
			.setRegistryName("entitybulletsystem_shard_grenade");

	public SystemShardGrenadeItem(AndroidsNSheepModElements instance) {
		super(instance, 36);
		// Registering in the constructor means the handler receives the mod bus events posted
		// after this element is built.
		FMLJavaModLoadingContext.get().getModEventBus().register(new SystemShardGrenadeRenderer.ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab)).setRegistryName("system_shard_grenade"));
		elements.entities.add(() -> arrow);
	}

	public static class ArrowCustomEntity extends AbstractArrowEntity implements IRendersAsItem {
		public ArrowCustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet is not read; the static arrow type is always used, so this type must be
			// built before a client spawn arrives.
			this(arrow, world);
		}

		public ArrowCustomEntity(EntityType<? extends ArrowCustomEntity> type, World world) {
			super(type, world);
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge's spawning packet carries the entity to clients, where the client factory
			// rebuilds it.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		public ItemStack func_184543_l() {
			// The stack is built from SystemShardGrenadeItem.block on every call, so it shows
			// whatever the holder holds at that moment.
			return new ItemStack(SystemShardGrenadeItem.block, 1);
		}
	}
}
