// Stand-in for AppThemeEngine's activity theme customizer (com.afollestad:app-theme-engine, not served).
package com.afollestad.appthemeengine.customizers;

public interface ATEActivityThemeCustomizer {
    int getActivityTheme();
}
