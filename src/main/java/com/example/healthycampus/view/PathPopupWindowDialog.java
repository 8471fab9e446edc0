/*
 * Builds a popup list of text items, with icons if given, that opens at the bottom of the screen
 * each time the parent view is clicked. create must run first. It inflates the layout, fills the
 * list through setListViewParamters, stores the PopupWindow and installs the click and back-key
 * listeners. dismiss and the click listener both use that stored window. Item clicks go only to
 * the caller's listener, and this class itself never closes the popup on selection.
 */
package com.example.healthycampus.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.example.healthycampus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PathPopupWindowDialog {

	/**
	 * Map keys that the SimpleAdapter reads to bind each row's icon and text.
	 */
	public static final String ITEM_TEXT = "text";
	public static final String ITEM_ICON = "icon";
	private Context context;
	private PopupWindow popupWindow;
	private View parentView;
	private int screenHeight;
	
	public PathPopupWindowDialog(Context context,int screenHeight, View parentView){
		this.context=context;
		this.screenHeight = screenHeight;
		this.parentView = parentView;
	}
	
	/**
	 * litem_icon_res may be empty for text-only rows. If it is not empty, it needs at least as
	 * many entries as list_items, because both arrays are read at the same index. bg is a drawable
	 * resource for the list background.
	 */
	public void create(int litem_icon_res[],String list_items[], AdapterView.OnItemClickListener listener, int bg){
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View mPopup_view = mLayoutInflater.inflate(R.layout.p_trends_option_popup, null);
		
		ListView list = (ListView) mPopup_view.findViewById(R.id.path_popupwindow_listview);
		list.setBackgroundResource(bg);
		setListViewParamters(list, litem_icon_res, list_items, listener); 
		
		// The width fills the screen and the height wraps the list. The focusable flag lets the
		// list receive the back key that is handled below.
		popupWindow = new PopupWindow(mPopup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);	
	    popupWindow.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);	
        popupWindow.setFocusable(true);   
        popupWindow.setTouchable(true); 
        popupWindow.setOutsideTouchable(true); 
        
        // Setting this listener replaces any click listener the parent had, and every click shows
        // the same popup instance.
        parentView.setOnClickListener(new ShowPopupWindowListener());
        setBackListener(list);
	}   
	
	private class ShowPopupWindowListener implements View.OnClickListener {
		
		public ShowPopupWindowListener() {

		}

		@Override
		public void onClick(View v) {
			// Shown at the bottom of parentView's window with no offset. update applies the flags
			// set above to the window that is already showing.
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			popupWindow.update();
		}
	}
	
	private void setListViewParamters(ListView listView,int litem_icon_res[],String[] list_items,AdapterView.OnItemClickListener listener){
		
		List<Map<String, Object>> listems = new ArrayList<Map<String,Object>>();  
        for(int i=0;i<list_items.length;i++){  
            Map<String, Object> map = new HashMap<String, Object>();  
            
            // A row gets an icon entry only when icons were supplied, which matches the from/to
            // arrays that the adapter below is built with.
            if(litem_icon_res.length>0){
            	map.put(ITEM_ICON, litem_icon_res[i]);
                map.put(ITEM_TEXT, list_items[i]);
            }else{
            	map.put(ITEM_TEXT, list_items[i]);
            }
             
            listems.add(map);  
        }  
        
        SimpleAdapter adapter_edit;
        if(litem_icon_res.length>0){
    		adapter_edit = new SimpleAdapter(context, listems,R.layout.p_trends_option_popup_item, 
            		new String[]{ITEM_ICON,ITEM_TEXT},new int[]{R.id.path_dynamic_popu_item_icon,R.id.path_dynamic_popu_item_textView});
    	}else{
    		adapter_edit = new SimpleAdapter(context, listems,R.layout.p_trends_option_popup_item, 
            		new String[]{ITEM_TEXT},new int[]{R.id.path_dynamic_popu_item_textView});
    	}
        
        listView.setFocusable(true);
        listView.requestFocus();
        listView.setAdapter(adapter_edit); 
        listView.setItemsCanFocus(true);
        listView.setDividerHeight(0);
        // The position the listener receives is the index into list_items, because rows are added
        // in array order.
        listView.setOnItemClickListener(listener);
        
	}
	
	private void setBackListener(View listView){
		listView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent event) {
				
				// Only the key-down of BACK dismisses, so the key-up that follows does not act
				// again. Returning false leaves the event unconsumed.
				if (event.getAction() == KeyEvent.ACTION_DOWN && 
                    keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
				 }
				
				return false;
			}
		});
	}
	
	private void setListViewHeightBasedOnChildren(ListView listView,int screenHeight) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		totalHeight+=(listView.getDividerHeight() * (listAdapter.getCount() - 1));
		if(totalHeight>this.screenHeight){
			params.height=this.screenHeight - 75;
		}else{
			params.height = totalHeight;
		}
		
		listView.setLayoutParams(params);
	}
	
	/**
	 * The isShowing guard makes a call on a hidden popup do nothing, but popupWindow must already
	 * have been set by create.
	 */
	public void dismiss(){
		if (popupWindow.isShowing()) {   
            popupWindow.dismiss();   
        }  
	}
}
