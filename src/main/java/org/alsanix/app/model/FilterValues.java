/*
 * Holds filter state: three length flags, under, between and over, and lists of practice types and
 * presenters whose elements carry their own selected state. The has* methods report whether any
 * choice is active. resetValues clears every flag and deselects all elements while keeping the
 * lists.
 */
package org.alsanix.app.model;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;

public class FilterValues {

    public static final int RANGE_MIN = 0;
    /**
     * RANGE_MAX is Integer.MAX_VALUE.
     */
    public static final int RANGE_MAX = 2147483647;
    public static final int RANGE_DOWN = 5;
    public static final int RANGE_UP = 10;

    boolean under;
    boolean between;
    boolean over;
    List<PracticeType> types = new ArrayList<>();
    List<Presenter> presenters = new ArrayList<>();

    /**
     * The lists are stored by reference; a null list makes hasSelectedType, hasSelectedPresenter
     * or resetValues throw NullPointerException.
     */
    public FilterValues(boolean under, boolean between, boolean over,
                        List<PracticeType> types, List<Presenter> presenters) {

        this.under = under;
        this.between = between;
        this.over = over;
        this.types = types;
        this.presenters = presenters;
    }

    public FilterValues() {

    }

    public List<Presenter> getPresenters() {
        return presenters;
    }

    public List<PracticeType> getTypes() {
        return types;
    }

    public boolean hasSelectedLength() {
        return (under || between || over);
    }

    /**
     * Stops at the first selected presenter; an empty list gives false.
     */
    public boolean hasSelectedPresenter() {
        for (Presenter presenter : presenters) {
            if (presenter.getSelected())
                return true;
        }
        return false;
    }

    public boolean hasSelectedType() {
        for (PracticeType practiceType : types) {
            if (practiceType.isSelected())
                return true;
        }
        return false;
    }

    public boolean isBetween() {
        return between;
    }

    public boolean isOver() {
        return over;
    }

    public boolean isUnder() {
        return under;
    }

    /**
     * Selection lives on the elements, so clearing them also affects any other holder of the same
     * PracticeType and Presenter objects.
     */
    public void resetValues() {
        for (PracticeType practiceType : types) {
            practiceType.setSelected(false);
        }
        for (Presenter presenter : presenters) {
            presenter.setSelected(false);
        }
        under = false; between = false; over = false;
    }

    public void setBetween(boolean between) {
        this.between = between;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public void setPresenters(List<Presenter> presenters) {
        this.presenters = presenters;
    }

    public void setTypes(List<PracticeType> types) {
        this.types = types;
    }

    public void setUnder(boolean under) {
        this.under = under;
    }

    /**
     * Each toggle flips one flag independently, so under, between and over can be true together.
     */
    public void toggleBetween() {
        this.between = !this.between;
    }

    public void toggleOver() {
        this.over = !this.over;
    }

    public void toggleUnder() {
        this.under = !this.under;
    }
}
