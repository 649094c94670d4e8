/*
 * Action methods for elements that can be clicked or double-clicked.
 */
package net.elnelor.ui.connect.api.action;

public interface Clickable {
    void click();

    void doubleClick();
}
