// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a command line given without its slash. */
    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        // Splitting on spaces gives each argument exactly one word; in Brigadier an argument type
        // reads from the input itself and may span several words.
        LiteralArgumentBuilder<S> node = walk(line.trim().split(" +"), source, args);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.command.run(new CommandContext<>(source, args));
    }

    /** What a player typing this line is offered for its last word. */
    public List<String> suggest(String line, S source) throws CommandSyntaxException {
        String[] words = line.stripLeading().split(" ", -1);
        Map<String, Object> args = new HashMap<>();
        LiteralArgumentBuilder<S> node = walk(Arrays.copyOf(words, words.length - 1), source, args);
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
        for (LiteralArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null) builder.suggest(child.name);
            else if (child.suggestions != null) child.suggestions.apply(new CommandContext<>(source, args), builder);
        }
        return builder.buildFuture().join().getList();
    }

    private LiteralArgumentBuilder<S> walk(String[] words, S source, Map<String, Object> args) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        for (String word : words) {
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command at: " + word);
            LiteralArgumentBuilder<S> found = null;
            for (LiteralArgumentBuilder<S> child : node.children) {
                // The first matching child in registration order wins; Brigadier instead takes a
                // matching literal over any argument child.
                if (found != null || !child.requirement.test(source)) continue;
                if (child.type == null) {
                    if (child.name.equals(word)) found = child;
                } else {
                    try {
                        args.put(child.name, child.type.parse(word));
                        found = child;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (found == null) throw error;
            node = found;
        }
        return node;
    }
}
