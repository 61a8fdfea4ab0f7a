// Stand-in for the speaker-cloud SDK's Command (not served): one step of a quick instruction, its
// text and its CommandType's name.
package com.quavador.dca.entity.device;

import java.io.Serializable;

public class Command implements Serializable {
    private String text;
    private String type;

    public Command(String text, CommandType type) {
        this.text = text;
        this.type = type.getType();
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
