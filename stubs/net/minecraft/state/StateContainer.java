// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class StateContainer<O, S> {
	public final O owner;
	public final List<Property<?>> properties;
	private final S baseState;

	public StateContainer(O owner, List<Property<?>> properties, S baseState) {
		this.owner = owner;
		this.properties = properties;
		this.baseState = baseState;
	}

	public S func_177621_b() {
		return baseState;
	}

	public static class Builder<O, S> {
		public final O owner;
		public final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public StateContainer.Builder<O, S> func_206894_a(Property<?>... added) {
			// Duplicates pass here; Minecraft's builder throws on them.
			for (Property<?> property : added)
				properties.add(property);
			return this;
		}

		// Makes the container; its base state holds each property's first value.
		public StateContainer<O, S> build(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
			for (Property<?> property : properties)
				values.put(property, property.values.get(0));
			// Only this base state is made; Minecraft builds every value combination.
			return new StateContainer<>(owner, properties, factory.apply(owner, values));
		}
	}
}
