/*
 * Receives the name of the filter preset the user picks.
 */
package app.filter;

public interface FilterListener {
    void onFilterSelected(String filterName);
}
