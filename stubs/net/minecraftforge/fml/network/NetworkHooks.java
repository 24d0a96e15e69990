// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;

public class NetworkHooks {
	// No networking here.
	public static IPacket<?> getEntitySpawningPacket(Entity entity) {
		return null;
	}
}
