// Stand-in for the vivo Health kit: OnCallback, hears the answer of a kit call.
package com.vivo.healthservice.kit;

public interface OnCallback<T> {
    void onCallResult(CallResult<T> result);
}
