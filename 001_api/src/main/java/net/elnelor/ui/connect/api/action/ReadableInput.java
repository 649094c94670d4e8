/*
 * Action method that reads the current value of an input element.
 */
package net.elnelor.ui.connect.api.action;

public interface ReadableInput {
    String getValue();
}
