/*
 * Lets a subclass follow an ObservableList by implementing just two hooks. Each hook receives the
 * sender, start position and count exactly as the list reported them, with no offset.
 */
package com.zalnevik.imkotlin.ui.chat

import android.databinding.ObservableList

/**
 * 只转发插入和删除事件的callback
 */
abstract class ObservableListCallback<T>:ObservableList.OnListChangedCallback<ObservableList<T>>(){
    /**
     * A whole-list change reaches no hook, nor do moves or in-place range changes, so a subclass
     * tracking positions only through inserts and removes will not see them.
     */
    override fun onChanged(sender: ObservableList<T>?) {
        
    }
    
    override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        onItemsRemoved(sender,positionStart,itemCount)
    }
    
    override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        
    }
    
    override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        onItemsInserted(sender,positionStart,itemCount)
    }
    
    override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        
    }
    
    
    abstract fun onItemsInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int)
    
    abstract fun onItemsRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int)
    
}
