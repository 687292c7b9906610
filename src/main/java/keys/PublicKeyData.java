/*
 * What a certification request asks to have certified: the subject's distinguished name and the
 * public key that is to be bound to it.
 */
package keys;

import java.security.PublicKey;

public class PublicKeyData {

    private final String subject;
    private final PublicKey publicKey;

    public PublicKeyData(String subject, PublicKey publicKey) {
        this.subject = subject;
        this.publicKey = publicKey;
    }

    public String getSubject() {
        return subject;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }
}
