package oracle.cloud.paas.nls;

/**
 * The message catalogue's type: the OC-PAAS-nnnnn keys that {@link Messages} holds are the message ids.
 */
public interface MessageID {
}
