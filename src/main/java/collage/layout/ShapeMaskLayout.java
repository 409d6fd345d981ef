package collage.layout;

import android.graphics.PointF;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * Single-frame layouts: one plain frame, then one frame per mask shape.
 */
public final class ShapeMaskLayout extends CollageLayout {

    /**
     * Builds twelve templates, each a single full-size rectangle: the first has no mask and each
     * later one pairs the rectangle with one mask drawable. Templates land in cells in the order
     * they are built, so reordering these blocks changes each shape's position in the list.
     */
    public ShapeMaskLayout(int i, int i2) {
        this.cells = new ArrayList();
        // Here i gives the x extent and i2 the y extent, even though the local names are swapped
        // relative to SplitMaskLayout, where f comes from i. At 1080 by 720 the corners are (0,0),
        // (0,720), (1080,720) and (1080,0).
        float f = i2;
        float f2 = i;
        ArrayList arrayList = new ArrayList();
        // The plain template uses the same rectangle but adds no mask entry.
        arrayList.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate = new CollageTemplate(arrayList);
        // stores the finished template in cells and hands back the point list for the next one
        ArrayList arrayList2 = addTemplate(this.cells, collageTemplate);
        arrayList2.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate2 = new CollageTemplate(arrayList2);
        // The first argument matches the frame's position in the point list. It is always 0 here
        // because every template holds a single frame.
        collageTemplate2.cells.add(new Size(0, R.drawable.collage_mask_butterfly));
        ArrayList arrayList3 = addTemplate(this.cells, collageTemplate2);
        arrayList3.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate3 = new CollageTemplate(arrayList3);
        collageTemplate3.cells.add(new Size(0, R.drawable.collage_mask_cloud));
        ArrayList arrayList4 = addTemplate(this.cells, collageTemplate3);
        arrayList4.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate4 = new CollageTemplate(arrayList4);
        collageTemplate4.cells.add(new Size(0, R.drawable.collage_mask_clover));
        ArrayList arrayList5 = addTemplate(this.cells, collageTemplate4);
        arrayList5.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate5 = new CollageTemplate(arrayList5);
        collageTemplate5.cells.add(new Size(0, R.drawable.collage_mask_leaf));
        ArrayList arrayList6 = addTemplate(this.cells, collageTemplate5);
        arrayList6.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate6 = new CollageTemplate(arrayList6);
        collageTemplate6.cells.add(new Size(0, R.drawable.collage_mask_left_foot));
        ArrayList arrayList7 = addTemplate(this.cells, collageTemplate6);
        arrayList7.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate7 = new CollageTemplate(arrayList7);
        collageTemplate7.cells.add(new Size(0, R.drawable.collage_mask_diamond));
        ArrayList arrayList8 = addTemplate(this.cells, collageTemplate7);
        arrayList8.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate8 = new CollageTemplate(arrayList8);
        collageTemplate8.cells.add(new Size(0, R.drawable.collage_mask_hexagon));
        ArrayList arrayList9 = addTemplate(this.cells, collageTemplate8);
        arrayList9.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate9 = new CollageTemplate(arrayList9);
        collageTemplate9.cells.add(new Size(0, R.drawable.collage_mask_heart));
        ArrayList arrayList10 = addTemplate(this.cells, collageTemplate9);
        arrayList10.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate10 = new CollageTemplate(arrayList10);
        collageTemplate10.cells.add(new Size(0, R.drawable.collage_mask_paw));
        ArrayList arrayList11 = addTemplate(this.cells, collageTemplate10);
        arrayList11.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate11 = new CollageTemplate(arrayList11);
        collageTemplate11.cells.add(new Size(0, R.drawable.collage_mask_circle));
        ArrayList arrayList12 = addTemplate(this.cells, collageTemplate11);
        arrayList12.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f), new PointF(f2, f), new PointF(f2, 0.0f)});
        CollageTemplate collageTemplate12 = new CollageTemplate(arrayList12);
        collageTemplate12.cells.add(new Size(0, R.drawable.collage_mask_twitter));
        // The last template is added directly, since no further point list is needed.
        this.cells.add(collageTemplate12);
    }
}
