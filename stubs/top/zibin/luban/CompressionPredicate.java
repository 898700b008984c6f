package top.zibin.luban;

/**
 * Stand-in for Luban's filter (top.zibin.luban 1.1.8): decides whether a file is compressed.
 */
public interface CompressionPredicate {
    /** false leaves the file as it is. */
    boolean apply(String path);
}
