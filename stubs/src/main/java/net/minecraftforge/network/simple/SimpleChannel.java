// Stand-in of the loader (see README).
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Host;

/** Each message is encoded into a buffer, decoded from it and handed to its handler. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
        Host.print("registered message " + index + " " + type.getSimpleName() + " on channel " + name);
    }

    public <M> void sendToServer(M message) {
        // The handler runs before this call returns, with the host's player as sender, unlike the
        // game's queued network delivery.
        deliver(message, Host.serverPlayer(), "server");
    }

    /**
     * The target is ignored and the handler's context has no sender, as on the game's client.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliver(message, null, "client");
    }

    private void deliver(Object message, ServerPlayer sender, String side) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        Message<?> sent = messages.stream().filter(each -> each.type().isInstance(message)).findFirst().orElseThrow();
        buffer.writeByte(sent.index());
        sent.encode(message, buffer);
        int index = buffer.readUnsignedByte();
        Message<?> received = messages.stream().filter(each -> each.index() == index).findFirst().orElseThrow();
        received.handle(buffer, new NetworkEvent.Context(sender), side);
    }

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void encode(Object message, FriendlyByteBuf buffer) {
            encoder.accept(type.cast(message), buffer);
        }

        void handle(FriendlyByteBuf buffer, NetworkEvent.Context context, String side) {
            M message = decoder.apply(buffer);
            Host.print("packet to " + side + ": " + (type.isRecord() ? message : type.getSimpleName()));
            handler.accept(message, () -> context);
        }
    }
}
