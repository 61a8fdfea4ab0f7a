// Stand-in for the speaker-cloud SDK's QuickCreateRequestV2 (not served): the body of a create or
// update of a quick instruction.
package com.quavador.dca.entity.device;

import java.util.List;

public class QuickCreateRequestV2 {
    private List<String> sentences;
    private List<Command> commands;

    public List<String> getSentences() {
        return sentences;
    }

    public void setSentences(List<String> sentences) {
        this.sentences = sentences;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }
}
