// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): CameraXConfig, the
// camera implementation CameraX is set up with.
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
