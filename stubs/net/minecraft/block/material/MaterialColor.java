// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.block.material;

public class MaterialColor {
	public static final MaterialColor field_151652_H = new MaterialColor("lapis");
	public static final MaterialColor field_151661_c = new MaterialColor("grass");

	public final String name;

	public MaterialColor(String name) {
		this.name = name;
	}
}
