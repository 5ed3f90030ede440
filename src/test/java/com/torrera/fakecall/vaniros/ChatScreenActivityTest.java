/*
 * Drives the chat screen through the main screen's StartChat tap, then checks its layout, the
 * replies it adds to typed and tapped messages, and its banner across pause and resume. Typed
 * messages are answered after a delay, so helpers idle the main looper a second; tapped
 * suggestions are answered at once.
 */
package com.torrera.fakecall.vaniros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenActivityTest {

    /** Opens the chat as StartChat on the main screen does. */
    ActivityController<ChatScreenActivity> open() {
        // Taking the intent MainActivity really starts also checks that it carries the NumberPhone
        // text as name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.StartChat.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.NumberPhone), intent.getStringExtra("name"));
        return Robolectric.buildActivity(ChatScreenActivity.class, intent).setup();
    }

    void send(ChatScreenActivity chat, String text) {
        chat.etMessage.setText(text);
        chat.imgMessageSend.performClick();
        // Advancing the paused main looper a second lets the delayed reply land before the next
        // send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    String joined(ChatScreenActivity chat) {
        // The three strings run together with no separator.
        return chat.getString(R.string.niceToMeetYou) + chat.getString(R.string.Chat_name) + chat.getString(R.string.doYouKnowMe);
    }

    @Test
    public void chatOpensFullScreenWithHeaderSuggestionsAndBanner() {
        ChatScreenActivity chat = open().get();
        assertTrue((chat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(chat.getString(R.string.Chat_name), chat.tvChatUser.getText().toString());
        assertEquals(12, chat.recyclerView.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, chat.horizontalLayout.getOrientation());
        // The banner container's one child is the shared screen banner.
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void typedMessagesGetTheRepliesInTurn() {
        ChatScreenActivity chat = open().get();
        chat.etMessage.setText("Hello");
        chat.imgMessageSend.performClick();
        // Right after the click only the sender's text is in the list and the field is cleared;
        // the reply waits for the looper.
        assertEquals(Arrays.asList("Hello"), chat.messages);
        assertEquals("", chat.etMessage.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send(chat, "Again");
        assertEquals(Arrays.asList("Hello", chat.getString(R.string.whatsYourName), "Again", joined(chat)), chat.messages);
        // The chat list's adapter shows the same four entries, so it reads the screen's message
        // list.
        assertEquals(4, chat.rvChat.getAdapter().getItemCount());
    }

    @Test
    public void emptyTextAddsNothing() {
        ChatScreenActivity chat = open().get();
        send(chat, "");
        assertTrue(chat.messages.isEmpty());
    }

    @Test
    public void afterTheTwelfthReplyTheLastOneRepeats() {
        ChatScreenActivity chat = open().get();
        // 13 sends give 13 messages and 13 replies, 26 in all; index 25 holds the thirteenth
        // reply, rateUsPlease, and the screen stays open.
        for (int n = 1; n <= 13; n++) {
            send(chat, "Message " + n);
        }
        assertEquals(26, chat.messages.size());
        assertEquals(chat.getString(R.string.rateUsPlease), chat.messages.get(25));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void tappedSuggestionIsAnsweredAndUnknownTextStandsAlone() {
        ChatScreenActivity chat = open().get();
        // Layout has to run first, or findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        chat.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Checked without idling: the suggestion at position 1 is the joined text, and its reply
        // comes at once.
        assertEquals(Arrays.asList(joined(chat), chat.getString(R.string.thankYouYesIKnowYou)), chat.messages);
        // Text with no matching reply is added alone.
        chat.adapter.addSuggestionReply("Hi there");
        assertEquals("Hi there", chat.messages.get(2));
        assertEquals(3, chat.messages.size());
    }

    @Test
    public void pauseHidesBannerResumeShowsItAgainAndUpCloses() {
        ActivityController<ChatScreenActivity> controller = open();
        ViewGroup banner = controller.get().findViewById(R.id.banner);
        controller.pause();
        // Pause hides the banner but leaves it attached.
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        controller.resume();
        // Resume reuses the banner in the same container rather than adding another.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        controller.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(controller.get().isFinishing());
    }
}
