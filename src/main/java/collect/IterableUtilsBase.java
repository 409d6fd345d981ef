package collect;


// Base class for utility classes that deal with Iterable objects
public class IterableUtilsBase {
}
