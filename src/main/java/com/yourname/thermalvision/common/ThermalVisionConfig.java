/*
 * Fixed constants shared across the mod for range, the use-time budget, cooldowns, entity
 * filtering flags, the scale and alpha of each glow and outline layer, and sound volume and pitch.
 */
package com.yourname.thermalvision.common;

public final class ThermalVisionConfig {
    public static final int CHUNKS_IN_RANGE = 6;
    public static final int BLOCKS_PER_CHUNK = 16;
    /**
     * 6 chunks times 16 blocks gives 96 blocks.
     */
    public static final int DEFAULT_RANGE_BLOCKS = CHUNKS_IN_RANGE * BLOCKS_PER_CHUNK;
    /**
     * 20 * 60 = 1200 ticks, or 60 seconds at 20 ticks per second, which is what a goggles stack
     * without a stored counter reports.
     */
    public static final int TOTAL_USE_TICKS = 20 * 60;
    /**
     * At 0, forceDisable produces an inactive state with no cooldown, which set removes, so no
     * cooldown entry ever remains.
     */
    public static final int COOLDOWN_TICKS = 0;
    public static final int DENIED_COOLDOWN_TICKS = 0;
    public static final boolean IGNORE_INVISIBLE_ENTITIES = true;
    public static final boolean IGNORE_SPECTATORS = true;

    /**
     * 0.7 * 8 = 5.6.
     */
    public static final float OUTER_AURA_WIDTH_SCALE = 0.7F * 8.0F;
    public static final float OUTER_AURA_HEIGHT_SCALE = 2.55F;
    public static final float BODY_GLOW_WIDTH_SCALE = 3.15F;
    public static final float BODY_GLOW_HEIGHT_SCALE = 1.62F;
    public static final float HOTSPOT_WIDTH_SCALE = 1.82F;
    public static final float HOTSPOT_HEIGHT_SCALE = 0.88F;
    public static final float HEAD_GLOW_WIDTH_SCALE = 1.4F;
    public static final float HEAD_GLOW_HEIGHT_SCALE = 0.66F;
    public static final float GROUND_GLOW_SCALE = 4.15F;
    public static final float OUTER_AURA_ALPHA = 0.4F;
    public static final float BODY_GLOW_ALPHA = 0.4F;
    public static final float HOTSPOT_ALPHA = 0.4F;
    public static final float HEAD_GLOW_ALPHA = 0.4F;
    public static final float GROUND_GLOW_ALPHA = 0.4F;

    /**
     * The outline layers use their own width, height and alpha values, separate from the glow
     * layers above.
     */
    public static final float BODY_OUTLINE_WIDTH_SCALE = 2.3F;
    public static final float BODY_OUTLINE_HEIGHT_SCALE = 1.26F;
    public static final float HEAD_OUTLINE_WIDTH_SCALE = 1.38F;
    public static final float HEAD_OUTLINE_HEIGHT_SCALE = 0.48F;
    public static final float BODY_OUTLINE_ALPHA = 1.0F;
    public static final float HEAD_OUTLINE_ALPHA = 0.98F;

    public static final float TOGGLE_ON_SOUND_VOLUME = 0.85F;
    public static final float TOGGLE_ON_SOUND_PITCH = 1.0F;
    public static final float LOOP_SOUND_VOLUME = 0.34F;
    public static final float LOOP_SOUND_PITCH = 1.0F;
    public static final float BREAK_SOUND_VOLUME = 0.95F;
    public static final float BREAK_SOUND_PITCH = 1.0F;

    private ThermalVisionConfig() {
    }
}
