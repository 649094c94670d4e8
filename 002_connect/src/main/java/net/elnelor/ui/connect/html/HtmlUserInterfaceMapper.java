/*
 * Implements the mapper for HtmlUnit pages. Locators are CSS selectors read from annotations,
 * matches come from querySelectorAll, and actions go through ActionHandler.
 */
package net.elnelor.ui.connect.html;

import com.gargoylesoftware.htmlunit.html.DomNode;
import com.gargoylesoftware.htmlunit.html.HtmlElement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.elnelor.ui.connect.api.mapping.UserInterfaceMapper;

/**
 * Finds HTML elements by their {@link CssSelector} and acts on them through {@link ActionHandler}.
 */
public class HtmlUserInterfaceMapper implements UserInterfaceMapper<HtmlElement> {
    @Override
    public String findLocator(Method method, Class<?> elementType) {
        // The method's selector wins over the element type's: Form.name() uses #name, while
        // firstInput() falls back to Input's input.
        CssSelector selector = method.getAnnotation(CssSelector.class);
        if (selector == null) {
            selector = elementType.getAnnotation(CssSelector.class);
        }
        return selector == null ? null : selector.value();
    }

    @Override
    public List<HtmlElement> findElements(HtmlElement element, String locator) {
        List<HtmlElement> found = new ArrayList<>();
        for (DomNode node : element.querySelectorAll(locator)) {
            // querySelectorAll yields DomNodes, and only element nodes are kept.
            if (node instanceof HtmlElement) {
                found.add((HtmlElement) node);
            }
        }
        return found;
    }

    @Override
    public Object buildActionHandler(HtmlElement element) {
        // The lambda is the context the factory needs, and each call builds a new handler.
        return ActionHandler.Factory.INSTANCE.buildActionHandler(() -> element);
    }
}
