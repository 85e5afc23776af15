package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.Serializable;

/**
 * Accepts only directories. The inherited two-argument accept joins dir and name first.
 */
public class DirectoryFileFilter extends AbstractFileFilter implements Serializable {

	/**
	 * Singleton instance of directory filter.
	 */
	public static final IoFileFilter INSTANCE = new DirectoryFileFilter();

	/**
	 * Singleton instance of directory filter, same as {@link #INSTANCE}.
	 */
	public static final IoFileFilter DIRECTORY = INSTANCE;

	/**
	 * Checks to see if the file is a directory.
	 *
	 * @param file the File to check
	 * @return true if the file is a directory
	 */
	@Override
	public boolean accept(File file) {
		// File.isDirectory returns false for paths that do not exist.
		return file.isDirectory();
	}

}
