/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public enum CapitalizationType
{
    NO_CAPS, FIRST_WORD_ONLY, TITLE_STYLE
}
