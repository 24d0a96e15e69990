/*
 * Client-side rendering for DeltaEntity. A ModelRegistryEvent handler registers a factory whose
 * MobRenderer draws Modeldeltasmodel with one texture and adds a GlowingLayer. That layer redraws
 * the model with a second texture and a constant light value. The model has two separate roots,
 * body and head, and its render method draws each one with its own call. Per frame, only the head
 * angles and the x angle of arms_rotation are animated; the legs, staff, flipped arm and hat
 * pieces keep the angles set in the constructor.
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
import net.pelrotix.androids_n_sheep.entity.DeltaEntity;

@OnlyIn(Dist.CLIENT)
public class DeltaRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
    	public void registerModels(ModelRegistryEvent event) {
            RenderingRegistry.registerEntityRenderingHandler(DeltaEntity.entity, renderManager -> {
             // Each factory call builds a new model. The initializer block below attaches the glow
             // layer after the MobRenderer constructor has completed.
             return new MobRenderer(renderManager, new Modeldeltasmodel(), 0.5f) {
                {
                    this.func_177094_a(new GlowingLayer<>(this));
                }
    
                @Override
                public ResourceLocation func_110775_a(Entity entity) {
                    return new ResourceLocation("androids_n_sheep:textures/deltas.png");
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
            // The render type and the vertex builder are fetched again on every call, separately
            // from those of the main pass.
            IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("androids_n_sheep:textures/deltas_glow.png")));
            // The constant 15728640 is passed in place of packedLightIn, which this layer never
            // reads. The 1.0f colour values are not forwarded by Modeldeltasmodel's
            // func_225598_a_.
            this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * body carries bodywear, arms and both legs, and arms carries arms_rotation, staff and
     * arms_flipped. head carries headwear and headwear2, and the hat pieces form a chain: hat2
     * under headwear, hat3 under hat2, and hat4 under hat3.
     */
    public static class Modeldeltasmodel extends EntityModel<Entity> {
        private final ModelRenderer body;
        private final ModelRenderer bodywear;
        private final ModelRenderer arms;
        private final ModelRenderer arms_rotation;
        private final ModelRenderer staff;
        private final ModelRenderer arms_flipped;
        private final ModelRenderer left_leg;
        private final ModelRenderer left_leg_r1;
        private final ModelRenderer right_leg;
        private final ModelRenderer right_leg_r1;
        private final ModelRenderer head;
        private final ModelRenderer headwear;
        private final ModelRenderer hat2;
        private final ModelRenderer hat3;
        private final ModelRenderer hat4;
        private final ModelRenderer headwear2;
    
        public Modeldeltasmodel() {
            field_78090_t = 64;
            field_78089_u = 128;

            body = new ModelRenderer(this);
            body.func_78793_a(0.0F, 17.0F, 0.0F);
            body.func_78784_a(15, 19).func_228303_a_(-4.5F, -6.0F, -3.0F, 9.0F, 13.0F, 6.0F, 0.0F, false);

            bodywear = new ModelRenderer(this);
            bodywear.func_78793_a(0.0F, 0.0F, 0.0F);
            body.func_78792_a(bodywear);
            bodywear.func_78784_a(0, 38).func_228303_a_(-4.5F, -5.0F, -3.0F, 9.0F, 6.0F, 6.0F, 0.5F, false);

            // arms has no boxes of its own. It only groups arms_rotation, staff and arms_flipped
            // under a single parent.
            arms = new ModelRenderer(this);
            arms.func_78793_a(0.0F, -1.5F, 0.3F);
            body.func_78792_a(arms);

            arms_rotation = new ModelRenderer(this);
            arms_rotation.func_78793_a(-4.0F, -1.0F, 0.05F);
            arms.func_78792_a(arms_rotation);
            // This -0.0087 lasts only until the first call to func_225597_a_, which overwrites
            // arms_rotation's x angle. With a limbSwingAmount of 0, that angle becomes 0, not
            // -0.0087.
            setRotationAngle(arms_rotation, -0.0087F, 0.0F, 0.0F);
            arms_rotation.func_78784_a(45, 22).func_228303_a_(-4.0F, -1.0F, -2.0087F, 3.0F, 9.0F, 4.0F, 0.0F, false);

            staff = new ModelRenderer(this);
            staff.func_78793_a(0.0F, 21.5F, -0.3F);
            // staff is attached under arms as a sibling of arms_rotation, and the animation writes
            // only arms_rotation's angle, so staff never receives that swing.
            arms.func_78792_a(staff);
            staff.func_78784_a(56, 46).func_228303_a_(5.5F, -42.5F, -7.4F, 2.0F, 32.0F, 2.0F, 0.0F, false);
            staff.func_78784_a(56, 46).func_228303_a_(4.5F, -44.75F, -7.65F, 2.0F, 4.0F, 3.0F, 0.0F, false);
            staff.func_78784_a(56, 46).func_228303_a_(7.0F, -45.0F, -7.15F, 2.0F, 6.0F, 2.0F, 0.0F, false);
            staff.func_78784_a(46, 46).func_228303_a_(5.5F, -47.5F, -7.9F, 2.0F, 5.0F, 3.0F, 0.0F, false);

            arms_flipped = new ModelRenderer(this);
            arms_flipped.func_78793_a(5.0F, -1.0F, 3.05F);
            arms.func_78792_a(arms_flipped);
            setRotationAngle(arms_flipped, -1.5708F, 0.0F, 0.0F);
            // This box uses the same 45, 22 pair as the box on arms_rotation, but passes true as
            // its final argument, as the box on right_leg_r1 also does.
            arms_flipped.func_78784_a(45, 22).func_228303_a_(0.0F, 2.0F, -2.0F, 3.0F, 9.0F, 4.0F, 0.0F, true);

            left_leg = new ModelRenderer(this);
            left_leg.func_78793_a(2.0F, 4.0F, -2.0F);
            body.func_78792_a(left_leg);
            // left_leg and right_leg hold no boxes; their _r1 children hold them. func_225597_a_
            // never writes to any of these four parts, so the angles set here are the only ones
            // they ever have.
            setRotationAngle(left_leg, -1.5708F, 0.2618F, 0.0F);

            left_leg_r1 = new ModelRenderer(this);
            left_leg_r1.func_78793_a(-2.0F, 3.0F, 0.0F);
            left_leg.func_78792_a(left_leg_r1);
            setRotationAngle(left_leg_r1, 0.0F, 0.0F, 0.1309F);
            left_leg_r1.func_78784_a(0, 22).func_228303_a_(-0.25F, -7.75F, -2.5F, 4.0F, 8.0F, 4.0F, 0.0F, false);

            right_leg = new ModelRenderer(this);
            right_leg.func_78793_a(-2.0F, 4.0F, 0.0F);
            body.func_78792_a(right_leg);
            // Mirrors left_leg: the same x value with the y value negated. right_leg_r1 below
            // likewise takes the negated z value of left_leg_r1.
            setRotationAngle(right_leg, -1.5708F, -0.2618F, 0.0F);

            right_leg_r1 = new ModelRenderer(this);
            right_leg_r1.func_78793_a(2.0F, 3.0F, 0.0F);
            right_leg.func_78792_a(right_leg_r1);
            setRotationAngle(right_leg_r1, 0.0F, 0.0F, -0.1309F);
            right_leg_r1.func_78784_a(0, 22).func_228303_a_(-4.25F, -5.75F, -2.5F, 4.0F, 8.0F, 4.0F, 0.0F, true);

            head = new ModelRenderer(this);
            // head is not attached to body, so func_225598_a_ draws it with a call of its own.
            head.func_78793_a(0.0F, 13.0F, 0.0F);
            head.func_78784_a(0, 0).func_228303_a_(-4.0F, -6.0F, -4.0F, 8.0F, 7.0F, 8.0F, 0.0F, false);

            headwear = new ModelRenderer(this);
            headwear.func_78793_a(5.0F, -7.05F, -5.0F);
            head.func_78792_a(headwear);
            headwear.func_78784_a(0, 64).func_228303_a_(-10.0F, 0.0F, 0.0F, 10.0F, 2.0F, 10.0F, 0.0F, false);

            hat2 = new ModelRenderer(this);
            hat2.func_78793_a(-8.25F, -4.0F, 2.0F);
            headwear.func_78792_a(hat2);
            // Each hat piece is attached to the one before it, with small x and z angles that are
            // set once here and never animated.
            setRotationAngle(hat2, -0.0524F, 0.0F, 0.0262F);
            hat2.func_78784_a(0, 76).func_228303_a_(0.0F, 0.0F, 0.0F, 7.0F, 4.0F, 7.0F, 0.0F, false);

            hat3 = new ModelRenderer(this);
            hat3.func_78793_a(1.75F, -4.0F, 2.0F);
            hat2.func_78792_a(hat3);
            setRotationAngle(hat3, -0.1047F, 0.0F, 0.0524F);
            hat3.func_78784_a(0, 87).func_228303_a_(0.0F, 0.0F, 0.0F, 4.0F, 4.0F, 4.0F, 0.0F, false);

            hat4 = new ModelRenderer(this);
            hat4.func_78793_a(1.75F, -2.0F, 2.0F);
            hat3.func_78792_a(hat4);
            setRotationAngle(hat4, -0.2094F, 0.0F, 0.1047F);
            hat4.func_78784_a(0, 95).func_228303_a_(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F, 0.25F, false);

            headwear2 = new ModelRenderer(this);
            // headwear2 is attached to head, but no boxes are ever added to it.
            headwear2.func_78793_a(0.0F, 11.0F, 0.0F);
            head.func_78792_a(headwear2);
        }
    
        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // Both roots are drawn in sequence with the same stack, buffer, light and overlay
            // values, and the colour arguments are not passed on.
            body.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
            head.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
        }
    
        /**
         * Overwrites the three angle fields instead of adding to them, so a later write from
         * func_225597_a_ replaces the value set here.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }
    
        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Divides degrees by 180/π to get radians; a headPitch of -30 becomes about -0.524.
            this.head.field_78796_g = netHeadYaw / (180F / (float)Math.PI);
            this.head.field_78795_f = headPitch / (180F / (float)Math.PI);
            // This angle is multiplied by limbSwingAmount, so it is 0 while the entity stands
            // still. The π term shifts its phase by half a cycle.
            this.arms_rotation.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662f + (float) Math.PI) * limbSwingAmount;
        }
    }
}
