/*
 * Singleton list of open activities, each wrapped in a PhotoSelection that holds the activity, a
 * name key and the URLs it has loaded. addPage files a URL under its activity and appends a new
 * entry on first use; removePage drops every entry that loaded a given URL and can finish those
 * activities.
 */
package app.web.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.obravik.web.bean.PhotoSelection;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WebActivityStack {

    volatile static WebActivityStack instance = null;

    public static WebActivityStack getActivityManager() {
        if (instance == null) {
            synchronized (WebActivityStack.class) {
                if (instance == null) {
                    instance = new WebActivityStack();
                }
            }
        }
        return instance;
    }

    private LinkedList<PhotoSelection> stack = new LinkedList<>();

    public void addPage(String url, Activity activity) {
        // The key combines class name and hash code, such as "WebActivity@1234", so two instances
        // of the same activity class get separate entries.
        String key = activity.getClass().getName() + "@" + activity.hashCode();

        PhotoSelection page = findPage(key);
        if (page == null) {
            PhotoSelection pic = new PhotoSelection();
            pic.setActivity(activity);
            pic.setName(key);
            List<String> picList = new ArrayList<>();
            picList.add(url);
            pic.setPaths(picList);
            stack.add(pic);
        } else {
            List<String> paths = page.getPaths();
            // An existing entry gains the URL only if its list is non-empty and lacks it; entries
            // made above always start with one URL.
            if (CollectionUtils.isNotEmpty(paths)) {
                if (!paths.contains(url)) {
                    page.getPaths().add(url);
                }
            }
        }
    }

    public PhotoSelection findPage(String name) {
        if (CollectionUtils.isNotEmpty(stack)) {
            for (PhotoSelection photoSelection : stack) {
                if (TextUtils.equals(photoSelection.getName(), name)) {
                    return photoSelection;
                }
            }
        }
        return null;
    }

    /**
     * Hands out the live list itself, so changes made by callers show up here.
     */
    public LinkedList<PhotoSelection> getStack() {
        return stack;
    }

    public void removePage(String url, boolean finish) {
        if (CollectionUtils.isNotEmpty(stack)) {
            if (!TextUtils.isEmpty(url)) {
                // Walks from the end so removing entry i shifts only later entries, which are
                // already checked. With three entries, removing index 2 leaves indices 0 and 1
                // still valid.
                int i = stack.size() - 1;
                while (i >= 0) {
                    PhotoSelection photo = stack.get(i);
                    List<String> paths = photo.getPaths();
                    if (CollectionUtils.isNotEmpty(paths) && paths.contains(url)) {
                        Activity activity = photo.getActivity();
                        stack.remove(photo);
                        LogUtils.e("移除指定的H5 name:" + url);
                        // Finishes only when asked and the activity is not already finishing; an
                        // empty URL removes nothing.
                        if (finish && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                    i--;
                }
            }
        }
    }
}
