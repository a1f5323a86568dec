/*
 * Drives the teleport-request mod end to end. Each test starts a server in a temporary folder
 * through Main.start, optionally writing config/tpacost.toml first. It then feeds console lines
 * such as "join A", "give A minecraft:diamond 3", "A /tpa B" or "Op click 28" through Main.handle.
 * Assertions read the chat each player was sent, their x position, item counts, the open screen or
 * menu, and the saved TOML. "join Op op" and "join A op" join the players the operator tests rely
 * on.
 */
package com.selmerix.tpacost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selmerix.tpacost.gui.CostMenu;
import com.selmerix.tpacost.network.Networking;
import com.selmerix.tpacost.network.SaveCostPacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the mod through the console start, fed the lines players and operators type. */
class TpaCostTest {
    /**
     * JUnit gives each test a new empty folder, so config saved in one test never reaches another.
     * Within a test, start() reuses the folder, which lets a saved cost survive a restart.
     */
    @TempDir
    Path dir;
    /**
     * Null until start() runs; stop() checks this because it also runs after a test that never
     * started a server.
     */
    MinecraftServer server;

    /** Starts the server; the lines given, if any, are config/tpacost.toml. */
    void start(String... toml) throws Exception {
        // On a restart, the current players leave first; the old server object is then replaced by
        // the new one.
        stop();
        Files.createDirectories(dir.resolve("config"));
        // With no lines the file is left untouched, so a cost saved by an earlier start in the
        // same test is kept. For example, start("[custo]", "ativado = false") writes those two
        // lines joined by a newline.
        if (toml.length > 0) Files.writeString(dir.resolve("config/tpacost.toml"), String.join("\n", toml));
        server = Main.start(dir);
    }

    void run(String... lines) throws Exception {
        // Lines go to Main.handle one at a time, in the order given. Tests depend on this, for
        // example "give" before "/tpa" so that the cost can be paid.
        for (String line : lines) Main.handle(server, line);
    }

    ServerPlayer player(String name) {
        // Null when nobody of that name is online, which stop() uses to skip names a test never
        // joined.
        return server.getPlayerList().getPlayerByName(name);
    }

    void saw(String name, String text) {
        // Joins the plain text of every message into one list string, so text only has to appear
        // inside some message. The whole list is shown when the check fails.
        String said = player(name).messages.stream().map(Component::getString).toList().toString();
        assertTrue(said.contains(text), name + " was told " + said);
    }

    /** Everyone leaves, which drops their requests too. */
    @AfterEach
    void stop() throws Exception {
        // Only these four names are made to leave; a test joining anyone else must add them here.
        for (String name : new String[] {"A", "B", "C", "Op"}) {
            if (server != null && player(name) != null) run("leave " + name);
        }
    }

    @Test
    void tpaMovesAndChargesTheAskerOnAccept() throws Exception {
        start();
        // With the default config the cost is 1 diamond, and A holds 3.
        run("join A", "join B", "give A minecraft:diamond 3", "A /tpa B");
        saw("A", "You pay 1 x Diamond if accepted.");
        saw("B", "A asks to teleport to you.");
        // Index 2 is B's third message; its siblings 1 and 3 are buttons whose click runs the
        // accept and deny commands naming A.
        List<Component> buttons = player("B").messages.get(2).getSiblings();
        assertEquals("/tpaccept A", buttons.get(1).getStyle().clickEvent().value());
        assertEquals("/tpdeny A", buttons.get(3).getStyle().clickEvent().value());

        run("B /tpaccept A");
        // The asserted x of 100 is where A ends up after moving to B. The charge takes 1 of A's 3
        // diamonds, leaving 2.
        assertEquals(100, player("A").getX());
        assertEquals(2, CostHelper.count(player("A"), Items.DIAMOND));
        saw("A", "You paid 1 x Diamond.");
    }

    @Test
    void tpahereMovesTheTargetAndTheAskerPays() throws Exception {
        start();
        run("join A", "join B", "give A minecraft:diamond 1", "A /tpahere B", "B /tpaccept");
        // With /tpahere, B is the one who moves (to x 0), yet A pays its only diamond.
        assertEquals(0, player("B").getX());
        assertEquals(0, CostHelper.count(player("A"), Items.DIAMOND));
    }

    @Test
    void answersTakeTheMostRecentAndTabOffersAskers() throws Exception {
        // The cost is off, so neither asker needs items.
        start("[custo]", "ativado = false");
        run("join A", "join B", "join C", "A /tpa B", "C /tpa B");
        // Tab completion after "/tpaccept " offers the players who asked, in the order they asked.
        assertEquals(List.of("A", "C"), server.suggest(player("B"), "/tpaccept "));

        // An answer without a name goes to the most recent request, so the deny hits C and the
        // next accept moves A. A third accept then finds nothing.
        run("B /tpdeny");
        saw("C", "B denied your request.");
        run("B /tpaccept");
        assertEquals(100, player("A").getX());
        run("B /tpaccept");
        saw("B", "No pending request.");
    }

    @Test
    void tpacancelDropsAllOfTheAskersRequests() throws Exception {
        start("[custo]", "ativado = false");
        // A asked two players; one /tpacancel drops both requests and tells each target.
        run("join A", "join B", "join C", "A /tpa B", "A /tpa C", "A /tpacancel");
        saw("B", "A cancelled their request.");
        saw("C", "A cancelled their request.");
        saw("A", "Cancelled 2 request(s).");
        // Cancelling again, or accepting the dropped request, shows that nothing is left.
        run("A /tpacancel", "B /tpaccept A");
        saw("A", "Nothing to cancel.");
        saw("B", "No pending request.");
    }

    @Test
    void requestsAreRefused() throws Exception {
        // Only /tpahere is off here; the default cost of 1 diamond still applies.
        start("[pedidos]", "ativar_tpahere = false");
        // These are refused in turn: an unknown name, asking oneself, and a cost A cannot yet pay.
        run("join A", "join B", "A /tpa Nobody", "A /tpa A", "A /tpa B");
        saw("A", "No player was found");
        saw("A", "You cannot ask yourself.");
        saw("A", "You cannot pay 1 x Diamond.");
        // Once A has a diamond, the first /tpa B is sent, the repeat is refused as a duplicate,
        // and /tpahere is refused by config.
        run("give A minecraft:diamond 1", "A /tpa B", "A /tpa B", "A /tpahere B");
        saw("A", "You already asked B.");
        saw("A", "/tpahere is off");

        // The diamond is taken after the request was sent. This shows payment is checked again on
        // accept: B is told A cannot pay, and A stays at x 0.
        player("A").getInventory().items.get(0).shrink(1);
        run("B /tpaccept A");
        saw("B", "A cannot pay");
        assertEquals(0, player("A").getX());
    }

    @Test
    void operatorsTeleportFreeWhenOpsDoNotPay() throws Exception {
        // With ops_nao_pagam, operator A teleports holding no items at all.
        start("[custo]", "ops_nao_pagam = true");
        run("join A op", "join B", "A /tpa B", "B /tpaccept");
        assertEquals(100, player("A").getX());
    }

    @Test
    void chargeTakesStacksThenTheOffhand() throws Exception {
        start("[custo]", "quantidade = 75");
        // 75 diamonds are due out of 80. The 70 in the main inventory go first, then 5 of the 10
        // in the offhand. The count of 5 is therefore entirely the offhand's, which
        // CostHelper.count includes.
        run("join A", "join B", "give A minecraft:diamond 70", "give A minecraft:diamond 10 offhand", "A /tpa B", "B /tpaccept");
        assertEquals(5, CostHelper.count(player("A"), Items.DIAMOND));
        assertEquals(5, player("A").getInventory().offhand.get(0).getCount());
    }

    @Test
    void requestsExpire() throws Exception {
        // Requests last 5 seconds. The test waits 5.1 real seconds, then runs 20 server ticks so
        // the expiry check runs.
        start("[custo]", "ativado = false", "[pedidos]", "segundos_ate_expirar = 5");
        run("join A", "join B", "A /tpa B");
        Thread.sleep(5100);
        for (int i = 0; i < 20; i++) server.tick();
        saw("A", "Your request to B expired.");
        saw("B", "A's request expired.");
    }

    @Test
    void leavingDropsSentAndReceivedRequests() throws Exception {
        start("[custo]", "ativado = false");
        // A leaves with one request sent and one received, then rejoins. Neither request survives,
        // so both accepts find nothing.
        run("join A", "join B", "join C", "A /tpa B", "C /tpa A", "leave A", "join A", "B /tpaccept A", "A /tpaccept C");
        saw("B", "No pending request.");
        saw("A", "No pending request.");
    }

    String ghost() {
        // Reads the ghost item of the menu Op has open, as count and id, for example "1
        // minecraft:diamond". It throws ClassCastException if that menu is not a CostMenu.
        return ((CostMenu) player("Op").f_36096_).getGhostItem().toString();
    }

    @Test
    void operatorsSetAndSwitchOffTheSavedCost() throws Exception {
        start();
        // Setting the cost writes it to the TOML file, comment included, so a restart reads it
        // back.
        run("join Op op", "Op /tpacost set minecraft:emerald 3");
        saw("Op", "Teleport cost set to 3 x Emerald.");
        String toml = Files.readString(dir.resolve("config/tpacost.toml"));
        assertTrue(toml.contains("#Quantidade do item cobrada por teleporte.") && toml.contains("quantidade = 3"), toml);

        // start() with no lines keeps the saved file, so the new server reports 3 x Emerald.
        // "/tpacost off" then persists a free cost, which the third start reports.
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
        // A non-operator may run plain /tpacost, which reports the cost and opens no screen, but
        // "off" and "gui" are unknown to them. "set" checks that the item exists and that the
        // amount is within 1 to 9999.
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
    void guiSavesTheGhostItemAndTypedAmount() throws Exception {
        start("[custo]", "quantidade = 4");
        // The menu opens with the default diamond as its ghost item and the configured 4 in its
        // first renderable, the amount box.
        run("join Op op", "give Op minecraft:emerald 5", "Op /tpacost");
        assertEquals("1 minecraft:diamond", ghost());
        assertEquals("4", ((EditBox) player("Op").screen.renderables.get(0)).m_94155_());
        // Clicking slot 28 and then ghost slot 0 makes emerald the cost. The emerald stack still
        // holds all 5, so the ghost slot only copies the item.
        run("Op click 28", "Op click 0", "Op type 7", "Op press Save");
        saw("Op", "Teleport cost set to 7 x Emerald.");
        assertNull(player("Op").screen);
        assertEquals("5 minecraft:emerald", player("Op").getInventory().items.get(0).toString());
    }

    @Test
    void ghostSlotCopiesAndEmptyOrZeroSwitchesCostOff() throws Exception {
        start();
        // Quick-moving slot 29 copies one gold ingot into the ghost slot; a swap with hotbar slot
        // 0 then copies one emerald.
        run("join Op op", "give Op minecraft:emerald 5", "give Op minecraft:gold_ingot 2", "Op /tpacost", "Op click 29 quick");
        assertEquals("1 minecraft:gold_ingot", ghost());
        run("Op click 0 swap 0");
        assertEquals("1 minecraft:emerald", ghost());
        // An amount of 0 saves the cost as off.
        run("Op type 0", "Op press Save");
        saw("Op", "Teleports are free now.");

        // Throwing from the ghost slot empties it. Saving then is expected to leave Op with 2
        // messages in all and both inventory stacks whole.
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
        // A, who is not an operator, gets the menu opened directly, and its save must not change
        // the cost. Then, with SimpleChannel.client set to Op, who has no menu open, a raw packet
        // is sent. Info giving Op a single message showing the old cost proves that neither save
        // took effect.
        CostMenu.open(player("A"));
        run("A type 5", "A press Save");
        SimpleChannel.client = player("Op");
        Networking.CHANNEL.sendToServer(new SaveCostPacket(5));
        run("Op /tpacost info");
        assertEquals(1, player("Op").messages.size());
        saw("Op", "Teleport cost: 1 x Diamond.");
    }
}
