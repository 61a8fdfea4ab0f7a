// Stand-in for the speaker-cloud SDK's SceneConfig (not served): the scenes a device offers, as its
// settings page (the Flutter module) writes them. The stand-in keeps every field of each scene.
package com.quavador.dca.entity.device.config;

import java.util.LinkedHashMap;
import java.util.List;

public class SceneConfig {
    private List<Scene> scene;

    public List<Scene> getScene() {
        return scene;
    }

    public void setScene(List<Scene> scene) {
        this.scene = scene;
    }

    @Override
    public String toString() {
        return "SceneConfig{scene=" + scene + "}";
    }

    public static class Scene extends LinkedHashMap<String, Object> {
    }
}
