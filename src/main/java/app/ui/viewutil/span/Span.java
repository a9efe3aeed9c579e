/*
 * Plain mutable holder for a start and an end int position.
 */
package app.ui.viewutil.span;

/**
 * 范围(start.end)
 */
public class Span {
    public Span() {}

    public int start;
    public int end;
}
