/*
 * Mod entry point. Its constructor builds the element set and subscribes itself to the mod event
 * bus. After that, each registry event registers the suppliers the elements collected, and the
 * setup events are passed on to every element in sortid order. Sounds are the exception: they are
 * registered from a fixed name list.
 */
package net.pelrotix.androids_n_sheep;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("androids_n_sheep")
public class AndroidsNSheepMod {
	public AndroidsNSheepModElements elements;

	public AndroidsNSheepMod() {
		elements = new AndroidsNSheepModElements();
		// Registers the @SubscribeEvent methods below. elements is already filled at this point,
		// since its constructor ran initElements on every element.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void init(FMLCommonSetupEvent event) {
		elements.getElements().forEach(element -> element.init(event));
	}

	@SubscribeEvent
	public void clientLoad(FMLClientSetupEvent event) {
		elements.getElements().forEach(element -> element.clientLoad(event));
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		// Each supplier is called here, so block objects are created during registration, in the
		// list's sortid order.
		elements.blocks.forEach(block -> event.getRegistry().register(block.get()));
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// Item suppliers read the elements' @ObjectHolder block fields, so blocks must be
		// registered and those fields filled first.
		elements.items.forEach(item -> event.getRegistry().register(item.get()));
	}

	@SubscribeEvent
	public void registerEntities(RegistryEvent.Register<EntityType<?>> event) {
		elements.entities.forEach(entity -> event.getRegistry().register(entity.get()));
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		for (String sound : new String[]{"delta_idle", "delta_hurt", "delta_death", "deltas_idle", "deltas_hurt", "deltas_death", "guard_idle",
				"guard_hurt", "guard_death", "systemmusic"})
			event.getRegistry().register(new SoundEvent(new ResourceLocation("androids_n_sheep", sound)).setRegistryName(sound));
	}
}
