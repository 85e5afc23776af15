package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts a file only when every filter in the list accepts it.
 */
public class AndFileFilter extends AbstractFileFilter implements Serializable {

	/** The list of file filters */
	public final List<IoFileFilter> filters;

	/**
	 * Constructs a new instance of <code>AndFileFilter</code> with the specified
	 * list of filters.
	 *
	 * @param fileFilters a List of IoFileFilter instances, copied.
	 */
	public AndFileFilter(List<IoFileFilter> fileFilters) {
		// The caller's list is copied, so later changes to it do not affect this filter. A null
		// list throws NullPointerException.
		this.filters = new ArrayList<>(fileFilters);
	}

	/**
	 * Checks the filters to see if all accept the file.
	 * <p>
	 * For each filter in the list, if one returns false then this returns false
	 * immediately, otherwise the filter continues. If all the filters return true,
	 * then the method returns true. If there are no filters, the result is false as
	 * no filter accepted the file.
	 *
	 * @param file the file to check
	 * @return true if all filters in the list return true
	 */
	@Override
	public boolean accept(File file) {
		// An empty list rejects everything rather than accepting vacuously. OrFileFilter also
		// rejects with an empty list.
		if (this.filters.isEmpty()) {
			return false;
		}
		// Stops at the first rejection, so later filters are not consulted. Putting cheap filters
		// first saves work.
		for (IoFileFilter filter : this.filters) {
			if (!filter.accept(file)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks the filters to see if all accept the file.
	 * <p>
	 * For each filter in the list, if one returns false then this returns false
	 * immediately, otherwise the filter continues. If all the filters return true,
	 * then the method returns true. If there are no filters, the result is false as
	 * no filter accepted the file.
	 *
	 * @param dir  the directory in which the file was found
	 * @param name the file name
	 * @return true if all filters in the list return true
	 */
	@Override
	public boolean accept(File dir, String name) {
		// The same empty-list rule as the single-file overload, so both entry points agree.
		if (this.filters.isEmpty()) {
			return false;
		}
		for (IoFileFilter filter : this.filters) {
			if (!filter.accept(dir, name)) {
				return false;
			}
		}
		return true;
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
		if (this.filters != null) {
			for (int i = 0; i < this.filters.size(); i++) {
				if (i > 0) {
					buffer.append(",");
				}
				final Object filter = this.filters.get(i);
				// Null entries print as "null" instead of failing.
				buffer.append(filter == null ? "null" : filter.toString());
			}
		}
		buffer.append(")");
		return buffer.toString();
	}

}
