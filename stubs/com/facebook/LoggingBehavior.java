// Stand-in for the Facebook SDK's LoggingBehavior: the kinds of SDK log output.
package com.facebook;

public enum LoggingBehavior {
    REQUESTS,
    APP_EVENTS,
    DEVELOPER_ERRORS
}
