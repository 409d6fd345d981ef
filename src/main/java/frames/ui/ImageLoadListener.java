package frames.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import image.ImageLoadCallback;

public final class ImageLoadListener implements ImageLoadCallback<Drawable> {
	public final InHomeFrameAdapter.InHomeHolder holder;

	public ImageLoadListener(InHomeFrameAdapter.InHomeHolder inHomeHolder) {
		super();
		holder = inHomeHolder;
	}

	@Override
	public final void onLoadCleared() {
	}

	@Override
	public final void onResourceReady(Drawable resource) {
		holder.backgroundView.setVisibility(View.VISIBLE);
	}
}
