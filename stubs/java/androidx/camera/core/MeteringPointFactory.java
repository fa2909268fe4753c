// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): MeteringPointFactory,
// turns a point of a view into a MeteringPoint.
package androidx.camera.core;

public class MeteringPointFactory {
    private final float width, height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f);
    }
}
