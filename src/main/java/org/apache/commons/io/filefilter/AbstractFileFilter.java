/*
 * Base for file filters. The directory-and-name test builds a File and defers to the single-file
 * test.
 */
package org.apache.commons.io.filefilter;

import java.io.File;

public abstract class AbstractFileFilter implements IoFileFilter {

	public abstract boolean accept(File file);

	public boolean accept(File dir, String name) {
		return accept(new File(dir, name));
	}

	public String toString() {
		return getClass().getSimpleName();
	}
}
