/*
 * Argument object whose only field is the fixed MIME type application/json, so every instance
 * equals every other one and all share one hash code.
 */
package app.arguments;


import kotlin.jvm.internal.Intrinsics;

public final class JsonArguments {
    public final String mimeType = "application/json";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JsonArguments)) return false;

        JsonArguments that = (JsonArguments) o;
        return Intrinsics.areEqual(mimeType, that.mimeType);
    }

    @Override
    public int hashCode() {
        return mimeType.hashCode();
    }

    @Override
    public String toString() {
        // Printed under the same Arguments label that FileUploadArguments uses.
        return "Arguments(mimeType=" + mimeType + ")";
    }
}
