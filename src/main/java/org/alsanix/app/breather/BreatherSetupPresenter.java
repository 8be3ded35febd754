/*
 * Presenter for the breathing setup screen, turning the chosen timings and chime setting into a
 * session start.
 */
package org.alsanix.app.breather;

public interface BreatherSetupPresenter {
    void loadData();

    int[] getLengthArray();

    void changeSelected(int selected);

    void start(int time, int in, int out, int holdin, int holdout, int even, boolean chime);

    void attachView(Object view);

    void detachView();
}
