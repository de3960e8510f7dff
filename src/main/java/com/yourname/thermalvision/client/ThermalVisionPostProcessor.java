/*
 * Loads and unloads a thermal post-processing chain through f_91063_ and fades it in and out with
 * its Fade uniform. tick drives the process: setDesiredActive gives the target, updateFadeValue
 * steps fade toward it, enable and disable load or remove the chain, and applyFadeUniform writes
 * fade into the shader. The uniform is found by reflection over the renderer's fields, the chain's
 * pass list, each pass's effect field and the effect's methods. The chain, uniform and setter are
 * cached until the next load or unload. A failed load sets failed, which blocks further attempts
 * until resetFailureState runs.
 */
package com.yourname.thermalvision.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;

public final class ThermalVisionPostProcessor {
    private static final ResourceLocation THERMAL_POST_EFFECT = new ResourceLocation("thermal_vision",
            "shaders/post/thermal_vision.json");
    private static final String FADE_UNIFORM = "Fade";
    /**
     * Per-tick steps of roughly 1/23 and 1/18, so a full fade-in takes about 23 ticks and a full
     * fade-out about 18.
     */
    private static final float FADE_IN_STEP = 0.04347826F;
    private static final float FADE_OUT_STEP = 0.055555556F;
    /**
     * loaded records only loads made here; disable does nothing unless it is true.
     */
    private static boolean loaded;
    private static boolean failed;
    private static boolean desiredActive;
    private static float fade;
    private static PostChain cachedPostChain;
    private static Object cachedFadeUniform;
    private static Method cachedFloatSetter;

    private ThermalVisionPostProcessor() {
    }

    public static void setDesiredActive(boolean shouldBeActive) {
        desiredActive = shouldBeActive;
    }

    // Every client tick, advance the fade and load or unload the thermal post
    // chain; without a world and player the effect is dropped at once.
    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        boolean canRender = minecraft.f_91073_ != null && minecraft.f_91074_ != null;
        if (!canRender) {
            desiredActive = false;
            fade = 0.0F;
            disable(minecraft);
            return;
        }

        updateFadeValue();
        // Unloading waits until fade has almost reached 0, so the fade-out stays visible; the
        // 0.001 tolerance allows for float rounding.
        if (!desiredActive && fade <= 0.001F) {
            disable(minecraft);
            return;
        }

        // enable returns early once loaded, so calling it every tick costs little, while the
        // uniform is rewritten every tick so each fade step shows.
        enable(minecraft);
        applyFadeUniform(minecraft);
    }

    public static void resetFailureState() {
        failed = false;
    }

    private static void updateFadeValue() {
        float target = desiredActive ? 1.0F : 0.0F;
        if (fade < target) {
            fade = Math.min(target, fade + FADE_IN_STEP);
        } else if (fade > target) {
            fade = Math.max(target, fade - FADE_OUT_STEP);
        }
    }

    private static void enable(Minecraft minecraft) {
        // failed stops a load that threw from being retried every tick;
        // ClientThermalVisionState.set clears it on each off-to-on change, allowing one new try.
        if (loaded || failed) {
            return;
        }

        try {
            minecraft.f_91063_.m_109128_(THERMAL_POST_EFFECT);
            loaded = true;
            // Any cached reflection points at the previous chain, so it is dropped after a new
            // load.
            clearCachedPostEffectReflection();
        } catch (RuntimeException exception) {
            failed = true;
            fade = 0.0F;
            disable(minecraft);
        }
    }

    private static void disable(Minecraft minecraft) {
        if (!loaded) {
            return;
        }

        minecraft.f_91063_.m_109086_();
        loaded = false;
        clearCachedPostEffectReflection();
    }

    private static void applyFadeUniform(Minecraft minecraft) {
        if (!loaded) {
            return;
        }

        // The lookup runs only while no uniform is cached. If no chain or uniform is found, the
        // cache stays empty and the lookup is tried again on the next tick.
        if (cachedFadeUniform == null) {
            PostChain postChain = cachedPostChain != null ? cachedPostChain : findThermalPostChain(minecraft);
            if (postChain == null) {
                return;
            }
            cachedPostChain = postChain;
            cachedFadeUniform = findUniform(postChain, FADE_UNIFORM);
            cachedFloatSetter = cachedFadeUniform == null ? null : findFloatSetter(cachedFadeUniform);
        }
        if (cachedFadeUniform == null || cachedFloatSetter == null) {
            return;
        }

        try {
            cachedFloatSetter.invoke(cachedFadeUniform, fade);
        } catch (ReflectiveOperationException exception) {
            // A failed invoke drops the whole cache, so the next tick looks everything up again.
            clearCachedPostEffectReflection();
        }
    }

    private static void clearCachedPostEffectReflection() {
        cachedPostChain = null;
        cachedFadeUniform = null;
        cachedFloatSetter = null;
    }

    /**
     * Scans f_91063_'s declared PostChain fields and returns one whose m_110022_ contains
     * thermal_vision. Failing that, it returns the first non-null chain found, or null if there is
     * none.
     */
    private static PostChain findThermalPostChain(Minecraft minecraft) {
        PostChain fallback = null;
        for (Field field : minecraft.f_91063_.getClass().getDeclaredFields()) {
            if (!PostChain.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(minecraft.f_91063_);
                if (!(value instanceof PostChain postChain)) {
                    continue;
                }
                if (fallback == null) {
                    fallback = postChain;
                }
                String name = postChain.m_110022_();
                if (name != null && name.contains("thermal_vision")) {
                    return postChain;
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return fallback;
    }

    private static Object findUniform(PostChain postChain, String uniformName) {
        for (Object pass : findPostPasses(postChain)) {
            Object effect = findEffectInstance(pass);
            if (effect == null) {
                continue;
            }
            Object uniform = getUniform(effect, uniformName);
            if (uniform != null) {
                return uniform;
            }
        }
        return null;
    }

    /**
     * Returns the first non-empty List field whose first element's class name contains PostPass.
     * If none matches, the empty list makes findUniform return null.
     */
    private static List<?> findPostPasses(PostChain postChain) {
        for (Field field : postChain.getClass().getDeclaredFields()) {
            if (!List.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(postChain);
                if (!(value instanceof List<?> list) || list.isEmpty()) {
                    continue;
                }
                Object first = list.get(0);
                if (first != null && first.getClass().getName().contains("PostPass")) {
                    return list;
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return List.of();
    }

    /**
     * Returns the value, possibly null, of the first field whose type name ends in EffectInstance
     * or ShaderInstance; findUniform skips passes where this is null.
     */
    private static Object findEffectInstance(Object pass) {
        for (Field field : pass.getClass().getDeclaredFields()) {
            String typeName = field.getType().getName();
            if (!typeName.endsWith("EffectInstance") && !typeName.endsWith("ShaderInstance")) {
                continue;
            }
            try {
                field.setAccessible(true);
                return field.get(pass);
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    private static Object getUniform(Object effect, String uniformName) {
        // Tries each public method that takes one String and returns a type whose name ends in
        // Uniform, and returns the first non-null result.
        for (Method method : effect.getClass().getMethods()) {
            if (method.getParameterCount() != 1
                    || method.getParameterTypes()[0] != String.class
                    || !method.getReturnType().getName().endsWith("Uniform")) {
                continue;
            }
            try {
                Object uniform = method.invoke(effect, uniformName);
                if (uniform != null) {
                    return uniform;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    private static Method findFloatSetter(Object uniform) {
        // Takes the first public method that takes one float and returns void, in getMethods
        // order, which the JDK does not fix.
        for (Method method : uniform.getClass().getMethods()) {
            if (method.getParameterCount() == 1
                    && method.getParameterTypes()[0] == float.class
                    && method.getReturnType() == void.class) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }
}
