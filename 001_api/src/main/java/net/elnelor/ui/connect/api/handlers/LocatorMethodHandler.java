package net.elnelor.ui.connect.api.handlers;

import java.lang.reflect.Method;
import java.util.List;

import net.elnelor.ui.connect.api.ApplicationMapping;
import net.elnelor.ui.connect.api.mapping.UserInterfaceMapper;

/**
 * Finds the child elements that a locator names and wraps them as proxies.
 */
public class LocatorMethodHandler<E> implements MethodHandler<E> {
    private final UserInterfaceMapper<E> uiMapper;
    private final String locator;
    private final Class<?> elementType;
    private final boolean list;

    public LocatorMethodHandler(UserInterfaceMapper<E> uiMapper, String locator, Class<?> elementType, boolean list) {
        this.uiMapper = uiMapper;
        this.locator = locator;
        this.elementType = elementType;
        this.list = list;
    }

    /**
     * A List of every match, else the first match, or null when nothing matches.
     */
    @Override
    public Object handleInvocation(Object proxy, E element, ApplicationMapping<?, E> mapping, Object[] args) {
        List<E> found = uiMapper.findElements(element, locator);
        if (list) {
            return mapping.getElements(elementType, found);
        }
        return found.isEmpty() ? null : mapping.getElement(elementType, found.get(0));
    }

    /**
     * Returns null for any method; the argument is never read.
     */
    Object handleMethod(Method method) {
        
        
        return null;
    }
    
}
