/*
 * Pairs a float value with a text label.
 */
package app.model;

public class LabeledValue {
    public float value;
    public String label;

    public LabeledValue(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
