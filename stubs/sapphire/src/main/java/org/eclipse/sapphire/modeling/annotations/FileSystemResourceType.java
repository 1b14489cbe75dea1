/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.annotations;

public enum FileSystemResourceType
{
    FILE, FOLDER
}
