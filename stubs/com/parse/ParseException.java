/*
 * Stand-in for the Parse SDK's ParseException (see ParseObject). The stand-in never fails, so
 * nothing throws it.
 */
package com.parse;

public class ParseException extends Exception {
}
