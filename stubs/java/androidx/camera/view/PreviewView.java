// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): PreviewView, the view
// that shows the camera's preview. No camera device is here, so no stream ever starts: the stream
// state stays IDLE and there is no frame to take as a bitmap.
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
    public void setController(LifecycleCameraController controller) { this.controller = controller; }
    public LifecycleCameraController getController() { return controller; }
    public LiveData<StreamState> getPreviewStreamState() { return streamState; }

    /** The current preview frame; none, as no camera streams. */
    public Bitmap getBitmap() {
        return null;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }
}
