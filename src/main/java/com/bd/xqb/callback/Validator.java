/*
 * Single check that returns true or false.
 */
package com.bd.xqb.callback;

public interface Validator {
    boolean validate();
}
