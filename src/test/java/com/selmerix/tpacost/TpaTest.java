package com.selmerix.tpacost;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class TpaTest extends ConsoleTest {

    int diamonds(String name) {
        return CostHelper.count(player(name), Items.DIAMOND);
    }

    @Test
    void tpaMovesTheAskerToTheTargetAndChargesOnAccept() throws Exception {
        start();
        run("join A", "join B", "give A minecraft:diamond 3", "A /tpa B");
        saw("A", "You will pay 1 x Diamond when it is accepted.");
        saw("B", "A wants to teleport to you.");
        List<?> buttons = ((MutableComponent) player("B").messages.get(2)).getSiblings();
        assertEquals("/tpaccept A", ((MutableComponent) buttons.get(1)).getStyle().clickEvent().value());
        assertEquals("/tpdeny A", ((MutableComponent) buttons.get(3)).getStyle().clickEvent().value());

        run("B /tpaccept A");
        assertEquals(100, player("A").getX());
        assertEquals(2, diamonds("A"));
        saw("A", "You paid 1 x Diamond.");
    }

    @Test
    void tpahereMovesTheTargetAndTheAskerPays() throws Exception {
        start();
        run("join A", "join B", "give A minecraft:diamond 1", "A /tpahere B", "B /tpaccept");
        assertEquals(0, player("B").getX());
        assertEquals(0, diamonds("A"));
    }

    @Test
    void answersWithoutANameTakeTheMostRecentAndTabOffersTheAskers() throws Exception {
        start("[custo]", "ativado = false");
        run("join A", "join B", "join C", "A /tpa B", "C /tpa B");
        assertEquals(List.of("A", "C"), server.suggest(player("B"), "/tpaccept "));

        run("B /tpdeny");
        saw("C", "B denied your teleport request.");
        run("B /tpaccept");
        assertEquals(100, player("A").getX());
        run("B /tpaccept");
        saw("B", "You have no pending teleport request.");
    }

    @Test
    void tpacancelDropsAllOfTheAskersRequests() throws Exception {
        start("[custo]", "ativado = false");
        run("join A", "join B", "join C", "A /tpa B", "A /tpa C", "A /tpacancel");
        saw("B", "A cancelled their teleport request.");
        saw("C", "A cancelled their teleport request.");
        saw("A", "Cancelled 2 teleport request(s).");
        run("A /tpacancel", "B /tpaccept A");
        saw("A", "You have no pending request to cancel.");
        saw("B", "You have no pending teleport request.");
    }

    @Test
    void requestsAreRefused() throws Exception {
        start("[pedidos]", "ativar_tpahere = false");
        run("join A", "join B", "A /tpa Nobody", "A /tpa A", "A /tpa B");
        saw("A", "No player was found");
        saw("A", "You cannot send a teleport request to yourself.");
        saw("A", "You cannot afford the teleport: it costs 1 x Diamond.");
        run("give A minecraft:diamond 1", "A /tpa B", "A /tpa B", "A /tpahere B");
        saw("A", "You already have a pending request to B.");
        saw("A", "/tpahere is disabled on this server.");

        player("A").getInventory().items.get(0).shrink(1);
        run("B /tpaccept A");
        saw("B", "A cannot afford the teleport; the request was cancelled.");
        assertEquals(0, player("A").getX());
    }

    @Test
    void operatorsTeleportFreeWhenOpsDoNotPay() throws Exception {
        start("[custo]", "ops_nao_pagam = true");
        run("join A op", "join B", "A /tpa B", "B /tpaccept");
        assertEquals(100, player("A").getX());
    }

    @Test
    void chargeTakesFromSeveralStacksThenTheOffhand() throws Exception {
        start("[custo]", "quantidade = 75");
        run("join A", "join B", "give A minecraft:diamond 70", "give A minecraft:diamond 10 offhand", "A /tpa B", "B /tpaccept");
        assertEquals(5, diamonds("A"));
        assertEquals(5, player("A").getInventory().offhand.get(0).getCount());
    }

    @Test
    void requestsExpire() throws Exception {
        start("[custo]", "ativado = false", "[pedidos]", "segundos_ate_expirar = 5");
        run("join A", "join B", "A /tpa B");
        Thread.sleep(5100);
        for (int i = 0; i < 20; i++) server.tick();
        saw("A", "Your teleport request to B has expired.");
        saw("B", "The teleport request from A has expired.");
    }

    @Test
    void aPlayerWhoLeavesLosesTheRequestsTheySentAndReceived() throws Exception {
        start("[custo]", "ativado = false");
        run("join A", "join B", "join C", "A /tpa B", "C /tpa A", "leave A", "join A", "B /tpaccept A", "A /tpaccept C");
        saw("B", "You have no pending teleport request.");
        saw("A", "You have no pending teleport request.");
    }
}
