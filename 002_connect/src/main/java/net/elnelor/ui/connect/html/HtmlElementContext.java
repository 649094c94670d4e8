package net.elnelor.ui.connect.html;

import com.gargoylesoftware.htmlunit.html.HtmlElement;

import net.elnelor.ui.connect.api.ElementContext;

/**
 * The context of an HTML element proxy.
 */
public interface HtmlElementContext extends ElementContext<HtmlElement> {
}
