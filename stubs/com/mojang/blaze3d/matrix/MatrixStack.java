// Stand-in for the Minecraft 1.16.5 / Forge API: holds only what this mod calls.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
