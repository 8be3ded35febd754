/*
 * Gathers app-wide constants: a tag object for presenters, enums whose toString returns a fixed
 * string code, and a manufacturer enum that checks a device string against its label.
 */
package org.alsanix.app.common;

public abstract class Constants {

    public abstract static class PresenterTag {
        @SuppressWarnings("WeakerAccess")
        public static final Object presenterTag = "Presenter";
    }

    /**
     * The variation identifiers
     */
    public enum VariationCode {
        LALIQUE("lalique"),
        JAMIE("jamie"),
        DAVE("dave"),
        JESSICA("jessica"),
        LOREN("loren"),
        KD("kd"),
        MICAH("micah"),
        GRECCO("grecco"),
        DRJOE("drjoe"),
        BREATHER("breather"),
        FLO("flo"),
        OSCAR("oscar"),
        TIMER("timer");

        private final String code;

        VariationCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    public enum Manufacturer {
        HUAWEI("HUAWEI");

        private final String label;

        Manufacturer(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * True only for a non-null value whose upper-cased form equals the label, so "huawei" or
         * "Huawei" matches HUAWEI, while null returns false.
         */
        public boolean matches(String value) {
            return value != null && label.equals(value.toUpperCase());
        }
    }

}
