/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.java;

public enum JavaTypeConstraintBehavior
{
    ALL, AT_LEAST_ONE
}
