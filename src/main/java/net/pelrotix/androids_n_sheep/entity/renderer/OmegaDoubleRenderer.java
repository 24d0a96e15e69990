/*
 * Registers, on the client, the renderer for OmegaDoubleEntity.entity: a hand-built box model
 * drawn with one fixed texture, then drawn again through a glow layer. When ModelRegisterHandler
 * receives ModelRegistryEvent, it gives RenderingRegistry a factory that wraps a new
 * Modelomegamodel in a MobRenderer and attaches a GlowingLayer to it. Modelomegamodel builds its
 * part tree once in its constructor, sets head and limb angles from the movement values it is
 * passed, and draws by rendering only its root part. GlowingLayer draws the model its parent
 * renderer holds, so both passes share one pose.
 */
package net.pelrotix.androids_n_sheep.entity.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.pelrotix.androids_n_sheep.entity.OmegaDoubleEntity;

@OnlyIn(Dist.CLIENT)
public class OmegaDoubleRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each call of this factory builds a new MobRenderer with its own Modelomegamodel, so
			// no model instance is shared between renderers; 1f is passed as the shadow size.
			RenderingRegistry.registerEntityRenderingHandler(OmegaDoubleEntity.entity, renderManager -> new MobRenderer(renderManager, new Modelomegamodel(), 1f) {
				{
					// This initializer runs after the MobRenderer constructor has finished, so the
					// layer is handed a renderer that already holds its model, which the layer
					// reads back at draw time.
					this.func_177094_a(new GlowingLayer(this));
				}

				@Override
				public ResourceLocation func_110775_a(Entity entity) {
					// The entity argument is never read, so every entity drawn by this renderer
					// gets the same texture.
					return new ResourceLocation("androids_n_sheep:textures/omega2.png");
				}
			});
		}

	}

	@OnlyIn(Dist.CLIENT)
	private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
		public GlowingLayer(IEntityRenderer<T, M> er) {
			super(er);
		}

		@Override
		public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
			// The model is drawn a second time into a separate vertex builder for the glow image,
			// using the matrix stack the parent passed in; the incoming light and pose arguments
			// are not read here.
			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("androids_n_sheep:textures/omega_glow.png")));
			// full-bright light so the glow texture ignores world lighting
			this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	/**
	 * Parts form a tree rooted at body: body_r1, lowerbody, head and both arms are its children,
	 * and lowerbody_r1, waist_r1 and both legs hang from lowerbody, so each pivot is measured from
	 * its parent's pivot and moves with it.
	 */
	public static class Modelomegamodel extends EntityModel<Entity> {
		private final ModelRenderer body;
		private final ModelRenderer body_r1;
		private final ModelRenderer lowerbody;
		private final ModelRenderer lowerbody_r1;
		private final ModelRenderer waist_r1;
		private final ModelRenderer right_leg;
		private final ModelRenderer left_leg;
		private final ModelRenderer head;
		private final ModelRenderer right_arm;
		private final ModelRenderer left_arm;

		public Modelomegamodel() {
			// The texture size has to be set before the first part is created, because each
			// ModelRenderer built from this model takes the model's texture size when it is
			// constructed.
			this.field_78090_t = 128;
			this.field_78089_u = 128;

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, -15.0F, 1.0F);
			body.func_78784_a(0, 40).func_228303_a_(-9.0F, -15.0F, -7.0F, 18.0F, 14.0F, 11.0F, 0.0F, false);

			body_r1 = new ModelRenderer(this);
			body_r1.func_78793_a(0.0F, -12.0F, -1.0F);
			body.func_78792_a(body_r1);
			// Angles are in radians: 3.1416 approximates π, a half turn around y, and the 1.5708
			// values further down are quarter turns.
			setRotationAngle(body_r1, 0.0F, 3.1416F, 0.0F);
			body_r1.func_78784_a(2, 43).func_228303_a_(-7.0F, -5.0F, -4.0F, 14.0F, 2.0F, 9.0F, 0.0F, false);

			lowerbody = new ModelRenderer(this);
			lowerbody.func_78793_a(0.0F, 5.0F, -1.0F);
			body.func_78792_a(lowerbody);
			lowerbody.func_78784_a(2, 72).func_228303_a_(-6.5F, -6.0F, -2.0F, 12.0F, 11.0F, 3.0F, 0.5F, false);
			lowerbody.func_78784_a(0, 73).func_228303_a_(-6.5F, -6.0F, -3.0F, 13.0F, 4.0F, 5.0F, 0.5F, false);
			lowerbody.func_78784_a(0, 0).func_228303_a_(-7.0F, 2.0F, -4.5F, 14.0F, 13.0F, 0.0F, 0.0F, false);
			lowerbody.func_78784_a(0, 0).func_228303_a_(-7.0F, 2.0F, 3.5F, 14.0F, 13.0F, 0.0F, 0.0F, false);

			lowerbody_r1 = new ModelRenderer(this);
			lowerbody_r1.func_78793_a(0.0F, 2.0F, 0.0F);
			lowerbody.func_78792_a(lowerbody_r1);
			setRotationAngle(lowerbody_r1, -1.5708F, 0.0F, 0.0F);
			lowerbody_r1.func_78784_a(0, 0).func_228303_a_(-7.0F, -3.5F, 0.0F, 14.0F, 8.0F, 0.0F, 0.0F, false);

			waist_r1 = new ModelRenderer(this);
			waist_r1.func_78793_a(0.0F, 9.0F, 0.0F);
			lowerbody.func_78792_a(waist_r1);
			// After a quarter turn about y, the two boxes placed at z = 7 and z = -7 in this
			// part's frame end up on opposite sides along x.
			setRotationAngle(waist_r1, 0.0F, -1.5708F, 0.0F);
			waist_r1.func_78784_a(32, 0).func_228303_a_(-4.5F, -7.0F, 7.0F, 8.0F, 13.0F, 0.0F, 0.0F, false);
			waist_r1.func_78784_a(32, 0).func_228303_a_(-4.5F, -7.0F, -7.0F, 8.0F, 13.0F, 0.0F, 0.0F, false);

			right_leg = new ModelRenderer(this);
			right_leg.func_78793_a(-5.0F, 11.0F, 0.0F);
			lowerbody.func_78792_a(right_leg);
			right_leg.func_78784_a(0, 87).func_228303_a_(-1.5F, -6.0F, -4.0F, 5.0F, 19.0F, 6.0F, 0.0F, false);
			right_leg.func_78784_a(0, 113).func_228303_a_(-1.5F, 13.0F, -2.0F, 5.0F, 10.0F, 5.0F, 0.0F, false);

			left_leg = new ModelRenderer(this);
			left_leg.func_78793_a(4.0F, 11.0F, 0.0F);
			lowerbody.func_78792_a(left_leg);
			left_leg.func_78784_a(104, 87).func_228303_a_(-2.5F, -6.0F, -4.0F, 5.0F, 19.0F, 6.0F, 0.0F, false);
			left_leg.func_78784_a(106, 113).func_228303_a_(-2.5F, 13.0F, -2.0F, 5.0F, 10.0F, 5.0F, 0.0F, false);

			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, -5.0F, -3.0F);
			body.func_78792_a(head);
			head.func_78784_a(92, 0).func_228303_a_(-4.0F, -19.0F, -6.5F, 10.0F, 12.0F, 8.0F, 0.0F, false);
			head.func_78784_a(108, 19).func_228303_a_(-4.0F, -7.0F, -6.5F, 10.0F, 7.0F, 0.0F, 0.0F, false);

			right_arm = new ModelRenderer(this);
			right_arm.func_78793_a(-8.0F, -6.0F, 0.0F);
			body.func_78792_a(right_arm);
			right_arm.func_78784_a(60, 21).func_228303_a_(-6.0F, -6.5F, -4.0F, 5.0F, 18.0F, 8.0F, 0.0F, false);
			right_arm.func_78784_a(60, 47).func_228303_a_(-5.0F, 11.5F, -4.0F, 4.0F, 10.0F, 8.0F, 0.0F, false);
			right_arm.func_78784_a(60, 47).func_228303_a_(-4.0F, 21.5F, -4.0F, 3.0F, 13.0F, 8.0F, 0.0F, false);

			left_arm = new ModelRenderer(this);
			left_arm.func_78793_a(8.0F, -4.0F, -1.0F);
			body.func_78792_a(left_arm);
			left_arm.func_78784_a(61, 80).func_228303_a_(1.0F, -6.5F, -4.0F, 5.0F, 18.0F, 8.0F, 0.0F, false);
			left_arm.func_78784_a(60, 107).func_228303_a_(1.0F, 20.5F, -4.0F, 3.0F, 13.0F, 8.0F, 0.0F, false);
			left_arm.func_78784_a(60, 107).func_228303_a_(1.0F, 11.5F, -4.0F, 4.0F, 9.0F, 8.0F, 0.0F, false);
		}

		/**
		 * Only the root is rendered; rendering body also renders its children, so the whole tree
		 * is drawn with the given stack, light and overlay.
		 */
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			body.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		}

		/**
		 * Within this class only the constructor calls it, to fix the tilts of body_r1,
		 * lowerbody_r1 and waist_r1.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Dividing by 180/π converts degrees to radians: a netHeadYaw of 90 gives about
			// 1.5708.
			this.head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Both legs use the same term with opposite signs, so their angles always mirror each
			// other; when limbSwingAmount is 0, all four limb angles come out 0.
			this.left_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			// The arms advance at 0.6662 of the legs' rate in limbSwing, and the right arm's phase
			// runs π ahead of the left arm's.
			this.right_arm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
			this.right_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			this.left_arm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * limbSwingAmount;
		}
	}
}
