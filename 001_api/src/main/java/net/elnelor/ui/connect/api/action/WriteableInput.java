/*
 * Action method that writes a new value into an input element.
 */
package net.elnelor.ui.connect.api.action;

public interface WriteableInput {
    void setValue(String value);
}
