/*
 * Releases what an object holds; the adapter cache calls it when dropping entries.
 */
package oracle.eclipse.tools.common.services.document;

public interface IDisposable
{
    void dispose();
}
