/*
 * Adapts the caller's string list to a RecyclerView, binding each position's string into a reused
 * row's text1 view.
 */
package ads.mediation.common.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Shows the chat's messages, one plain text row each, from the list that the chat screen fills. */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder> {
    public Context context;
    /**
     * Held by reference: the screen adds to this same list and must notify the adapter, since
     * getItemCount reads its size live.
     */
    public ArrayList<String> messages;

    public ChatAdapter(Context context, ArrayList<String> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.text.setText(messages.get(position));
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent still
        // supplies its layout params.
        View itemView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MessageViewHolder(itemView);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public MessageViewHolder(View v) {
            super(v);
            // Looked up once per row and reused on every bind.
            text = v.findViewById(android.R.id.text1);
        }
    }
}
