// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): PreviewView, the view
// that shows the camera's preview. The camera here is a plain one: once a controller is set, the
// preview streams, and its frame is a plain grey picture of the view's size (720x1280 before
// layout), as a device's frame would be taken; before that the state is IDLE and there is no frame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {
    public enum ImplementationMode { PERFORMANCE, COMPATIBLE }

    public enum StreamState { IDLE, STREAMING }

    private final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private LifecycleCameraController controller;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setImplementationMode(ImplementationMode mode) { implementationMode = mode; }
    public ImplementationMode getImplementationMode() { return implementationMode; }
    public void setController(LifecycleCameraController controller) {
        this.controller = controller;
        streamState.setValue(controller != null ? StreamState.STREAMING : StreamState.IDLE);
    }
    public LifecycleCameraController getController() { return controller; }
    public LiveData<StreamState> getPreviewStreamState() { return streamState; }

    /** The current preview frame, or null while the preview does not stream. */
    public Bitmap getBitmap() {
        if (streamState.getValue() != StreamState.STREAMING) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 720, getHeight() > 0 ? getHeight() : 1280, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }
}
