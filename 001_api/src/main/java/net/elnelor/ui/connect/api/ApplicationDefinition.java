/*
 * Maps each element interface reachable from an application interface to a strategy for each of
 * its public methods. The constructor walks the types depth-first and follows every method whose
 * element type is an interface.
 */
package net.elnelor.ui.connect.api;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.elnelor.ui.connect.api.action.Clickable;
import net.elnelor.ui.connect.api.element.Application;
import net.elnelor.ui.connect.api.strategy.MethodStrategy;

/**
 * Walks an application interface and every element interface it reaches, giving each public
 * method a strategy.
 */
public class ApplicationDefinition {
    /**
     * Keyed by element interface, and also used as the set of types the walk has already visited.
     */
    private final Map<Class<?>, ElementStrategy> elementMappings = new HashMap<>();

    public ApplicationDefinition(Class<? extends Application> applicationType) {
        addElement(applicationType);
    }

    private void addElement(Class<?> elementType) {
        // Stops repeat visits, so interfaces that return themselves or each other do not recurse
        // forever.
        if (elementMappings.containsKey(elementType)) {
            return;
        }
        ElementStrategy elementStrategy = new ElementStrategy();
        // The type is registered before its methods are scanned, so a cycle back to it hits the
        // check above.
        elementMappings.put(elementType, elementStrategy);
        for (Method method : elementType.getMethods()) {
            Class<?> childType = MethodStrategy.elementType(method);
            // Inherited action methods count too: getValue on an interface that extends
            // ReadableInput is declared in the action package, so it becomes an action.
            if (Clickable.class.getPackage().equals(method.getDeclaringClass().getPackage())) {
                elementStrategy.strategies.put(method, MethodStrategy.ACTION);
            } else if (childType != null && childType.isInterface()) {
                elementStrategy.strategies.put(method, MethodStrategy.LOCATOR);
                // For a return type of List<Item>, the walk recurses into Item.
                addElement(childType);
            } else {
                elementStrategy.strategies.put(method, MethodStrategy.UNKNOWN);
            }
        }
    }

    public Map<Class<?>, ElementStrategy> getElementMappings() {
        return elementMappings;
    }

    public static class ElementStrategy {
        private final Map<Method, MethodStrategy> strategies = new HashMap<>();

        public Map<Method, MethodStrategy> getStrategies() {
            return strategies;
        }
    }
}
