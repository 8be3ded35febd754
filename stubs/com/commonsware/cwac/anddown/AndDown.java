// Stand-in for AndDown (com.commonsware.cwac:anddown, not served): Markdown to HTML, handed on to the served
// org.commonmark parser and renderer.
package com.commonsware.cwac.anddown;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class AndDown {
    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();

    public String markdownToHtml(String raw) {
        return RENDERER.render(PARSER.parse(raw));
    }
}
