// Stand-in for the speaker-cloud SDK's CommandType (not served): whether a step of a quick
// instruction is an operation the speaker carries out or a sentence it replies with.
package com.quavador.dca.entity.device;

public enum CommandType {
    OPERATION("operation"),
    REPLY("reply");

    private final String type;

    CommandType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
