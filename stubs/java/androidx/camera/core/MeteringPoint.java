// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): MeteringPoint, a point
// of the preview (normalised 0..1) to focus or meter on.
package androidx.camera.core;

public class MeteringPoint {
    private final float x, y;

    public MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
}
