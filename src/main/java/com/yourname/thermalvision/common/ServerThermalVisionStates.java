/*
 * Tracks each player's thermal vision on the server in one static map keyed by UUID, and keeps
 * only entries that are active or carry a positive cooldown. A missing entry reads as inactive,
 * with the remaining use ticks taken fresh from the player's gear. toggle and forceDisable build
 * new states and pass them through set, which decides whether to store or drop them. On every
 * server player tick, active players spend one use tick from their goggles stack, are switched off
 * when the goggles are missing or empty, and are synced to the client. Destroying the goggles or
 * logging out clears the entry.
 */
package com.yourname.thermalvision.common;

import com.yourname.thermalvision.item.ThermalImagerAccessoryItem;
import com.yourname.thermalvision.network.ModNetworking;
import com.yourname.thermalvision.registry.ModItems;
import com.yourname.thermalvision.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thermal_vision", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ServerThermalVisionStates {
    /**
     * Holds only states that set keeps, those active or with cooldownTicks above zero, so its size
     * tracks the players currently using or cooling down.
     */
    private static final Map<UUID, ThermalVisionState> STATES = new HashMap<>();

    private ServerThermalVisionStates() {
    }

    public static ThermalVisionState get(ServerPlayer player) {
        ThermalVisionState state = STATES.get(player.m_20148_());
        // A missing entry is reported as inactive with no cooldown, and the tick count comes from
        // the gear rather than from the map.
        return state != null ? state : new ThermalVisionState(false, ThermalVisionAccess.getRemainingUseTicks(player), 0);
    }

    public static ThermalVisionState toggle(ServerPlayer player) {
        ThermalVisionState state = get(player);
        int remainingTicks = ThermalVisionAccess.getRemainingUseTicks(player);
        if (state.active()) {
            return set(player, new ThermalVisionState(false, remainingTicks, 0));
        }
        // Switching on with nothing left goes through forceDisable with cooldown 0, which set
        // drops, so the caller gets an inactive state and nothing is stored.
        if (remainingTicks <= 0) {
            return forceDisable(player, 0);
        }
        return set(player, new ThermalVisionState(true, remainingTicks, 0));
    }

    public static ThermalVisionState forceDisable(ServerPlayer player, int cooldownTicks) {
        return set(player, new ThermalVisionState(false, ThermalVisionAccess.getRemainingUseTicks(player), cooldownTicks));
    }

    private static ThermalVisionState set(ServerPlayer player, ThermalVisionState state) {
        // An inactive state with no cooldown carries nothing worth keeping, and removing it stops
        // the tick handler from acting on the player.
        if (!state.active() && state.cooldownTicks() <= 0) {
            STATES.remove(player.m_20148_());
        } else {
            STATES.put(player.m_20148_(), state);
        }
        return state;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only in the END phase and only for ServerPlayer instances, so each tick is handled
        // once per player.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Reads the map directly instead of calling get, so inactive players cost one lookup and
        // no gear scan.
        ThermalVisionState state = STATES.get(player.m_20148_());
        if (state == null || !state.active()) {
            return;
        }

        ItemStack goggles = ThermalVisionAccess.getThermalHelmet(player);
        // Without usable goggles, vision is turned off with COOLDOWN_TICKS; while that is 0, set
        // drops the entry.
        if (goggles.m_41619_()) {
            ThermalVisionState disabled = forceDisable(player, ThermalVisionConfig.COOLDOWN_TICKS);
            ModNetworking.sendToPlayer(player, disabled);
            return;
        }

        int remainingTicks = ThermalImagerAccessoryItem.consumeThermalUseTick(goggles);
        // Stays active while ticks remain: a stack at 1 drops to 0 and produces an inactive state,
        // which set then removes.
        ThermalVisionState nextState = new ThermalVisionState(remainingTicks > 0, remainingTicks, 0);
        set(player, nextState);
        if (!nextState.active()) {
            playGogglesBreakSound(player);
            player.m_5661_(Component.m_237115_("message.thermal_vision.goggles_depleted"), true);
            ModNetworking.sendToPlayer(player, nextState);
            return;
        }

        // Otherwise the client is only refreshed when f_19797_ is a multiple of 20, so its counter
        // may trail by up to 19 ticks.
        if (player.f_19797_ % 20 == 0) {
            ModNetworking.sendToPlayer(player, nextState);
        }
    }

    @SubscribeEvent
    public static void onPlayerDestroyItem(PlayerDestroyItemEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!event.getOriginal().m_150930_(ModItems.THERMAL_GOGGLES.get())) {
            return;
        }

        playGogglesBreakSound(player);
        // Remaining ticks are forced to 0 here because the stack is gone; the inactive,
        // cooldown-free state is removed from the map.
        ThermalVisionState disabled = set(player, new ThermalVisionState(false, 0, 0));
        ModNetworking.sendToPlayer(player, disabled);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // The next login therefore starts inactive, even if vision was on at logout.
        STATES.remove(event.getEntity().m_20148_());
    }

    private static void playGogglesBreakSound(ServerPlayer player) {
        // The sound is placed at the player's x and z, raised above m_20186_ by three quarters of
        // m_20192_.
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_() + player.m_20192_() * 0.75D,
                player.m_20189_(),
                ModSounds.THERMAL_GOGGLES_BREAK.get(),
                SoundSource.PLAYERS,
                ThermalVisionConfig.BREAK_SOUND_VOLUME,
                ThermalVisionConfig.BREAK_SOUND_PITCH
        );
    }
}
