// Stand-in for the appcompat-v7 android.support.v7.widget.Toolbar (not served here): the framework
// android.widget.Toolbar already has what the code calls (setBackgroundColor, setTitleTextColor,
// setNavigationOnClickListener).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

	public Toolbar(Context context) {
		super(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
