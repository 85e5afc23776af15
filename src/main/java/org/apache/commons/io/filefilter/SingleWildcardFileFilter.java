package org.apache.commons.io.filefilter;

import a0.a.a.a.e;

import java.io.File;
import java.io.Serializable;

/**
 * Matches only the last name component against exactly one wildcard, always with e.SENSITIVE.
 */
public class SingleWildcardFileFilter extends AbstractFileFilter implements Serializable {

	/** The wildcards to match */
	public final String[] wildcards;

	/** The case sensitivity */
	public final e caseSensitivity;

	/**
	 * Constructs a new case-sensitive wildcard filter for a single wildcard.
	 *
	 * @param wildcard the wildcard to match, not null
	 * @throws IllegalArgumentException if the pattern is null
	 */
	public SingleWildcardFileFilter(final String wildcard) {
		// Rejected here so the one-element array never holds null.
		if (wildcard == null) {
			throw new IllegalArgumentException("The wildcard must not be null");
		}
		// Held as an array so matching and toString follow the same shape as WildcardFileFilter.
		this.wildcards = new String[] { wildcard };
		this.caseSensitivity = e.SENSITIVE;
	}

	/**
	 * Checks to see if the filename matches.
	 *
	 * @param file the File to check
	 * @return true if the filename matches the wildcard string
	 */
	@Override
	public boolean accept(final File file) {
		// Only the last path component is matched, so directory names in the path never affect the
		// result.
		final String name = file.getName();
		for (final String wildcard : this.wildcards) {
			if (this.caseSensitivity.f(name, wildcard)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks to see if the filename matches.
	 *
	 * @param dir  the File directory (ignored)
	 * @param name the filename within the directory to check
	 * @return true if the filename matches the wildcard string
	 */
	@Override
	public boolean accept(final File dir, final String name) {
		// dir is ignored and name is matched as given.
		for (final String wildcard : this.wildcards) {
			if (this.caseSensitivity.f(name, wildcard)) {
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
		// Yields for example "SingleWildcardFileFilter(*.txt)".
		buffer.append(super.toString());
		buffer.append("(");
		if (this.wildcards != null) {
			for (int i = 0; i < this.wildcards.length; i++) {
				if (i > 0) {
					buffer.append(",");
				}
				buffer.append(this.wildcards[i]);
			}
		}
		buffer.append(")");
		return buffer.toString();
	}

}
