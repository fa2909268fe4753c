// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): FocusMeteringResult,
// whether focusing succeeded.
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    public FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
