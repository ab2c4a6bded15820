/*
 * Title-bar variant whose onBack calls the static BaseScreen.goBack; the BaseScreen it was built
 * with is kept in menu.
 */
package com.jallatro.ui.stage;

// Return button.
final class ReturnButton2 extends TopBar {
    final BaseScreen menu;

    ReturnButton2(BaseScreen basescreen, String s, float f, float f1) { super(s, 371F, 13F); menu = basescreen; }

    @Override
    protected final void onBack() { BaseScreen.goBack(); }
}
