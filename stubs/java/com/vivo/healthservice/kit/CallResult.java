// Stand-in for the vivo Health kit: CallResult, the answer of a kit call (code, message, data).
package com.vivo.healthservice.kit;

public class CallResult<T> {
    public static final int CODE_SUCCESS = 0;
    /** The vivo Health service is not on this device. */
    public static final int CODE_SERVICE_NOT_INSTALLED = -1;

    private final int code;
    private final String msg;
    private final T data;

    public CallResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static <T> CallResult<T> noService() {
        return new CallResult<>(CODE_SERVICE_NOT_INSTALLED, "vivo Health service is not installed", null);
    }

    public boolean isSuccess() { return code == CODE_SUCCESS; }
    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
