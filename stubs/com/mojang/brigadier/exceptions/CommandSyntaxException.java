// Stand-in for Brigadier's syntax error; Brigadier is not served here.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Takes plain text, where Brigadier's takes an exception type and a message.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
