// Stand-in for the Banner library (com.to.aboomy.banner; no registry serves it): HolderCreator, makes the view of a page.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
