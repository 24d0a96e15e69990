/*
 * Boots the example host once, then checks the mod's registrations as a whole. It checks the entry
 * count in each registry and that every ObjectHolder field was filled with an entry of the
 * matching id. It also checks that posting the biome registry event a second time leaves biomes
 * and tree decorator types untouched.
 */
package net.pelrotix.androids_n_sheep;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.annotation.ElementType;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.ObjectHolder;
import net.pelrotix.androids_n_sheep.example.ExampleHost;

class StartTest {
	@BeforeAll
	static void load() throws Exception {
		ExampleHost.load();
	}

	static long modIds(Object registry) {
		// Counts only keys whose func_110624_b part is androids_n_sheep, so vanilla entries in the
		// same registry do not affect the totals.
		return ((ForgeRegistry<?>) registry).entries.keySet().stream().filter(id -> id.func_110624_b().equals("androids_n_sheep")).count();
	}

	@Test
	void everyElementRegisters() {
		// Expected counts follow the argument order below: 32 blocks, 57 items, 16 entities, 6
		// features, 14 biomes, 4 particle types and 10 sound events.
		assertEquals(List.of(32L, 57L, 16L, 6L, 14L, 4L, 10L),
				List.of(modIds(ForgeRegistries.BLOCKS), modIds(ForgeRegistries.ITEMS), modIds(ForgeRegistries.ENTITIES), modIds(ForgeRegistries.FEATURES),
						modIds(ForgeRegistries.BIOMES), modIds(ForgeRegistries.PARTICLE_TYPES), modIds(ForgeRegistries.SOUND_EVENTS)));
	}

	@Test
	void everyObjectHolderIsFilled() throws Exception {
		int fields = 0;
		for (ModFileScanData.AnnotationData data : ModList.get().getModFileById("androids_n_sheep").getFile().getScanResult().getAnnotations()) {
			// Skips every scanned annotation that is not ObjectHolder on a field.
			if (data.getTargetType() != ElementType.FIELD || !data.getAnnotationType().getClassName().equals(ObjectHolder.class.getName()))
				continue;
			Field field = Class.forName(data.getClassType().getClassName()).getDeclaredField(data.getMemberName());
			// get(null) reads the static field, and the entry's registry name must equal the
			// annotation's id, so a typo in either setRegistryName or the annotation fails here.
			Object entry = field.get(null);
			assertNotNull(entry, field.toString());
			assertEquals(new ResourceLocation(field.getAnnotation(ObjectHolder.class).value()), ((IForgeRegistryEntry<?>) entry).getRegistryName());
			fields++;
		}
		assertEquals(43, fields);
	}

	@Test
	@SuppressWarnings("unchecked")
	void secondBiomeEventChangesNothing() {
		ForgeRegistry<Biome> biomes = (ForgeRegistry<Biome>) ForgeRegistries.BIOMES;
		Map<ResourceLocation, Biome> before = new LinkedHashMap<>(biomes.entries);
		Map<ResourceLocation, ?> decorators = new LinkedHashMap<>(((ForgeRegistry<?>) ForgeRegistries.TREE_DECORATOR_TYPES).entries);
		// Both snapshots are copies taken before the repeat event. assertSame then demands the
		// very same Biome objects, not merely equal ones.
		FMLJavaModLoadingContext.get().getModEventBus().post(new RegistryEvent.Register<>(biomes));
		assertEquals(before.keySet(), biomes.entries.keySet());
		before.forEach((id, biome) -> assertSame(biome, biomes.entries.get(id)));
		assertEquals(decorators, ((ForgeRegistry<?>) ForgeRegistries.TREE_DECORATOR_TYPES).entries);
	}
}
