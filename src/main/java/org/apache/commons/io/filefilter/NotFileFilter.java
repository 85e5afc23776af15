package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.Serializable;

/**
 * Inverts the wrapped filter for both overloads.
 */
public class NotFileFilter extends AbstractFileFilter implements Serializable {

	/** The filter */
	public final IoFileFilter filter;

	/**
	 * Constructs a new file filter that NOTs the result of another filter.
	 *
	 * @param filter the filter, must not be null
	 * @throws IllegalArgumentException if the filter is null
	 */
	public NotFileFilter(final IoFileFilter filter) {
		// Rejected at construction, so neither accept nor toString can hit a null filter.
		if (filter == null) {
			throw new IllegalArgumentException("The filter must not be null");
		}
		this.filter = filter;
	}

	/**
	 * Returns the opposite of the decorated filter.
	 *
	 * @param file the file to check
	 * @return true if the filter returns false
	 */
	@Override
	public boolean accept(final File file) {
		return !filter.accept(file);
	}

	/**
	 * Returns the opposite of the decorated filter.
	 *
	 * @param dir  the directory to check
	 * @param name the filename
	 * @return true if the filter returns false
	 */
	@Override
	public boolean accept(final File dir, final String name) {
		// Delegates to the same overload, so the wrapped filter's own dir/name handling is kept.
		return !filter.accept(dir, name);
	}

	/**
	 * Provide a String representation of this file filter.
	 *
	 * @return a String representation
	 */
	@Override
	public String toString() {
		return super.toString() + "(" + filter.toString() + ")";
	}

}
