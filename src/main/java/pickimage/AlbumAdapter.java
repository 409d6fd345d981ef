/*
 * Fills a list of album rows. Each row shows the album name in italics and the image count in
 * bold, both coloured from theme resources through small HTML strings, plus a thumbnail loaded
 * with Glide. Rows are recycled through a view holder kept in the view tag, and each row's click
 * goes to AlbumClickListener with that row's position.
 */
package pickimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.maker.collagepro.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;

import selection.AlbumSelectCallback;
import model.ImageInfo;

public final class AlbumAdapter extends ArrayAdapter<ImageInfo> {
    public final Context context;
    public final int layoutResId;
    public ArrayList<ImageInfo> albums = new ArrayList<>();
    public AlbumSelectCallback listener;

    public static final class AlbumViewHolder {
        public ImageView icon;
        public TextView path;
        public TextView name;
    }

    /**
     * The same list goes to the base ArrayAdapter, which supplies the row count, and into albums,
     * which getView reads by position.
     */
    public AlbumAdapter(Context context, ArrayList albums) {
        super(context, R.layout.pickimage_adapter_album, albums);
        this.layoutResId = R.layout.pickimage_adapter_album;
        this.context = context;
        this.albums = albums;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Context context = this.context;
        AlbumViewHolder albumViewHolder;
        // A null view means there is nothing to recycle, so the row is inflated and its three
        // child views are cached in a holder on the tag; otherwise the holder is read back, which
        // relies on every recycled view coming from this adapter.
        if (view == null) {
            // The context must be an Activity, because its layout inflater is used.
            view = ((Activity) context).getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            albumViewHolder = new AlbumViewHolder();
            albumViewHolder.name = view.findViewById(R.id.albumName);
            albumViewHolder.path = view.findViewById(R.id.albumPath);
            albumViewHolder.icon = view.findViewById(R.id.albumIcon);
            view.setTag(albumViewHolder);
        } else {
            albumViewHolder = (AlbumViewHolder) view.getTag();
        }
        ImageInfo imageInfo = this.albums.get(position);
        // Masking with 0xFFFFFF drops the alpha byte so the colour fits the six-digit #RRGGBB
        // form; for example 0xFF212121 becomes #212121.
        int primaryColor = ContextCompat.getColor(context, R.color.textColorPrimary) & 0xFFFFFF;
        String format = String.format("#%06X", new Object[]{Integer.valueOf(primaryColor)});
        StringBuilder nameBuilder = new StringBuilder("<i><font color='");
        nameBuilder.append(format);
        nameBuilder.append("'>");
        String nameHtml = nameBuilder.append(imageInfo.name).append("</font></i>").toString();
        StringBuilder countBuilder = new StringBuilder("<b><font color='");
        countBuilder.append(String.format("#%06X", new Object[]{0xFFFFFF & ContextCompat.getColor(context, R.color.colorAccent)}));
        countBuilder.append("'>");
        countBuilder.append(imageInfo.count);
        countBuilder.append("</font></b><font color='");
        countBuilder.append(format);
        countBuilder.append("'> ");
        String string = context.getString(R.string.pickimage_cout_images);
        countBuilder.append(string);
        countBuilder.append("</font>");
        String countHtml = countBuilder.toString();
        // API 24 and up passes the legacy mode flag; older releases use Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            albumViewHolder.name.setText(Html.fromHtml(nameHtml, Html.FROM_HTML_MODE_LEGACY));
            albumViewHolder.path.setText(Html.fromHtml(countHtml, Html.FROM_HTML_MODE_LEGACY));
        } else {
            albumViewHolder.path.setText(Html.fromHtml(countHtml));
            albumViewHolder.name.setText(Html.fromHtml(nameHtml));
        }
        // Thumbnails are requested at 200x200 pixels with a 300 ms cross-fade, and the no-image
        // drawable is shown until the load finishes.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imageInfo.imagePath).placeholder(R.drawable.pickimage_ic_adapter_noimage);
        DrawableTransitionOptions transition = new DrawableTransitionOptions();
        transition.crossFade(new DrawableCrossFadeFactory.Builder(300));
        requestBuilder.transition(transition).override(200, 200).into(albumViewHolder.icon);
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was built for.
        view.setOnClickListener(new AlbumClickListener(this, position));
        return view;
    }
}
