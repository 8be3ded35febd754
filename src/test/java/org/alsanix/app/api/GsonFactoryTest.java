/*
 * Checks that the Gson instance from GsonFactory.createGson(false, false) reads a content response
 * JSON into a ContentResponse. The test then checks the first modular modal's code, content id,
 * trigger, button texts, markdown and displays-once flag.
 */
package org.alsanix.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.alsanix.app.sbtapi.model.content.ContentResponse;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;
import org.junit.Test;

public class GsonFactoryTest {

    @Test
    public void readsAContentResponseWithAModularModal() {
        String json = "{\"metadata\": {}, \"data\": {\"modularModalContent\": [{"
                + "\"id\": \"m-1\", \"code\": \"seven-day-trial\", \"contentId\": \"c-17\", \"displaysOnce\": true,"
                + "\"triggerScreenOrEvent\": \"home\", \"firstButtonTitle\": {\"es-MX\": \"Empezar\"},"
                + "\"firstButtonType\": {\"en-US\": \"subscribe\"}, \"markdownContent\": {\"en-US\": \"# Seven days\"}}]}}";

        ContentResponse response = GsonFactory.createGson(false, false).fromJson(json, ContentResponse.class);

        ModularModalContent modal = response.getData().getModularModalContent().get(0);
        assertEquals("seven-day-trial", modal.getCode());
        assertEquals("c-17", modal.getContentId());
        assertEquals("home", modal.getTriggerScreenOrEvent());
        // The title map holds only an es-MX entry and the type map only an en-US entry, yet the
        // test expects each getter to return that single value as a plain string.
        assertEquals("Empezar", modal.getFirstButtonTitle());
        assertEquals("subscribe", modal.getFirstButtonType());
        assertEquals("# Seven days", modal.getMarkdownContent());
        assertTrue(modal.isDisplaysOnce());
    }
}
