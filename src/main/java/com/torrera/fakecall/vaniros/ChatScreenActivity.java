/*
 * Runs a scripted chat screen under a banner ad. The user types a message or taps a suggestion
 * chip, and a canned reply is added to the messages list that the chat RecyclerView shows. A typed
 * message gets the next botReplies entry one second later. A tapped suggestion gets its matching
 * answer at once through addSuggestionReply. Every path adds to messages on the main thread and
 * then calls notifyDataSetChanged on chatAdapter.
 */
package com.torrera.fakecall.vaniros;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;

import ads.mediation.common.helper.AdHelper;
import ads.mediation.common.helper.ChatAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatScreenActivity extends AppCompatActivity {
    public ImageView imgMessageSend;
    public EditText etMessage;
    public ChatAdapter chatAdapter;
    public RecyclerView rvChat;
    public TextView tvChatUser;
    /**
     * Chat history in display order. The send button, the delayed bot reply and the suggestion
     * chips all add to it, and nothing in this class removes entries.
     */
    public ArrayList<String> messages = new ArrayList<String>();
    public ArrayList<String> botReplies = new ArrayList<>();
    /**
     * Index of the next botReplies entry. It only rises when get succeeds, so once it reaches
     * botReplies.size() it stays there.
     */
    public int nextReplyIndex = 0;

    public ArrayList<String> items;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public SuggestionAdapter adapter;
    public LinearLayoutManager horizontalLayout;

    /**
     * IronSource and the banner are paused before super.onPause, the reverse of onResume, which
     * calls super first.
     */
    @Override
    public void onPause() {
        IronSource.onPause(this);
        AdHelper.pauseBanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Requests the banner on every resume, including the first one right after onCreate has
        // already requested it.
        loadBanner();
    }

    /**
     * Looks up the container on each call, so setContentView must have run first. AdHelper places
     * the ad inside this RelativeLayout.
     */
    public final void loadBanner() {
        RelativeLayout container = findViewById(R.id.banner);
        AdHelper.loadBanner(this, container);
    }


    /**
     * Builds the chip labels, which are the same twelve strings in the same order as botReplies.
     * addSuggestionReply compares a tapped label against these strings to pick its answer.
     */
    public void populateSuggestions(){
        items = new ArrayList<>();
        items.add(getString(R.string.whatsYourName));
        // The three resources are joined with no separator. addSuggestionReply builds the same
        // joined string, so both must change together or a tap on this chip gets no answer.
        items.add(getString(R.string.niceToMeetYou)+getResources().getString(R.string.Chat_name)+getString(R.string.doYouKnowMe));
        items.add(getString(R.string.howOldYouAre));
        items.add(getString(R.string.AfraidFromMe));
        items.add(getString(R.string.horrorCharacter));
        items.add(getString(R.string.WhereDoYouLive));
        items.add(getString(R.string.doYouWantMeToVisitYou));
        items.add(getString(R.string.scarSomeOfYourFriends));
        items.add(getString(R.string.theirNames));
        items.add(getString(R.string.iWillScare));
        items.add(getString(R.string.doYouLikeThisApp));
        items.add(getString(R.string.rateUsPlease));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView. Together with FLAG_FULLSCREEN it hides the title bar
        // and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_message_play);

        loadBanner();

        imgMessageSend = findViewById(R.id.imgMessageSend);
        tvChatUser = findViewById(R.id.tvChatUser);
        etMessage = findViewById(R.id.etMessage);
        rvChat = findViewById(R.id.rvChat);
        recyclerView = findViewById(R.id.rHorizontal);

        // Scripted replies for typed messages, used in order. For example, the first message sent
        // gets entry 0 and the second gets entry 1.
        botReplies.add(getString(R.string.whatsYourName));
        botReplies.add(getString(R.string.niceToMeetYou)+getResources().getString(R.string.Chat_name)+getString(R.string.doYouKnowMe));
        botReplies.add(getString(R.string.howOldYouAre));
        botReplies.add(getString(R.string.AfraidFromMe));
        botReplies.add(getString(R.string.horrorCharacter));
        botReplies.add(getString(R.string.WhereDoYouLive));
        botReplies.add(getString(R.string.doYouWantMeToVisitYou));
        botReplies.add(getString(R.string.scarSomeOfYourFriends));
        botReplies.add(getString(R.string.theirNames));
        botReplies.add(getString(R.string.iWillScare));
        botReplies.add(getString(R.string.doYouLikeThisApp));
        botReplies.add(getString(R.string.rateUsPlease));


        // The listener reads chatAdapter, which is only assigned further down. This works because
        // a click cannot arrive until onCreate has returned.
        imgMessageSend.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String message = etMessage.getText().toString();
                        // Only a completely empty field is ignored; a message of spaces is still
                        // sent.
                        if (message.equalsIgnoreCase("")) {
                            return;
                        }

                        etMessage.setText("");

                        messages.add(message);

                        chatAdapter.notifyDataSetChanged();

                        // The scroll is posted so it runs after this click handler returns, when
                        // the list can lay out the new last row.
                        rvChat.post(new Runnable() {
                            @Override
                            public void run() {
                                // Call smooth scroll
                                rvChat.smoothScrollToPosition(messages.size() - 1);
                            }
                        });

                        // The handler is bound to the main looper, so the reply runs on the UI
                        // thread 1000 ms later and may touch messages and the views directly.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // On the 13th typed message nextReplyIndex is 12, so get
                                    // throws IndexOutOfBoundsException and the catch adds the last
                                    // reply (index 11) instead. Every later typed message gets
                                    // that same last entry.
                                    messages.add(botReplies.get(nextReplyIndex));
                                    nextReplyIndex++;
                                    chatAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    messages.add(botReplies.get(botReplies.size() - 1));
                                    chatAdapter.notifyDataSetChanged();
                                    Log.e("error-->", e.toString());
                                }
                                // Runs after either branch, so the list scrolls to the reply just
                                // added.
                                rvChat.smoothScrollToPosition(messages.size() - 1);
                            }
                        }, 1000);
                    }
                });

        // adapter
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the messages list. Later additions appear because each one is
        // followed by notifyDataSetChanged.
        chatAdapter = new ChatAdapter(getApplicationContext(), messages);
        rvChat.setAdapter(chatAdapter);
        tvChatUser.setText(getResources().getString(R.string.Chat_name));

        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        populateSuggestions();
        adapter = new SuggestionAdapter(items);
        // Horizontal, non-reversed layout, so the chips run left to right in list order. It is set
        // after the vertical manager above, so it is the one the row uses.
        horizontalLayout = new LinearLayoutManager(ChatScreenActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayout);
        recyclerView.setAdapter(adapter);

    }
    public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

        public List<String> items;

        public SuggestionAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Adds the tapped label, then at most one answer, found by comparing the label
         * case-insensitively with each suggestion string in turn. A label that matches none gets
         * no answer, and no scroll follows. For example, tapping the howOldYouAre chip adds that
         * text and then thankYouHowAreYou.
         */
        public final void addSuggestionReply(String message) {
            messages.add(message);

            if(message.equalsIgnoreCase(getResources().getString(R.string.whatsYourName))) {
                messages.add(getString(R.string.mySelfMrFakeCall));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.niceToMeetYou)+getResources().getString(R.string.Chat_name)+getResources().getString(R.string.doYouKnowMe))) {
                messages.add(getString(R.string.thankYouYesIKnowYou));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.howOldYouAre))){
                messages.add(getString(R.string.thankYouHowAreYou));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.AfraidFromMe))){
                messages.add(getString(R.string.nono));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.horrorCharacter))){
                messages.add(getString(R.string.iDontKnow));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.WhereDoYouLive))){
                messages.add(getString(R.string.iLiveOnEarth));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.doYouWantMeToVisitYou))){
                messages.add(getString(R.string.yesSureVisit));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.scarSomeOfYourFriends))){
                messages.add(getString(R.string.yesIWant));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.theirNames))){
                messages.add(getString(R.string.thereNameIsJack));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.iWillScare))){
                messages.add(getString(R.string.yesThankYouSoMuch));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.doYouLikeThisApp))){
                messages.add(getString(R.string.yesILikeSoMuch));
            }
            else if(message.equalsIgnoreCase(getResources().getString(R.string.rateUsPlease))){
                messages.add(getString(R.string.yesWhyNot));
            }

            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(SuggestionViewHolder holder, final int position) {
            // position is captured as a final parameter, and the click looks up items at that
            // index when the chip is tapped.
            holder.label.setText(items.get(position));
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addSuggestionReply(items.get(position));
                }
            });
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyle_horizontal, parent, false);
            return new SuggestionViewHolder(itemView);
        }

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public SuggestionViewHolder(View v) {
                super(v);
                label = v.findViewById(R.id.textview);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (Up) button closes this screen. The call still goes on to super, whose result
        // is returned.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
