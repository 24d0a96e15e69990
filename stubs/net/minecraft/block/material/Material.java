// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.block.material;

public final class Material {
	public static final Material field_151579_a = new Material("air");
	public static final Material field_151576_e = new Material("rock");
	public static final Material field_151577_b = new Material("organic");
	public static final Material field_151585_k = new Material("plants");
	public static final Material field_151595_p = new Material("sand");

	public final String name;

	public Material(String name) {
		this.name = name;
	}
}
