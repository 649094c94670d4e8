/*
 * Exercises the HTML mapping end to end against the page.html test resource. The interfaces below
 * describe the page, connect builds, validates and connects a Form, and each test drives the
 * resulting proxies. The separate Broken interface checks that validation reports every unmapped
 * method together.
 */
package net.elnelor.ui.connect.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gargoylesoftware.htmlunit.html.HtmlElement;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import net.elnelor.ui.connect.api.ApplicationDefinition;
import net.elnelor.ui.connect.api.ApplicationMapping;
import net.elnelor.ui.connect.api.ElementContext;
import net.elnelor.ui.connect.api.action.Clickable;
import net.elnelor.ui.connect.api.action.ReadableInput;
import net.elnelor.ui.connect.api.action.WriteableInput;
import net.elnelor.ui.connect.api.element.Application;
import net.elnelor.ui.connect.http.BrowserConfigurer;
import net.elnelor.ui.connect.http.HttpConnector;

public class HtmlMappingTest {
    /**
     * A type-level selector, used by methods such as firstInput() that carry none of their own.
     */
    @CssSelector("input")
    public interface Input extends ReadableInput, WriteableInput {
    }

    /**
     * There is no selector here, so a Button method without its own selector has no locator.
     */
    public interface Button extends Clickable {
    }

    /**
     * Carries no actions, so tests reach its element only through ElementContext.
     */
    public interface Item {
    }

    public interface Form extends Application {
        @CssSelector("#name")
        Input name();

        @CssSelector("#out")
        Input out();

        @CssSelector("#go")
        Button go();

        Input firstInput();

        @CssSelector("li")
        List<Item> items();

        /**
         * Matches nothing on the page, and the test expects null.
         */
        @CssSelector("#none")
        Input missing();
    }

    public interface Broken extends Application {
        /**
         * There is no locator on the method or on Button.
         */
        Button noSelector();

        /**
         * String is not an interface, so this method is mapped as unknown.
         */
        String text();
    }

    private static Form connect(BrowserConfigurer configurer) {
        String url = HtmlMappingTest.class.getResource("/page.html").toString();
        // validate runs before connect, so an unmapped method fails here rather than on first use.
        return new ApplicationMapping<>(Form.class, new ApplicationDefinition(Form.class).getElementMappings(),
                new HtmlUserInterfaceMapper()).validate().connect(new HttpConnector(url, configurer));
    }

    @SuppressWarnings("unchecked")
    private static HtmlElement element(Object proxy) {
        // Element proxies also implement ElementContext, which exposes the underlying HtmlElement.
        return ((ElementContext<HtmlElement>) proxy).getElement();
    }

    @Test
    public void validateListsUnmappedMethods() {
        try {
            new ApplicationMapping<>(Broken.class, new ApplicationDefinition(Broken.class).getElementMappings(),
                    new HtmlUserInterfaceMapper()).validate();
            fail();
        } catch (IllegalStateException e) {
            // Both unmapped methods must appear in one message, so validate reports them together
            // rather than stopping at the first.
            assertTrue(e.getMessage(), e.getMessage().contains("Broken.noSelector: no locator found"));
            assertTrue(e.getMessage(), e.getMessage().contains("Broken.text: method returns no element"));
        }
    }

    @Test
    public void connectAppliesBrowserConfigurer() {
        // With JavaScript off, no page script runs, so the test expects out to stay empty after
        // the click.
        Form form = connect(webClient -> webClient.getOptions().setJavaScriptEnabled(false));
        form.go().click();
        assertEquals("", form.out().getValue());
    }

    @Test
    public void findsElementsBySelector() {
        Form form = connect(webClient -> { });
        assertEquals("name", element(form.name()).getId());
        assertEquals("name", element(form.firstInput()).getId());
        assertEquals(Arrays.asList("one", "two", "three"),
                form.items().stream().map(item -> element(item).asNormalizedText()).collect(Collectors.toList()));
        assertNull(form.missing());
    }

    @Test
    public void actsOnElements() {
        Form form = connect(webClient -> { });
        // Ann is the initial value in page.html.
        assertEquals("Ann", form.name().getValue());
        form.name().setValue("Bob");
        assertEquals("Bob", form.name().getValue());
        form.go().click();
        assertEquals("clicked", form.out().getValue());
        form.go().doubleClick();
        assertEquals("double", form.out().getValue());
    }

    @Test
    public void elementContextGivesHtmlElement() {
        Form form = connect(webClient -> { });
        HtmlElement go = element(form.go());
        assertEquals("go", go.getId());
        assertEquals("button", go.getTagName());
        // Two calls to go() must return equal proxies.
        assertEquals(form.go(), form.go());
    }
}
