/*
 * GridView that measures itself tall enough for all of its rows rather than the height its parent
 * offers.
 */
package com.quavador.companionapp.module.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

	public CustomGridView(Context context) {       
		super(context);  
	}
	public CustomGridView(Context context, AttributeSet attrs) {       
		super(context, attrs);   
	}    
	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {      
		super(context, attrs, defStyle);   
	}    

	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {      
		// 以极大的 AT_MOST 高度测量，使所有行全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);    
		// Integer.MAX_VALUE is shifted right by 2 because a MeasureSpec keeps its mode in the top
		// two bits, leaving 30 bits for the size.
		super.onMeasure(widthMeasureSpec, expandSpec);  
	}
}
