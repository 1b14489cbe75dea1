/* Stand-in for Coherence's cache factory, built into the stand-in installation's coherence/lib/coherence.jar: the
 * project's code calls none of its members; the Coherence library validator checks that a library holds the class. */
package com.tangosol.net;

public class CacheFactory {
}
