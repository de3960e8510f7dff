/*
 * Draws glowing heat sprites over nearby living entities when ClientThermalVisionState reports the
 * effect as active, hooked into the world-render event after entities are drawn. Each frame,
 * render gathers candidates within the configured range and keeps those the camera can see.
 * Visibility comes from a grid walk toward three heights on each body, so full solid blocks hide
 * targets and thinner blocks do not. Each kept target becomes a FrameTarget snapshot. That list
 * feeds two batched quad passes, aura then outline, under one shared blend setup that is applied
 * before the passes and reset after them.
 */
package com.yourname.thermalvision.client;

import com.yourname.thermalvision.common.ThermalVisionConfig;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ThermalVisionWorldRenderer {

    /**
     * Each pass binds its texture to unit 0 once before filling its buffer, so every quad in that
     * pass samples the same image.
     */
    private static final ResourceLocation HEAT_AURA_TEXTURE = new ResourceLocation("thermal_vision", "textures/effect/heat_aura.png");
    private static final ResourceLocation HEAT_OUTLINE_TEXTURE = new ResourceLocation("thermal_vision", "textures/effect/heat_outline.png");

    private ThermalVisionWorldRenderer() {
    }

    /**
     * Runs once per render stage, but does work only for AFTER_ENTITIES and only while thermal
     * vision is on. It also returns early without a level or local player.
     */
    public static void render(RenderLevelStageEvent event) {
        if (!ClientThermalVisionState.isActive() || event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        LocalPlayer player = minecraft.f_91074_;
        if (level == null || player == null) {
            return;
        }

        PoseStack pose = event.getPoseStack();
        Camera camera = event.getCamera();
        Vec3 cameraPos = camera.m_90583_();
        // Targets are collected before the pose is touched. Visibility uses the raw camera
        // position, while the vertices go through the camera-offset matrix set up below.
        List<FrameTarget> targets = getVisibleTargets(level, player, camera, event.getPartialTick());

        pose.m_85836_();
        // The negated camera coordinates are passed here so the world-space positions written by
        // the billboard helpers come out relative to the camera.
        pose.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        // With no targets, the GL state is never changed or reset, and no empty buffer is
        // uploaded.
        if (!targets.isEmpty()) {
            applyThermalRenderState();
            renderAuraPass(pose, targets, camera, event.getPartialTick());
            // Aura comes before outline. With additive blending and no depth writes, both land on
            // top of each other no matter the order.
            renderOutlinePass(pose, targets, camera);
            restoreThermalRenderState();
        }

        pose.m_85849_();
    }

    /**
     * Quads for all targets are collected into one buffer and uploaded in a single call at the
     * end. The shared texture is therefore bound before the first vertex, and the outline pass
     * must use its own separate batch.
     */
    private static void renderAuraPass(PoseStack pose, List<FrameTarget> targets, Camera camera, float partialTicks) {
        RenderSystem.setShaderTexture(0, HEAT_AURA_TEXTURE);
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);

        for (FrameTarget target : targets) {
            renderTargetAura(pose, buffer, target, camera.m_253121_(), partialTicks);
        }

        BufferUploader.m_231202_(buffer.m_231175_());
    }

    private static void renderOutlinePass(PoseStack pose, List<FrameTarget> targets, Camera camera) {
        RenderSystem.setShaderTexture(0, HEAT_OUTLINE_TEXTURE);
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);

        for (FrameTarget target : targets) {
            renderTargetOutline(pose, buffer, target, camera.m_253121_());
        }

        BufferUploader.m_231202_(buffer.m_231175_());
    }

    /**
     * SRC_ALPHA with ONE adds each fragment's colour, scaled by its alpha, to what is already
     * drawn, so overlapping layers brighten rather than hide each other. Depth test and depth
     * writes are off, so the glow shows through walls that the line check allowed, and culling is
     * off so a quad shows from either side.
     */
    private static void applyThermalRenderState() {
        RenderSystem.setShader(GameRenderer::m_172835_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE
        );
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
    }

    /**
     * Undoes each setting from applyThermalRenderState, resetting depth, cull and blend and
     * returning the shader colour to white.
     */
    private static void restoreThermalRenderState() {
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The box query around self's bounding box yields candidates, and the filter then cuts them
     * down. Passing range squared lets isValidTarget compare against m_20280_ without a square
     * root; for example, a range of 24 becomes 576.
     */
    private static List<LivingEntity> getTargets(ClientLevel level, Player self) {
        double range = ThermalVisionConfig.DEFAULT_RANGE_BLOCKS;
        AABB area = self.m_20191_().m_82400_(range);
        return level.m_6443_(
                LivingEntity.class,
                area,
                entity -> isValidTarget(entity, self, range * range)
        );
    }

    private static boolean isValidTarget(LivingEntity entity, Player self, double rangeSq) {
        // The local player is dropped only when the option check on this line holds. Otherwise
        // self can be a target like any other entity.
        if (entity == self && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
            return false;
        }
        if (!entity.m_6084_() || entity.m_213877_()) {
            return false;
        }
        if (entity.m_20145_()) {
            return false;
        }
        if (entity instanceof Player playerEntity && playerEntity.m_5833_()) {
            return false;
        }
        // This is the final cut against range squared, applied after the state checks above.
        return entity.m_20280_(self) <= rangeSq;
    }

    private static List<FrameTarget> getVisibleTargets(ClientLevel level, Player self, Camera camera, float partialTicks) {
        Vec3 eyePos = camera.m_90583_();
        List<LivingEntity> rawTargets = getTargets(level, self);
        List<FrameTarget> visibleTargets = new ArrayList<>(rawTargets.size());

        for (LivingEntity target : rawTargets) {
            // The box is shifted to where the entity sits at this partial tick, so glows follow
            // smooth motion rather than tick steps.
            AABB bodyBox = interpolatedBox(target, partialTicks);
            if (hasThermalLineOfSight(level, eyePos, bodyBox)) {
                Vec3 bodyCenter = bodyBox.m_82399_();
                // Very small bodies are clamped up so their glow stays visible. A box 0.5 tall is
                // treated as 0.7, and one 0.3 wide as 0.45.
                double targetHeight = Math.max(bodyBox.m_82376_(), 0.7D);
                double targetWidth = Math.max(Math.max(bodyBox.m_82362_(), bodyBox.m_82385_()), 0.45D);
                visibleTargets.add(new FrameTarget(target, bodyBox, bodyCenter, targetWidth, targetHeight));
            }
        }

        return visibleTargets;
    }

    private static void renderTargetAura(
            PoseStack pose,
            BufferBuilder buffer,
            FrameTarget target,
            Quaternionf cameraRotation,
            float partialTicks
    ) {
        AABB bodyBox = target.bodyBox();
        Vec3 bodyCenter = target.center();
        double targetHeight = target.height();
        double targetWidth = target.width();
        // Only the outer aura layer is scaled by this pulse. The phase comes from the entity's
        // f_19797_ plus partialTicks, times 0.22, so each entity pulses on its own timing.
        float pulse = 0.90F + 0.10F * Mth.m_14031_((target.entity().f_19797_ + partialTicks) * 0.22F);

        // The four billboards rise up the body at 52, 56, 70 and 90 percent of the clamped height.
        // Red stays at 1 while green and blue vary per layer, and the sizes and alphas come from
        // ThermalVisionConfig.
        renderCameraBillboard(
                pose,
                buffer,
                cameraRotation,
                bodyCenter.f_82479_,
                bodyBox.f_82289_ + targetHeight * 0.52D,
                bodyCenter.f_82481_,
                (float) targetWidth * ThermalVisionConfig.OUTER_AURA_WIDTH_SCALE * pulse,
                (float) targetHeight * ThermalVisionConfig.OUTER_AURA_HEIGHT_SCALE * pulse,
                1.0F,
                0.30F,
                0.02F,
                ThermalVisionConfig.OUTER_AURA_ALPHA
        );

        renderCameraBillboard(
                pose,
                buffer,
                cameraRotation,
                bodyCenter.f_82479_,
                bodyBox.f_82289_ + targetHeight * 0.56D,
                bodyCenter.f_82481_,
                (float) targetWidth * ThermalVisionConfig.BODY_GLOW_WIDTH_SCALE,
                (float) targetHeight * ThermalVisionConfig.BODY_GLOW_HEIGHT_SCALE,
                1.0F,
                0.58F,
                0.04F,
                ThermalVisionConfig.BODY_GLOW_ALPHA
        );

        renderCameraBillboard(
                pose,
                buffer,
                cameraRotation,
                bodyCenter.f_82479_,
                bodyBox.f_82289_ + targetHeight * 0.70D,
                bodyCenter.f_82481_,
                (float) targetWidth * ThermalVisionConfig.HOTSPOT_WIDTH_SCALE,
                (float) targetHeight * ThermalVisionConfig.HOTSPOT_HEIGHT_SCALE,
                1.0F,
                0.92F,
                0.14F,
                ThermalVisionConfig.HOTSPOT_ALPHA
        );

        renderCameraBillboard(
                pose,
                buffer,
                cameraRotation,
                bodyCenter.f_82479_,
                bodyBox.f_82289_ + targetHeight * 0.90D,
                bodyCenter.f_82481_,
                (float) targetWidth * ThermalVisionConfig.HEAD_GLOW_WIDTH_SCALE,
                (float) targetHeight * ThermalVisionConfig.HEAD_GLOW_HEIGHT_SCALE,
                1.0F,
                0.78F,
                0.08F,
                ThermalVisionConfig.HEAD_GLOW_ALPHA
        );

        // A flat square in the horizontal plane at 0.035 above the box bottom, sized from width
        // only and not rotated toward the camera.
        renderHorizontalGlow(
                pose,
                buffer,
                bodyCenter.f_82479_,
                bodyBox.f_82289_ + 0.035D,
                bodyCenter.f_82481_,
                (float) targetWidth * ThermalVisionConfig.GROUND_GLOW_SCALE,
                1.0F,
                0.28F,
                0.02F,
                ThermalVisionConfig.GROUND_GLOW_ALPHA
        );
    }

    /**
     * Adds two quads per target, centred at 50 and 88 percent of the clamped height. They go into
     * the outline batch, so they sample the outline texture.
     */
    private static void renderTargetOutline(PoseStack pose, BufferBuilder buffer, FrameTarget target, Quaternionf cameraRotation) {
        AABB bodyBox = target.bodyBox();
        Vec3 bodyCenter = target.center();
        double targetHeight = target.height();
        double targetWidth = target.width();

        renderCameraBillboard(
                pose,
                buffer,
                cameraRotation,
                bodyCenter.f_82479_,
                bodyBox.f_82289_ + targetHeight * 0.50D,
                bodyCenter.f_82481_,
                (float) targetWidth * ThermalVisionConfig.BODY_OUTLINE_WIDTH_SCALE,
                (float) targetHeight * ThermalVisionConfig.BODY_OUTLINE_HEIGHT_SCALE,
                1.0F,
                0.64F,
                0.04F,
                ThermalVisionConfig.BODY_OUTLINE_ALPHA
        );
        renderCameraBillboard(
                pose,
                buffer,
                cameraRotation,
                bodyCenter.f_82479_,
                bodyBox.f_82289_ + targetHeight * 0.88D,
                bodyCenter.f_82481_,
                (float) targetWidth * ThermalVisionConfig.HEAD_OUTLINE_WIDTH_SCALE,
                (float) targetHeight * ThermalVisionConfig.HEAD_OUTLINE_HEIGHT_SCALE,
                1.0F,
                0.96F,
                0.28F,
                ThermalVisionConfig.HEAD_OUTLINE_ALPHA
        );
    }

    /**
     * Rays go to the body middle first, then near the top, then near the bottom. The || chain
     * stops at the first clear ray, so the later rays are cast only when the earlier ones are
     * blocked.
     */
    private static boolean hasThermalLineOfSight(ClientLevel level, Vec3 eyePos, AABB bodyBox) {
        Vec3 bodyCenter = bodyBox.m_82399_();
        // The height is clamped the same way as in getVisibleTargets, so the sample points match
        // the drawn layers.
        double targetHeight = Math.max(bodyBox.m_82376_(), 0.7D);

        return hasUnblockedThermalLine(
                level,
                eyePos,
                new Vec3(bodyCenter.f_82479_, bodyBox.f_82289_ + targetHeight * 0.50D, bodyCenter.f_82481_)
        )
                || hasUnblockedThermalLine(
                level,
                eyePos,
                new Vec3(bodyCenter.f_82479_, bodyBox.f_82289_ + targetHeight * 0.86D, bodyCenter.f_82481_)
        )
                || hasUnblockedThermalLine(
                level,
                eyePos,
                new Vec3(bodyCenter.f_82479_, bodyBox.f_82289_ + targetHeight * 0.18D, bodyCenter.f_82481_)
        );
    }

    // Walks the voxel grid along the ray from eyePos to targetPos and fails on the first full opaque block.
    private static boolean hasUnblockedThermalLine(ClientLevel level, Vec3 eyePos, Vec3 targetPos) {
        Vec3 delta = targetPos.m_82546_(eyePos);
        double distance = delta.m_82553_();
        // When both points nearly coincide there is no direction to normalise, so the line counts
        // as clear.
        if (distance < 0.001D) {
            return true;
        }

        // Direction is unit length, so every t value below is measured in blocks along the ray and
        // can be compared with distance directly.
        Vec3 direction = delta.m_82490_(1.0D / distance);
        BlockPos eyeBlock = BlockPos.m_274446_(eyePos);
        BlockPos targetBlock = BlockPos.m_274446_(targetPos);
        int x = eyeBlock.m_123341_();
        int y = eyeBlock.m_123342_();
        int z = eyeBlock.m_123343_();

        int stepX = sign(direction.f_82479_);
        int stepY = sign(direction.f_82480_);
        int stepZ = sign(direction.f_82481_);

        // The tMax values give, per axis, the ray distance to the first cell boundary. The tDelta
        // values give the distance to cross one whole cell. An axis the ray does not move along
        // gets infinity and is never picked.
        double tMaxX = firstBoundaryDistance(eyePos.f_82479_, direction.f_82479_, stepX);
        double tMaxY = firstBoundaryDistance(eyePos.f_82480_, direction.f_82480_, stepY);
        double tMaxZ = firstBoundaryDistance(eyePos.f_82481_, direction.f_82481_, stepZ);
        double tDeltaX = stepDistance(direction.f_82479_, stepX);
        double tDeltaY = stepDistance(direction.f_82480_, stepY);
        double tDeltaZ = stepDistance(direction.f_82481_, stepZ);

        // This caps the walk at the ceiling of the summed axis distances plus 8, with a floor of
        // 1. For example, an eye at 0.5, 64.5, 0.5 and a target at 3.2, 65.1, -1.0 give 2.7 + 0.6
        // + 1.5 = 4.8, so 5 + 8 = 13 steps.
        int maxSteps = Math.max(1, (int) Math.ceil(Math.abs(targetPos.f_82479_ - eyePos.f_82479_) + Math.abs(targetPos.f_82480_ - eyePos.f_82480_) + Math.abs(targetPos.f_82481_ - eyePos.f_82481_)) + 8);
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int i = 0; i < maxSteps; i++) {
            double nextStep;
            // The nearest boundary is crossed first. On ties X wins over Y and Y over Z, so a ray
            // through an exact corner enters one neighbour at a time.
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                nextStep = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY <= tMaxZ) {
                nextStep = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                nextStep = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
            }

            // The next boundary lies beyond the target point, so every cell up to the target has
            // been checked.
            if (nextStep > distance) {
                return true;
            }

            // The target's own cell is never tested, and neither is the eye's starting cell, since
            // a cell is checked only after the walk steps into it.
            if (x == targetBlock.m_123341_() && y == targetBlock.m_123342_() && z == targetBlock.m_123343_()) {
                return true;
            }

            mutablePos.m_122178_(x, y, z);
            if (blocksThermal(level, mutablePos)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true only for a cell that passes all three checks. It returns false when m_60795_
     * holds or the m_60819_ state's m_76178_ is false, then requires m_60815_, and finally tests
     * the m_60768_ shape with Block.m_49916_.
     */
    private static boolean blocksThermal(ClientLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || !state.m_60819_().m_76178_()) {
            return false;
        }

        if (!state.m_60815_()) {
            return false;
        }

        return Block.m_49916_(state.m_60768_(level, pos));
    }

    private static int sign(double value) {
        if (value > 0.0D) {
            return 1;
        }
        if (value < 0.0D) {
            return -1;
        }
        return 0;
    }

    /**
     * Gives the ray distance to the first grid line on one axis. At origin 2.3 and direction 0.5
     * this is (3 − 2.3) / 0.5 = 1.4; at direction −0.5 it is (2.3 − 2) / 0.5 = 0.6. An origin
     * exactly on a line with a negative step gives 0, so the first step crosses at once.
     */
    private static double firstBoundaryDistance(double origin, double direction, int step) {
        if (step > 0) {
            return (Math.floor(origin) + 1.0D - origin) / direction;
        }
        if (step < 0) {
            return (origin - Math.floor(origin)) / -direction;
        }
        return Double.POSITIVE_INFINITY;
    }

    private static double stepDistance(double direction, int step) {
        // A direction of 0.5 gives 2.0 blocks of ray per cell, and a zero step gives infinity so
        // that axis never wins the comparison.
        return step == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / direction);
    }

    /**
     * Builds one quad of the given size centred on x, y, z and turned by the camera rotation, with
     * its own pose push and pop so the offset and rotation do not carry into the next billboard.
     * The bottom corners get v = 1 and the top corners v = 0, so the texture's top row lands at
     * the quad's top.
     */
    private static void renderCameraBillboard(
            PoseStack pose,
            BufferBuilder buffer,
            Quaternionf cameraRotation,
            double x,
            double y,
            double z,
            float width,
            float height,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        pose.m_252781_(cameraRotation);
        Matrix4f matrix = pose.m_85850_().m_252922_();
        float halfWidth = width * 0.5F;
        float halfHeight = height * 0.5F;

        // Exactly four vertices per call, to match the QUADS mode the buffers were started with.
        addThermalVertex(buffer, matrix, -halfWidth, -halfHeight, 0.0F, 0.0F, 1.0F, red, green, blue, alpha);
        addThermalVertex(buffer, matrix, halfWidth, -halfHeight, 0.0F, 1.0F, 1.0F, red, green, blue, alpha);
        addThermalVertex(buffer, matrix, halfWidth, halfHeight, 0.0F, 1.0F, 0.0F, red, green, blue, alpha);
        addThermalVertex(buffer, matrix, -halfWidth, halfHeight, 0.0F, 0.0F, 0.0F, red, green, blue, alpha);

        pose.m_85849_();
    }

    private static void renderHorizontalGlow(
            PoseStack pose,
            BufferBuilder buffer,
            double x,
            double y,
            double z,
            float size,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // No extra transform is pushed. The corners are world coordinates run through the current
        // matrix, which already carries the camera offset from render.
        Matrix4f matrix = pose.m_85850_().m_252922_();
        float halfSize = size * 0.5F;
        float px = (float) x;
        float py = (float) y;
        float pz = (float) z;

        addThermalVertex(buffer, matrix, px - halfSize, py, pz - halfSize, 0.0F, 0.0F, red, green, blue, alpha);
        addThermalVertex(buffer, matrix, px + halfSize, py, pz - halfSize, 1.0F, 0.0F, red, green, blue, alpha);
        addThermalVertex(buffer, matrix, px + halfSize, py, pz + halfSize, 1.0F, 1.0F, red, green, blue, alpha);
        addThermalVertex(buffer, matrix, px - halfSize, py, pz + halfSize, 0.0F, 1.0F, red, green, blue, alpha);
    }

    /**
     * Every thermal vertex is written with the same chained call order, taking a position through
     * the matrix, an RGBA colour, a UV and a packed light value.
     */
    private static void addThermalVertex(
            BufferBuilder buffer,
            Matrix4f matrix,
            float x,
            float y,
            float z,
            float u,
            float v,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Full-bright lightmap coordinates.
        buffer.m_252986_(matrix, x, y, z)
                .m_85950_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_85969_(240 << 16 | 240)
                .m_5752_();
    }

    private static AABB interpolatedBox(Entity entity, float partialTicks) {
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        // The offset is the interpolated position minus the current one, so the box keeps its size
        // and moves to the in-between spot.
        return entity.m_20191_().m_82386_(x - entity.m_20185_(), y - entity.m_20186_(), z - entity.m_20189_());
    }

    /**
     * A per-frame snapshot shared by both passes, so aura and outline use the same interpolated
     * box and the same clamped width and height.
     */
    private record FrameTarget(
            LivingEntity entity,
            AABB bodyBox,
            Vec3 center,
            double width,
            double height
    ) {
    }
}
