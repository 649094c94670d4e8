package net.elnelor.ui.connect.api.handlers;

import net.elnelor.ui.connect.api.ApplicationMapping;

/**
 * Answers one method of an element proxy.
 */
public interface MethodHandler<E> {
    Object handleInvocation(Object proxy, E element, ApplicationMapping<?, E> mapping, Object[] args) throws Throwable;
}
