/*
 * Inflates the journal item layout's generated binding under the app theme and checks that
 * DataBindingUtil maps its root view back to that same binding object. It then checks one-way
 * binding from a PromptQna item to the prompt text, and reverse binding from the answer field back
 * into the item's response.
 */
package org.alsanix.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import org.alsanix.app.R;
import org.alsanix.app.view.activity.journeys_journal.PromptQna;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A binding inflated through DataBindingUtil comes from the app's mapper and binds both ways. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingTest {

    @Test
    public void journalPromptBindsThroughTheMapper() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewPagerJournalItemBinding binding = ViewPagerJournalItemBinding.inflate(inflater, null, false);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        PromptQna prompt = new PromptQna("What went well today?", "p1", "");
        binding.setItem(prompt);
        // Bindings are applied on the next frame by default; executePendingBindings applies them
        // now, so the prompt text can be read at once.
        binding.executePendingBindings();
        assertEquals("What went well today?", binding.promptText.getText().toString());

        binding.answerField.setText("A long walk");
        assertEquals("A long walk", prompt.getPromptResponse());
    }
}
