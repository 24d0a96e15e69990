// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package net.minecraft.block;

public class SoundType {
	public static final SoundType field_235580_B_ = new SoundType("fungus");
	public static final SoundType field_235581_C_ = new SoundType("root");
	public static final SoundType field_235582_D_ = new SoundType("shroomlight");
	public static final SoundType field_235587_I_ = new SoundType("basalt");

	public final String name;

	public SoundType(String name) {
		this.name = name;
	}
}
