package net.elnelor.ui.connect.api.mapping;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The technology side of a mapping: finds elements and acts on them.
 */
public interface UserInterfaceMapper<E> {
    /**
     * The locator on the method, else on the element type; null when neither has one.
     */
    String findLocator(Method method, Class<?> elementType);

    /**
     * The elements below the given one that the locator matches, in document order.
     */
    List<E> findElements(E element, String locator);

    /**
     * The object that performs the action methods on the element.
     */
    Object buildActionHandler(E element);
}
