/*
 * Declares an empty class with no fields or methods.
 */
package app.music;

public class EmptyPlaceholder {
}
