/*
 * Implemented by every element proxy, exposing the UI element wrapped behind it.
 */
package net.elnelor.ui.connect.api;

public interface ElementContext<E> {
    E getElement();
}
