/*
 * Connects by loading a page with HtmlUnit and returning its document element as the root of the
 * mapping.
 */
package net.elnelor.ui.connect.http;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import java.io.IOException;

import net.elnelor.ui.connect.api.Connector;

/**
 * Opens the page at a url in a new {@link WebClient} set up by a {@link BrowserConfigurer}.
 */
public class HttpConnector implements Connector<HtmlElement> {
    private final String url;
    private final BrowserConfigurer browserConfigurer;

    public HttpConnector(String url, BrowserConfigurer browserConfigurer) {
        this.url = url;
        this.browserConfigurer = browserConfigurer;
    }

    @Override
    public HtmlElement getRootElement() {
        // Each call makes a new client and configures it before the page loads, so settings such
        // as disabled JavaScript apply to that load.
        WebClient webClient = new WebClient();
        browserConfigurer.configure(webClient);
        try {
            HtmlPage page = webClient.getPage(url);
            return page.getDocumentElement();
        } catch (IOException e) {
            // Load failures surface as an unchecked RuntimeException that wraps the IOException.
            throw new RuntimeException(e);
        }
    }
}
