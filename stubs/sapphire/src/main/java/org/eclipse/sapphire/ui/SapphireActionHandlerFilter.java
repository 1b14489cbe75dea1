/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

/** Decides which handlers an action shows. */
public abstract class SapphireActionHandlerFilter
{
    public abstract boolean check( SapphireActionHandler handler );
}
