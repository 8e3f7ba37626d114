// Stand-in for CameraX's CameraXConfig (a device, not available here): the configuration an
// Application hands to CameraX through its Provider.
package androidx.camera.core;

public final class CameraXConfig {

    private final String implementation;

    public CameraXConfig(String implementation) {
        this.implementation = implementation;
    }

    public String getImplementation() {
        return implementation;
    }

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
