/*
 * Declares a generic callback that delivers one result value of type T.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces;

public interface SingleResultCallBack<T> {

    public void getResult(T t);

}
