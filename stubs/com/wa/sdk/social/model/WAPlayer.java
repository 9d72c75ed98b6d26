/*
 * Stand-in for the WA SDK's signed-in game-service player.
 */
package com.wa.sdk.social.model;

public class WAPlayer {
    private final String playerId;

    public WAPlayer(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() { return playerId; }
}
