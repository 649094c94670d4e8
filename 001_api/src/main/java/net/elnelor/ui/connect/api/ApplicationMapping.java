/*
 * Builds a table of method handlers for each element interface from its strategies, then hands out
 * dynamic proxies that route every interface call to the matching handler together with the
 * wrapped UI element. All handlers are built once, in the constructor. validate throws if any
 * strategy produced an UnknownMethodHandler, listing each such method. connect wraps the
 * connector's root element as the application type. Handlers receive this mapping so they can wrap
 * child elements they find as proxies in turn.
 */
package net.elnelor.ui.connect.api;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnelor.ui.connect.api.ApplicationDefinition.ElementStrategy;
import net.elnelor.ui.connect.api.element.Application;
import net.elnelor.ui.connect.api.handlers.MethodHandler;
import net.elnelor.ui.connect.api.mapping.UserInterfaceMapper;
import net.elnelor.ui.connect.api.strategy.MethodStrategy;
import net.elnelor.ui.connect.api.strategy.MethodStrategy.UnknownMethodHandler;

/**
 * A is the root interface returned by connect; E is the element type that the UI mapper works
 * with.
 */
public class ApplicationMapping<A extends Application, E> {
    private final Class<A> applicationType;
    /**
     * Keyed by the exact interface passed to getElement; the lookup does not walk supertypes.
     */
    private final Map<Class<?>, ElementHandler<E>> elementHandlers;

    public ApplicationMapping(Class<A> applicationType,
            Map<Class<?>, ElementStrategy> elementMappings,
            UserInterfaceMapper<E> uiMapper) {
        this.applicationType = applicationType;
        this.elementHandlers = buildMapping(elementMappings, uiMapper);
    }

    private Map<Class<?>, ElementHandler<E>> buildMapping(
            Map<Class<?>, ElementStrategy> elementMappings, UserInterfaceMapper<E> uiMapper) {
        Map<Class<?>, ElementHandler<E>> elementHandlers = new HashMap<>();
        for (Map.Entry<Class<?>, ElementStrategy> entry : elementMappings.entrySet()) {
            elementHandlers.put(entry.getKey(), buildElementMapping(entry.getKey(), entry.getValue(), uiMapper));
        }
        return elementHandlers;
    }

    private ElementHandler<E> buildElementMapping(Class<?> elementType, ElementStrategy elementStrategy, UserInterfaceMapper<E> uiMapper) {
        // Each method in the strategy gets its own handler, built from the shared uiMapper and
        // that Method.
        ElementHandler<E> elementHandler = new ElementHandler<>(elementType);
        for(Map.Entry<Method, MethodStrategy> entry : elementStrategy.getStrategies().entrySet()) {
            elementHandler.registerMethodHandler(entry.getKey(), entry.getValue().buildHandler(uiMapper, entry.getKey()));
        }
        
        return elementHandler;
    }
    
    /**
     * Gathers placeholder handlers across every element type; the order follows HashMap iteration.
     */
    public Collection<UnknownMethodHandler<E>> findUnhandledMethods() {
        Collection<UnknownMethodHandler<E>> unhandledMethods = new ArrayList<>();
        for(ElementHandler<E> elementHandler : elementHandlers.values()) {
            unhandledMethods.addAll(elementHandler.findUnhandledMethods());
        }
        return unhandledMethods;
    }
    
    /**
     * Returns this, so a call chain like new ApplicationMapping(...).validate().connect(c) works.
     */
    public ApplicationMapping<A, E> validate() {
        Collection<UnknownMethodHandler<E>> unhandledMethods = findUnhandledMethods();
        if(!unhandledMethods.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unhandled methods found:\n");
            for(UnknownMethodHandler<E> unhandledMethod : unhandledMethods) {
                Method method = unhandledMethod.getMethod();
                // Each entry reads like " - Button.click: " followed by the handler's message,
                // using the simple name of the declaring interface.
                sb.append(" - ").append(method.getDeclaringClass().getSimpleName()).append(".").append(method.getName()).append(": ").append(unhandledMethod.getMessage()).append("\n");
            }
            throw new IllegalStateException(sb.toString());
        }
        return this;
    }

    public A connect(Connector<E> connector) {
        return getElement(applicationType, connector.getRootElement());
    }

    public <T> T getElement(Class<T> elementType, E element) {
        // Adding ElementContext lets any proxy be cast to reach its underlying element, and equals
        // relies on this.
        Class<?>[] interfaces = new Class<?>[] { elementType, ElementContext.class };
        // The unchecked cast holds because the proxy implements elementType.
        return (T) Proxy.newProxyInstance(ApplicationMapping.class.getClassLoader(),
                interfaces,
                new ElementInvocationHandler(element, elementHandlers.get(elementType)));
    }

    public <T> List<T> getElements(Class<T> elementType, Collection<E> elements) {
        // Keeps the input order with one proxy per element; an empty collection gives an empty
        // list.
        List<T> res = new ArrayList<>(elements.size());
        for (E element : elements) {
            res.add(getElement(elementType, element));
        }
        return res;
    }

    class ElementInvocationHandler implements InvocationHandler, ElementContext<E> {
        private final E element;
        private final ElementHandler<E> elementHandler;

        public ElementInvocationHandler(E element, ElementHandler<E> elementHandler) {
            this.element = element;
            this.elementHandler = elementHandler;
        }
        
        @Override
        public E getElement() {
            return element;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Handlers are matched by Method equality, which includes the declaring class, so an
            // inherited method matches only under the interface that declares it.
            MethodHandler<E> methodHandler = elementHandler.getMethodHandler(method);
            if (methodHandler != null) {
                return methodHandler.handleInvocation(proxy, element, ApplicationMapping.this, args);
            } else if (ElementContext.class.isAssignableFrom(method.getDeclaringClass())) {
                // getElement from ElementContext is answered by this handler itself.
                return method.invoke(this, args);
            } else if (Object.class.equals(method.getDeclaringClass())) {
                // equals, hashCode and toString go to the wrapped element; an element proxy
                // passed to equals is compared by its element.
                if (args != null && args[0] instanceof ElementContext) {
                    args = new Object[] { ((ElementContext<?>) args[0]).getElement() };
                }
                return method.invoke(element, args);
            }

            // Reached for a method that has no registered handler and is declared by neither
            // ElementContext nor Object.
            throw new IllegalStateException(
                    "No handler for method " + elementHandler.getElementType().getSimpleName() + "." + method.getName());
        }
    }

    /**
     * Holds the handlers for one element interface, keyed by the interface's Method objects.
     */
    static class ElementHandler<E> {
        private final Class<?> elementType;
        private final Map<Method, MethodHandler<E>> methodHandlers = new HashMap<>();

        public ElementHandler(Class<?> elementType) {
            this.elementType = elementType;
        }

        public Class<?> getElementType() {
            return elementType;
        }

        public void registerMethodHandler(Method method, MethodHandler<E> handler) {
            methodHandlers.put(method, handler);
        }

        public MethodHandler<E> getMethodHandler(Method method) {
            return methodHandlers.get(method);
        }
        
        /**
         * Unhandled methods are those whose strategy built an UnknownMethodHandler instead of a
         * working handler.
         */
        public Collection<UnknownMethodHandler<E>> findUnhandledMethods() {
            Collection<UnknownMethodHandler<E>> unhandledMethods = new ArrayList<>();
            for(Map.Entry<Method, MethodHandler<E>> entry : methodHandlers.entrySet()) {
                MethodHandler<E> value = entry.getValue();
                if(value instanceof UnknownMethodHandler) {
                    unhandledMethods.add((UnknownMethodHandler<E>) value);
                }
            }
            return unhandledMethods;
        }
    }

}
