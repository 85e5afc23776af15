package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

/**
 * Joins both JDK filter interfaces, so one object can be passed to either File.listFiles or
 * File.list.
 */
public interface IoFileFilter extends FileFilter, FilenameFilter {

	/**
	 * Tests if the specified {@link File} should be included in a file list.
	 *
	 * @param file the File to check
	 * @return true if this file matches the test
	 */
	@Override
	boolean accept(File file);

	/**
	 * Tests if the specified {@link File} should be included in a file list.
	 *
	 * @param file the File to check
	 * @param name the file name to check
	 * @return true if this file matches the test
	 */
	@Override
	boolean accept(File file, String name);

}
