package net.elnelor.ui.connect.api.handlers;

import java.lang.reflect.Method;

public class LocatorMethodHandler {
    /**
     * Returns null for any method; the argument is never read.
     */
    Object handleMethod(Method method) {
        
        
        return null;
    }
    
}
