/*
 * generatedComponent() is cast to this to inject PowerUpActivity.
 */
package org.alsanix.app.view.activity.power_up;

public interface PowerUpActivityInjector {
    void injectPowerUpActivity(PowerUpActivity powerUpActivity);
}
