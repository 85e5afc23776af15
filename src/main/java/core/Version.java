/*
 * Three-part version number whose components are packed into one integer code, and that code
 * drives ordering, equality and hashing.
 */
package core;

import core.internal.NullChecks;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version(1, 4, 21);
    public final int code;
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Each component must lie in 0..255 so it fits in 8 bits; otherwise an
        // IllegalArgumentException names all three values.
        if ((major >= 0 && 255 >= major) && (minor >= 0 && 255 >= minor) && (patch >= 0 && 255 >= patch)) {
            // Packs as major·65536 + minor·256 + patch, so 1.4.21 gives 65536 + 1024 + 21 = 66581.
            this.code = (major << 16) + (minor << 8) + patch;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Version components are out of range: ");
        sb.append(major);
        sb.append('.');
        sb.append(minor);
        sb.append('.');
        sb.append(patch);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public int compareTo(Object obj) {
        Version version = (Version) obj;
        NullChecks.checkParameterNotNull(version, "other");
        // Codes lie in 0..16777215, so the difference cannot overflow and its sign gives the
        // order; a null argument gets past the cast and is rejected by the parameter check.
        return this.code - version.code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            obj = null;
        }
        Version version = (Version) obj;
        if (version != null) {
            return this.code == version.code;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.major);
        sb.append('.');
        sb.append(this.minor);
        sb.append('.');
        sb.append(this.patch);
        return sb.toString();
    }
}
