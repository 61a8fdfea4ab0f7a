/*
 * Pairs a command with the editor category it belongs to. Lists convert both ways: toCommand
 * strips the categories for storage, and fromCommand rebuilds them from each command's type alone.
 */
package com.quavador.xtsmart.base.bean;

import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;

import java.util.ArrayList;
import java.util.List;

/**
 * One operation of a quick instruction as the editor lists it: the command and the editor that
 * made it.
 */
public class CommandAdapter {
    public Command command;
    public QuickCategory category;

    public CommandAdapter(Command command, QuickCategory category) {
        this.command = command;
        this.category = category;
    }

    public Command getCommand() {
        return command;
    }

    public QuickCategory getCategory() {
        return category;
    }

    public static List<Command> toCommand(List<CommandAdapter> adapters) {
        // Keeps the order of the list; an empty list gives an empty list.
        List<Command> commands = new ArrayList<>();
        for (CommandAdapter adapter : adapters) {
            commands.add(adapter.getCommand());
        }
        return commands;
    }

    /**
     * The cloud keeps only the commands and their type, so a stored operation comes back as a reply
     * or a custom operation (an instruction being edited opens no editor for its operations).
     */
    public static List<CommandAdapter> fromCommand(List<Command> commands) {
        List<CommandAdapter> adapters = new ArrayList<>();
        for (Command command : commands) {
            // The constant comes first in the equals call, so a null type does not throw and
            // counts as CUSTOM. Example: a NEWS operation that is saved and loaded again comes
            // back as CUSTOM.
            boolean reply = CommandType.REPLY.getType().equals(command.getType());
            adapters.add(new CommandAdapter(command, reply ? QuickCategory.REPLY : QuickCategory.CUSTOM));
        }
        return adapters;
    }
}
