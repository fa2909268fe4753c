// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): DoodleText, a text placed on the picture; it can be
// selected, moved and edited.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItemListener;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import java.util.ArrayList;
import java.util.List;

public class DoodleText extends DoodleItemBase implements IDoodleSelectableItem {
    private String text;
    private float x, y;
    private boolean selected;
    private final List<IDoodleItemListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleText(IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        this.pen = DoodlePen.TEXT;
        this.text = text;
        this.size = size;
        this.color = color;
        this.x = x;
        this.y = y;
    }

    public String getText() { return text; }

    public void setText(String text) {
        this.text = text;
        notifyChanged(IDoodleItemListener.PROPERTY_SIZE);
    }

    @Override
    public void setSize(float size) {
        super.setSize(size);
        notifyChanged(IDoodleItemListener.PROPERTY_SIZE);
    }

    private void notifyChanged(int property) {
        for (IDoodleItemListener l : new ArrayList<>(listeners)) l.onPropertyChanged(property);
    }

    private Rect bounds() {
        paint.setTextSize(size);
        Rect r = new Rect();
        paint.getTextBounds(text == null ? "" : text, 0, text == null ? 0 : text.length(), r);
        r.offset((int) x, (int) y);
        return r;
    }

    @Override public boolean contains(float px, float py) { return bounds().contains((int) px, (int) py); }
    @Override public void setSelected(boolean selected) { this.selected = selected; }
    @Override public boolean isSelected() { return selected; }

    @Override
    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
        notifyChanged(IDoodleItemListener.PROPERTY_LOCATION);
    }

    @Override public float getLocationX() { return x; }
    @Override public float getLocationY() { return y; }
    @Override public void addItemListener(IDoodleItemListener l) { if (!listeners.contains(l)) listeners.add(l); }
    @Override public void removeItemListener(IDoodleItemListener l) { listeners.remove(l); }

    @Override
    public void draw(Canvas canvas) {
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.FILL);
        color.config(this, paint);
        canvas.drawText(text == null ? "" : text, x, y, paint);
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds(), paint);
        }
    }
}
