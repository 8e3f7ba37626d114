// Stand-in for CameraX's Camera2Config (a device, not available here): the default configuration
// that names the Camera2 implementation.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {

    public static CameraXConfig defaultConfig() {
        return new CameraXConfig("camera2");
    }
}
