/*
 * Supplies a list or grid widget with one image cell per EmojiEntry. Each cell's ImageView is
 * cached in a ViewHolder stored as the view's tag, so recycled cells skip the lookup. Each cell is
 * drawn one of three ways: the delete entry shows its image, an entry with an empty character
 * shows nothing, and any other entry shows its image.
 */
package com.zalnevik.imkotlin.ui.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.chat.EmojiEntry;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<EmojiEntry> emojis;
    /**
     * Snapshot of the list size taken in the constructor; getCount returns this, so later changes
     * to the list's length are not reflected.
     */
    private int count = 0;

    public EmojiAdapter(Context context, List<EmojiEntry> emojis) {
        this.inflater = LayoutInflater.from(context);
        this.emojis = emojis;
        this.count = emojis.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        return this.emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        EmojiEntry emoji = emojis.get(position);

        // A null view means no recycled cell is available, so one is inflated and its ImageView
        // cached; otherwise the cached holder is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.emoji_item, null);
            holder.face = (ImageView) view.findViewById(R.id.emoji_item_face);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The delete entry is recognised by its drawable id, not by its character.
        if (emoji.getId() == R.drawable.emoji_item_delete) {
            view.setBackgroundDrawable(null);
            holder.face.setImageResource(emoji.getId());

        } else if (TextUtils.isEmpty(emoji.getCharacter())) {
            // Clearing the image keeps a recycled cell from still showing an earlier emoji.
            view.setBackgroundDrawable(null);
            holder.face.setImageDrawable(null);
        } else {
            // Only ordinary emoji cells attach their entry to the ImageView's tag.
            holder.face.setTag(emoji);
            holder.face.setImageResource(emoji.getId());
        }
        return view;
    }

    class ViewHolder {
        public ImageView face;
    }

}
