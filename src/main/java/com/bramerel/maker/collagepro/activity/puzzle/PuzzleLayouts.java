package com.bramerel.maker.collagepro.activity.puzzle;

import java.util.ArrayList;
import java.util.List;

import renderera.PuzzleRendererA;
import rendererb.PuzzleRendererB;

/**
 * The grid collage's layouts for a number of photos: columns, rows, two rows, a full grid where
 * the count allows one, and slanted cuts for two and three photos.
 */
public final class PuzzleLayouts {

    public static List<PuzzleState> forCount(final int n) {
        List<PuzzleState> layouts = new ArrayList<>();
        layouts.add(new PuzzleRendererA() {
            @Override
            public void render() {
                cutEqually(0, n, 2);
            }
        });
        if (n < 2) {
            return layouts;
        }
        layouts.add(new PuzzleRendererA() {
            @Override
            public void render() {
                cutEqually(0, n, 1);
            }
        });
        if (n > 2) {
            layouts.add(new PuzzleRendererA() {
                @Override
                public void render() {
                    addLine(0, 1, 0.5f);
                    cutEqually(1, n - n / 2, 2);
                    cutEqually(0, n / 2, 2);
                }
            });
        }
        final int columns = (int) Math.ceil(Math.sqrt(n));
        if (n > 3 && n % columns == 0) {
            layouts.add(new PuzzleRendererA() {
                @Override
                public void render() {
                    cutGrid(0, n / columns, columns);
                }
            });
        }
        if (n <= 3) {
            layouts.add(new PuzzleRendererB() {
                @Override
                public void render() {
                    addLine(0, 2, 0.6f, 0.4f);
                    if (n == 3) {
                        addLine(1, 1, 0.55f, 0.45f);
                    }
                }
            });
        }
        return layouts;
    }
}
