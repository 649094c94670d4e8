/*
 * Decides how each kind of element method is answered, and builds its handler from a technology
 * mapper. Locator methods resolve a locator through the mapper and pass it to a locator handler.
 * Action methods forward the call to an action object built for the element. Unknown methods get a
 * handler that only throws.
 */
package net.elnelor.ui.connect.api.strategy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import net.elnelor.ui.connect.api.ApplicationMapping;
import net.elnelor.ui.connect.api.handlers.LocatorMethodHandler;
import net.elnelor.ui.connect.api.handlers.MethodHandler;
import net.elnelor.ui.connect.api.mapping.UserInterfaceMapper;

/**
 * How a method of an element interface is answered.
 */
public enum MethodStrategy {
    LOCATOR {
        @Override
        public <E> MethodHandler<E> buildHandler(UserInterfaceMapper<E> uiMapper, Method method) {
            Class<?> elementType = elementType(method);
            String locator = uiMapper.findLocator(method, elementType);
            // A locator method with no locator on itself or on its element type gets a throwing
            // handler instead of failing here.
            if (locator == null) {
                return new UnknownMethodHandler<>(method, "no locator found");
            }
            // The last argument is true only for methods that return List.
            return new LocatorMethodHandler<>(uiMapper, locator, elementType, List.class.equals(method.getReturnType()));
        }
    },
    ACTION {
        @Override
        public <E> MethodHandler<E> buildHandler(UserInterfaceMapper<E> uiMapper, Method method) {
            return (proxy, element, mapping, args) -> {
                try {
                    // A new action object is built on each call, and the interface method is
                    // invoked on it reflectively. That object must implement the method's
                    // declaring interface, or invoke throws IllegalArgumentException.
                    return method.invoke(uiMapper.buildActionHandler(element), args);
                } catch (InvocationTargetException e) {
                    // Rethrows the exception the action itself threw, not the reflective wrapper.
                    throw e.getCause();
                }
            };
        }
    },
    UNKNOWN {
        @Override
        public <E> MethodHandler<E> buildHandler(UserInterfaceMapper<E> uiMapper, Method method) {
            return new UnknownMethodHandler<>(method, "method returns no element");
        }
    };

    public abstract <E> MethodHandler<E> buildHandler(UserInterfaceMapper<E> uiMapper, Method method);

    /**
     * The method's return type, or the type argument of a returned List; null for a raw List.
     */
    public static Class<?> elementType(Method method) {
        // For Input name() the result is Input, and for List<Item> items() it is Item. For List<?
        // extends Item> the argument is a wildcard, not a Class, so the result is null.
        if (!List.class.equals(method.getReturnType())) {
            return method.getReturnType();
        }
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            return argument instanceof Class ? (Class<?>) argument : null;
        }
        return null;
    }

    /**
     * Marks a method that is not mapped; calling it throws IllegalStateException.
     */
    public static class UnknownMethodHandler<E> implements MethodHandler<E> {
        private final Method method;
        private final String message;

        public UnknownMethodHandler(Method method, String message) {
            this.method = method;
            this.message = message;
        }

        public Method getMethod() {
            return method;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public Object handleInvocation(Object proxy, E element, ApplicationMapping<?, E> mapping, Object[] args) {
            throw new IllegalStateException(message);
        }
    }
}
