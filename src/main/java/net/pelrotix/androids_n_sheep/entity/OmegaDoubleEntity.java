/*
 * Defines the omega_double hostile mob type and its spawn egg. The EntityType lives in a static
 * field built at class load, and the constructor subscribes a renderer handler and an attribute
 * handler on the mod event bus. initElements then queues the type and the egg into the shared
 * lists. Spawning crosses to the client through a NetworkHooks spawn packet, which the custom
 * client factory turns back into an entity through the packet constructor.
 */
package net.pelrotix.androids_n_sheep.entity;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.item.Item;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.pelrotix.androids_n_sheep.AndroidsNSheepModElements;
import net.pelrotix.androids_n_sheep.entity.renderer.OmegaDoubleRenderer;
import net.pelrotix.androids_n_sheep.itemgroup.IndustrialSmithingItemGroup;

@AndroidsNSheepModElements.ModElement.Tag
public class OmegaDoubleEntity extends AndroidsNSheepModElements.ModElement {
	/**
	 * Built once when the class loads, as a MONSTER with tracking range 64 and update interval 3.
	 * OmegaEntity uses identical builder settings and only differs in the names it passes.
	 */
	public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new)
			.func_220320_c().func_220321_a(1.2f, 3f)).func_206830_a("omega_double").setRegistryName("omega_double");

	public OmegaDoubleEntity(AndroidsNSheepModElements instance) {
		super(instance, 91);
		FMLJavaModLoadingContext.get().getModEventBus().register(new OmegaDoubleRenderer.ModelRegisterHandler());
		// Attributes are supplied from an event handler, so this registration is what lets the
		// type get its attribute map.
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> entity);
		// SpawnEggItem takes primary and secondary colours. The primary matches OmegaEntity's egg
		// and the secondary is what distinguishes the two eggs.
		elements.items.add(() -> new SpawnEggItem(entity, -14013910, -3407872, new Item.Properties().func_200916_a(IndustrialSmithingItemGroup.tab))
				.setRegistryName("omega_double_spawn_egg"));
	}

	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Forge requires living entity types to receive attributes through this event. This
			// one gets the attribute builder from MobEntity finished by func_233813_a_, with
			// nothing added here.
			event.put(entity, MobEntity.func_233666_p_().func_233813_a_());
		}
	}

	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The spawn packet's contents are ignored; the type always comes from the static
			// entity field.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
		}

		@Override
		public IPacket<?> func_213297_N() {
			// The client answers this Forge packet with the custom client factory given to the
			// builder.
			return NetworkHooks.getEntitySpawningPacket(this);
		}
	}
}
