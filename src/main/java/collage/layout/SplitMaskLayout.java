package collage.layout;

import android.graphics.PointF;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * Two-frame layouts: split frames and frames with an inner (optionally masked) frame.
 */
public final class SplitMaskLayout extends CollageLayout {

    /**
     * Builds sixteen two-frame templates in a fixed order, with x taken from i and y from i2. Each
     * point list holds frame 0 then frame 1, and every mask entry or select call refers to those
     * positions.
     */
    public SplitMaskLayout(int i, int i2) {
        this.cells = new ArrayList();
        float f = i;
        float f2 = i2;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.5f, f2), new PointF(f * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList.add(new PointF[]{new PointF(f * 0.5f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2), new PointF(f * 0.5f, f2)});
        CollageTemplate collageTemplate = new CollageTemplate(arrayList);
        // stores the finished template in cells and hands back the point list for the next one
        ArrayList arrayList2 = addTemplate(this.cells, collageTemplate);
        arrayList2.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, f2)});
        arrayList2.add(new PointF[]{new PointF(0.0f, f2 * 0.5f), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.5f)});
        CollageTemplate collageTemplate2 = new CollageTemplate(arrayList2);
        ArrayList arrayList3 = addTemplate(this.cells, collageTemplate2);
        // These halves overlap: frame 0 ends at 0.6 of the width and frame 1 starts at 0.4. At
        // width 1000 both cover x = 400 to 600. Both frames carry the heart mask.
        arrayList3.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.6f, f2), new PointF(f * 0.6f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList3.add(new PointF[]{new PointF(f * 0.4f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2), new PointF(f * 0.4f, f2)});
        CollageTemplate collageTemplate3 = new CollageTemplate(arrayList3);
        collageTemplate3.cells.add(new Size(0, R.drawable.collage_mask_heart));
        collageTemplate3.cells.add(new Size(1, R.drawable.collage_mask_heart));
        collageTemplate3.select(1);
        ArrayList arrayList4 = addTemplate(this.cells, collageTemplate3);
        arrayList4.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2)});
        // The inner frame is inset 13% on each side of a full-size frame 0. At 1000 by 800 it
        // spans (130,104) to (870,696), which is 740 by 592. The same inset is reused below with
        // the cloud and hexagon masks.
        arrayList4.add(new PointF[]{new PointF(f * 0.13f, f2 * 0.13f), new PointF(f * 0.13f, f2 * 0.87f), new PointF(f * 0.87f, f2 * 0.87f), new PointF(f * 0.87f, f2 * 0.13f)});
        CollageTemplate collageTemplate4 = new CollageTemplate(arrayList4);
        collageTemplate4.cells.add(new Size(1, R.drawable.collage_mask_heart));
        collageTemplate4.select(1);
        ArrayList arrayList5 = addTemplate(this.cells, collageTemplate4);
        arrayList5.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f), new PointF(f, f2)});
        arrayList5.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.33333334f)});
        CollageTemplate collageTemplate5 = new CollageTemplate(arrayList5);
        ArrayList arrayList6 = addTemplate(this.cells, collageTemplate5);
        arrayList6.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2)});
        arrayList6.add(new PointF[]{new PointF(f * 0.13f, f2 * 0.13f), new PointF(f * 0.13f, f2 * 0.87f), new PointF(f * 0.87f, f2 * 0.87f), new PointF(f * 0.87f, f2 * 0.13f)});
        CollageTemplate collageTemplate6 = new CollageTemplate(arrayList6);
        collageTemplate6.cells.add(new Size(1, R.drawable.collage_mask_cloud));
        collageTemplate6.select(1);
        ArrayList arrayList7 = addTemplate(this.cells, collageTemplate6);
        // This is a zigzag divider: x steps by about a sixth of the width while y alternates
        // between 0.5833 and 0.41667 of the height. Frame 1 walks the same vertices in reverse
        // order, so the two frames share one edge. Editing one list without the other opens a gap
        // or an overlap.
        arrayList7.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.5833f), new PointF(f * 0.1667f, f2 * 0.41667f), new PointF(f * 0.333f, f2 * 0.5833f), new PointF(f * 0.5f, f2 * 0.41667f), new PointF(f * 0.6667f, f2 * 0.5833f), new PointF(f * 0.8333f, f2 * 0.41667f), new PointF(f, f2 * 0.5833f), new PointF(f, f2)});
        arrayList7.add(new PointF[]{new PointF(0.0f, f2 * 0.5833f), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.5833f), new PointF(f * 0.8333f, f2 * 0.41667f), new PointF(f * 0.6667f, f2 * 0.5833f), new PointF(f * 0.5f, f2 * 0.41667f), new PointF(f * 0.333f, f2 * 0.5833f), new PointF(f * 0.1667f, f2 * 0.41667f)});
        CollageTemplate collageTemplate7 = new CollageTemplate(arrayList7);
        ArrayList arrayList8 = addTemplate(this.cells, collageTemplate7);
        arrayList8.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2)});
        arrayList8.add(new PointF[]{new PointF(f * 0.13f, f2 * 0.13f), new PointF(f * 0.13f, f2 * 0.87f), new PointF(f * 0.87f, f2 * 0.87f), new PointF(f * 0.87f, f2 * 0.13f)});
        CollageTemplate collageTemplate8 = new CollageTemplate(arrayList8);
        collageTemplate8.cells.add(new Size(1, R.drawable.collage_mask_hexagon));
        collageTemplate8.select(1);
        ArrayList arrayList9 = addTemplate(this.cells, collageTemplate8);
        // This is a slanted divider at half the height where x = 0 and at a third where x = f. At
        // height 900 it runs from y = 450 to y = 300.
        arrayList9.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.5f), new PointF(f, f2 * 0.33333334f), new PointF(f, f2)});
        arrayList9.add(new PointF[]{new PointF(0.0f, f2 * 0.5f), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.33333334f)});
        CollageTemplate collageTemplate9 = new CollageTemplate(arrayList9);
        ArrayList arrayList10 = addTemplate(this.cells, collageTemplate9);
        arrayList10.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2)});
        arrayList10.add(new PointF[]{new PointF(0.0f, f2 * 0.6666667f), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.6666667f)});
        CollageTemplate collageTemplate10 = new CollageTemplate(arrayList10);
        ArrayList arrayList11 = addTemplate(this.cells, collageTemplate10);
        // The divider moves from a third to two thirds of the height across the width.
        arrayList11.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.33333334f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2)});
        arrayList11.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.6666667f)});
        CollageTemplate collageTemplate11 = new CollageTemplate(arrayList11);
        ArrayList arrayList12 = addTemplate(this.cells, collageTemplate11);
        arrayList12.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2)});
        // The inner frame spans 0.6 to 0.9333333 of each side, a third of the width and of the
        // height. At 1200 by 900 it covers x 720 to 1120 and y 540 to 840, leaving a fifteenth of
        // each side as margin. It has no mask entry.
        arrayList12.add(new PointF[]{new PointF(f * 0.6f, f2 * 0.6f), new PointF(f * 0.6f, f2 * 0.9333333f), new PointF(f * 0.9333333f, f2 * 0.9333333f), new PointF(f * 0.9333333f, f2 * 0.6f)});
        CollageTemplate collageTemplate12 = new CollageTemplate(arrayList12);
        collageTemplate12.select(1);
        ArrayList arrayList13 = addTemplate(this.cells, collageTemplate12);
        arrayList13.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f * 0.33333334f, 0.0f), new PointF(f * 0.33333334f, f2)});
        arrayList13.add(new PointF[]{new PointF(f * 0.33333334f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2), new PointF(f * 0.33333334f, f2)});
        CollageTemplate collageTemplate13 = new CollageTemplate(arrayList13);
        ArrayList arrayList14 = addTemplate(this.cells, collageTemplate13);
        // This slanted vertical divider runs from a third of the width at y = 0 to two thirds at y
        // = f2. The last template mirrors it.
        arrayList14.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f * 0.33333334f, 0.0f), new PointF(f * 0.6666667f, f2)});
        arrayList14.add(new PointF[]{new PointF(f * 0.33333334f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2), new PointF(f * 0.6666667f, f2)});
        CollageTemplate collageTemplate14 = new CollageTemplate(arrayList14);
        ArrayList arrayList15 = addTemplate(this.cells, collageTemplate14);
        arrayList15.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.6666667f, f2)});
        arrayList15.add(new PointF[]{new PointF(f * 0.6666667f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2), new PointF(f * 0.6666667f, f2)});
        CollageTemplate collageTemplate15 = new CollageTemplate(arrayList15);
        ArrayList arrayList16 = addTemplate(this.cells, collageTemplate15);
        arrayList16.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.33333334f, f2)});
        arrayList16.add(new PointF[]{new PointF(f * 0.6666667f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2), new PointF(f * 0.33333334f, f2)});
        CollageTemplate collageTemplate16 = new CollageTemplate(arrayList16);
        // The last template is added directly, as no point list is needed after it.
        this.cells.add(collageTemplate16);
    }
}
