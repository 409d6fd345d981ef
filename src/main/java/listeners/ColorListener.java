/*
 * A single-method callback, so a lambda can implement it.
 */
package listeners;

/** Told the hex string ("#RRGGBB", or "#00000000" for none) of a tapped colour swatch. */
public interface ColorListener {
    void onColorChanged(String hexString);
}
