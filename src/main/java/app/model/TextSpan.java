/*
 * Groups an icon id and a title id with a text string.
 */
package app.model;

public class TextSpan {
    public int iconId;
    public int titleId;
    public String text;

    public TextSpan(int iconId, int titleId, String text){
        this.iconId = iconId;
        this.titleId = titleId;
        this.text = text;
    }
}
