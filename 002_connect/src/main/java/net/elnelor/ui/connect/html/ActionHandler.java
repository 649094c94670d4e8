/*
 * Adapts a single HtmlUnit element to click, double-click and value read/write actions, and the
 * nested enum factory wraps each element context's element in a new adapter. Value access only
 * takes effect when the element is an HtmlInput.
 */
package net.elnelor.ui.connect.html;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;

import java.io.IOException;

import net.elnelor.ui.connect.api.action.Clickable;
import net.elnelor.ui.connect.api.action.ReadableInput;
import net.elnelor.ui.connect.api.action.WriteableInput;
import net.elnelor.ui.connect.api.mapping.ActionHandlerFactory;

public class ActionHandler implements Clickable, ReadableInput, WriteableInput {
  private final HtmlElement element;

  public ActionHandler(HtmlElement element) {
    this.element = element;
  }

  public String getValue() {
    // Elements that are not inputs return null instead of throwing.
    if (element instanceof HtmlInput) {
      return ((HtmlInput) element).getValueAttribute();
    }
    return null;
  }

  public void setValue(String value) {
    // For elements that are not inputs the write is silently ignored.
    if (element instanceof HtmlInput) {
      ((HtmlInput) element).setValueAttribute(value);
    }
  }

  public void click() {
    try {
      element.click();
    } catch (IOException e) {
      // The checked IOException from HtmlUnit is rethrown unchecked, so callers do not have to
      // catch it.
      throw new RuntimeException(e);
    }
  }

  public void doubleClick() {
    try {
      element.dblClick();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static enum Factory implements ActionHandlerFactory<HtmlElementContext, ActionHandler> {
    /**
     * The factory is a stateless singleton, and each build call creates a fresh handler.
     */
    INSTANCE;

    @Override
    public ActionHandler buildActionHandler(HtmlElementContext context) {
      return new ActionHandler(context.getElement());
    }
  }
}
