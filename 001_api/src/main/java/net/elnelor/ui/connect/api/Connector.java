/*
 * Supplies the root UI element that connect wraps as the application proxy.
 */
package net.elnelor.ui.connect.api;

public interface Connector<E> {
	public E getRootElement();
}
