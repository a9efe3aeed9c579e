package app.model;

public class TextSpan {
    public int start;
    public int end;
    public String text;

    public TextSpan(int start, int end, String text){
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
