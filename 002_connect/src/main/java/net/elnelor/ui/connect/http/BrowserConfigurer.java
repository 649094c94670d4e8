package net.elnelor.ui.connect.http;

import com.gargoylesoftware.htmlunit.WebClient;

/**
 * Can be implemented to allow configuration of the webclient used by the module.
 */
public interface BrowserConfigurer {
    /**
     * Implementations change settings directly on the given HtmlUnit client instance.
     */
    void configure(WebClient webClient);
}
