/*
 * Sets up the mod's one network channel and its two messages. The client sends a toggle request,
 * and the server answers that player with a ThermalVisionState, which the handler copies into
 * ClientThermalVisionState on the client's main thread. register has to run, as ThermalVisionMod
 * does at construction, before either send method is used.
 */
package com.yourname.thermalvision.network;

import com.yourname.thermalvision.client.ClientThermalVisionState;
import com.yourname.thermalvision.common.ThermalVisionState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * One channel: the toggle request goes to the server, and the resulting ThermalVisionState comes
 * back to the client.
 */
public final class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates take only "1", so client and server must carry the same string to
     * connect; any change to the encoding below needs a new value.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("thermal_vision", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private ModNetworking() {
    }

    public static void register() {
        // Ids 0 and 1 name the messages on the wire and must match on both sides.
        CHANNEL.registerMessage(0, ToggleThermalVisionC2SPacket.class, ToggleThermalVisionC2SPacket::encode,
                ToggleThermalVisionC2SPacket::decode, ToggleThermalVisionC2SPacket::handle);
        CHANNEL.registerMessage(1, ThermalVisionState.class, ModNetworking::encodeState, ModNetworking::decodeState,
                ModNetworking::handleState);
    }

    public static void sendToServer(ToggleThermalVisionC2SPacket packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToPlayer(ServerPlayer player, ThermalVisionState state) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), state);
    }

    /**
     * Writes one boolean and then two ints, 9 bytes in all (1 + 4 + 4); decodeState reads them
     * back in exactly this order.
     */
    private static void encodeState(ThermalVisionState state, FriendlyByteBuf buffer) {
        buffer.writeBoolean(state.active());
        buffer.writeInt(state.remainingTicks());
        buffer.writeInt(state.cooldownTicks());
    }

    private static ThermalVisionState decodeState(FriendlyByteBuf buffer) {
        return new ThermalVisionState(buffer.readBoolean(), buffer.readInt(), buffer.readInt());
    }

    private static void handleState(ThermalVisionState state, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Network handlers run off the main thread, so the client state is set through
        // enqueueWork.
        context.enqueueWork(() -> ClientThermalVisionState.set(state.active(), state.remainingTicks(), state.cooldownTicks()));
        context.setPacketHandled(true);
    }
}
