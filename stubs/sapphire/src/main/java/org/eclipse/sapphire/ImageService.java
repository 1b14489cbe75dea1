/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.services.DataService;

/** Supplies an element's image. */
public abstract class ImageService extends DataService<ImageData>
{
    public ImageData image()
    {
        return data();
    }
}
