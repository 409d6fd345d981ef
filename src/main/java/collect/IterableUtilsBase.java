package collect;

import app.util.b0_2;

// Base class for utility classes that deal with Iterable objects
public class IterableUtilsBase extends b0_2 {
}
