/*
 * Groups the base MVP view contract; View adds nothing to IBaseView.
 */
package com.elmelio.base_library.base;

import com.elmelio.base_library.base.mvp.view.IBaseView;

public interface IBaseContract<V> {

    interface View extends IBaseView {

    }

}
