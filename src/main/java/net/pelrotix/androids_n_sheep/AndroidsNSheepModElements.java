/*
 * Finds every class in the mod's scan data tagged with ModElement.Tag, constructs each with this
 * instance and sorts them by sortid. Each element then adds suppliers to the shared blocks, items
 * and entities lists. The mod later calls those suppliers during registration and forwards setup
 * events through getElements.
 */
package net.pelrotix.androids_n_sheep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

public class AndroidsNSheepModElements {
	public final List<Supplier<Block>> blocks = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<Supplier<EntityType<?>>> entities = new ArrayList<>();
	private final List<ModElement> elements = new ArrayList<>();

	public AndroidsNSheepModElements() {
		try {
			for (ModFileScanData.AnnotationData annotationData : ModList.get().getModFileById("androids_n_sheep").getFile().getScanResult().getAnnotations()) {
				if (annotationData.getAnnotationType().getClassName().equals(ModElement.Tag.class.getName())) {
					Class<?> clazz = Class.forName(annotationData.getClassType().getClassName());
					// Each tagged class needs a public constructor taking
					// AndroidsNSheepModElements and must extend ModElement, or this throws.
					elements.add((ModElement) clazz.getConstructor(this.getClass()).newInstance(this));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		// Sorting before initElements makes supplier order follow sortid: BlackSystemRockBlock (2)
		// adds its suppliers before BlueSystemFungiBlock (3).
		Collections.sort(elements);
		elements.forEach(ModElement::initElements);
	}

	public List<ModElement> getElements() {
		return elements;
	}

	public static class ModElement implements Comparable<ModElement> {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final AndroidsNSheepModElements elements;
		protected final int sortid;

		public ModElement(AndroidsNSheepModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		public void init(FMLCommonSetupEvent event) {
		}

		public void clientLoad(FMLClientSetupEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// Sorts ascending by sortid: 2 - 3 = -1 puts 2 first. Equal ids give 0, and the stable
			// sort keeps their scan order.
			return this.sortid - other.sortid;
		}
	}
}
