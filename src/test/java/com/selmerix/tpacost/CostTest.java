package com.selmerix.tpacost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.selmerix.tpacost.gui.CostMenu;
import com.selmerix.tpacost.network.Networking;
import com.selmerix.tpacost.network.SaveCostPacket;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class CostTest extends ConsoleTest {

    String ghost() {
        return ((CostMenu) player("Op").f_36096_).getGhostItem().toString();
    }

    @Test
    void operatorsSetAndSwitchOffTheCostAndTheFileKeepsIt() throws Exception {
        start();
        run("join Op op", "Op /tpacost set minecraft:emerald 3");
        saw("Op", "Teleport cost set to 3 x Emerald.");
        String toml = Files.readString(dir.resolve("config/tpacost.toml"));
        assertTrue(toml.contains("#Quantidade do item cobrada por teleporte.") && toml.contains("quantidade = 3"), toml);

        start();
        run("join Op op", "Op /tpacost info", "Op /tpacost off");
        saw("Op", "Teleport cost: 3 x Emerald.");
        start();
        run("join Op op", "Op /tpacost info");
        saw("Op", "Teleport cost: free.");
    }

    @Test
    void badCommandsAreRefused() throws Exception {
        start();
        run("join A", "A /tpacost", "A /tpacost off", "A /tpacost gui", "join Op op", "Op /tpacost set minecraft:nope 1",
                "Op /tpacost set minecraft:emerald 0", "Op /tpacost set minecraft:emerald 10000");
        saw("A", "Teleport cost: 1 x Diamond.");
        saw("A", "Unknown or incomplete command at: off");
        saw("A", "Unknown or incomplete command at: gui");
        saw("Op", "Unknown item 'minecraft:nope'");
        saw("Op", "Integer must be 1 to 9999, found 0");
        saw("Op", "Integer must be 1 to 9999, found 10000");
        assertNull(player("A").screen);
    }

    @Test
    void theGuiSavesTheGhostItemAndTypedAmount() throws Exception {
        start();
        run("join Op op", "give Op minecraft:emerald 5", "Op /tpacost");
        assertEquals("1 minecraft:diamond", ghost());
        run("Op click 28", "Op click 0", "Op type 7", "Op press Save");
        saw("Op", "Teleport cost set to 7 x Emerald.");
        assertNull(player("Op").screen);
        assertEquals("5 minecraft:emerald", player("Op").getInventory().items.get(0).toString());
    }

    @Test
    void ghostSlotCopiesWithoutTakingAndAnEmptySlotOrZeroSwitchesTheCostOff() throws Exception {
        start();
        run("join Op op", "give Op minecraft:emerald 5", "give Op minecraft:gold_ingot 2", "Op /tpacost", "Op click 29 quick");
        assertEquals("1 minecraft:gold_ingot", ghost());
        run("Op click 0 swap 0");
        assertEquals("1 minecraft:emerald", ghost());
        run("Op type 0", "Op press Save");
        saw("Op", "Teleport cost switched off");

        run("Op /tpacost", "Op click 0 throw");
        assertEquals("0 minecraft:air", ghost());
        run("Op press Save");
        assertEquals(2, player("Op").messages.size());
        assertEquals("[5 minecraft:emerald, 2 minecraft:gold_ingot]", player("Op").getInventory().items.subList(0, 2).toString());
    }

    @Test
    void savePacketNeedsAnOperatorWithTheMenuOpen() throws Exception {
        start();
        run("join A", "join Op op");
        SimpleChannel.client = player("A");
        Networking.CHANNEL.sendToServer(new SaveCostPacket(5));
        SimpleChannel.client = player("Op");
        Networking.CHANNEL.sendToServer(new SaveCostPacket(5));
        run("Op /tpacost info");
        assertEquals("Teleport cost: 1 x Diamond.", said("Op"));
    }
}
