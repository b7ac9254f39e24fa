// Stand-in for the Vungle SDK's DatabaseHelper (an ad SDK, not rebuilt): only its exception, which
// the repository's writes declare.
package com.vungle.warren.persistence;

public class DatabaseHelper {
    public static class DBException extends Exception {
        public DBException(String message) {
            super(message);
        }
    }
}
