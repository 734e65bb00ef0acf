/*
 * Backs a checkbox list in which each row shows one ListViewItemDTO's text and checked flag, and
 * the DTO list is the adapter's only data. setChecked, selectAll and clearAll change the flags and
 * then call notifyDataSetChanged so rows redraw. Callers read the selection back as plain names or
 * as Anime objects tagged with a genre. getView reuses recycled rows through a holder kept in the
 * view tag.
 */
package com.zalvitec.kmk.view.adapter.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.domain.model.Anime;

import java.util.ArrayList;
import java.util.List;

public class FilterListViewAdapter extends BaseAdapter {

    /**
     * Kept by reference as passed in, so the caller and the adapter share the same DTO objects.
     */
    private List<ListViewItemDTO> listViewItemDtoList = null;
    private Context ctx = null;

    public FilterListViewAdapter(Context ctx, List<ListViewItemDTO> listViewItemDtoList)
    {
        this.ctx = ctx;
        this.listViewItemDtoList = listViewItemDtoList;
    }

    /**
     * Each checked item becomes an Anime with the same genre; with "x" and "z" checked and genre
     * g, the result is [Anime(x,g), Anime(z,g)], in list order.
     */
    public List<Anime> getAnimeList(String genre) {
        List<Anime> result = new ArrayList<>();
        for(ListViewItemDTO item: listViewItemDtoList){
            if(item.isChecked())
                result.add(new Anime(item.getItemText(), genre));
        }
        return result;
    }

    public List<String> getSelectedList() {
        List<String> result = new ArrayList<>();
        for(ListViewItemDTO item: listViewItemDtoList){
            if(item.isChecked())
                result.add(item.getItemText());
        }
        return result;
    }

    @Override
    public int getCount() {
        int ret = 0;

        // A null list counts as zero rows.
        if(listViewItemDtoList != null)
        {
            ret = listViewItemDtoList.size();
        }

        return ret;
    }

    @Override
    public Object getItem(int i) {
        Object ret = null;

        if(listViewItemDtoList != null)
        {
            ret = listViewItemDtoList.get(i);
        }

        return ret;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View listItemView, ViewGroup viewGroup) {
        ListViewItemViewHolder listViewItemViewHolder = null;

        // A recycled row already carries its holder in the tag, so no new lookups are needed.
        if(listItemView != null)
        {
            listViewItemViewHolder = (ListViewItemViewHolder)listItemView.getTag();
        }else
        {
            // Inflated with no parent, so the row's layout params are not taken from the ListView.
            listItemView = View.inflate(ctx, R.layout.filter_item,null);
            CheckBox itemCheckbox = listItemView.findViewById(R.id.list_view_item_checkbox);
            TextView itemTextView = listItemView.findViewById(R.id.list_view_item_text);
            listViewItemViewHolder = new ListViewItemViewHolder(listItemView);
            listViewItemViewHolder.setItemCheckbox(itemCheckbox);
            listViewItemViewHolder.setItemTextView(itemTextView);
            listItemView.setTag(listViewItemViewHolder);
        }

        // Every row is rewritten from its DTO, so a recycled row never shows the previous item's
        // check state.
        ListViewItemDTO listViewItemDto = listViewItemDtoList.get(position);

        listViewItemViewHolder.getItemCheckbox().setChecked(listViewItemDto.isChecked());
        listViewItemViewHolder.getItemTextView().setText(listViewItemDto.getItemText());

        return listItemView;
    }

    /**
     * Checks every item whose text equals the argument and never unchecks others; with no match it
     * still notifies.
     */
    public void setChecked(String itemText){
        for(ListViewItemDTO itemDto: listViewItemDtoList){
            if(itemDto.getItemText().equals(itemText))
            itemDto.setChecked(true);
        }
        notifyDataSetChanged();
    }

    public void selectAll(){
        for(ListViewItemDTO itemDto: listViewItemDtoList){
            itemDto.setChecked(true);

        }
        notifyDataSetChanged();
    }

    public void clearAll(){
        for(ListViewItemDTO itemDto: listViewItemDtoList){
            itemDto.setChecked(false);

        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's checkbox and text view; both are set through setters after construction, not
     * in the constructor.
     */
    public class ListViewItemViewHolder extends RecyclerView.ViewHolder
    {
        private CheckBox itemCheckbox;
        private TextView itemTextView;

        public ListViewItemViewHolder(View itemView) {
            super(itemView);
        }

        public CheckBox getItemCheckbox() {
            return itemCheckbox;
        }

        public void setItemCheckbox(CheckBox itemCheckbox) {
            this.itemCheckbox = itemCheckbox;
        }

        public TextView getItemTextView() {
            return itemTextView;
        }

        public void setItemTextView(TextView itemTextView) {
            this.itemTextView = itemTextView;
        }
    }
}
