/*
 * A LinearLayout that shows its child delete icon while selected and hides it when deselected;
 * clicking the icon only logs a message.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;

public class TokenLayout extends LinearLayout{
	
	public TokenLayout(Context context) {
		super(context);
		init();
	}
	
	public TokenLayout(Context context, AttributeSet attribs){
		super(context, attribs);
		init();
	}

	private void init(){

	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		
		if(selected){
			// findViewById searches this layout's children, so the layout must contain a view with
			// id imv_delete, or this throws a NullPointerException.
			findViewById(R.id.imv_delete).setVisibility(View.VISIBLE);
			findViewById(R.id.imv_delete).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DebugLog.info("Token", "Got clicked");
				}
			});
		}else{
			findViewById(R.id.imv_delete).setVisibility(View.GONE);
		}
		
	}

}
