// Stand-in for the speaker-cloud SDK's AddQuickResult (not served): the answer to a create, the
// new instruction's id.
package com.quavador.dca.entity.device;

public class AddQuickResult {
    private String instructionId;

    public AddQuickResult(String instructionId) {
        this.instructionId = instructionId;
    }
}
