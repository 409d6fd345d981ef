/*
 * A banner's image address and the package name of the app it promotes.
 */
package app.model;

/**
 * One promoted app of the remote banner list: its picture and its store package.
 */
public class AppBanner {
    public String imageUrl;
    public String packageName;
}
