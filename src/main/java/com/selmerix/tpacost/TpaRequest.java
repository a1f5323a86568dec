/*
 * Records one teleport request as fixed sender, target, kind and deadline; expiry is judged
 * against a time the caller passes in, so the class keeps no clock.
 */
package com.selmerix.tpacost;

import java.util.UUID;

/** A pending teleport request from a sender to a target. */
public final class TpaRequest {

    public enum Type { TPA, TPAHERE }

    public final UUID senderId;
    public final String senderName;
    public final UUID targetId;
    public final String targetName;
    public final Type type;
    public final long expiresAtMillis;

    public TpaRequest(UUID senderId, String senderName, UUID targetId, String targetName, Type type,
            long expiresAtMillis) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.targetId = targetId;
        this.targetName = targetName;
        this.type = type;
        this.expiresAtMillis = expiresAtMillis;
    }

    public boolean isExpired(long nowMillis) {
        // The deadline counts as expired: with expiresAtMillis 5000, isExpired(5000) is true.
        return nowMillis >= expiresAtMillis;
    }
}
