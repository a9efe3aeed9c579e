package app.model;

public class LabeledValue {
    public float percent;
    public String label;

    public LabeledValue(float percent, String label) {
        this.percent = percent;
        this.label = label;
    }
}
