/*
 * Inherits only DefaultLifecycleLogger's self-removal on ON_DESTROY.
 */
package com.dalrimex.lifecycle;

public final class TimberLifecycleLogger extends DefaultLifecycleLogger
{
}
