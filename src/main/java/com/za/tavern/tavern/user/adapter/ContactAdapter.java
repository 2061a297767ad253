/*
 * Feeds an indexed RecyclerView from the me.yokeyword indexablerv library. The library asks for
 * one header holder per index letter and one content holder per UserEntity. Both kinds use
 * TextHolder, so binding just writes the letter, or the entity's nickname, into the holder's
 * single TextView.
 */
package com.za.tavern.tavern.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.UserEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * City list grouped by initial: a title row per letter, then one row per city name.
 */
public class ContactAdapter extends IndexableAdapter<UserEntity> {
    private LayoutInflater inflater;

    public ContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Header and content rows share TextHolder but look up different view ids, so each layout
        // must contain the id passed here; otherwise text stays null and the later setText call
        // throws.
        return new TextHolder(inflater.inflate(R.layout.item_contact_title, parent, false), R.id.tv_contact_index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_contact, parent, false), R.id.tv_contact_name);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).text.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ((TextHolder) holder).text.setText(entity.getNick());
    }

    private static class TextHolder extends RecyclerView.ViewHolder {
        TextView text;

        TextHolder(View itemView, int textId) {
            super(itemView);
            text = (TextView) itemView.findViewById(textId);
        }
    }
}
