// Stand-in for the banner library's HolderCreator (com.to.aboomy.banner, not served by Maven
// Central): builds the view of one banner page.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
