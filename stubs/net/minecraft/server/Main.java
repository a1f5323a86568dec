// Stand-in for the Minecraft server's main: loads the mod as Forge does; players type on standard input.
package net.minecraft.server;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.stream.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(Path.of(""));
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (line.startsWith("wait ")) Thread.sleep((long) (Double.parseDouble(line.substring(5)) * 1000));
                else if (!line.isBlank()) handle(server, line.stripLeading());
            } catch (Exception e) {
                System.out.println("! " + e.getMessage());
            }
        }
        System.exit(0);
    }

    /** Loads the mod as Forge does, its config under gameDir/config, and starts the server. */
    public static MinecraftServer start(Path gameDir) throws Exception {
        MinecraftForge.EVENT_BUS = new IEventBus();
        ModLoadingContext context = ModLoadingContext.begin();
        URL modsToml = Main.class.getResource("/META-INF/mods.toml");
        String declared = new String(modsToml.openStream().readAllBytes());
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""),
                        false, Main.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                if (!declared.contains("modId=\"" + mod.value() + "\"")) throw new IllegalStateException("Undeclared " + mod.value());
                type.getConstructor().newInstance();
            }
        }
        Files.createDirectories(gameDir.resolve("config"));
        // Every config is read here from gameDir/config; Forge reads SERVER-type configs from each
        // world's serverconfig folder when a server starts.
        for (ModConfig config : context.configs) config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        context.modEventBus.post(new FMLCommonSetupEvent());
        // Client setup is posted here too, though a Forge dedicated server posts
        // FMLDedicatedServerSetupEvent instead.
        context.modEventBus.post(new FMLClientSetupEvent());
        return new MinecraftServer();
    }

    /** One console line: join, give, look, leave, or what a player types or does in the open screen. */
    public static void handle(MinecraftServer server, String line) throws Exception {
        String[] words = line.split(" +");
        boolean console = words[0].matches("join|give|look|leave");
        synchronized (server) {
            if (words[0].equals("join")) {
                server.getPlayerList().join(words[1], line.endsWith(" op"));
                return;
            }
            ServerPlayer player = server.getPlayerList().getPlayerByName(words[console ? 1 : 0]);
            if (player == null) throw new IllegalArgumentException("No such player in: " + line);
            String rest = line.substring(line.indexOf(' ', line.indexOf(' ') + 1) + 1);
            switch (console ? words[0] : words[1]) {
                case "give" -> {
                    ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(words[2])),
                            Integer.parseInt(words[3]));
                    if (line.endsWith(" offhand")) player.getInventory().m_6836_(40, stack);
                    else player.getInventory().add(stack);
                }
                case "look" -> {
                    Inventory inv = player.getInventory();
                    System.out.printf("%s at %.0f %.0f %.0f in %s; inventory %s; offhand %s%n", words[1], player.getX(),
                            player.getY(), player.getZ(), player.serverLevel().dimension(), IntStream.range(0, 36)
                            .filter(i -> !inv.m_8020_(i).m_41619_()).mapToObj(i -> i + ": " + inv.m_8020_(i)).toList(),
                            inv.m_8020_(40));
                }
                case "leave" -> server.getPlayerList().remove(player);
                case "tab" -> System.out.println("Suggested: " + server.suggest(player, rest));
                case "click" -> {
                    String kind = words.length > 3 ? words[3].toUpperCase().replace("QUICK", "QUICK_MOVE") : "PICKUP";
                    int button = words.length > 4 ? Integer.parseInt(words[4]) : 0;
                    player.f_36096_.m_150399_(Integer.parseInt(words[2]), button, ClickType.valueOf(kind), player);
                }
                case "type" -> {
                    EditBox box = widget(player, EditBox.class, b -> true);
                    box.setFocused(true);
                    while (!box.m_94155_().isEmpty()) player.screen.m_7933_(259, 0, 0);
                    for (char c : rest.toCharArray()) player.screen.m_5534_(c, 0);
                }
                case "press" -> {
                    SimpleChannel.client = player;
                    Button button = widget(player, Button.class, b -> b.getMessage().getString().equalsIgnoreCase(rest));
                    button.onPress().onPress(button);
                }
                default -> server.runCommand(player, line.substring(words[0].length()).trim());
            }
        }
    }

    private static <W> W widget(ServerPlayer player, Class<W> type, Predicate<W> which) {
        if (player.screen == null) throw new IllegalStateException("No screen open");
        return player.screen.renderables.stream().filter(type::isInstance).map(type::cast).filter(which).findFirst().orElseThrow();
    }
}
