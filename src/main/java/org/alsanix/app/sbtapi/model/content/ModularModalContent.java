/*
 * Gson model for a modal with up to three buttons, markdown text, CSS and script. The first and
 * second button text, the button types, the markdown and the CSS are each held in an object whose
 * enUs string Gson fills from "en-US" or "es-MX"; their getters return that string. The
 * third-button fields, and most of the second button's other fields, are plain strings. The
 * has-methods let callers test for a button or product before reading it.
 * ModularModalContent$$Parcelable copies every field through a Parcel.
 */
package org.alsanix.app.sbtapi.model.content;

public class ModularModalContent {
    @com.google.gson.annotations.SerializedName("displaysOnce") boolean displaysOnce;
    @com.google.gson.annotations.SerializedName("firstButtonSubtitle") String firstButtonSubtitle;
    /**
     * A wrapper object rather than a string; getSecondButtonTitle returns its enUs, and
     * hasSecondButton checks only whether the wrapper is non-null.
     */
    @com.google.gson.annotations.SerializedName("secondButtonTitle") SecondButtonTitle secondButtonTitle;
    @com.google.gson.annotations.SerializedName("markdownContent") MarkdownContent markdownContent;
    @com.google.gson.annotations.SerializedName("firstButtonAction") FirstButtonAction firstButtonAction;
    @com.google.gson.annotations.SerializedName("modularModalJs") String modularModalJs;
    @com.google.gson.annotations.SerializedName("modularModalInjectedJs") String modularModalInjectedJs;
    @com.google.gson.annotations.SerializedName("secondButtonAction") String secondButtonAction;
    @com.google.gson.annotations.SerializedName("thirdButtonSubtitle") String thirdButtonSubtitle;
    @com.google.gson.annotations.SerializedName("firstButtonSubscriptionProduct") String firstButtonSubscriptionProduct;
    @com.google.gson.annotations.SerializedName("secondButtonSubscriptionProduct") String secondButtonSubscriptionProduct;
    @com.google.gson.annotations.SerializedName("id") String id;
    @com.google.gson.annotations.SerializedName("triggerScreenOrEvent") String triggerScreenOrEvent;
    @com.google.gson.annotations.SerializedName("thirdButtonType") String thirdButtonType;
    @com.google.gson.annotations.SerializedName("triggerContent") String triggerContent;
    @com.google.gson.annotations.SerializedName("thirdButtonTitle") String thirdButtonTitle;
    @com.google.gson.annotations.SerializedName("thirdButtonAction") String thirdButtonAction;
    @com.google.gson.annotations.SerializedName("contentId") String contentId;
    @com.google.gson.annotations.SerializedName("secondButtonSubtitle") String secondButtonSubtitle;
    @com.google.gson.annotations.SerializedName("thirdButtonSubscriptionProduct") String thirdButtonSubscriptionProduct;
    /**
     * A wrapper object whose enUs getFirstButtonTitle returns; hasFirstButton tests this
     * reference.
     */
    @com.google.gson.annotations.SerializedName("firstButtonTitle") FirstButtonTitle firstButtonTitle;
    @com.google.gson.annotations.SerializedName("modularModalCss") ModularModalCss modularModalCss;
    @com.google.gson.annotations.SerializedName("firstButtonType") FirstButtonType firstButtonType;
    @com.google.gson.annotations.SerializedName("secondButtonType") SecondButtonType secondButtonType;
    /**
     * Stays null when the JSON has no "code" key.
     */
    @com.google.gson.annotations.SerializedName("code") String code;

    public String getCode() {
        return code;
    }

    public String getContentId() {
        return contentId;
    }

    public String getFirstButtonAction() {
        // Reads enUs from the wrapper, so firstButtonAction must be non-null when this is called.
        return firstButtonAction.enUs;
    }

    public String getFirstButtonSubscriptionProduct() {
        return firstButtonSubscriptionProduct;
    }

    public String getFirstButtonSubtitle() {
        return firstButtonSubtitle;
    }

    public String getFirstButtonTitle() {
        // Requires a non-null firstButtonTitle; check hasFirstButton first.
        return firstButtonTitle.enUs;
    }

    public String getFirstButtonType() {
        // Expects firstButtonType to be non-null and returns its enUs.
        return firstButtonType.enUs;
    }

    public String getId() {
        return id;
    }

    public String getMarkdownContent() {
        // Expects markdownContent to be non-null and returns its enUs string.
        return markdownContent.enUs;
    }

    public String getModularModalCss() {
        // Expects modularModalCss to be non-null and returns its enUs string.
        return modularModalCss.enUs;
    }

    public String getModularModalInjectedJs() {
        return modularModalInjectedJs;
    }

    public String getModularModalJs() {
        return modularModalJs;
    }

    public String getSecondButtonAction() {
        return secondButtonAction;
    }

    public String getSecondButtonSubscriptionProduct() {
        return secondButtonSubscriptionProduct;
    }

    public String getSecondButtonSubtitle() {
        return secondButtonSubtitle;
    }

    public String getSecondButtonTitle() {
        // Requires a non-null secondButtonTitle; check hasSecondButton first.
        return secondButtonTitle.enUs;
    }

    public String getSecondButtonType() {
        // Expects secondButtonType to be non-null and returns its enUs.
        return secondButtonType.enUs;
    }

    public String getThirdButtonAction() {
        return thirdButtonAction;
    }

    public String getThirdButtonSubscriptionProduct() {
        return thirdButtonSubscriptionProduct;
    }

    public String getThirdButtonSubtitle() {
        return thirdButtonSubtitle;
    }

    public String getThirdButtonTitle() {
        // The third title is a plain string, so this can return null without any wrapper to
        // dereference.
        return thirdButtonTitle;
    }

    public String getThirdButtonType() {
        return thirdButtonType;
    }

    public String getTriggerContent() {
        return triggerContent;
    }

    public String getTriggerScreenOrEvent() {
        return triggerScreenOrEvent;
    }

    public boolean hasFirstButton() {
        // A button counts as present when its title wrapper exists, whether or not its enUs is
        // filled in.
        return firstButtonTitle != null;
    }

    public boolean hasFirstButtonProductId() {
        // Both null and "" count as having no product. For example, "" has length 0, so the result
        // is false.
        return firstButtonSubscriptionProduct != null && firstButtonSubscriptionProduct.length() > 0;
    }

    public boolean hasSecondButton() {
        return secondButtonTitle != null;
    }

    public boolean hasSecondButtonProductId() {
         return secondButtonSubscriptionProduct != null && secondButtonSubscriptionProduct.length() > 0;
    }

    public boolean hasSubscription() {
        // True if at least one of the three buttons has a non-empty subscription product.
        return hasFirstButtonProductId() || hasSecondButtonProductId() || hasThirdButtonProductId();
    }

    public boolean hasThirdButton() {
        // Null-checks the third title string itself, because no wrapper object is involved.
        return thirdButtonTitle != null;
    }

    public boolean hasThirdButtonProductId() {
        // Like the other product checks, this treats null and the empty string as absent.
        return thirdButtonSubscriptionProduct != null && thirdButtonSubscriptionProduct.length() > 0;
    }

    public boolean isDisplaysOnce() {
        // Defaults to false when the JSON has no "displaysOnce" key.
        return displaysOnce;
    }

    @Override
    public String toString() {
        // Only id, contentId, code and the trigger fields are quoted. The wrapper fields are
        // printed through their own toString.
        return "ModularModalContent{" +
                "id='" + id + '\'' +
                ", contentId='" + contentId + '\'' +
                ", markdownContent=" + markdownContent +
                ", firstButtonTitle=" + firstButtonTitle +
                ", firstButtonSubtitle=" + firstButtonSubtitle +
                ", firstButtonType=" + firstButtonType +
                ", firstButtonAction=" + firstButtonAction +
                ", secondButtonTitle=" + secondButtonTitle +
                ", secondButtonType=" + secondButtonType +
                ", secondButtonAction=" + secondButtonAction +
                ", secondButtonSubtitle=" + secondButtonSubtitle +
                ", modularModalCss=" + modularModalCss +
                ", modularModalJs=" + modularModalJs +
                ", modularModalInjectedJs=" + modularModalInjectedJs +
                ", code='" + code + '\'' +
                ", thirdButtonTitle=" + thirdButtonTitle +
                ", thirdButtonType=" + thirdButtonType +
                ", thirdButtonAction=" + thirdButtonAction +
                ", thirdButtonSubtitle=" + thirdButtonSubtitle +
                ", displaysOnce=" + displaysOnce +
                ", triggerScreenOrEvent='" + triggerScreenOrEvent + '\'' +
                ", triggerContent='" + triggerContent + '\'' +
                ", firstButtonSubscriptionProduct=" + firstButtonSubscriptionProduct +
                ", secondButtonSubscriptionProduct=" + secondButtonSubscriptionProduct +
                ", thirdButtonSubscriptionProduct=" + thirdButtonSubscriptionProduct +
                '}';
    }

    /**
     * Color names kept as plain lowercase strings.
     */
    public static class ButtonColors {
        public static String RED = "red";
        public static String GOLD = "gold";
        public static String GREEN = "green";
        public static String BLUE = "blue";
        public static String WHITE = "white";
    }

}
