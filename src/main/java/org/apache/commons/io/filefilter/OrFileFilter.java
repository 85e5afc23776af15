package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts a file when at least one filter in the list accepts it.
 */
public class OrFileFilter extends AbstractFileFilter implements Serializable {

    /** The list of file filters. */
    public final List<IoFileFilter> filters;

    /**
     * Constructs a new instance of <code>OrFileFilter</code> with the specified
     * list of filters.
     *
     * @param fileFilters a List of IoFileFilter instances, copied.
     */
    public OrFileFilter(final List<IoFileFilter> fileFilters) {
        // The caller's list is copied, so later changes to it do not affect this filter. A null
        // list throws NullPointerException.
        filters = new ArrayList<IoFileFilter>(fileFilters);
    }

    /**
     * Checks the filters to see if any accept the file.
     * <p>
     * For each filter in the list, if one returns true then this returns true immediately, otherwise the filter continues.
     * If all the filters return false, then this returns false.
     *
     * @param file  the file to check
     * @return true if any filter in the list returns true
     */
    @Override
    public boolean accept(final File file) {
        // Stops at the first acceptance, so later filters are not consulted. An empty list never
        // enters the loop and rejects everything, matching AndFileFilter.
        for (final IoFileFilter fileFilter : filters) {
            if (fileFilter.accept(file)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the filters to see if any accept the file.
     * <p>
     * For each filter in the list, if one returns true then this returns true immediately, otherwise the filter continues.
     * If all the filters return false, then this returns false.
     *
     * @param dir  the directory in which the file was found
     * @param name the file name
     * @return true if any filter in the list returns true
     */
    @Override
    public boolean accept(final File dir, final String name) {
        // The same rules as the single-file overload: first acceptance wins, and an empty list
        // gives false.
        for (final IoFileFilter fileFilter : filters) {
            if (fileFilter.accept(dir, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Provide a String representation of this file filter.
     *
     * @return a String representation
     */
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(super.toString());
        buffer.append("(");
        if (filters != null) {
            for (int i = 0; i < filters.size(); i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                final Object filter = filters.get(i);
                // Null entries print as "null" instead of failing.
                buffer.append(filter == null ? "null" : filter.toString());
            }
        }
        buffer.append(")");
        return buffer.toString();
    }
}
