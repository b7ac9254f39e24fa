// Stand-in for the Vungle SDK's UnknownTagException (an ad SDK, not rebuilt): no job has the tag.
package com.vungle.warren.tasks;

public class UnknownTagException extends Exception {
    public UnknownTagException(String message) {
        super(message);
    }
}
