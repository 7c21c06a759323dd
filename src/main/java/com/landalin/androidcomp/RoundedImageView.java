package com.landalin.androidcomp;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image view that form images are shown in.
 */
public class RoundedImageView extends ImageView {

	public RoundedImageView(Context context) {
		super(context);
	}
}
