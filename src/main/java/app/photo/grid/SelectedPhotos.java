/*
 * Keeps one process-wide list of LocalImg selections behind a singleton that is created lazily
 * with double-checked locking.
 */
package app.photo.grid;

import com.blankj.utilcode.util.CollectionUtils;
import com.obravik.photo.model.LocalImg;

import java.util.ArrayList;
import java.util.List;

public  class SelectedPhotos {
    /**
     * volatile makes sure another thread that sees a non-null instance also sees a fully
     * constructed object.
     */
    private volatile static SelectedPhotos instance=null;
    private List<LocalImg> images = new ArrayList<>();

    public static SelectedPhotos getInstance()
    {
        if(instance ==null){
            synchronized (SelectedPhotos.class) {
                if(instance ==null){
                    instance =new SelectedPhotos();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (images != null) {
            images.clear();
        }
    }

    public List<LocalImg> getImages() {
        return images;
    }

    public void setImages(List<LocalImg> images) {
        // The identity check keeps a call that passes the current list from clearing it before it
        // is copied. Any other non-empty old list is emptied, and callers holding it from
        // getImages see that.
        if(CollectionUtils.isNotEmpty(this.images) && this.images != images) {
            this.images.clear();
        }
        // The stored list is always a fresh copy, so later changes to the caller's list do not
        // reach it.
        this.images = new ArrayList<>();
        this.images.addAll(images);
    }
}
