/*
 * Immutable value holding a file name and a MIME type, with equality and hashing over both fields
 * and a toString that prints them under the label Arguments.
 */
package app.arguments;

import kotlin.jvm.internal.Intrinsics;

public final class FileUploadArguments {
    public final String fileName;

    public final String mimeType;

    public FileUploadArguments(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileUploadArguments)) return false;

        FileUploadArguments that = (FileUploadArguments) o;

        // Intrinsics.areEqual treats two nulls as equal, so this comparison does not fail on a
        // null field.
        if (!Intrinsics.areEqual(fileName, that.fileName)) return false;
        return Intrinsics.areEqual(mimeType, that.mimeType);
    }

    @Override
    public int hashCode() {
        int result = fileName.hashCode();
        result = 31 * result + mimeType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Arguments(fileName=" + fileName + ", mimeType=" + mimeType + ")";
    }
}
