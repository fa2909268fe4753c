// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): FocusMeteringAction,
// where to focus (AF), meter exposure (AE) or white balance (AWB).
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

/**
 * Builder fixes one point, its flag bits and an auto-cancel time.
 */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final MeteringPoint point;
    private final int flags;
    private final long autoCancelMillis;

    private FocusMeteringAction(Builder b) {
        point = b.point;
        flags = b.flags;
        autoCancelMillis = b.autoCancelMillis;
    }

    public MeteringPoint getPoint() { return point; }
    public int getFlags() { return flags; }
    public long getAutoCancelDurationInMillis() { return autoCancelMillis; }

    public static class Builder {
        private final MeteringPoint point;
        private final int flags;
        private long autoCancelMillis = 5000;

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        /**
         * Takes any duration, unlike CameraX, which rejects one below 1.
         */
        public Builder setAutoCancelDuration(long duration, TimeUnit unit) {
            autoCancelMillis = unit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
