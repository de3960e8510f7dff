/*
 * Empty client-to-server request to switch thermal vision. The handler runs on the server's work
 * queue and refuses to switch on when canUseThermalVision fails. Otherwise it toggles, and either
 * way it sends the resulting state back to the sender.
 */
package com.yourname.thermalvision.network;

import com.yourname.thermalvision.common.ServerThermalVisionStates;
import com.yourname.thermalvision.common.ThermalVisionAccess;
import com.yourname.thermalvision.common.ThermalVisionConfig;
import com.yourname.thermalvision.common.ThermalVisionState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class ToggleThermalVisionC2SPacket {
    /**
     * The packet has no fields, so nothing is written and decode just makes a new instance.
     */
    public static void encode(ToggleThermalVisionC2SPacket packet, FriendlyByteBuf buffer) {
    }

    public static ToggleThermalVisionC2SPacket decode(FriendlyByteBuf buffer) {
        return new ToggleThermalVisionC2SPacket();
    }

    public static void handle(ToggleThermalVisionC2SPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork defers the body to the main server thread, where the static state map and
        // the player's gear are read and changed.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            ThermalVisionState currentState = ServerThermalVisionStates.get(player);
            ThermalVisionState state;
            // The access check applies only when turning on; turning off is always allowed. With
            // DENIED_COOLDOWN_TICKS at 0, a denial leaves no map entry.
            if (!currentState.active() && !ThermalVisionAccess.canUseThermalVision(player)) {
                state = ServerThermalVisionStates.forceDisable(player, ThermalVisionConfig.DENIED_COOLDOWN_TICKS);
                player.m_5661_(Component.m_237115_("message.thermal_vision.goggles_unavailable"), true);
            } else {
                state = ServerThermalVisionStates.toggle(player);
            }
            // The reply goes out even on denial, so the client's view matches the server.
            ModNetworking.sendToPlayer(player, state);
        });
        context.setPacketHandled(true);
    }
}
