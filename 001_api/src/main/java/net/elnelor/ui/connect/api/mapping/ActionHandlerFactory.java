package net.elnelor.ui.connect.api.mapping;

/**
 * Builds the object that performs the action methods for an element context.
 */
public interface ActionHandlerFactory<C, H> {
    H buildActionHandler(C context);
}
