// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): ZoomState, the zoom of
// an open camera.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
