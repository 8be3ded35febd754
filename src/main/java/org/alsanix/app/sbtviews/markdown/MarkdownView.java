/*
 * Shows Markdown strings as styled text whose links respond to taps.
 */
package org.alsanix.app.sbtviews.markdown;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * A TextView that shows Markdown text, with its links clickable.
 */
public class MarkdownView extends AppCompatTextView {

	public MarkdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinkMovementMethod makes the link spans produced by Html.fromHtml clickable.
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setMarkdownContent(String markdown) {
		// Null becomes empty text. CommonMark turns the Markdown into HTML, then Html.fromHtml
		// turns that HTML into styled spans.
		String html = HtmlRenderer.builder().build()
				.render(Parser.builder().build().parse(markdown == null ? "" : markdown));
		setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
	}
}
