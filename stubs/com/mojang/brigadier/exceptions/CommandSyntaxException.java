// Stand-in for Brigadier's CommandSyntaxException: a command's error, shown to the player in red.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
