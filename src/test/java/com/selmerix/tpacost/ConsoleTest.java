package com.selmerix.tpacost;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the mod through the console start, fed the lines a player or an operator types. */
abstract class ConsoleTest {
    @TempDir
    Path dir;
    MinecraftServer server;

    /** Starts the server; the given lines, if any, are config/tpacost.toml. */
    void start(String... toml) throws Exception {
        stop();
        Files.createDirectories(dir.resolve("config"));
        if (toml.length > 0) Files.writeString(dir.resolve("config/tpacost.toml"), String.join("\n", toml));
        server = Main.start(dir);
    }

    void run(String... lines) throws Exception {
        for (String line : lines) Main.handle(server, line);
    }

    ServerPlayer player(String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    String said(String name) {
        return player(name).messages.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    void saw(String name, String text) {
        assertTrue(said(name).contains(text), name + " was told:\n" + said(name));
    }

    /** Everyone leaves, which also drops the requests kept between tests. */
    @AfterEach
    void stop() throws Exception {
        for (String name : new String[] {"A", "B", "C", "Op"}) {
            if (server != null && player(name) != null) run("leave " + name);
        }
    }
}
