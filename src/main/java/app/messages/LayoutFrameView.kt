/*
 * A FrameLayout that, when built from a Context, inflates messages_list_layout into itself.
 */
package app.messages

import android.content.Context
import android.widget.FrameLayout
import com.alleren.base.R

class LayoutFrameView: FrameLayout {
	constructor(context: Context) : super(context){
		inflate(getContext(), R.layout.messages_list_layout, this)
	}
}
