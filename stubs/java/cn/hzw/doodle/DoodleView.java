// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodleView, shows the picture fitted to the view with
// the items drawn on it, passes touches to its touch detector, undoes and clears items, and saves
// the picture with its items at full size to the listener.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

import java.util.ArrayList;
import java.util.List;

public class DoodleView extends FrameLayout implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private IDoodleTouchDetector defaultTouchDetector;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private IDoodleColor color = new DoodleColor(Color.RED);
    private float size = 6f;
    private float fitScale = 1f, scale = 1f, minScale = 0.25f, maxScale = 5f, transX, transY;
    private boolean drawableOutside, editMode, ready;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        this(context, bitmap, false, listener, null);
    }

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        this(context, bitmap, optimizeDrawing, listener, null);
    }

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener, IDoodleTouchDetector defaultDetector) {
        this(context, bitmap, false, listener, defaultDetector);
    }

    /**
     * optimizeDrawing is ignored in this stub and every item is drawn again on each onDraw; in
     * Doodle the flag turns on its optimized drawing mode.
     */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener, IDoodleTouchDetector defaultDetector) {
        super(context);
        if (bitmap == null) throw new RuntimeException("Bitmap is null!!!");
        this.bitmap = bitmap;
        this.listener = listener;
        this.defaultTouchDetector = defaultDetector;
        setWillNotDraw(false);
    }

    public Bitmap getBitmap() { return bitmap; }
    public void setDefaultTouchDetector(IDoodleTouchDetector detector) { defaultTouchDetector = detector; }
    public IDoodleTouchDetector getDefaultTouchDetector() { return defaultTouchDetector; }
    public void setEditMode(boolean editMode) { this.editMode = editMode; invalidate(); }
    public boolean isEditMode() { return editMode; }
    public List<IDoodleItem> getAllItem() { return new ArrayList<>(items); }

    @Override public void setPen(IDoodlePen pen) { this.pen = pen; }
    @Override public IDoodlePen getPen() { return pen; }
    @Override public void setShape(IDoodleShape shape) { this.shape = shape; }
    @Override public IDoodleShape getShape() { return shape; }
    @Override public void setColor(IDoodleColor color) { this.color = color; }
    @Override public IDoodleColor getColor() { return color; }
    @Override public void setSize(float size) { this.size = size; }
    @Override public float getSize() { return size; }

    /** One screen pixel in picture pixels. */
    @Override public float getUnitSize() { return 1f / (fitScale * scale); }

    @Override public void addItem(IDoodleItem item) { items.add(item); invalidate(); }
    @Override public void removeItem(IDoodleItem item) { items.remove(item); invalidate(); }

    @Override
    public void undo() {
        if (!items.isEmpty()) items.remove(items.size() - 1);
        invalidate();
    }

    @Override public void clear() { items.clear(); invalidate(); }
    @Override public void refresh() { invalidate(); }
    @Override public float getDoodleScale() { return scale; }

    public void setDoodleScale(float scale) {
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        invalidate();
    }

    public void setDoodleTranslation(float x, float y) {
        transX = x;
        transY = y;
        invalidate();
    }

    @Override public void setDoodleMinScale(float minScale) { this.minScale = minScale; }
    @Override public void setDoodleMaxScale(float maxScale) { this.maxScale = maxScale; }
    @Override public void setIsDrawableOutside(boolean drawableOutside) { this.drawableOutside = drawableOutside; }
    @Override public boolean isDrawableOutside() { return drawableOutside; }

    /** The picture x of a view x. */
    public float toX(float touchX) {
        return (touchX - left()) / (fitScale * scale);
    }

    /** The picture y of a view y. */
    public float toY(float touchY) {
        return (touchY - top()) / (fitScale * scale);
    }

    private float left() {
        return (getWidth() - bitmap.getWidth() * fitScale * scale) / 2f + transX;
    }

    private float top() {
        return (getHeight() - bitmap.getHeight() * fitScale * scale) / 2f + transY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitScale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        if (!ready && w > 0 && h > 0) {
            ready = true;
            if (listener != null) listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(left(), top());
        canvas.scale(fitScale * scale, fitScale * scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!drawableOutside) canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (IDoodleItem item : items) item.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return defaultTouchDetector != null && defaultTouchDetector.onTouchEvent(event);
    }

    /** Draws the items onto a copy of the picture at its own size and hands it to the listener. */
    @Override
    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (IDoodleItem item : items) item.draw(canvas);
        if (listener != null) listener.onSaved(this, result, null);
    }
}
