package org.apache.commons.io.filefilter;

import a0.a.a.a.e;

import java.io.File;
import java.io.Serializable;

/**
 * Accepts a file whose name matches any of several wildcards, always with e.SENSITIVE.
 */
public class WildcardFileFilter extends AbstractFileFilter implements Serializable {

    /** The wildcards checked against file names. */
    public final String[] wildcards;

    /**
     * Case sensitivity, always {@link e#SENSITIVE}.
     */
    public final e caseSensitivity;

    /**
     * Constructs a new case-sensitive filter for an array of
     * wildcards.
     */
    public WildcardFileFilter(final String[] wildcards) {
        caseSensitivity = e.SENSITIVE;
        // A null array throws NullPointerException here. An empty array makes both accept methods
        // always return false.
        this.wildcards = new String[wildcards.length];
        // The copy keeps later changes to the caller's array from altering this filter.
        System.arraycopy(wildcards, 0, this.wildcards, 0, wildcards.length);
    }

    /**
     * Checks the file name against each of the wildcards.
     *
     * @param dir  the File directory
     * @param name the filename
     * @return true if the check passes for one of the wildcards
     */
    @Override
    public boolean accept(final File dir, final String name) {
        for (final String wildcard : wildcards) {
            // Matches with e.d, where SingleWildcardFileFilter uses e.f.
            if (this.caseSensitivity.d(name, wildcard)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks the file name against each of the wildcards.
     *
     * @param file the File to check
     * @return true if the check passes for one of the wildcards
     */
    @Override
    public boolean accept(final File file) {
        // Only the last path component is matched against the wildcards.
        final String name = file.getName();
        for (final String wildcard : wildcards) {
            if (caseSensitivity.d(name, wildcard)) {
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
        // With "*.txt" and "*.log" this yields "WildcardFileFilter(*.txt,*.log)".
        buffer.append(super.toString());
        buffer.append("(");
        if (wildcards != null) {
            for (int i = 0; i < wildcards.length; i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append(wildcards[i]);
            }
        }
        buffer.append(")");
        return buffer.toString();
    }

}
