package net.elnelor.ui.connect.html;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define the CSS selector used to find the element
 * for the annotated type or method.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface CssSelector {
    /**
     * The value is the CSS selector to use.
     */
    String value();
}
