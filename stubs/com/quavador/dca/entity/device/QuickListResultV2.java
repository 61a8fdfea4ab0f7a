// Stand-in for the speaker-cloud SDK's QuickListResultV2 (not served): a stored quick instruction,
// the sentences that trigger it and its ordered commands.
package com.quavador.dca.entity.device;

import java.io.Serializable;
import java.util.List;

public class QuickListResultV2 implements Serializable {
    private String instructionId;
    private List<String> sentences;
    private List<Command> commands;

    public QuickListResultV2(String instructionId, List<String> sentences, List<Command> commands) {
        this.instructionId = instructionId;
        this.sentences = sentences;
        this.commands = commands;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public List<String> getSentences() {
        return sentences;
    }

    public List<Command> getCommands() {
        return commands;
    }
}
