// Stand-in for the speaker-cloud SDK's SceneConfigResponse (not served): a device's scene settings,
// null before any were saved.
package com.quavador.dca.entity.device.config;

public class SceneConfigResponse {
    private SceneConfig sceneConfig;

    public SceneConfigResponse(SceneConfig sceneConfig) {
        this.sceneConfig = sceneConfig;
    }

    public SceneConfig getSceneConfig() {
        return sceneConfig;
    }

    @Override
    public String toString() {
        return "SceneConfigResponse{sceneConfig=" + sceneConfig + "}";
    }
}
