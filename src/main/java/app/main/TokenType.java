/*
 * Declares an enum type that has no constants.
 */
package app.main;

public enum TokenType {
}
