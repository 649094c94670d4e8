package net.elnelor.ui.connect.api.element;

/**
 * Marks the root interface of an application.
 */
public interface Application {
}
