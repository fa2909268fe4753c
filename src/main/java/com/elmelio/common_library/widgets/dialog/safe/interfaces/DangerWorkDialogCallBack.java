/*
 * Callback contract that hands back one typed result together with a name string.
 */
package com.elmelio.common_library.widgets.dialog.safe.interfaces;

public interface DangerWorkDialogCallBack<T>{
    void getResult(T result,String name);
}
