/*
 * An empty class with no fields or methods, holding no state.
 */
package app.optional.share;

public class DefaultUserProvider {
}
