// Stand-in for the Getui push SDK: IUserLoggerInterface, hears the SDK's debug log.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
