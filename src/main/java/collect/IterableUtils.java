package collect;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils extends IterableUtilsBase {

    // Convert an iterable object to a list
    public static List toList(Sequence iterable) {
        // Drains the iterable's iterator, so a single-pass source such as IteratorIterable is
        // spent afterwards.
        ArrayList list = new ArrayList();

        // Add each item from the iterator to the list
        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
            Object next = iterator.next();
            list.add(next);
        }

        // Return appropriate empty or singleton list if the collection is small
        int size = list.size();
        List resultList;
        // Only with two or more elements does the caller get the mutable ArrayList. A
        // singletonList cannot be modified.
        if (size != 0) {
            if (size != 1) {
                resultList = list;  // If more than one element, return the full list
            } else {
                // Return a singleton list if there's exactly one element
                Object singleElement = list.get(0);
                List singletonList = Collections.singletonList(singleElement);
                Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
                resultList = singletonList;
            }
        } else {
            // Return a reused empty list if there are no elements
            resultList = CollectionsKt.emptyList();
        }

        return resultList;
    }
}
