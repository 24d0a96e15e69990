/*
 * Client-side rendering for BetaEntity. On a ModelRegistryEvent, the handler registers a factory
 * that builds a MobRenderer around a Modeldeltamodel2 with one fixed texture. That renderer also
 * carries a GlowingLayer, which draws the same model a second time with a separate glow texture
 * and a constant light value in place of the entity's own. The model builds its part tree once in
 * its constructor. func_225597_a_ then rewrites the head and limb angles from the look and
 * movement arguments, and func_225598_a_ draws the tree starting from body.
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
import net.pelrotix.androids_n_sheep.entity.BetaEntity;

@OnlyIn(Dist.CLIENT)
public class BetaRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
    	public void registerModels(ModelRegistryEvent event) {
            // The lambda is a factory: each call builds a new renderer with its own
            // Modeldeltamodel2 instance.
            RenderingRegistry.registerEntityRenderingHandler(BetaEntity.entity, renderManager -> {
             return new MobRenderer(renderManager, new Modeldeltamodel2(), 0.9f) {
                {
                    // This instance initializer runs after the MobRenderer constructor has
                    // finished, so the layer receives a fully built renderer as its parent.
                    this.func_177094_a(new GlowingLayer<>(this));
                }
    
                @Override
                public ResourceLocation func_110775_a(Entity entity) {
                    return new ResourceLocation("androids_n_sheep:textures/beta_texture.png");
                }
            };});
        }
	};
    
    @OnlyIn(Dist.CLIENT)
    private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
        public GlowingLayer(IEntityRenderer<T, M> er) {
            super(er);
        }
    
        @Override
        public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // A new ResourceLocation and RenderType are built on every call, and a separate vertex
            // builder for that render type is fetched from bufferIn.
            IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("androids_n_sheep:textures/beta_glow_texture.png")));
            // packedLightIn is never used; the constant 15728640 is passed instead, so this pass
            // does not depend on the entity's light value. The four 1.0f colour values have no
            // effect here, because the model's func_225598_a_ does not forward them.
            this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * body is the single root. head and both arms are attached to body through func_78792_a, and
     * lowerbody_r1, waist_r1 and both legs are attached to lowerbody, which is itself attached to
     * body.
     */
    public static class Modeldeltamodel2 extends EntityModel<Entity> {
        private final ModelRenderer body;
        private final ModelRenderer lowerbody;
        private final ModelRenderer lowerbody_r1;
        private final ModelRenderer waist_r1;
        private final ModelRenderer right_leg;
        private final ModelRenderer left_leg;
        private final ModelRenderer head;
        private final ModelRenderer right_arm;
        private final ModelRenderer left_arm;

        public Modeldeltamodel2() {
            field_78090_t = 128;
            field_78089_u = 128;

            body = new ModelRenderer(this);
            body.func_78793_a(0.0F, -15.0F, 1.0F);
            body.func_78784_a(0, 40).func_228303_a_(-9.0F, -5.0F, -7.0F, 18.0F, 12.0F, 11.0F, 0.0F, false);

            lowerbody = new ModelRenderer(this);
            lowerbody.func_78793_a(0.0F, 12.0F, -1.0F);
            body.func_78792_a(lowerbody);
            lowerbody.func_78784_a(0, 70).func_228303_a_(-6.5F, -5.0F, -3.0F, 13.0F, 10.0F, 5.0F, 0.5F, false);
            lowerbody.func_78784_a(0, 0).func_228303_a_(-8.0F, 2.0F, -4.5F, 16.0F, 13.0F, 0.0F, 0.0F, false);
            lowerbody.func_78784_a(0, 0).func_228303_a_(-8.0F, 2.0F, 3.5F, 16.0F, 13.0F, 0.0F, 0.0F, false);

            lowerbody_r1 = new ModelRenderer(this);
            lowerbody_r1.func_78793_a(0.0F, 2.0F, 0.0F);
            lowerbody.func_78792_a(lowerbody_r1);
            // lowerbody_r1 and waist_r1 are the only parts given angles through setRotationAngle,
            // and func_225597_a_ never writes to them, so their -1.5708 values stay fixed.
            setRotationAngle(lowerbody_r1, -1.5708F, 0.0F, 0.0F);
            lowerbody_r1.func_78784_a(0, 0).func_228303_a_(-8.0F, -3.5F, 0.0F, 16.0F, 8.0F, 0.0F, 0.0F, false);

            waist_r1 = new ModelRenderer(this);
            waist_r1.func_78793_a(0.0F, 9.0F, 0.0F);
            lowerbody.func_78792_a(waist_r1);
            setRotationAngle(waist_r1, 0.0F, -1.5708F, 0.0F);
            waist_r1.func_78784_a(32, 0).func_228303_a_(-4.5F, -7.0F, 8.0F, 8.0F, 13.0F, 0.0F, 0.0F, false);
            waist_r1.func_78784_a(32, 0).func_228303_a_(-4.5F, -7.0F, -8.0F, 8.0F, 13.0F, 0.0F, 0.0F, false);

            right_leg = new ModelRenderer(this);
            right_leg.func_78793_a(-5.0F, 11.0F, 0.0F);
            lowerbody.func_78792_a(right_leg);
            right_leg.func_78784_a(0, 87).func_228303_a_(-2.5F, -6.0F, -3.0F, 6.0F, 14.0F, 6.0F, 0.0F, false);
            right_leg.func_78784_a(0, 113).func_228303_a_(-2.5F, 8.0F, -2.0F, 6.0F, 8.0F, 5.0F, 0.0F, false);

            left_leg = new ModelRenderer(this);
            left_leg.func_78793_a(4.0F, 11.0F, 0.0F);
            lowerbody.func_78792_a(left_leg);
            left_leg.func_78784_a(104, 87).func_228303_a_(-2.5F, -6.0F, -3.0F, 6.0F, 14.0F, 6.0F, 0.0F, false);
            left_leg.func_78784_a(106, 113).func_228303_a_(-2.5F, 8.0F, -2.0F, 6.0F, 8.0F, 5.0F, 0.0F, false);

            head = new ModelRenderer(this);
            head.func_78793_a(0.0F, -5.0F, -3.0F);
            body.func_78792_a(head);
            head.func_78784_a(92, 0).func_228303_a_(-5.0F, -6.0F, -6.5F, 10.0F, 10.0F, 8.0F, 0.0F, false);
            head.func_78784_a(108, 19).func_228303_a_(-5.0F, 4.0F, -6.5F, 10.0F, 7.0F, 0.0F, 0.0F, false);

            right_arm = new ModelRenderer(this);
            right_arm.func_78793_a(-8.0F, -3.0F, 0.0F);
            body.func_78792_a(right_arm);
            right_arm.func_78784_a(60, 21).func_228303_a_(-7.0F, -1.5F, -4.0F, 6.0F, 18.0F, 8.0F, 0.0F, false);
            right_arm.func_78784_a(60, 47).func_228303_a_(-6.0F, 16.5F, -4.0F, 5.0F, 10.0F, 8.0F, 0.0F, false);

            left_arm = new ModelRenderer(this);
            left_arm.func_78793_a(8.0F, -3.0F, -1.0F);
            body.func_78792_a(left_arm);
            left_arm.func_78784_a(61, 80).func_228303_a_(1.0F, -1.5F, -4.0F, 6.0F, 18.0F, 8.0F, 0.0F, false);
            left_arm.func_78784_a(60, 107).func_228303_a_(1.0F, 16.5F, -4.0F, 5.0F, 10.0F, 8.0F, 0.0F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // Only body is passed to func_228308_a_. Every other part is reached through its
            // attachment under body, either directly or through lowerbody.
            body.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
        }

        /**
         * Overwrites all three angle fields in x, y, z order rather than adding to them, so any
         * later write replaces the earlier value.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }

        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Dividing degrees by 180/π gives radians: a netHeadYaw of 45 becomes about 0.785.
            head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
            head.field_78795_f = headPitch / (180F / (float) Math.PI);
            // Both legs use the same func_76134_b term with opposite signs, so their values are
            // always mirrored. All four limb values are multiplied by limbSwingAmount, so at 0
            // they are all 0. For example, a term of 0.5 with an amount of 0.8 gives -0.4 for the
            // left leg and 0.4 for the right.
            this.left_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1 * limbSwingAmount;
            // The arms use the multiplier 0.6662 instead of the legs' 1, and the right arm's
            // argument is shifted by π from the left arm's.
            this.right_arm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662f + (float) Math.PI) * limbSwingAmount;
            this.right_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1 * limbSwingAmount;
            this.left_arm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662f) * limbSwingAmount;
        }
    }
}
