/*
 * Plain mutable holder for a promo banner's display settings: styled text, text and background
 * colours, line count, elevation, an action string and a product id. Every getter returns the
 * field as stored and every setter overwrites it without checks.
 */
package org.alsanix.app.model;

import android.text.SpannableString;

public class PromoBanner {
    String action;
    int backgroundColor;
    /**
     * Starts at 2 rather than zero; the other fields keep Java defaults (0 or null) until a setter
     * is called.
     */
    float elevation = 2;
    int lines;
    String productId;
    SpannableString text;
    int textColor;

    public String getAction() {
        return action;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getElevation() { return elevation; }

    public int getLines() {
        return lines;
    }

    public String getProductId() {
        return productId;
    }

    public SpannableString getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setText(SpannableString text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
