// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central):
// LifecycleCameraController, opens the selected camera while its lifecycle owner is started. This
// device has no camera: CameraX itself initializes, but no camera opens, so there is no camera
// info or control (null, as before a camera opens), no zoom or torch state, and zoom and torch
// requests fail.
package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CompletedFuture;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

public class LifecycleCameraController {
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private LifecycleOwner lifecycleOwner;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>();
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>();

    public LifecycleCameraController(Context context) {
    }

    public ListenableFuture<Void> getInitializationFuture() {
        return CompletedFuture.of(null);
    }

    public void setCameraSelector(CameraSelector selector) { cameraSelector = selector; }
    public CameraSelector getCameraSelector() { return cameraSelector; }
    public void bindToLifecycle(LifecycleOwner owner) { lifecycleOwner = owner; }
    public void unbind() { lifecycleOwner = null; }
    public CameraInfo getCameraInfo() { return null; }
    public CameraControl getCameraControl() { return null; }
    public LiveData<ZoomState> getZoomState() { return zoomState; }
    public LiveData<Integer> getTorchState() { return torchState; }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        return CompletedFuture.failed(new IllegalStateException("No camera is open"));
    }

    public ListenableFuture<Void> enableTorch(boolean on) {
        return CompletedFuture.failed(new IllegalStateException("No camera is open"));
    }
}
