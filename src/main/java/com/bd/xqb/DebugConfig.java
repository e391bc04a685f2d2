/*
 * Holds a debug flag, parsed from the literal "true", so always true.
 */
package com.bd.xqb;

public final class DebugConfig {
    public static final boolean debug = Boolean.parseBoolean("true");
}
