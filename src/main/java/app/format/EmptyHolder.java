/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.format;

public class EmptyHolder {
}
