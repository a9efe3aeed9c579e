/*
 * Holds one list entry: package name, display label, icon, a numeric size and an optional
 * preformatted size string. The public fields are also exposed through getters.
 */
package app.apps;

import android.graphics.drawable.Drawable;

public class AppItem {
    public long size;
    public String packageName;
    public Drawable icon;
    public String label;
    /**
     * This stays null until setSizeText is called, because the constructor does not fill it.
     */
    public String sizeText;

    public AppItem(String packageName, String label, Drawable icon, long size){
        this.size = size;
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public void setSizeText(String sizeText){
        this.sizeText = sizeText;
    }

    public String getLabel() {
        return label;
    }

    public long getSize() {
        return size;
    }

    public String getSizeText(){
        return sizeText;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
