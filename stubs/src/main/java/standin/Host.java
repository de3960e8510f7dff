// Stand-in host: plays the game's and the loader's part, so that the mod can be started and tried (see README).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.joml.Quaternionf;

public final class Host {
    private static final UUID PLAYER_ID = new UUID(0L, 1L);
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Map<String, JsonObject> SOUNDS = new HashMap<>();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static Consumer<String> out = System.out::println;
    private static IEventBus forgeBus;
    private static Minecraft minecraft;
    private static Level serverLevel;
    private static ClientLevel clientLevel;
    private static ServerPlayer serverPlayer;

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        start(System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            run(line);
        }
    }

    /** Loads every mod on the class path afresh, then puts the player into a new world. */
    public static void start(Consumer<String> output) throws Exception {
        out = output;
        LANG.clear();
        SOUNDS.clear();
        KEYS.clear();
        forgeBus = new EventBus();
        ForgeRegistries.ITEMS.register(new ResourceLocation("iron_helmet"),
                new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
        Enumeration<URL> modFiles = Host.class.getClassLoader().getResources("META-INF/mods.toml");
        while (modFiles.hasMoreElements()) {
            loadMods(modFiles.nextElement());
        }
        minecraft = new Minecraft();
        serverLevel = new Level(false);
        clientLevel = new ClientLevel();
        join();
    }

    /** Each mod folder gets a class loader of its own, as under the real loader, so that each start is fresh. */
    private static void loadMods(URL modsToml) throws Exception {
        Path toml = Path.of(modsToml.toURI());
        Path root = toml.getParent().getParent();
        List<String> classNames;
        try (Stream<Path> files = Files.walk(root)) {
            classNames = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.')).toList();
        }
        ClassLoader loader = new URLClassLoader(new URL[] {root.toUri().toURL()}, Host.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : classNames.contains(name) ? findClass(name) : super.loadClass(name, resolve);
                }
            }
        };
        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames) {
            classes.add(Class.forName(name, false, loader));
        }
        Matcher modIds = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                .matcher(Files.readString(toml));
        while (modIds.find()) {
            String modId = modIds.group(1);
            URL lang = resource(new ResourceLocation(modId, "lang/en_us.json"));
            if (lang != null) {
                parse(lang).entrySet().forEach(entry -> LANG.put(entry.getKey(), entry.getValue().getAsString()));
            }
            IEventBus modBus = new EventBus();
            new FMLJavaModLoadingContext(modBus);
            Class<?> modClass = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class)
                    && type.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("no @Mod(\"" + modId + "\") class"));
            modClass.getDeclaredConstructor().newInstance();
            print("constructed mod " + modId + " (" + modClass.getName() + ")");
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(type);
                }
            }
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterKeyMappingsEvent(KEYS));
            checkResources(modId);
        }
    }

    /** As the game does when it loads resources: each item's model and its textures, and each sound's file. */
    private static void checkResources(String modId) {
        for (ResourceLocation item : ForgeRegistries.ITEMS.getKeys()) {
            ResourceLocation model = new ResourceLocation(modId, "models/item/" + item.m_135815_() + ".json");
            if (!item.m_135827_().equals(modId) || !exists(model)) {
                continue;
            }
            JsonObject textures = json(model).getAsJsonObject("textures");
            for (JsonElement texture : textures == null ? List.<JsonElement>of() : textures.asMap().values()) {
                ResourceLocation id = new ResourceLocation(texture.getAsString());
                exists(new ResourceLocation(id.m_135827_(), "textures/" + id.m_135815_() + ".png"));
            }
        }
        for (JsonElement event : soundsOf(modId).asMap().values()) {
            for (JsonElement sound : event.getAsJsonObject().getAsJsonArray("sounds")) {
                exists(soundFile(sound));
            }
        }
    }

    private static boolean exists(ResourceLocation location) {
        boolean found = resource(location) != null;
        if (!found) {
            print("missing resource " + location);
        }
        return found;
    }

    private static void join() {
        serverPlayer = new ServerPlayer(serverLevel, 0.5D, 64.0D, 0.5D);
        LocalPlayer player = new LocalPlayer(clientLevel, 0.5D, 64.0D, 0.5D);
        serverPlayer.uuid = PLAYER_ID;
        player.uuid = PLAYER_ID;
        clientLevel.entities.add(player);
        minecraft.f_91074_ = player;
        minecraft.f_91073_ = clientLevel;
        print("joined the single-player world at 0.5 64 0.5");
    }

    public static void run(String command) {
        String[] words = command.trim().split("\\s+");
        if (serverPlayer == null && !List.of("", "tick", "key", "render", "join").contains(words[0])) {
            print("not in a world; join first");
            return;
        }
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "equip" -> {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]));
                    if (item == null) {
                        print("unknown item " + words[1]);
                    } else {
                        wear(new ItemStack(item));
                    }
                }
                case "unequip" -> wear(ItemStack.f_41583_);
                case "break" -> {
                    ItemStack head = serverPlayer.m_6844_(EquipmentSlot.HEAD);
                    if (!head.m_41619_()) {
                        print("broke " + nameOf(head));
                        forgeBus.post(new PlayerDestroyItemEvent(serverPlayer, head));
                        wear(ItemStack.f_41583_);
                    }
                }
                case "key" -> {
                    KEYS.forEach(KeyMapping::click);
                    print("pressed " + KEYS);
                }
                case "tick" -> {
                    int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        tick();
                    }
                    print("ticked " + ticks);
                }
                case "spawn" -> spawn(words);
                case "block" -> {
                    BlockState state = words.length > 4 && words[4].equals("glass") ? BlockState.GLASS : BlockState.STONE;
                    clientLevel.blocks.put(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])), state);
                    print("placed " + (state == BlockState.GLASS ? "glass" : "stone") + " at " + words[1] + " " + words[2] + " " + words[3]);
                }
                case "camera" -> {
                    minecraft.f_91066_.cameraType = switch (words[1]) {
                        case "first" -> CameraType.FIRST_PERSON;
                        case "third" -> CameraType.THIRD_PERSON_BACK;
                        default -> throw new IllegalArgumentException("camera first or camera third");
                    };
                    print("camera " + words[1] + " person");
                }
                case "render" -> render();
                case "tooltip" -> tooltip();
                case "logout" -> {
                    forgeBus.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
                    clientLevel.entities.remove(minecraft.f_91074_);
                    serverPlayer = null;
                    minecraft.f_91074_ = null;
                    minecraft.f_91073_ = null;
                    print("left the world");
                }
                case "join" -> {
                    if (serverPlayer == null) {
                        join();
                    }
                }
                default -> print("unknown command " + words[0]);
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException exception) {
            print("cannot run '" + command + "': " + exception);
        }
    }

    private static void wear(ItemStack stack) {
        serverPlayer.m_8061_(EquipmentSlot.HEAD, stack);
        minecraft.f_91074_.m_8061_(EquipmentSlot.HEAD, stack);
        print("head: " + (stack.m_41619_() ? "empty" : nameOf(stack)));
    }

    private static String nameOf(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_()).getString();
    }

    private static void spawn(String[] words) {
        String kind = words.length > 4 ? words[4] : "mob";
        if (!List.of("mob", "invisible", "dead", "spectator").contains(kind)) {
            throw new IllegalArgumentException("spawn X Y Z [invisible|dead|spectator]");
        }
        double x = Double.parseDouble(words[1]);
        double y = Double.parseDouble(words[2]);
        double z = Double.parseDouble(words[3]);
        LivingEntity entity = kind.equals("spectator") ? new Player(clientLevel, x, y, z) : new LivingEntity(clientLevel, x, y, z);
        if (entity instanceof Player player) {
            player.spectator = true;
        }
        entity.invisible = kind.equals("invisible");
        entity.health = kind.equals("dead") ? 0.0F : entity.health;
        clientLevel.entities.add(entity);
        print("spawned " + kind + " at " + x + " " + y + " " + z);
    }

    /** One game tick: the server player's tick, then the client's tick with its level's entities, then sounds. */
    private static void tick() {
        if (serverPlayer != null) {
            tickEntity(serverPlayer);
        }
        forgeBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (minecraft.f_91073_ != null) {
            List.copyOf(minecraft.f_91073_.entities).forEach(Host::tickEntity);
        }
        forgeBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        minecraft.m_91106_().tick();
    }

    private static void tickEntity(Entity entity) {
        if (entity instanceof Player player) {
            forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        }
        entity.f_19790_ = entity.m_20185_();
        entity.f_19791_ = entity.m_20186_();
        entity.f_19792_ = entity.m_20189_();
        entity.f_19797_++;
        if (entity instanceof Player player) {
            forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** One frame: the level stages seen from the player's eyes, then the HUD overlays. */
    private static void render() {
        LocalPlayer player = minecraft.f_91074_;
        if (player != null) {
            Camera camera = new Camera(new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_()), new Quaternionf());
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                forgeBus.post(new RenderLevelStageEvent(stage, new PoseStack(), camera, 0.0F));
            }
            GuiGraphics graphics = new GuiGraphics();
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                forgeBus.post(new RenderGuiOverlayEvent.Post(overlay, graphics));
            }
            print("hud: " + graphics.fills + " fills");
            graphics.texts.forEach(Host::print);
        }
        print(minecraft.f_91063_.describeEffect());
    }

    private static void tooltip() {
        ItemStack head = minecraft.f_91074_.m_6844_(EquipmentSlot.HEAD);
        if (head.m_41619_()) {
            print("head: empty");
            return;
        }
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_(nameOf(head))));
        head.m_41720_().m_7373_(head, clientLevel, lines, null);
        lines.forEach(line -> print("tooltip: " + line));
    }

    public static void print(String line) {
        out.accept(line);
    }

    public static ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public static String translate(String key) {
        return LANG.getOrDefault(key, key);
    }

    public static URL resource(ResourceLocation location) {
        return Host.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
    }

    /** A missing resource throws, as the game does when it loads one. */
    public static JsonObject json(ResourceLocation location) {
        URL url = resource(location);
        if (url == null) {
            throw new IllegalStateException("missing resource " + location);
        }
        return parse(url);
    }

    /** Reports an event that its namespace's sounds.json does not name, as the game does. */
    public static void playSound(SoundEvent sound, float volume, float pitch) {
        ResourceLocation id = sound.m_11660_();
        boolean known = soundsOf(id.m_135827_()).has(id.m_135815_());
        print(String.format("sound %s volume %.2f pitch %.2f%s", sound, volume, pitch, known ? "" : " (unknown sound)"));
    }

    /** How many ticks the event's first sound file plays, read from its Ogg Vorbis headers; 0 for an unknown event. */
    public static int soundTicks(SoundEvent sound) {
        ResourceLocation id = sound.m_11660_();
        JsonObject event = soundsOf(id.m_135827_()).getAsJsonObject(id.m_135815_());
        if (event == null) {
            return 0;
        }
        try (InputStream in = resource(soundFile(event.getAsJsonArray("sounds").get(0))).openStream()) {
            byte[] data = in.readAllBytes();
            String text = new String(data, StandardCharsets.ISO_8859_1);
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            int sampleRate = buffer.getInt(text.indexOf("\u0001vorbis") + 12);
            long samples = buffer.getLong(text.lastIndexOf("OggS") + 6);
            return (int) Math.ceil(samples * 20.0D / sampleRate);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** The .ogg file of one entry of a sounds.json event. */
    private static ResourceLocation soundFile(JsonElement sound) {
        ResourceLocation id = new ResourceLocation(sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString());
        return new ResourceLocation(id.m_135827_(), "sounds/" + id.m_135815_() + ".ogg");
    }

    /** The namespace's sounds.json, read once; empty when there is none. */
    private static JsonObject soundsOf(String namespace) {
        return SOUNDS.computeIfAbsent(namespace, name -> {
            URL url = resource(new ResourceLocation(name, "sounds.json"));
            return url == null ? new JsonObject() : parse(url);
        });
    }

    private static JsonObject parse(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
