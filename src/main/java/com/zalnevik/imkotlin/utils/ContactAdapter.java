/*
 * Binds a list of SortableContact to the platform's two-line rows, name above phone. It also lets
 * the letter side bar find where a letter's rows begin. The list is kept by reference and can be
 * replaced through setContacts.
 */
package com.zalnevik.imkotlin.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The country picker's rows: the country's name over its dialling code. */
public class ContactAdapter extends BaseAdapter {

    private final Context context;
    private List<SortableContact> contacts;

    public ContactAdapter(Context context, List<SortableContact> contacts) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView need no null checks.
        this.contacts = contacts == null ? new ArrayList<SortableContact>() : contacts;
    }

    /** Shows another list (a search result, or the whole list again). */
    public void setContacts(List<SortableContact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /** The first row filed under a letter, or -1 when none is. */
    public int getPositionForSection(int section) {
        // Scans from the top, so on a sorted list it finds the first row of a letter's group. The
        // section is compared as a char code: 'B' (66) matches a row whose sortLetter starts with
        // b or B.
        for (int i = 0; i < contacts.size(); i++) {
            String letter = contacts.get(i).sortLetter;
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public SortableContact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setContacts swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates simple_list_item_2 only for new
        // rows.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        SortableContact contact = contacts.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(contact.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(contact.phone);
        return view;
    }
}
