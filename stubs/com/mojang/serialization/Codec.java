// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
	// A unit codec holds no data; nothing here encodes or decodes.
	static <A> Codec<A> unit(Supplier<A> value) {
		return new Codec<A>() {
		};
	}
}
