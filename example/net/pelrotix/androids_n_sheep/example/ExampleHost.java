/*
 * Stands in for the mod loader. load() constructs the mod under its namespace and posts one
 * registry event per entry of REGISTRIES, in order, filling @ObjectHolder fields after each. It
 * then posts the setup events, and finally one biome loading event per registered biome, which it
 * keeps in BIOME_EVENTS. The static mod field makes loading happen at most once per JVM. main
 * loads the mod and prints its ids per registry and what each biome event collected.
 */
package net.pelrotix.androids_n_sheep.example;

import java.lang.annotation.ElementType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.AndroidsNSheepMod;
import sun.misc.Unsafe;

/**
 * Does the host's part: loads the mod, fires the host's events in Forge's order and prints what the
 * mod registered. Tests load the mod through load().
 */
public class ExampleHost {
	public static final String MODID = "androids_n_sheep";
	/**
	 * Order matters: BLOCKS comes before ITEMS, so block holder fields are filled by the time item
	 * suppliers read them. fillObjectHolders also searches only these registries.
	 */
	public static final List<ForgeRegistry<?>> REGISTRIES = List.of((ForgeRegistry<?>) ForgeRegistries.BLOCKS, (ForgeRegistry<?>) ForgeRegistries.ITEMS,
			(ForgeRegistry<?>) ForgeRegistries.ENTITIES, (ForgeRegistry<?>) ForgeRegistries.SOUND_EVENTS, (ForgeRegistry<?>) ForgeRegistries.PARTICLE_TYPES,
			(ForgeRegistry<?>) ForgeRegistries.FEATURES, (ForgeRegistry<?>) ForgeRegistries.BIOMES);
	/**
	 * Keyed by biome id; LinkedHashMap keeps the biome registry's key order for printing.
	 */
	public static final Map<ResourceLocation, BiomeLoadingEvent> BIOME_EVENTS = new LinkedHashMap<>();
	public static AndroidsNSheepMod mod;

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static synchronized void load() throws ReflectiveOperationException {
		// Together with synchronized, this makes a second call a no-op. mod is set before any
		// event is posted, so a failure partway leaves it non-null and later calls do not retry.
		if (mod != null)
			return;
		ModLoadingContext.get().activeNamespace = MODID;
		// The constructor builds the elements and subscribes the mod on the mod bus, so it must
		// run before the posts below.
		mod = new AndroidsNSheepMod();
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		for (ForgeRegistry<?> registry : REGISTRIES) {
			// After the BLOCKS pass, fillObjectHolders sets fields such as
			// BlackSystemRockBlock.block, which the ITEMS pass then reads.
			bus.post(new RegistryEvent.Register(registry));
			fillObjectHolders();
		}
		bus.post(new EntityAttributeCreationEvent());
		bus.post(new FMLCommonSetupEvent());
		bus.post(new FMLClientSetupEvent());
		bus.post(new ModelRegistryEvent());
		ModLoadingContext.get().activeNamespace = "minecraft";
		for (ResourceLocation biome : ((ForgeRegistry<Biome>) ForgeRegistries.BIOMES).entries.keySet()) {
			BiomeLoadingEvent event = new BiomeLoadingEvent(biome);
			// Goes to the game bus, not the mod bus; the stored event keeps whatever listeners
			// added to it.
			MinecraftForge.EVENT_BUS.post(event);
			BIOME_EVENTS.put(biome, event);
		}
	}

	/** Sets every @ObjectHolder field of the mod to the entry registered under its id, once that entry exists. */
	static void fillObjectHolders() throws ReflectiveOperationException {
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		// Field.set cannot write static final fields even after setAccessible, so the value is
		// written through Unsafe instead.
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		for (ModFileScanData.AnnotationData data : ModList.get().getModFileById(MODID).getFile().getScanResult().getAnnotations()) {
			if (data.getTargetType() != ElementType.FIELD || !data.getAnnotationType().getClassName().equals(ObjectHolder.class.getName()))
				continue;
			Field field = Class.forName(data.getClassType().getClassName()).getDeclaredField(data.getMemberName());
			ResourceLocation id = new ResourceLocation(field.getAnnotation(ObjectHolder.class).value());
			for (ForgeRegistry<?> registry : REGISTRIES) {
				Object entry = registry.entries.get(id);
				// The type check keeps a same-id entry of another kind out: black_system_rock is
				// both a block and a BlockItem, but only the block fits a Block field. Ids not yet
				// registered leave the field as it is until a later call.
				if (entry != null && field.getType().isInstance(entry))
					unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), entry);
			}
		}
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		load();
		List<ForgeRegistry<?>> printed = new ArrayList<>(REGISTRIES);
		// Printed, but load never posts a Register event for it.
		printed.add((ForgeRegistry<?>) ForgeRegistries.TREE_DECORATOR_TYPES);
		for (ForgeRegistry<?> registry : printed) {
			List<String> ids = registry.entries.keySet().stream().filter(id -> id.func_110624_b().equals(MODID)).map(ResourceLocation::func_110623_a).toList();
			// Prints the type name, the count in parentheses and the ids joined by commas; a count
			// of 0 prints nothing after the colon.
			System.out.println(registry.type.getSimpleName() + " (" + ids.size() + "): " + String.join(", ", ids));
		}
		BIOME_EVENTS.forEach((biome, event) -> {
			System.out.println(biome + ":");
			// String.valueOf prints null for a feature with no registry name.
			event.getGeneration().features.forEach((stage, features) -> System.out.println("  " + stage + ": "
					+ String.join(", ", features.stream().map(feature -> String.valueOf(feature.get().feature.getRegistryName())).toList())));
			event.getSpawns().spawners.forEach((classification, spawners) -> System.out.println("  " + classification + " spawns: "
					+ String.join(", ", spawners.stream().map(spawner -> spawner.type.getRegistryName() + " x" + spawner.weight).toList())));
		});
	}
}
