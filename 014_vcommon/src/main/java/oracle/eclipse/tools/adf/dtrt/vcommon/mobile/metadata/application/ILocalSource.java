/*
 * A source with a URI, plus a BigInteger checksum as its only added attribute.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import java.math.BigInteger;

public interface ILocalSource extends ISource {
    BigInteger getChecksum();

    void setChecksum(BigInteger checksum);
}
